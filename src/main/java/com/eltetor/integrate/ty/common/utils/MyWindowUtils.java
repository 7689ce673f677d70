/*
 * Changes the alpha of the whole window through its layout params. context must be an Activity or
 * the cast throws. Alpha runs from 0 (clear) to 1 (opaque).
 */
package com.eltetor.integrate.ty.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * 窗口工具
 */
public class MyWindowUtils {

    /** 改变界面透明度(弹窗时变暗，关闭时恢复 1) */
    public static void changeWindowAlpha(Context context, float alpha) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
