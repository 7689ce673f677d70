/*
 * Only touch interception is changed; paging and all other touch handling stay ViewPager's own.
 */
package com.eltetor.integrate.ty.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of zoomable photos: a pinch on a PhotoView can leave the pager with a pointer index it
 * no longer has, which must not end the gesture with an exception.
 */
public class BigPhotoViewPager extends ViewPager {

    public BigPhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the exception is thrown, the pager declines to intercept this event, so the event
        // stays with the child view instead of crashing the app.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
