/*
 * Checks account, password and ID card number input against fixed regular expressions. Each check
 * returns false for null or empty text before matching, so raw field values can be passed in.
 */
package com.eltetor.integrate.modules.account.utils;

import android.text.TextUtils;

/**
 * description ：帐号、密码、身份证号码的格式校验
 */
public class ValidateUtil {

    /** 帐号：11位手机号码 */
    private static final String REGEX_ACCOUNT = "^1\\d{10}$";
    /** 密码：6-16位字母或数字 */
    private static final String REGEX_PWD = "^[A-Za-z0-9]{6,16}$";
    /** 身份证号码：15位数字，或17位数字加一位数字或X */
    private static final String REGEX_ID_CARD = "^(\\d{15}|\\d{17}[\\dXx])$";

    public static boolean validateAccount(String account) {
        return !TextUtils.isEmpty(account) && account.matches(REGEX_ACCOUNT);
    }

    public static boolean validatePwd(String pwd) {
        return !TextUtils.isEmpty(pwd) && pwd.matches(REGEX_PWD);
    }

    /**
     * Only the digit layout is tested, not any checksum or date inside the number.
     */
    public static boolean isIdCardNumber(String idCardNo) {
        return !TextUtils.isEmpty(idCardNo) && idCardNo.matches(REGEX_ID_CARD);
    }
}
