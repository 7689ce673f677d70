/*
 * Downloads an APK with the system DownloadManager and opens the package installer when the
 * download finishes. onStartCommand reads the URL and version name from the intent extras,
 * registers a receiver for ACTION_DOWNLOAD_COMPLETE, and then enqueues the download. The id of the
 * download is kept in enqueue and also written to shared preferences. The receiver acts only on
 * the broadcast whose id matches enqueue. Before installing, hasSameSigner compares the signatures
 * of the downloaded file with those of the installed app; on a mismatch the service stops without
 * installing. onDestroy unregisters the receiver.
 */
package com.eltetor.integrate.ty.components.version.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * APP 下载服务，自安装
 */
public class DownloadAppService extends Service {

    private static final String TAG = "DownloadAppService";

    /**
     * APK 下载文件参数名
     */
    public static final String DOWNLOAD_APK_URL_KEY = "apkDownLoadUrl";
    /**
     * APK 版本名
     */
    public static final String DOWNLOAD_APK_VERSION_NAME = "apkVersionName";

    /**
     * 下载APP 放到此目录下
     */
    private static final String DOWNLOAD_APK_DOWNLOAD_PATH = "/download/";

    /**
     * APK文件名称
     */
    private static final String DOWNLOAD_APK_NAME = "MyTaiyuan-%s.apk";

    /**
     * MIME type APK文件
     */
    public static final String DOWNLOAD_APK_TYPE = "application/vnd.android.package-archive";
    /**
     * The preferences file and key under which startDownload saves the id of the last queued
     * download.
     */
    public static final String DOWNLOAD_APK_ENQUEUE_ID = "apkEnqueueId";
    public static final String DOWNLOAD_APK_ENQUEUE_FILENAME = "apkEnqueue";

    /**
     * 下载ID
     */
    private long enqueue;
    private DownloadManager dm;
    private BroadcastReceiver receiver;
    /**
     * This is used both for the download destination and for the install path, so it must stay the
     * same between enqueueing and the completion broadcast. A new start command overwrites it.
     */
    private String appVersisonName;

    /**
     * A null version name is replaced with an empty string and stored back before formatting.
     */
    private String getTargetApkName() {

        // APK 版本号
        appVersisonName = appVersisonName == null ? "" : appVersisonName;
        String apkName = String.format(DOWNLOAD_APK_NAME, appVersisonName);
        return apkName;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After the system restarts a sticky service, the intent can be null; in that case nothing
        // is done.
        if (intent != null) {
            String apkUrl = intent.getStringExtra(DOWNLOAD_APK_URL_KEY);
            appVersisonName = intent.getStringExtra(DOWNLOAD_APK_VERSION_NAME);
            if (TextUtils.isEmpty(apkUrl)) {
                Log.e(TAG, "下载文件URL 为空！");
                // Without a URL there is nothing to download, so the service stops at once.
                this.stopSelf();
            } else {
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        //检查下载状态
                        if (intent != null) {
                            long downId = intent.getLongExtra(
                                    DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                            // Broadcasts for other downloads are ignored. A missing extra defaults
                            // to -1, which does not match an id returned by enqueue.
                            if (enqueue == downId) {
                                Intent install = new Intent(Intent.ACTION_VIEW);
                                // 完成应用安装工作
                                File file = new File(Environment.getExternalStorageDirectory()
                                        + DOWNLOAD_APK_DOWNLOAD_PATH + getTargetApkName());
                                // The installer is opened only for an APK signed like the running
                                // app.
                                if (!hasSameSigner(file)) {
                                    Log.e(TAG, "APK 签名与当前应用不一致>" + file.getPath());
                                    DownloadAppService.this.stopSelf();
                                    return;
                                }
                                if (Build.VERSION.SDK_INT >= 24) {// 判读版本是否在7.0以上
                                    // setFlags replaces all flags, so it must come before
                                    // addFlags, or the read grant would be lost.
                                    install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    // NEW_TASK is needed because the activity is started from a
                                    // Service context.
                                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
                                    Uri apkUri = FileProvider.getUriForFile(context, "com.eltetor.integrate.ty.fileProvider", file);
                                    install.setDataAndType(apkUri, DOWNLOAD_APK_TYPE);
                                } else {
                                    //7.0以下走原来的代码
                                    install.setDataAndType(Uri.fromFile(file), DOWNLOAD_APK_TYPE);
                                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                startActivity(install);
                                // Stopping after the installer opens leads to onDestroy, which
                                // unregisters the receiver.
                                DownloadAppService.this.stopSelf();
                            }
                        }
                    }
                };
                registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                startDownload(apkUrl);
            }
        }
        // With START_STICKY the system may recreate the service with a null intent, which the
        // check at the top handles.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 检查APK签名是否与当前应用一致
     */
    private boolean hasSameSigner(File file) {
        try {
            PackageManager pm = getPackageManager();
            // Parses the APK file itself; the result is null if the file is missing or cannot be
            // parsed.
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // The signatures are compared as sets, so order does not matter: {A,B} matches {B,A},
            // but {A} does not match {A,B}.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is null when no start command ever reached the download branch.
        if (this.receiver != null) {
            unregisterReceiver(this.receiver);
        }
        super.onDestroy();
    }

    /**
     * 开始下载
     *
     * @param apkUri
     */
    private void startDownload(String apkUri) {

        try {
            Log.i(TAG, "开始下载APK，URL>" + apkUri);

            dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUri));
            request.setMimeType(DOWNLOAD_APK_TYPE);
            // The file is saved in the public Downloads directory under the same name that
            // getTargetApkName gives the install step.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getTargetApkName());
            // 将下载请求放入队列
            enqueue = dm.enqueue(request);
            // Saving the id in private preferences keeps it after this service instance ends.
            SharedPreferences sp = getSharedPreferences(DOWNLOAD_APK_ENQUEUE_FILENAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong(DOWNLOAD_APK_ENQUEUE_ID, enqueue);
            // commit writes synchronously before the method returns.
            editor.commit();

        } catch (Exception e) {
            // Failures are only logged; the service is not stopped here.
            Log.e(TAG, "下载文件失败>" + apkUri);
        }
    }
}
