/*
 * A Tencent X5 WebView with JavaScript and DOM storage turned on; the one-argument constructor
 * passes a null AttributeSet to the two-argument one, so both get the same settings.
 */
package com.eltetor.integrate.ty.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * X5 web view of the app's pages: JavaScript and DOM storage on.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
