/*
 * Adds a horizontal swipe to each row of a ListView. onInterceptTouchEvent records the touch-down
 * point and row, and closes any other open row. startsSlide decides when a sideways move becomes a
 * slide. onTouchEvent scrolls the row's content left by up to the width of its last child and, on
 * release, settles it open or closed. openRow stays set between gestures, so the next touch can
 * close it or carry on from its open position.
 */
package com.eltetor.integrate.ty.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * ListView whose rows slide left to show the button hidden beyond their right edge (the row's last
 * child, e.g. a delete button). One row is open at a time; sliding right or touching another row
 * closes it.
 */
public class SlideListView extends ListView {

    private final int touchSlop;
    private float downX, downY;
    private boolean sliding;
    private View touchedRow;
    private View openRow;

    public SlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            sliding = false;
            // pointToPosition gives an adapter position; subtracting the first visible position
            // turns it into the index of the on-screen child.
            int position = pointToPosition((int) downX, (int) downY);
            touchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            if (openRow != null && openRow != touchedRow) {
                openRow.scrollTo(0, 0);
                openRow = null;
            }
        } else if (startsSlide(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** A sideways move past the touch slop on a row starts a slide. */
    private boolean startsSlide(MotionEvent ev) {
        float dx = ev.getX() - downX;
        // The flag is sticky within a gesture: once set it stays true until a DOWN or an UP/CANCEL
        // clears it. A move counts only when it goes past the touch slop sideways and is more
        // sideways than vertical.
        sliding |= ev.getActionMasked() == MotionEvent.ACTION_MOVE && touchedRow != null
                && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
        return sliding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When no row's child took the finger-down, the moves come here without passing
        // onInterceptTouchEvent; the list's own tap and scroll handling is cancelled once a slide starts.
        if (!sliding && startsSlide(ev)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        // A gesture that never became a slide, or that started outside any row, gets the normal
        // list behaviour.
        if (!sliding || touchedRow == null) {
            return super.onTouchEvent(ev);
        }
        int menuWidth = menuWidth(touchedRow);
        // An open row starts from its full menu offset, so dragging it right closes it. Example:
        // with a 200px menu, a closed row dragged 130px left gives x = 130. An open row dragged
        // 150px right gives x = 200 - 150 = 50.
        int start = touchedRow == openRow ? menuWidth : 0;
        // Clamped to 0..menuWidth, so the row can never scroll past its button or to the right of
        // its rest position.
        int x = (int) Math.max(0, Math.min(menuWidth, start + downX - ev.getX()));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                touchedRow.scrollTo(x, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Opens when slid past half the button, closes otherwise.
                if (x > menuWidth / 2) {
                    touchedRow.scrollTo(menuWidth, 0);
                    openRow = touchedRow;
                } else {
                    touchedRow.scrollTo(0, 0);
                    openRow = null;
                }
                // Clears the flag, so the next gesture has to pass the slop test again.
                sliding = false;
                return true;
        }
        return true;
    }

    /**
     * The hidden button is taken to be the row's last child, and its laid-out width is used. A row
     * with one child or none gives 0, so it cannot open.
     */
    private static int menuWidth(View row) {
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) row;
            return group.getChildAt(group.getChildCount() - 1).getWidth();
        }
        return 0;
    }
}
