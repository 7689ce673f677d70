/*
 * Keeps crash logs as one JSON array under a single key of a private SharedPreferences file. The
 * array is parsed with fastjson on each read and rewritten whole on each save. Every method is
 * synchronized on the DAO, so save's read, append, trim and write steps cannot interleave with
 * another call on the same instance.
 */
package com.eltetor.integrate.sdk.common.component.crashlog;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 崩溃日志的本地存储：以 JSON 数组保存在 SharedPreferences 中，最多保留 getMaxCrashLogSize 条(最新的)
 */
class CrashLogDao {

    private static final String FILE_NAME = "crashlog";
    private static final String KEY_LOGS = "logs";

    private SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    synchronized List<CrashLog> getCrashLogs(Context context) {
        String json = sp(context).getString(KEY_LOGS, null);
        List<CrashLog> logs = json == null ? null : JSON.parseArray(json, CrashLog.class);
        return logs == null ? new ArrayList<CrashLog>() : logs;
    }

    synchronized void save(Context context, CrashLog crashLog) {
        List<CrashLog> logs = getCrashLogs(context);
        logs.add(crashLog);
        int max = CrashLogManager.getInstance().getMaxCrashLogSize();
        // Oldest entries go first: with a limit of 3 and 3 stored, the new log makes 4 and index 0
        // is dropped.
        while (logs.size() > max) {
            logs.remove(0);
        }
        // commit writes synchronously, so the entry is on disk before the crashing process carries
        // on.
        sp(context).edit().putString(KEY_LOGS, JSON.toJSONString(logs)).commit();
    }

    synchronized boolean hasCrashLog(Context context) {
        return !getCrashLogs(context).isEmpty();
    }

    synchronized void clearCrashLog(Context context) {
        sp(context).edit().remove(KEY_LOGS).commit();
    }
}
