/*
 * Lazily created singleton that checks for stored crash logs, asks the user whether to send them,
 * and posts them to a server. init passes the context to CrashHandler. showConfirmDialog runs a
 * worker thread that shows a dialog on its own Looper and then either uploads or clears the logs
 * through CrashLogDao. upload reads the logs on the calling thread, posts them on a new thread,
 * and clears local storage only when the reply carries rcode 0.
 */
package com.eltetor.integrate.sdk.common.component.crashlog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.eltetor.integrate.sdk.common.utils.sys.ResourceUtil;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CrashLogManager {

    /**
     * Starts at 5, and setMaxCrashLogSize keeps it positive; in this class it is only read back by
     * getMaxCrashLogSize.
     */
    private int crashLogSize = MAX_CRASHLOG_SIZE;

    public static final int MAX_CRASHLOG_SIZE = 5;

    public static CrashLogManager getInstance() {
        return CrashLogManagerHolder.instance;
    }

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
     * class-initialization locking makes that happen once.
     */
    private static class CrashLogManagerHolder {
        private static CrashLogManager instance = new CrashLogManager();
    }

    private CrashLogDao dao;

    private CrashLogManager() {
        dao = new CrashLogDao();
    }

    public void init(Context context) {
        CrashHandler.getInstance().init(context);
    }

    /**
     * 设置日志缓存数量
     *
     * @param crashLogSize 缓存数量
     */
    public void setMaxCrashLogSize(int crashLogSize) {
        // Zero or negative values are ignored, so setMaxCrashLogSize(0) keeps the previous size,
        // for example 5.
        if (crashLogSize > 0) {
            this.crashLogSize = crashLogSize;
        }
    }

    /**
     * 获取日志缓存数量
     *
     * @return 数量
     */
    public int getMaxCrashLogSize() {
        return this.crashLogSize;
    }

    /**
     * 判断是否有日志
     *
     * @param context 上下文
     * @return true有/false无
     */
    public boolean hasCrashLog(Context context) {
        return dao.hasCrashLog(context);
    }

    /**
     * 弹出询问框
     *
     * @param context 上下文
     * @param url     接口地址
     */
    public void showConfirmDialog(final Context context, final String url) {

        // The dao check and the dialog run off the caller's thread, and the dialog needs this
        // thread to own a Looper.
        new Thread() {
            @Override
            public void run() {
                if (hasCrashLog(context)) {
                    // A plain Thread has no Looper, and AlertDialog needs one for its handlers, so
                    // prepare creates one for this thread.
                    Looper.prepare();
                    new AlertDialog.Builder(context)
                            .setTitle(ResourceUtil.getStringId(context, "ua_crashlog_dialog_title"))
                            .setCancelable(false)
                            .setMessage(ResourceUtil.getStringId(context, "ua_crashlog_dialog_btn_content"))
                            .setNeutralButton(ResourceUtil.getStringId(context, "ua_crashlog_dialog_btn_ok"),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            upload(context, url);
                                            // upload starts its own thread, so quitting this loop
                                            // does not cancel the upload.
                                            Looper.myLooper().quit();
                                        }
                                    })
                            .setPositiveButton(ResourceUtil.getStringId(context, "ua_crashlog_dialog_btn_cannel"),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Declining discards the stored logs without sending
                                            // them.
                                            dao.clearCrashLog(context);
                                            Looper.myLooper().quit();
                                        }
                                    })
                            .create().show();

                    // Blocks this thread to process dialog events; either button quits the
                    // loop.
                    Looper.loop();
                }
            }
        }.start();
    }

    /**
     * Returns at once and reports no result to the caller; if nothing is stored, no request is
     * made.
     */
    public void upload(final Context context, final String url) {
        if (hasCrashLog(context)) {
            // 上传全部日志，服务端确认(rcode 0)后清除本地日志
            final List<CrashLog> logs = dao.getCrashLogs(context);
            new Thread() {
                @Override
                public void run() {
                    try {
                        // All logs are sent together as one form field named crashLogs holding a
                        // JSON array.
                        RequestBody body = new FormBody.Builder().add("crashLogs", JSON.toJSONString(logs)).build();
                        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute();
                        CrashLogNetEntity<?> result = JSON.parseObject(response.body().string(), CrashLogNetEntity.class);
                        // A null result, a missing rcode or any nonzero code leaves the logs
                        // stored for a later attempt.
                        if (result != null && result.rcode != null && result.rcode == 0) {
                            dao.clearCrashLog(context);
                        }
                    } catch (Exception e) {
                        // Network and parse errors are only logged here, and the stored logs stay
                        // in place.
                        Log.e("CrashLogManager", "upload crash log failed", e);
                    }
                }
            }.start();
        }
    }

}
