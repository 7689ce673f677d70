/*
 * Validates ID card numbers and shows the first failing reason as a short toast. validate returns
 * null only when every check passes. The checks run in a fixed order (length, digits, region
 * prefix, birth date, then the check character for 18-character numbers), so each step may rely on
 * the ones before it.
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号校验(18 位：地区码、出生日期、校验码；15 位：地区码、出生日期)，不合格时提示原因
 */
public class IDCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /** 省级行政区代码的前两位 */
    private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91,";

    public static boolean checkIdCard(Context context, String idCard) {
        String error = validate(idCard);
        if (error != null) {
            MyToastUtils.showShort(context, error);
            return false;
        }
        return true;
    }

    /** 不合格的原因，合格时为 null */
    private static String validate(String idCard) {
        if (TextUtils.isEmpty(idCard) || (idCard.length() != 15 && idCard.length() != 18)) {
            return "身份证号码长度应该为15位或18位";
        }
        String body = idCard.length() == 18 ? idCard.substring(0, 17) : idCard;
        // Only the first 17 characters of an 18-character number must be digits. This also keeps
        // charAt(i) - '0' in the range 0-9 for the checksum.
        if (!body.matches("\\d+")) {
            return "身份证号码除最后一位外都应为数字";
        }
        // Wrapping the prefix in commas makes only whole entries match.
        if (!PROVINCES.contains("," + idCard.substring(0, 2) + ",")) {
            return "身份证地区编码错误";
        }
        // A 15-character number holds a six-digit yyMMdd date, which is read as 19yy: 800101
        // becomes 19800101.
        String birth = idCard.length() == 18 ? idCard.substring(6, 14) : "19" + idCard.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects dates such as 19800230 instead of rolling them over into
        // March.
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            if (date.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) {
                return "身份证生日不在有效范围";
            }
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        if (idCard.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
            }
            // The weighted sum of the first 17 digits, mod 11, picks the expected last character.
            // For example, a remainder of 2 requires X, and a lowercase x also passes because of
            // toUpperCase.
            if (Character.toUpperCase(idCard.charAt(17)) != CHECK_CODES[sum % 11]) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return null;
    }
}
