/*
 * Routes vertical drags either to the list's own scrolling or to a move listener, depending on
 * handleTouchEvent. It measures the finger speed with a VelocityTracker that lives from the first
 * event of a gesture to the lift. The owner flips handleTouchEvent and calls startFling and
 * stopFling to pass scrolling back and forth.
 */
package com.eltetor.integrate.ty.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.ListView;

/**
 * Comment list below a page inside a DetailScrollView. While it does not handle touches itself
 * (setHandleTouchEvent(false)), a drag only reports its moves to the move listener, which scrolls
 * the page instead; a drag down while the list is at its top is reported too.
 */
public class DetailListView extends ListView {

    private boolean handleTouchEvent = true;
    private onMoveListener moveListener;
    private VelocityTracker velocityTracker;
    private float lastY;

    public DetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHandleTouchEvent(boolean handleTouchEvent) {
        this.handleTouchEvent = handleTouchEvent;
    }

    public boolean isHandleTouchEvent() {
        return handleTouchEvent;
    }

    public void setMoveListener(onMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    /** Flings the list with velocityY px/s (positive: towards its end). */
    public void startFling(int velocityY) {
        fling(velocityY);
    }

    public void stopFling() {
        // A smooth scroll over zero distance replaces a running fling and so ends it.
        smoothScrollBy(0, 0);
    }

    private boolean atTop() {
        // The list is at the top when the first item is showing and has not been scrolled up past
        // the list's edge. An empty list also counts as at the top.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            // Obtained lazily and recycled on lift or cancel, so each tracker covers exactly one
            // gesture.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The difference from the previous event: going from 300 to 312 gives 12, which
                // means down. The down event sets the starting point.
                float moveY = ev.getY() - lastY;
                lastY = ev.getY();
                if (moveListener != null && (!handleTouchEvent || (moveY > 0 && atTop()))) {
                    moveListener.onMove(moveY);
                }
                if (!handleTouchEvent) {
                    // Consuming the move without calling super keeps the list from scrolling while
                    // the listener moves the page.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Passing 1000 gives pixels per second. onUp is reported whether or not the list
                // handles touches.
                velocityTracker.computeCurrentVelocity(1000);
                int velocityY = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (moveListener != null) {
                    moveListener.onUp(velocityY);
                }
                if (!handleTouchEvent) {
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface onMoveListener {
        /** moveY: px the finger moved since the last report (positive: down). */
        void onMove(float moveY);

        /** velocityY: the finger's speed in px/s when it lifted (positive: down). */
        void onUp(int velocityY);
    }
}
