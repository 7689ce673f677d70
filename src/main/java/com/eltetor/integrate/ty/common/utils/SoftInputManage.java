/*
 * Hides or toggles the soft keyboard through InputMethodManager.
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘开关
 */
public class SoftInputManage {

    /** 收起 view 所在窗口的软键盘 */
    public static void close(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Works through the view's window token, so the view must be attached to the window that
        // shows the keyboard.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 软键盘显示时收起，收起时显示 */
    public static void toggle(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When hiding, HIDE_NOT_ALWAYS leaves in place a keyboard that was shown with SHOW_FORCED.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
