/*
 * Reads the device call log through a ContentResolver and maps each row to a CallHistory with
 * number, cached name and a formatted dial time. A missing permission or a null cursor yields an
 * empty list, not an error.
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import com.eltetor.integrate.ty.common.entity.appserver.CallHistory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 通话记录
 */
public class CallUtils {

    /** 读出系统通话记录(号码、名称、时间)，新的在前 */
    public static List<CallHistory> getCallHistory(Context context, ContentResolver resolver) {
        List<CallHistory> list = new ArrayList<>();
        Cursor cursor;
        try {
            // The projection order fixes the column indexes read below: 0 is the number, 1 is the
            // cached name, 2 is the date.
            cursor = resolver.query(CallLog.Calls.CONTENT_URI,
                    new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.DATE},
                    null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
        } catch (SecurityException e) {
            // 没有读取通话记录的权限
            return list;
        }
        // A query can return null, for example when the provider is unavailable, and that is
        // treated as no history.
        if (cursor == null) {
            return list;
        }
        // One formatter is reused for every row; the pattern gives times such as 2000-01-02
        // 03:04:05.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        while (cursor.moveToNext()) {
            CallHistory history = new CallHistory();
            history.setNumber(cursor.getString(0));
            // CACHED_NAME can be null for numbers with no contact entry.
            history.setName(cursor.getString(1));
            // DATE is epoch milliseconds, converted here into the formatter's local-time text.
            history.setDialTime(format.format(new Date(cursor.getLong(2))));
            list.add(history);
        }
        cursor.close();
        return list;
    }
}
