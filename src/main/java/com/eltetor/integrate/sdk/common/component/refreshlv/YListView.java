/*
 * Adds pull-to-refresh and load-more to a ListView using two plain TextViews: a header at position
 * 0 and a footer at the end. onTouchEvent follows a downward drag while the list is at its top and
 * calls onRefresh when the pull is released past PULL_DISTANCE. Coming to rest with the last row
 * visible, or clicking the footer, calls onLoadMore. refreshing and loadingMore block repeat
 * callbacks until the owner calls stopRefresh or stopLoadMore, and load-more is refused while a
 * refresh runs.
 */
package com.eltetor.integrate.sdk.common.component.refreshlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的 ListView：位置 0 是下拉刷新头(显示上次刷新时间)，末尾是加载更多的脚；
 * 在顶部下拉超过 PULL_DISTANCE 松手时回调 onRefresh，脚可见时滚到底或点击脚回调 onLoadMore
 */
public class YListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Measured in raw touch pixels from MotionEvent.getY, not dp. Example: a press at y 100
     * released at 200 pulls 100, which is above 80, so a refresh starts; released at 170 it pulls
     * only 70 and the header is hidden.
     */
    private static final int PULL_DISTANCE = 80;

    private final TextView headerView;
    private final TextView footerView;
    private IXListViewListener listener;
    private boolean pullLoadEnable;
    private boolean pullRefreshEnable = true;
    private boolean refreshing;
    private boolean loadingMore;
    private String refreshTime;
    /**
     * -1 means no press is being tracked; the value is set on ACTION_DOWN and reset after UP or
     * CANCEL.
     */
    private float downY = -1;

    public YListView(Context context) {
        this(context, null);
    }

    public YListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setVisibility(View.GONE);
        // Not selectable, so tapping the header does not report an item click.
        addHeaderView(headerView, null, false);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, 20, 0, 20);
        footerView.setVisibility(View.GONE);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footerView, null, false);
        // The list listens to its own scrolling, which is what triggers load-more when the end is
        // reached.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /**
     * 同时结束正在进行的加载更多
     * @param enable     是否可以上拉加载
     * @param showFooter 不可加载时是否仍显示脚(提示没有更多)
     */
    public void setPullLoadEnable(boolean enable, boolean showFooter) {
        pullLoadEnable = enable;
        // Any load in progress is treated as over, whatever the new setting.
        loadingMore = false;
        if (enable) {
            footerView.setVisibility(View.VISIBLE);
            footerView.setText("点击加载更多");
        } else {
            footerView.setVisibility(showFooter ? View.VISIBLE : View.GONE);
            footerView.setText("没有更多数据了");
        }
    }

    /** 是否可以下拉刷新 */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
        }
        // The header is hidden even when no refresh was running.
        headerView.setVisibility(View.GONE);
    }

    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            if (pullLoadEnable) {
                footerView.setText("点击加载更多");
            }
        }
    }

    private void startRefresh() {
        if (!pullRefreshEnable || refreshing) {
            return;
        }
        refreshing = true;
        headerView.setVisibility(View.VISIBLE);
        headerView.setText(refreshTime == null ? "正在刷新..." : "正在刷新...\n上次更新：" + refreshTime);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (!pullLoadEnable || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        footerView.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The header shows only when pulling down from the top, with a press tracked and
                // no refresh running; its text changes once the pull passes PULL_DISTANCE.
                if (pullRefreshEnable && getFirstVisiblePosition() == 0 && downY >= 0 && ev.getY() - downY > 0 && !refreshing) {
                    headerView.setVisibility(View.VISIBLE);
                    headerView.setText(ev.getY() - downY > PULL_DISTANCE ? "松开刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // startRefresh itself checks pullRefreshEnable and refreshing, so a long pull
                // while disabled or already refreshing starts nothing.
                if (getFirstVisiblePosition() == 0 && downY >= 0 && ev.getY() - downY > PULL_DISTANCE) {
                    startRefresh();
                } else if (!refreshing) {
                    headerView.setVisibility(View.GONE);
                }
                downY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so count - 1 is the footer row.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
