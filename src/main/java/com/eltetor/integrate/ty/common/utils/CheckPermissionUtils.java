/*
 * Wraps an AndPermission request so that callers get a simple two-way result: success when every
 * requested permission is granted, failed otherwise.
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * 动态权限申请(AndPermission)：全部授予回调 success，否则 failed
 */
public class CheckPermissionUtils {

    public static void checkPermission(Context context, final CheckListener listener, String... permissions) {
        // The request is asynchronous, and the listener is called later from the library's
        // callback, not before this method returns.
        AndPermission.with(context)
                .permission(permissions)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        // The request code and permission lists are dropped, so callers cannot
                        // tell which permissions were denied.
                        listener.success();
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        listener.failed();
                    }
                }).start();
    }

    public interface CheckListener {
        void success();

        void failed();
    }
}
