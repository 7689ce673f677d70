/*
 * Checks an 11-digit mobile number. Null or empty input returns false, and any surrounding spaces
 * make the check fail.
 */
package com.eltetor.integrate.ty.common.utils;

import android.text.TextUtils;

/**
 * 格式校验
 */
public class MyCheckUtils {

    /** 11 位手机号：1 开头，第二位 3-9 */
    public static boolean isPhone(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }
}
