/*
 * Thin wrappers that log error and info messages under one fixed tag.
 */
package com.eltetor.integrate.ty.common.utils;

import android.util.Log;

public class L {

    public static final String TAG = "OneLoan_Tag";

    public static void e(String str) {
        Log.e(TAG, str);
    }

    public static void i(String str) {
        Log.i(TAG, str);
    }
}
