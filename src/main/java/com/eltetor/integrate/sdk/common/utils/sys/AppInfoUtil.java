/*
 * Looks up the running app's own PackageInfo by its package name and returns its versionName, or
 * null when the package manager cannot find that package.
 */
package com.eltetor.integrate.sdk.common.utils.sys;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppInfoUtil {

    /**
     * 当前应用的版本名(versionName)，取不到时返回 null
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
