/*
 * Reads app facts from the system: the version name through AppInfoUtil, the permissions a package
 * requests as PermissionInfo entries from PackageManager, and the display size in pixels from the
 * current resources.
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.util.DisplayMetrics;

import com.eltetor.integrate.sdk.common.utils.sys.AppInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用信息：版本名、申请的权限、屏幕分辨率
 */
public class MMAppInfo {

    public static String getAppVersionName(Context context) {
        return AppInfoUtil.getAppVersionName(context);
    }

    /** 应用在清单中申请的权限(系统认识的) */
    public static List<PermissionInfo> getAppPermissions(Context context, String packageName) {
        List<PermissionInfo> result = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        try {
            // An unknown package leaves the list empty instead of throwing. A package that
            // requests no permissions also yields an empty list.
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String name : info.requestedPermissions) {
                    try {
                        result.add(pm.getPermissionInfo(name, 0));
                    } catch (PackageManager.NameNotFoundException e) {
                        // 系统不认识的权限不列出
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return result;
    }

    /** {宽, 高} 像素 */
    public static int[] getDisplayResolutionWH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The values follow the current configuration, so width and height swap when the device
        // rotates.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
