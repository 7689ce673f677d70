/*
 * Formats a date as day-level text in the device time zone, using a new formatter on every call.
 */
package com.eltetor.integrate.ty.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class MyTimeUtils {

    /** 日期转为 yyyy-MM-dd */
    public static String dateToStr(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
