/*
 * Renders a Date as zero-padded year-month-day and 24-hour time, building a fresh SimpleDateFormat
 * on every call so no two threads ever share one.
 */
package com.eltetor.integrate.sdk.common.utils.parser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateParser {

    /**
     * 日期转为 yyyy-MM-dd HH:mm:ss
     */
    public static String parseDateString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }
}
