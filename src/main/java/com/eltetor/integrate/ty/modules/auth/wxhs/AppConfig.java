/*
 * Holds constant settings for the identity-check service: the application credentials, the
 * signature lifetime and the service's base CGI address.
 */
package com.eltetor.integrate.ty.modules.auth.wxhs;

public class AppConfig {
        public static final String APP_ID = "YOUR_APP_ID";
        public static final String SECRET_KEY = "YOUR_SECRET_KEY";
        public static final int EXPIRED_SECONDS = 60 * 10; // sig过期剩余秒数

        public static final String IDENTITY_SDK_URL = "https://iauth-test.sparta.html5.qq.com/new/cgi-bin/";
}
