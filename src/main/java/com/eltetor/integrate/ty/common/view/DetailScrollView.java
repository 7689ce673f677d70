/*
 * Sees every touch in dispatchTouchEvent before any child does, so listeners get the whole gesture
 * even when the list consumes it. Velocity is measured there and kept in lastVelocityY for the
 * bottom report. onInterceptTouchEvent leaves touches over the list to the list while it handles
 * them, and onScrollChanged turns scroll offsets into top and bottom reports.
 */
package com.eltetor.integrate.ty.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ScrollView;

/**
 * Scroll view holding a page and, below it, a DetailListView. It tells its listeners when it reaches
 * its top or bottom and reports the touches it sees; a touch on the child list while the list
 * handles touches is left to the list.
 */
public class DetailScrollView extends ScrollView {

    private DetailListView childListView;
    private ISmartScrollChangedListener scrollChangedListener;
    private onMoveListener moveListener;
    private VelocityTracker velocityTracker;
    /**
     * True from the down event to the lift or cancel of a gesture, whichever view handles it.
     */
    private boolean touching;
    private float lastY;
    /** The finger's last speed in px/s (negative: up), reported when the bottom is reached. */
    private int lastVelocityY;

    public DetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChildListView(DetailListView childListView) {
        this.childListView = childListView;
    }

    public void setScanScrollChangedListener(ISmartScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }

    public void setMoveListener(onMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public boolean isTouchingScrollView() {
        return touching;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                lastY = ev.getY();
                if (moveListener != null) {
                    moveListener.onDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = ev.getY() - lastY;
                lastY = ev.getY();
                if (moveListener != null) {
                    moveListener.onMove(moveY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                velocityTracker.computeCurrentVelocity(1000);
                // Kept after the lift, so a fling that reaches the bottom later still reports this
                // speed. It stays 0 until the first lift.
                lastVelocityY = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (moveListener != null) {
                    // As a fling of this view takes it: positive scrolls towards the bottom.
                    moveListener.onUp(-lastVelocityY);
                }
                break;
        }
        // The events still go through normal dispatch; the tracking above never consumes them.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (childListView != null && childListView.isHandleTouchEvent()) {
            Rect r = new Rect();
            childListView.getHitRect(r);
            // getHitRect gives the list's bounds in its parent's coordinates, and shifting by the
            // scroll moves them into this view's coordinates. For example, a list top at 800 with
            // scrollY 300 ends up at 500.
            r.offset(0, -getScrollY());
            if (r.contains((int) ev.getX(), (int) ev.getY())) {
                // Not intercepting lets the list keep the whole gesture.
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener == null) {
            return;
        }
        View content = getChildAt(0);
        // The top is checked first, so an offset of 0 never reports the bottom.
        if (t == 0) {
            scrollChangedListener.onScrolledToTop();
        } else if (content != null && t + getHeight() >= content.getHeight()) {
            scrollChangedListener.onScrolledToBottom(lastVelocityY);
        }
    }

    public interface ISmartScrollChangedListener {
        /** vericalY: the finger's last speed in px/s (negative: up). */
        void onScrolledToBottom(int vericalY);

        void onScrolledToTop();
    }

    public interface onMoveListener {
        void onDown();

        /** velocityY: the fling speed of this view in px/s (positive: towards the bottom). */
        void onUp(int velocityY);

        /** moveY: px the finger moved since the last report (positive: down). */
        void onMove(float moveY);
    }
}
