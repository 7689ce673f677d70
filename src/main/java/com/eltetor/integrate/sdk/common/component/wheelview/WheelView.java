/*
 * Shows a vertical strip of item views built from a WheelViewAdapter around currentItem. The
 * selection moves by whole rows as the finger drags. Every change of selection or data rebuilds
 * all child views from the adapter, so the wheel keeps no recycled views. setCurrentItem is the
 * single place that moves the selection and notifies change listeners. onTouchEvent turns drag
 * distance into calls to it and reports the start, progress and end of the drag to scroll
 * listeners.
 */
package com.eltetor.integrate.sdk.common.component.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.eltetor.integrate.sdk.common.component.wheelview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖直显示当前项上下各 VISIBLE_HALF 项，上下拖动一行的高度切换一项，
 * 切换时通知 OnWheelChangedListener，拖动过程通知 OnWheelScrollListener
 */
public class WheelView extends LinearLayout {

    /**
     * Rows shown above and below the current item, giving five rows in total with the current one
     * in the middle.
     */
    private static final int VISIBLE_HALF = 2;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private float lastY;
    /**
     * True from the first whole-row step of a drag until UP or CANCEL, so onScrollingStarted and
     * onScrollingFinished fire once per drag and only when the drag moved a row.
     */
    private boolean scrolling;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Fired whenever the adapter reports a change, including
            // AbstractWheelTextAdapter.setSelectedItem.
            rebuildItems();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // Unregistering the old adapter stops its data changes from rebuilding this wheel after it
        // is replaced.
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        rebuildItems();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuildItems();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps into range: with a count of 12, index -1 becomes 11 and index 12 becomes 0. On
            // a non-cyclic wheel, out-of-range indexes are ignored above, not clamped.
            index = ((index % count) + count) % count;
        }
        // Listeners get the old and new index after the views are rebuilt; setting the same index
        // again notifies nobody.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuildItems();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    private void rebuildItems() {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        // Keeps the selection valid when the data shrinks; this adjustment does not notify change
        // listeners.
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        }
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        for (int i = currentItem - VISIBLE_HALF; i <= currentItem + VISIBLE_HALF; i++) {
            int index = i;
            if (cyclic && count > 0) {
                // With a count of 10 and current item 0, i = -2 maps to 8, so a cyclic wheel shows
                // 8, 9, 0, 1, 2.
                index = ((i % count) + count) % count;
            }
            // On a non-cyclic wheel, positions past either end get an empty placeholder, which
            // keeps the current item in the middle row.
            View item = index >= 0 && index < count ? viewAdapter.getItem(index, null, this) : viewAdapter.getEmptyItem(null, this);
            if (item != null) {
                addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private int itemHeight() {
        int h = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
        // Falls back to 48 pixels before the first layout, while the children still have height 0.
        return h > 0 ? h : 48;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                // Truncates toward zero. With rows 60 pixels high, a drag of 130 pixels down gives
                // 2 steps, and lastY moves by 120 so the remaining 10 carry into the next move.
                int steps = (int) (dy / itemHeight());
                if (steps != 0) {
                    if (!scrolling) {
                        scrolling = true;
                        for (OnWheelScrollListener listener : scrollingListeners) {
                            listener.onScrollingStarted(this);
                        }
                    }
                    lastY += steps * itemHeight();
                    // 向下拖动显示前面的项
                    setCurrentItem(currentItem - steps);
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrolling(this);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                break;
        }
        // Claiming every event, even when disabled, keeps the rest of the gesture coming to this
        // view.
        return true;
    }
}
