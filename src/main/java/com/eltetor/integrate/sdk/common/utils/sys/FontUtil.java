/*
 * Resets the given context's resources to a default Configuration, whose font scale is 1.0, so
 * text from these resources stops following the user's font size setting; before Ice Cream
 * Sandwich nothing happens.
 */
package com.eltetor.integrate.sdk.common.utils.sys;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.eltetor.integrate.sdk.common.utils.log.LogUtil;

public class FontUtil {
    private static final String TAG = "FontUtil";

    /**
     * 设置字体大小为默认的
     */
    public static void setFontSizeToDefault(Context ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            LogUtil.dt(TAG, "修改字体回默认");
            Resources res = ctx.getResources();
            Configuration config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }
}
