/*
 * A TextView that always reports itself focused; a marquee only runs on a focused or selected
 * view, so the scrolling text never stops.
 */
package com.eltetor.integrate.ty.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that counts as focused, so a long text set to ellipsize="marquee" keeps scrolling.
 */
public class MyTextView extends TextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
