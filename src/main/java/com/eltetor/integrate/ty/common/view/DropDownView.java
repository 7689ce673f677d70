/*
 * A TextView whose only addition is setTitleText, which passes the given string straight to
 * setText; click handling is left to whoever sets a listener.
 */
package com.eltetor.integrate.ty.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Drop-down field: shows the chosen value; a click opens the caller's choice list.
 */
public class DropDownView extends TextView {

    public DropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleText(String titleText) {
        setText(titleText);
    }
}
