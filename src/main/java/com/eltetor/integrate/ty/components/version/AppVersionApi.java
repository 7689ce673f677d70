/*
 * Starts a version check by storing the caller's callback in the public static _callback and then
 * opening VersionCheckActivity from the given context. Because the callback is stored in one
 * static field, a second call replaces the callback of the first.
 */
package com.eltetor.integrate.ty.components.version;

import android.content.Context;
import android.content.Intent;

import com.eltetor.integrate.ty.components.version.ui.VersionCheckActivity;

/**
 * ● 功能描述：app 版本检查
 */

public class AppVersionApi {

    /**
     * 开始检查app版本
     *
     * @param context  上下文
     * @param callback 回调
     */
    public static void startCheckVersion(Context context, ICheckVersionCallback callback) {

        _callback = callback;

        Intent intent = new Intent(context, VersionCheckActivity.class);
        context.startActivity(intent);
    }

    //检查更新回调
    public static ICheckVersionCallback _callback;

    public interface ICheckVersionCallback {

        /**
         * 检查结束
         *
         * @param hasNewVersion 是否存在新版本
         */
        void checkCompleted(boolean hasNewVersion);

        /**
         * 下载APP结束
         */
        void downloadCompleted();
    }
}
