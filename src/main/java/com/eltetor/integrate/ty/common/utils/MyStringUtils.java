/*
 * Masks phone numbers and names for display, and checks a password against its confirmation,
 * showing a toast for the first problem found.
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.Context;
import android.text.TextUtils;

public class MyStringUtils {

    /**
     * 根据手机号码获取隐藏中间的手机号
     */
    public static String hidePhoneNumber(String phoneNum) {
        if (!TextUtils.isEmpty(phoneNum)) {
            // Only numbers accepted by MyCheckUtils.isPhone are masked; "12345678901" keeps its
            // first three and last two digits and becomes "123******01".
            if (MyCheckUtils.isPhone(phoneNum)) {
                String middle = phoneNum.substring(0, 3);
                String tail = phoneNum.substring(9);
                phoneNum = middle + "******" + tail;
            }
        }

        return phoneNum;
    }

    /**
     * 根据姓名显示
     */
    public static String hideName(String name) {
        if (!TextUtils.isEmpty(name)) {
            // One character is kept; two become first plus "*"; longer names hide only the second
            // character, so "abcd" becomes "a*cd".
            if (name.length() == 1) {
                name = name;
            } else if (name.length() == 2) {
                String first = name.substring(0, 1);
                name = first + "*";
            } else if (name.length() > 2) {
                String first = name.substring(0, 1);
                String tail = name.substring(2);
                name = first + "*" + tail;
            }
        } else {
            // Null or empty names become the empty string.
            name = "";
        }
        return name;
    }

    /**
     * Returns true when a problem was toasted and false when both entries are valid, checking
     * emptiness, a minimum length of 6, the confirmation and then equality in that order; for
     * example "12345" fails the length check.
     */
    public static boolean checkPwAndSubmitPw(Context context, String pw, String submitPw) {
        String mTitle = "";
        boolean isHint = true;
        if (TextUtils.isEmpty(pw)) {
            mTitle = "密码不能为空";
        } else if (pw.length() < 6) {
            mTitle = "密码不能少于六位";
        } else if (TextUtils.isEmpty(submitPw)) {
            mTitle = "确认密码不能为空";
        } else if (!pw.equals(submitPw)) {
            mTitle = "两次密码输入不一致";
        } else {
            isHint = false;
        }
        if (isHint) {
            MyToastUtils.showShort(context, mTitle);
        }

        return isHint;
    }
}
