/*
 * A ListView that asks for more data when the user pulls up at the bottom. dispatchTouchEvent
 * records where a touch started and where it last moved. isCanLoading combines that distance with
 * whether the last item is visible, the loading flag and canload. A touch-up or a scroll change
 * can trigger loadData, which sets the loading flag, shows the footer and notifies the listener.
 * The caller must call setLoading(false) when its load ends, or no further load starts.
 * setLoadAbale(true) must be called before the footer is added or any load can start.
 */
package com.eltetor.integrate.ty.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.eltetor.integrate.ty.R;

public class SmartListView extends ListView {
    /**
     * Raw Y of the touch-down and of the latest move, plus the system touch slop used as the
     * minimum pull distance.
     */
    private int mYDown, mLastY, mTouchSlop;
    private boolean isLoading = false;
    /**
     * 父类的上下文
     */
    private Context context;
    /**
     * 做标记，是否加载更多
     */
    private boolean canload = false;
    /**
     * 加载更多的布局
     */
    private View view;

    private OnListViewLoadLinstener onListViewLoadLinstener;

    public void setOnListViewLoadLinstener(OnListViewLoadLinstener onListViewLoadLinstener) {
        this.onListViewLoadLinstener = onListViewLoadLinstener;
    }

    public SmartListView(Context context) {
        this(context, null);
    }

    public SmartListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used, so scrolling the list itself does not change
                // the measured pull distance.
                mYDown = (int) ev.getRawY();
                mLastY = mYDown;
                break;
            // Checked again on release so a pull that ends with the list already at the bottom can
            // still load even if no scroll change follows.
            case MotionEvent.ACTION_UP:
                if (isCanLoading()) {
                    loadData();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mLastY = (int) ev.getRawY();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 到底和上拉的时候加载数据
     */
    private void loadData() {
        // The flag is set before the listener runs, so a scroll that happens during the callback
        // cannot start a second load.
        setLoading(true);
        if (onListViewLoadLinstener != null) {
            onListViewLoadLinstener.onListViewLoad();
        }
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        // The footer's visibility changes only when loading is enabled and the footer exists.
        // Ending a load also zeroes the recorded positions, so the finished pull does not count as
        // a new pull-up.
        if (canload) {
            if (view != null) {
                if (isLoading) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                    mYDown = 0;
                    mLastY = 0;
                }
            }
        }
    }

    /**
     * 设置该ListView的上拉加载更多，true支持，false不支持，默认false
     */
    public void setLoadAbale(boolean bl) {
        // The footer is inflated and added on the first true call only. Passing false later does
        // not remove it.
        canload = bl;
        if (canload && view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.load_more, null, false);
            this.addFooterView(view);
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取是否正在加载的标志
     */
    public boolean isLoading() {
        return isLoading;
    }

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (isCanLoading()) {
            loadData();
        }
    }

    /**
     * 判断是否到底，且是上拉
     */
    private boolean isCanLoading() {

        // True when the adapter's last position is on screen; once the footer has been added, that
        // last position is the footer.
        boolean h = (getLastVisiblePosition() == (getCount() - 1));
        // Equivalent to: at the bottom, not loading, pulled up, and loading enabled. Example with
        // a touch slop of 8: down at y=500 and a last move at y=490 give 10 >= 8, so a load starts
        // if the list is at its end.
        return !(!h || isLoading || !isPullUp() || !canload);
    }

    /**
     * 判断是否上拉
     */
    private boolean isPullUp() {
        // Positive when the finger moved upward, because screen Y decreases going up.
        return (mYDown - mLastY) >= mTouchSlop;
    }

    public interface OnListViewLoadLinstener {
        public void onListViewLoad();
    }

}
