/*
 * Finds a string resource id by name in the app's own package, or 0 when there is none.
 */
package com.eltetor.integrate.sdk.common.utils.sys;

import android.content.Context;

/**
 * 按名称查找资源 id
 */
public class ResourceUtil {

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
