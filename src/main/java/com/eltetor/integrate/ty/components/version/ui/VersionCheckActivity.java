/*
 * Activity that, on creation, shows a loading message and asks VersionPresenter to check for a
 * newer version. The result arrives in the IVersionView built in createPresenter. Failure, an
 * unexpected data type, no newer version, the installed version itself, or a version the user
 * ignored each lead to checkCompleted(false) on AppVersionApi._callback when it is set, and the
 * activity finishes. Otherwise AppVersionDialog offers an upgrade. Upgrading starts the download
 * and leaves finishing to the dialog. The other button either cancels (forced updates, reporting
 * downloadCompleted) or stores the version as ignored.
 */
package com.eltetor.integrate.ty.components.version.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.eltetor.integrate.sdk.common.entity.Entity;
import com.eltetor.integrate.sdk.common.entity.ResultEntity;
import com.eltetor.integrate.sdk.common.intf.ui.NABaseActivity;
import com.eltetor.integrate.sdk.common.utils.log.LogUtil;
import com.eltetor.integrate.sdk.common.utils.sys.AppInfoUtil;
import com.eltetor.integrate.ty.components.version.AppVersionApi;
import com.eltetor.integrate.ty.components.version.R;
import com.eltetor.integrate.ty.components.version.entity.AppVersion;
import com.eltetor.integrate.ty.components.version.presenter.VersionPresenter;
import com.eltetor.integrate.ty.components.version.view.IVersionView;

/**
 * 检测版本升级
 */
public class VersionCheckActivity extends NABaseActivity<IVersionView, VersionPresenter> {

    private static final String TAG = "VersionCheckActivity";
    /**
     * One preferences file holds one ignored version name, so ignoring a second version overwrites
     * the first.
     */
    private static final String VERSION_NAME_KEY = "versionNameKey";
    private static final String VERSION_FILE_NANE = "versionName" ;

    /**
     * Kept as a field so the upgrade listener built in createPresenter can reach the dialog
     * created in showConfirmDialog.
     */
    private AppVersionDialog dialog ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The check runs on every onCreate, so a re-created activity checks again.
        checkVersion() ;

    }

    /**
     * 检测软件版本
     */
    private void checkVersion() {

        LogUtil.i(TAG, "Get last app version.");
        showLoading("正在检测版本信息...");
        // A fresh AppVersion is passed as the request; the reply comes back through loadCompleted.
        presenter.checkVersion(new AppVersion());

    }

    /**
     * 显示版本升级或者更新
     *
     * @param appVersion
     * @param confirmBackListener
     */
    private void showConfirmDialog(final AppVersion appVersion, View.OnClickListener confirmBackListener) {

        // show() runs first because setBtnText and showVersionInfo use views the dialog finds in
        // its onCreate, which the first show() triggers.
        dialog = new AppVersionDialog(VersionCheckActivity.this);
        dialog.show();

        // Forced update: the left button upgrades and the right one cancels. Cancelling closes the
        // dialog and the activity and reports downloadCompleted instead of checkCompleted.
        if (appVersion.checkIsForce()) {
            dialog.setBtnText(R.string.check_version_force, R.string.cancel);
            dialog.doubleLeftBtn.setOnClickListener(confirmBackListener);
            dialog.doubleRightBtn.setOnClickListener(new View.OnClickListener() {
                @SuppressWarnings("static-access")
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                    // As on the other paths, _callback is null-checked here.
                    if (AppVersionApi._callback != null) {
                        AppVersionApi._callback.downloadCompleted();
                    }
                }
            });
        } else {
            // Optional update: the right button ignores the version. Its name is saved, and
            // checkIsIgnoreVersion suppresses the dialog for it on later checks.
            dialog.setBtnText(R.string.check_version_force, R.string.check_version_ignore);
            dialog.doubleLeftBtn.setOnClickListener(confirmBackListener);
            dialog.doubleRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                    Log.i(TAG,">> 此版本用户忽略升级，之后此版本升级不提示");
                    // finish() does not stop this method, so the name is still saved and the
                    // callback still runs after it.
                    saveIgnoreVersion(VersionCheckActivity.this, appVersion.lastAppVersion);
                    if (AppVersionApi._callback != null) {
                        AppVersionApi._callback.checkCompleted(false);
                    }
                }
            });
        }

        dialog.showVersionInfo(appVersion);

    }

    /**
     * 设置忽略当前版本
     *
     * @param versionName
     */
    private static void saveIgnoreVersion(Context context, String versionName) {
        // A null or empty name is not written, so any earlier ignored name stays in place.
        if (!TextUtils.isEmpty(versionName)) {
            context.getSharedPreferences(VERSION_FILE_NANE, Context.MODE_PRIVATE)
                    .edit()
                    .putString(VERSION_NAME_KEY, versionName)
                    .commit();
        }
    }

    /**
     * 检查当前升级版本是否被忽略
     *
     * @param context
     * @param versionName
     * @return
     */
    private static boolean checkIsIgnoreVersion(Context context, String versionName) {
        String ignoreVersionName =
                context.getSharedPreferences(VERSION_FILE_NANE, Context.MODE_PRIVATE)
                        .getString(VERSION_NAME_KEY, null);
        // Returns false when nothing is stored. Example: stored "2.1" and server "2.1" gives true,
        // so the dialog is skipped.
        return versionName != null && ignoreVersionName != null && versionName.equals(ignoreVersionName);
    }

    @Override
    protected VersionPresenter createPresenter() {
        return new VersionPresenter(this, new IVersionView() {
            @Override
            public <E extends Entity> void loadCompleted(ResultEntity<E> resultEntity) {
                LogUtil.i(TAG, "Get last app version completed.");
                hideLoading();
                // Code 0 is success. Code 1 is logged as info and any other nonzero code as an
                // error; both report false and finish.
                if (resultEntity.code.intValue() != 0) {
                    if (1 == resultEntity.code.intValue()) {
                        Log.i(TAG, ">>" + resultEntity.message);
                    } else {
                        Log.e(TAG, ">> 检测版本失败，" + resultEntity.message);
                    }
                    if (AppVersionApi._callback != null) {
                        AppVersionApi._callback.checkCompleted(false);
                    }
                    finish();
                } else {
                    final E e = resultEntity.data;
                    // Data that is not an AppVersion is treated as a failed check.
                    if (e != null && e instanceof AppVersion) {
                        final AppVersion appVersion = (AppVersion) e;
                        if (appVersion != null && appVersion.checkHaveNewVersion()) {
                            String curVersionName = AppInfoUtil.getAppVersionName(VersionCheckActivity.this) ;
                            // Exact string match with the installed version name, e.g. server
                            // "2.0.1" against installed "2.0.1", is treated as up to date. This
                            // check runs before the ignore check.
                            if (appVersion.lastAppVersion.equals(curVersionName)) {
                                Log.i(TAG, ">> 此版本与服务器版本一致");
                                if (AppVersionApi._callback != null) {
                                    AppVersionApi._callback.checkCompleted(false);
                                }
                                finish();
                                return ;
                            }
                            if (checkIsIgnoreVersion(VersionCheckActivity.this, appVersion.lastAppVersion)) {
                                Log.i(TAG, ">> 此版本升级已经忽略");
                                if (AppVersionApi._callback != null) {
                                    AppVersionApi._callback.checkCompleted(false);
                                }
                                finish();
                            } else {
                                showConfirmDialog(appVersion, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // An empty download URL ends the upgrade attempt with
                                        // checkCompleted(false) and finishes, without starting any
                                        // service.
                                        if (appVersion == null || TextUtils.isEmpty(appVersion.downloadUrl)) {
                                            Log.e(TAG, ">>下载APK 文件路径为空，下载失败");
                                            if (AppVersionApi._callback!=null) {
                                                AppVersionApi._callback.checkCompleted(false);
                                            }
                                            finish();
                                        } else {
                                            // From here the activity stays open. The dialog's
                                            // polling timer finishes it when the download reaches
                                            // 100 percent.
                                            dialog.startDowloadApp(VersionCheckActivity.this, appVersion);
                                        }
                                    }
                                });
                            }
                        } else {
                            // checkHaveNewVersion returning false means no update; the flow
                            // reports false and finishes.
                            Log.i(TAG, ">> 目前App 为最新版本");
                            if (AppVersionApi._callback != null) {
                                AppVersionApi._callback.checkCompleted(false);
                            }
                            finish();
                        }
                    } else {
                        Log.e(TAG, ">> 检测版本失败，响应数据类型错误");
                        if (AppVersionApi._callback != null) {
                            AppVersionApi._callback.checkCompleted(false);
                        }
                        finish();
                    }
                }
            }
        });
    }
}
