/*
 * Shows toasts immediately. show passes duration straight to Toast, which expects LENGTH_SHORT or
 * LENGTH_LONG.
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具
 */
public class MyToastUtils {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
