/*
 * Converts between dp, sp and pixels using the context's display metrics, and reports screen and
 * window sizes. The converters multiply or divide by density for dp, or by scaledDensity for sp,
 * which also follows the user's font size setting. Each adds 0.5 before the int cast so the result
 * rounds to the nearest pixel.
 */
package com.eltetor.integrate.sdk.common.utils.sys;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp/sp/px 换算
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 10 dp at density 1.5 gives 15.0 + 0.5 = 15.5, cast to 15. 10.5 dp gives 15.75 +
        // 0.5 = 16.25, cast to 16.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        // Gives the same result as dip2px, so callers can use either name.
        return dip2px(context, dpValue);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /** 屏幕宽高(px) */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /** 屏幕高宽比 */
    public static float getScreenRate(Context context) {
        Point p = getScreenMetrics(context);
        // Divides height by width as floats. A 1080 by 1920 px screen gives 1920 / 1080 ≈ 1.78. A
        // zero width gives infinity or NaN, not an exception.
        return (float) p.y / (float) p.x;
    }

    public static int getWindowsWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Fills a fresh DisplayMetrics from the default display of the activity's window manager,
        // not from the resources' metrics that getScreenMetrics reads.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getWindowsHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /** 状态栏高度(px) */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform defines no such dimen, so the result falls
        // back to 0 px instead of throwing.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
