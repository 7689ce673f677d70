/*
 * Non-cancelable dialog that first shows the details of a newer app version with one or two
 * buttons. startDowloadApp starts DownloadAppService and switches the dialog to a progress view. A
 * Timer then polls every 200 ms: it reads a download id from the "apkEnqueue" preferences, queries
 * DownloadManager for bytes done and total, and updates the bar. At 100 percent it clears those
 * preferences, dismisses itself, notifies AppVersionApi._callback and finishes the activity.
 * onCreate, which runs on the first show(), must come before the other public methods, because
 * they use the views it looks up.
 */
package com.eltetor.integrate.ty.components.version.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltetor.integrate.ty.components.version.AppVersionApi;
import com.eltetor.integrate.ty.components.version.R;
import com.eltetor.integrate.ty.components.version.entity.AppVersion;
import com.eltetor.integrate.ty.components.version.service.DownloadAppService;

import java.util.Timer;
import java.util.TimerTask;

public class AppVersionDialog extends Dialog {

    private static final String TAG = "AppVersionDialog";
    protected LinearLayout contentLl;
    private LinearLayout parentLl;
    public Button singleBtn;
    private LinearLayout doubleBtnLl;
    private LinearLayout versionBtns;
    private LinearLayout downLoadProgressLl;
    private LinearLayout versionInfoLl;
    private ProgressBar downLoadPb;
    private TextView downLoadTv;
    public Button doubleLeftBtn;
    public Button doubleRightBtn;
    public TextView leftCloseTv;
    public TextView rightCloseTv;
    public TextView titleTv;
    private InputMethodManager imm;
    /**
     * Created only in showDownLoadProcess; cancelled on completion or in onStop, whichever comes
     * first.
     */
    private Timer myTimer;
    /**
     * Written on the Timer thread and read inside the runnable posted to the UI thread.
     */
    private int dloadProgress;
    /**
     * Polling period in milliseconds passed to Timer.schedule.
     */
    private static final int CHECK_DOWN_LOAD_SCHEDULE = 200;

    public AppVersionDialog(Context context) {
        // The input method manager is fetched once here so hideKeyboard does not look it up on
        // each tap.
        super(context, R.style.CommonDialog);
        imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancel disabled, the back key does not close the dialog; only the close labels or
        // code can dismiss it.
        setCancelable(false);
        setContentView(R.layout.layout_component_version_dialog_view);

        parentLl = (LinearLayout) findViewById(R.id.ll_common_dialog_layout);
        leftCloseTv = (TextView) findViewById(R.id.tv_common_dialog_left_close);
        rightCloseTv = (TextView) findViewById(R.id.tv_common_dialog_right_close);

        // Both close labels only dismiss the dialog; they neither finish the activity nor notify
        // any callback.
        leftCloseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rightCloseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        titleTv = (TextView) findViewById(R.id.tv_common_dialog_title);
        contentLl = (LinearLayout) findViewById(R.id.ll_common_dialog_content);
        singleBtn = (Button) findViewById(R.id.btn_common_dialog_single);
        doubleBtnLl = (LinearLayout) findViewById(R.id.ll_common_dialog_double);
        doubleLeftBtn = (Button) findViewById(R.id.btn_common_dialog_double_left);
        doubleRightBtn = (Button) findViewById(R.id.btn_common_dialog_double_right);
        versionBtns = (LinearLayout) findViewById(R.id.ll_version_btns);
        versionInfoLl = (LinearLayout) findViewById(R.id.ll_version_info);
        downLoadProgressLl = (LinearLayout) findViewById(R.id.ll_progress_content);
        downLoadPb = (ProgressBar) findViewById(R.id.pb_download_process);
        downLoadTv = (TextView) findViewById(R.id.tv_download_process);

        /* 点击空白处关闭键盘 */
        parentLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                hideKeyboard(view);
            }
        });

    }

    /**
     * 显示版本信息
     *
     * @param version
     */
    public void showVersionInfo(AppVersion version) {

        // The info block is made visible here, because showDownLoadProcess hides it later.
        versionInfoLl.setVisibility(View.VISIBLE);

        setTitleText(R.string.check_version_title);

        TextView versionNoTv = (TextView) findViewById(R.id.tv_common_dialog_version_no);
        TextView versionSizeTv = (TextView) findViewById(R.id.tv_common_dialog_version_size);
        TextView versionDescTv = (TextView) findViewById(R.id.tv_common_dialog_version_desc);

        // Each line is built from a resource format string filled with one field of the version.
        versionNoTv.setText(getContext().getString(R.string.check_version_version_no, version.lastAppVersion));
        versionSizeTv.setText(getContext().getString(R.string.check_version_version_size, version.appSize));
        versionDescTv.setText(getContext().getString(R.string.check_version_version_desc, version.versionDesc));

    }

    /**
     * 开始下载APP
     */
    public void startDowloadApp(Activity activity, AppVersion appVersion) {

        // The service receives only the URL and version name as extras. The dialog learns the
        // download id solely through the "apkEnqueue" preferences polled below.
        Intent intent = new Intent(activity, DownloadAppService.class);
        intent.putExtra("apkDownLoadUrl", appVersion.downloadUrl);
        intent.putExtra("apkVersionName", appVersion.lastAppVersion);
        activity.startService(intent);

        showDownLoadProcess(activity);

    }

    /**
     * 显示下载进度
     *
     * @param activity
     */
    @SuppressWarnings("static-access")
    private void showDownLoadProcess(final Activity activity) {

        // Replaces the buttons and version info with the progress block and starts the text at 0
        // percent.
        setTitleText(R.string.str_version_update);
        versionBtns.setVisibility(View.GONE);
        versionInfoLl.setVisibility(View.GONE);
        downLoadProgressLl.setVisibility(View.VISIBLE);
        downLoadTv.setText(
                getContext().getString(R.string.check_version_downloading_process, 0));

        // 测试是否下载完成
        myTimer = new Timer();
        // A delay of 0 makes the first check run at once. TimerTask.run executes on the Timer's
        // own thread, which is why view updates are posted through activity.runOnUiThread.
        myTimer.schedule(new TimerTask() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                SharedPreferences shared = getContext().getSharedPreferences("apkEnqueue", Context.MODE_PRIVATE);
                long downlaodId = shared.getLong("apkEnqueueId", -1);

                // The value -1 means no id has been stored yet, so the tick does nothing and
                // polling continues.
                if (downlaodId != -1) {
                    long downloaded;
                    long totalSize;
                    try {
                        DownloadManager.Query q = new DownloadManager.Query();
                        q.setFilterById(downlaodId);
                        // The query is filtered to the single stored id. If no row matches,
                        // reading from the cursor throws and the catch ends this tick.
                        Cursor cursor = ((DownloadManager) getContext().getSystemService(getContext().DOWNLOAD_SERVICE)).query(q);
                        cursor.moveToFirst();
                        downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        totalSize = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        cursor.close();
                        // Integer percent, e.g. 3,500,000 of 7,000,000 bytes gives 50. Until the
                        // download manager reports a real total, a 0 total skips this tick and -1
                        // gives a negative value that is not shown.
                        dloadProgress = (int) (downloaded * 100 / totalSize);
                    } catch (Exception e) {
                        // Any failure is only logged. The timer keeps running, so the next tick
                        // 200 ms later tries again.
                        Log.e(TAG, "读取下载进度失败：" + e.getMessage());
                        return;
                    }
                    // Steps on completion: cancel the timer so no further tick repeats them, clear
                    // the id, close the dialog, report to the callback, and finish the activity.
                    if (dloadProgress >= 100) {
                        Log.e(TAG, ">>下载完成，系统开始安装。");
                        myTimer.cancel();
                        // clear() removes every key in "apkEnqueue", including apkEnqueueId, so a
                        // later dialog starts polling from -1 instead of reading a finished
                        // download.
                        shared.edit().clear().commit();
                        dismiss();
                        if (AppVersionApi._callback != null) {
                            AppVersionApi._callback.downloadCompleted();
                        }
                        activity.finish();
                    } else {
                        //更新进度
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                // The check guards the bar, so it moves only forward from the 0
                                // text set when the progress view opened.
                                if (dloadProgress > 0) {
                                    downLoadPb.setProgress(dloadProgress);
                                    downLoadTv.setText(getContext().getString(R.string.check_version_downloading_process, dloadProgress));
                                }
                            }
                        });
                    }
                }
            }
        }, 0, CHECK_DOWN_LOAD_SCHEDULE);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // myTimer is null if no download was started. Cancelling here also stops polling when the
        // dialog is closed by other means.
        if (myTimer != null) {
            myTimer.cancel();
        }
    }

    /**
     * Title setters taking a string resource, styled text or a plain string; all need onCreate to
     * have run.
     */
    public void setTitleText(int strId) {
        titleTv.setText(strId);
    }

    public void setTitleText(Spanned str) {
        titleTv.setText(str);
    }

    public void setTitleText(String str) {
        titleTv.setText(str);
    }

    /**
     * Single-button mode hides the pair. Callers attach listeners directly to the public
     * singleBtn.
     */
    public void setBtnText(int strId) {
        doubleBtnLl.setVisibility(View.GONE);
        singleBtn.setVisibility(View.VISIBLE);
        singleBtn.setText(strId);
    }

    /**
     * Two-button mode hides the single button. Callers then set listeners on doubleLeftBtn and
     * doubleRightBtn.
     */
    public void setBtnText(int leftStrId, int rightStrId) {
        doubleBtnLl.setVisibility(View.VISIBLE);
        singleBtn.setVisibility(View.GONE);
        doubleLeftBtn.setText(leftStrId);
        doubleRightBtn.setText(rightStrId);
    }


    /**
     * @功能：关闭键盘
     */
    public void hideKeyboard(View view) {
        // The keyboard is hidden only when the manager reports it active, using the tapped view's
        // application window token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

}
