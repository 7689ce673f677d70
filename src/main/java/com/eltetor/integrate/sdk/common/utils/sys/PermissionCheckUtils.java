/*
 * Checks one runtime permission and, if it is missing, either shows the caller's explanation as a
 * toast or asks the system for it. The user's answer to a request arrives later in the activity's
 * permission result callback under requestCode.
 */
package com.eltetor.integrate.sdk.common.utils.sys;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 即时运行权限检测申请
 */
public class PermissionCheckUtils {

    /**
     * 即时权限申请
     * @param context 用户弹窗需要activity
     * @param whatPermission 请求何种权限
     * @param requestCode 请求code码，用于处理对应权限结果check
     * @param describe 需要向用户描述为何需要此权限
     * @return 0 已有权限，-1 尚未授予
     */
    public static int requestPermission(@NonNull Context context, @NonNull String whatPermission, @NonNull int requestCode, String describe) {
        // Below Android M permissions are granted at install time, so 0 is returned without any
        // check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 0;
        } else {
            int ret;
            /**
             * 检查是否已经授予权限
             */
            if (ContextCompat.checkSelfPermission(context, whatPermission) != PackageManager.PERMISSION_GRANTED) {
                /**
                 * 检查之前是否已经拒绝再次申请权限
                 * 返回false
                 *      1-用户之前没有请求过该权限
                 *      2-用户之前请求权限被拒绝，并选中了不再提示
                 * 返回true 用户之前请求权限但是请求被拒绝，此处显示权限用途
                 */
                ret = -1;
                // The context must be an Activity or this cast throws. When a rationale is due,
                // only the toast is shown and no request is made on this call. A null or empty
                // describe shows nothing, and the method still returns -1.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, whatPermission)) {
                    if (!TextUtils.isEmpty(describe)) {
                        Toast.makeText(context, describe, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //申请权限
                    ActivityCompat.requestPermissions((Activity) context, new String[]{whatPermission}, requestCode);
                }
            } else {
                ret = 0;
            }
            return ret;
        }
    }
}
