/*
 * All three callbacks ignore their view, so a subclass that overrides only onLeftClick leaves
 * right and title clicks doing nothing.
 */
package com.eltetor.integrate.sdk.common.widget.titlebar;

import android.view.View;

/**
 * 标题栏点击的空实现，只重写需要的回调
 */
public class SimpleOnTitleBarClickImpl implements TitlebarWidget.OnTitleBarClickListener {

    @Override
    public void onLeftClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    @Override
    public void onTitleClick(View v) {
    }
}
