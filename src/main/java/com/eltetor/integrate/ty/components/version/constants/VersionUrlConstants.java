/*
 * Builds the version-check URL from a root URL. URL_CHECK_APP_VERSION stays null until init
 * succeeds.
 */
package com.eltetor.integrate.ty.components.version.constants;

import android.text.TextUtils;

import java.security.InvalidParameterException;

public class VersionUrlConstants {

    /**
     * 检查版本地址
     */
    public static String URL_CHECK_APP_VERSION;

    public static void init(String rootUrl) {
        if (TextUtils.isEmpty(rootUrl)) {
            throw new InvalidParameterException("Invalid Parameter.");
        }

        // The path is appended as is, so a root of a/b gives a/b/apk/checkVersionResult.json. A
        // root that ends in a slash would produce a double slash.
        URL_CHECK_APP_VERSION = rootUrl + "/apk/checkVersionResult.json";
    }
}
