/*
 * Every method funnels into log, which makes exactly one Log.println call per invocation from the
 * priority, the tag and the joined arguments.
 */
package com.eltetor.integrate.sdk.common.utils.log;

import android.util.Log;

/**
 * 日志工具：xx(Object... msgs) 用默认 tag，xxt(tag, Object... msgs) 用给定 tag；
 * 多段消息拼接输出，其中的 Throwable 作为异常一并输出
 */
public class LogUtil {

    private static final String DEFAULT_TAG = "LogUtil";

    public static void i(Object... msgs) {
        log(Log.INFO, DEFAULT_TAG, msgs);
    }

    public static void it(String tag, Object... msgs) {
        log(Log.INFO, tag, msgs);
    }

    public static void dt(String tag, Object... msgs) {
        log(Log.DEBUG, tag, msgs);
    }

    public static void e(Object... msgs) {
        log(Log.ERROR, DEFAULT_TAG, msgs);
    }

    public static void et(String tag, Object... msgs) {
        log(Log.ERROR, tag, msgs);
    }

    private static void log(int priority, String tag, Object... msgs) {
        StringBuilder sb = new StringBuilder();
        Throwable tr = null;
        if (msgs != null) {
            for (Object msg : msgs) {
                // Only the first Throwable gets its stack trace printed; later ones are appended
                // as text, and a null argument is appended as "null".
                if (msg instanceof Throwable && tr == null) {
                    tr = (Throwable) msg;
                } else {
                    sb.append(msg);
                }
            }
        }
        // Example: it("Net") has no message parts, so "Net" becomes the message under DEFAULT_TAG.
        // By contrast, it("Net", "code=", 200, ex) logs "code=200" plus the stack trace of ex
        // under "Net".
        if (sb.length() == 0 && tr == null) {
            // 只给了一段内容：把它当作消息输出
            sb.append(tag);
            tag = DEFAULT_TAG;
        }
        if (tr != null) {
            sb.append('\n').append(Log.getStackTraceString(tr));
        }
        Log.println(priority, tag, sb.toString());
    }
}
