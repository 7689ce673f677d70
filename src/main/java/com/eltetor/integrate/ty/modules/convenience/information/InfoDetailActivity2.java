/*
 * Shows a web page above a comment list inside one custom outer scroll view, and passes touch and
 * fling control between the outer scroll view and the inner list. The list is given a fixed height
 * (screen minus the top and bottom bars) and filled with placeholder comments.
 * handleListViewTouchEvent decides whether the list takes touches by comparing its window position
 * with the top bar height. Callbacks from both views share mListScrollState, mFirstVisibleItem and
 * isMoving. initWidget needs the views looked up first, and initScrollView links the list into the
 * scroll view last.
 */
package com.eltetor.integrate.ty.modules.convenience.information;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.Comment;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.sdk.common.utils.sys.DensityUtil;
import com.eltetor.integrate.ty.common.view.DetailListView;
import com.eltetor.integrate.ty.common.view.DetailScrollView;
import com.eltetor.integrate.ty.common.view.X5WebView;
import com.eltetor.integrate.ty.modules.convenience.information.adapter.CommentAdapter;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public class InfoDetailActivity2 extends BaseActivity implements View.OnClickListener {


    /**
     * Keys under which callers put the info id and the page URL in the launching intent.
     */
    public static final String INFO_ID = "info_id";
    public static final String INFO_URL = "info_url";
    private static final String TAG = "CityPassComment";

    private String mInfoId;
    private String mInfoUrl;

    private DetailScrollView detail_dsv;
    private X5WebView detail_x5wv;
    private DetailListView detail_dlv;

    /**
     * Screen height in pixels, set in initInstance and compared in isWebViewOverScreen.
     */
    private int mScreenHeight;
    /**
     * Web view height, set 100 ms after a page finishes loading; it stays 0 before that, so
     * isWebViewOverScreen is false until then.
     */
    private int mWebViewHeight;

    private List<Comment> commentList = new ArrayList<Comment>();
    private CommentAdapter commentAdapter;
    /**
     * Last scroll state the list reported; the outer view's callbacks read it to spot a list
     * fling. The initial 0 equals SCROLL_STATE_IDLE.
     */
    private int mListScrollState = 0;
    private int mFirstVisibleItem;
    /**
     * Only the list's onMove sets this, and whichever onUp sees it first clears it, so one drag of
     * the list leads to at most one fling hand-off.
     */
    private boolean isMoving = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_detail2);
        // Called after setContentView because it looks up views from that layout.
        initWidget();

    }




    @Override
    protected void initInstance() {
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        mInfoUrl = this.getIntent().getStringExtra(InfoDetailActivity2.INFO_URL);
    }

    @Override
    protected void initWidget() {
        detail_dsv = (DetailScrollView) findViewById(R.id.detail_dsv);
        detail_x5wv = (X5WebView) findViewById(R.id.detail_x5wv);
        detail_dlv = (DetailListView) findViewById(R.id.detail_dlv);
        initWebview();
        initListView();
        initScrollView();
    }

    private void initWebview() {
        WebSettings settings = detail_x5wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // From API 19 on the layout algorithm is NARROW_COLUMNS, below that NORMAL.
        if (Build.VERSION.SDK_INT >= 19) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // With no URL nothing loads, so onPageFinished never fires and mWebViewHeight stays 0.
        if (mInfoUrl != null) {
            detail_x5wv.loadUrl(mInfoUrl);
        }
        detail_x5wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                // The height is read 100 ms after onPageFinished rather than inside it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWebViewHeight = view.getHeight();
                    }
                },100);

            }
        });
    }

    private void initListView() {
        // Ten empty Comment objects act as list content.
        for (int i = 0; i < 10; i++) {
            Comment comment = new Comment();
            commentList.add(comment);
        }
        commentAdapter = new CommentAdapter(this, commentList);
        detail_dlv.setAdapter(commentAdapter);
        TextView tv = new TextView(this);
        tv.setText("没有更多");
        detail_dlv.addFooterView(tv);
        detail_dlv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mListScrollState = scrollState;
                // getAdapter includes the footer, so with 10 comments plus the footer the count is
                // 11 and last is 10, the footer row.
                int last = detail_dlv.getAdapter().getCount() - 1;
                if (scrollState == SCROLL_STATE_IDLE && detail_dlv.getLastVisiblePosition() == last) {
                    Log.d(TAG, "=======>listview 滚动到底部 加载更多,处理事件");
                    handleListViewTouchEvent();
                } else if (scrollState == SCROLL_STATE_IDLE && mFirstVisibleItem == 0 && detail_dlv.getChildAt(0).getTop() == 0) {
                    Log.d(TAG, "=======>listview 滚动到顶部,不处理事件了,scrollview往上滚动5,让scrollview处理事件");
                    if (detail_dsv != null) {
                        detail_dsv.smoothScrollBy(0, -5);
                    }
                    detail_dlv.setHandleTouchEvent(false);

                } else if (scrollState == SCROLL_STATE_IDLE) {
                    handleListViewTouchEvent();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mFirstVisibleItem = firstVisibleItem;
            }
        });

        // The fixed height keeps the list from growing to fit every row inside the outer scroll
        // view.
        int listViewHeight = getListViewHeight();
        detail_dlv.getLayoutParams().height = listViewHeight;
        detail_dlv.requestLayout();

        detail_dlv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.d(TAG, "MyListView onTouch ACTION_DOWN");
                }

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    Log.d(TAG, "MyListView onTouch ACTION_MOVE");
                }


                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Log.d(TAG, "MyListView onTouch ACTION_UP");
                }

                // While the list handles touches, the outer view may not intercept down and move
                // events. ACTION_UP lifts that bar. Returning false lets the list still process
                // every event itself.
                if (detail_dsv != null) {
                    if (detail_dlv.isHandleTouchEvent()) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            detail_dsv.requestDisallowInterceptTouchEvent(false);
                            return false;
                        } else {
                            detail_dsv.requestDisallowInterceptTouchEvent(true);
                            return false;
                        }
                    }
                }
                return false;
            }
        });
        detail_dlv.setMoveListener(new DetailListView.onMoveListener() {
            @Override
            public void onMove(float moveY) {
                if (detail_dsv == null || detail_dlv == null) {
                    return;
                }
                // Acts only when the list has rows and its first row sits exactly at the top,
                // which means the list is scrolled to its start.
                if (detail_dlv.getChildCount() <= 0 || detail_dlv.getChildAt(0).getTop() != 0) {
                    return;
                }
                // A positive moveY of 12 calls smoothScrollBy(0, -12), moving the outer view up
                // and taking touch from the list. Zero or a negative value scrolls it down and
                // leaves touch with the list.
                if (moveY > 0) {
                    detail_dsv.smoothScrollBy(0, -(int) moveY);
                    detail_dlv.setHandleTouchEvent(false);
                } else {
                    detail_dsv.smoothScrollBy(0, -(int) moveY);
                    detail_dlv.setHandleTouchEvent(true);
                }
                isMoving = true;
            }

            @Override
            public void onUp(final int velocityY) {
                if (isMoving) {
                    Log.d(TAG, "mListView onUp:" + velocityY);
                    isMoving = false;

                    // After 50 ms the outer view flings with the negated list velocity, so the
                    // gesture's momentum carries on in the outer view.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (detail_dsv != null) {
                                detail_dsv.fling(-velocityY);
                            }
                        }
                    }, 50);
                }
            }
        });
    }

    private void initScrollView() {
        // Gives the outer scroll view a reference to the inner list.
        detail_dsv.setChildListView(detail_dlv);
        detail_dsv.setScanScrollChangedListener(new DetailScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom(int vericalY) {
                // If the list is not handling touches, the outer view hit bottom moving with
                // negative vericalY, and no finger is down, the list takes over the fling at a
                // third of the speed. For example, -3000 becomes 1000. API 21+ uses fling, older
                // versions startFling.
                if (!detail_dlv.isHandleTouchEvent() && vericalY < 0&&!detail_dsv.isTouchingScrollView()) {
                    handleListViewTouchEvent();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        detail_dlv.fling(Math.abs(vericalY / 3));
                    } else {
                        detail_dlv.startFling(Math.abs(vericalY / 3));
                    }
                    detail_dlv.setHandleTouchEvent(true);
                    Log.d(TAG, "==》onScrolledToBottom 让listview fling了!!");
                } else {
                    handleListViewTouchEvent();
                }
            }

            @Override
            public void onScrolledToTop() {
            }
        });
        detail_dsv.setMoveListener(new DetailScrollView.onMoveListener() {
            @Override
            public void onDown() {
                // Touching the outer view during a list fling stops the fling, jumps the list to
                // its first row and returns touch to the outer view.
                if (detail_dlv != null && mListScrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    Log.d(TAG, "onDown listView还在fling,重置它的位置");
                    detail_dlv.stopFling();
                    detail_dlv.setSelection(0);
                    detail_dlv.setHandleTouchEvent(false);
                }
            }

            @Override
            public void onUp(final int velocityY) {
                // The outer view flings with this velocity only after a list drag set isMoving and
                // only when the web view is taller than the visible area.
                if (isMoving) {
                    Log.d(TAG, "mScrollView onUp:" + velocityY);
                    isMoving = false;
                    if (detail_dsv != null) {
                        if (isWebViewOverScreen()) {
                            detail_dsv.fling(velocityY);
                        }
                    }

                }
                Log.d(TAG, "mScrollView onUp");
                // Touch ownership is worked out again now, and again 1000 ms later, once the
                // scroll has had time to settle.
                handleListViewTouchEvent();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleListViewTouchEvent();
                    }
                }, 1000);
            }

            @Override
            public void onMove(float moveY) {
                if (detail_dlv != null && mListScrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    Log.d(TAG, "onMove listView还在fling,重置它的位置");
                    detail_dlv.stopFling();
                    detail_dlv.setSelection(0);
                    detail_dlv.setHandleTouchEvent(false);
                    // Marking the state idle here stops later move events from repeating the reset
                    // until the list reports a new state.
                    mListScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
                }
            }
        });
    }

    private void loadMore() {
        for (int i = 0; i < 10; i++) {
            Comment comment = new Comment();
            commentList.add(comment);
        }
        commentAdapter.notifyDataSetChanged();
    }


    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    // The list handles touches itself only once it has reached the top bar.
    private void handleListViewTouchEvent() {
        try {
            if (detail_dlv != null) {
                // With no child rows the list always takes touches. Otherwise, with a top height
                // of 207 px, a list at window y 500 is below the bar and gives up touches, while
                // one at y 207 takes them.
                if (detail_dlv.getChildCount() > 0 && getListViewPositionAtScreen() > getTopHeight()) {
                    detail_dlv.setHandleTouchEvent(false);
                } else {
                    detail_dlv.setHandleTouchEvent(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getListViewPositionAtScreen() {

        // -1 is returned on failure. It is never above the top height, so handleListViewTouchEvent
        // then gives touches to the list.
        int vPos = -1;
        try {
            int[] listViewPositon = new int[2];
            detail_dlv.getLocationInWindow(listViewPositon);
            vPos = listViewPositon[1];
            Log.d(TAG, vPos + "ListViewPositionAtScreen");
        } catch (Exception e) {
            e.printStackTrace();
            vPos = -1;
        }
        return vPos;
    }

    private int getTopHeight() {
        // Top bar height is 45 dp plus the status bar. At density 3 with a 72 px status bar, that
        // is 135 + 72 = 207 px.
        return DensityUtil.dp2px(this, 45.0F) + DensityUtil.getStatusBarHeight(this);
    }

    private int getListViewHeight() {
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // On a 1920 px screen with the 207 px top and a 135 px bottom bar, the list gets 1920 -
        // 342 = 1578 px.
        int listViewHeight = screenHeight - getTopAndBottomHeight();
        return listViewHeight;
    }

    private int getTopAndBottomHeight() {
        return getTopHeight() + DensityUtil.dp2px(getApplicationContext(), 45.0F);
    }

    private boolean isWebViewOverScreen() {
        // Using the same numbers, a 2000 px web view exceeds 1920 - 342 = 1578 and returns true; a
        // 1500 px one returns false.
        return mWebViewHeight > (mScreenHeight - getTopAndBottomHeight());
    }
}
