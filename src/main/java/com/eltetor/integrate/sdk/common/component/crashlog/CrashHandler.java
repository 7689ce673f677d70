/*
 * Records each uncaught exception's stack trace as a CrashLog through CrashLogDao, then passes the
 * exception on to the handler that was installed before. init must run first, because it installs
 * this handler and supplies the application Context used for storage.
 */
package com.eltetor.integrate.sdk.common.component.crashlog;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常处理：把崩溃堆栈存为 CrashLog，再交给原来的处理器
 */
class CrashHandler implements Thread.UncaughtExceptionHandler {

    /** 未捕获异常 */
    static final int TYPE_UNCAUGHT = 1;

    private static final CrashHandler instance = new CrashHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private final CrashLogDao dao = new CrashLogDao();

    static CrashHandler getInstance() {
        return instance;
    }

    void init(Context context) {
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping when already installed stops a second init from saving this handler as its own
        // predecessor, which would recurse endlessly.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            CrashLog crashLog = new CrashLog();
            crashLog.when = System.currentTimeMillis();
            crashLog.content = Log.getStackTraceString(ex);
            crashLog.type = TYPE_UNCAUGHT;
            dao.save(context, crashLog);
        } catch (Exception e) {
            // Storage failures are only logged, so the chained handler below still runs.
            Log.e("CrashHandler", "save crash log failed", e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
