/*
 * Formats the current device time with a 24-hour clock, using a new formatter on every call.
 */
package com.eltetor.integrate.ty.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class MyDateUtils {

    /** 当前时间，如 2017-11-16 11:41 */
    public static String nowTimeFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
