/*
 * Shows a paged list of Feedback items fetched in pages of size rows, with pull-to-refresh and
 * load-more. The first load in initData and both gestures go through getData, which requests page
 * num. Results are appended to feedbackList and shown through a FeedbackAdapter built on the first
 * success. A refresh resets num to 1 and empties the list before fetching, while load-more
 * advances num.
 */
package com.eltetor.integrate.ty.modules.auth;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.Feedback;
import com.eltetor.integrate.ty.common.intf.biz.InteractionHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.MSwipeRefreshLayout;
import com.eltetor.integrate.ty.common.view.SmartListView;
import com.eltetor.integrate.ty.modules.interaction.adapter.FeedbackAdapter;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity implements View.OnClickListener {

    private MSwipeRefreshLayout refreshLayout;
    private SmartListView lv_rm;
    /**
     * getData calls through this, so initInstance must have run before initData.
     */
    private InteractionHttp interactionHttp;
    private List<Feedback> feedbackList = new ArrayList<Feedback>();
    private FeedbackAdapter feedbackAdapter;
    /**
     * 1-based page number sent with each request: 1 on the first load and after every refresh.
     */
    private int num = 1;
    private int size = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_ms);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        interactionHttp = new InteractionHttp(this);
    }

    @Override
    protected void initWidget() {
        refreshLayout = (MSwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 is then appended to an empty list. Load-more is switched back on in case
                // an earlier short page turned it off.
                num = 1;
                feedbackList.clear();
                lv_rm.setLoadAbale(true);
                getData();
            }
        });
        lv_rm = (SmartListView) findViewById(R.id.lv_rm);
        lv_rm.setLoadAbale(true);
        lv_rm.setOnListViewLoadLinstener(new SmartListView.OnListViewLoadLinstener() {
            @Override
            public void onListViewLoad() {
                // Load-more asks for the next page; num is rolled back if the request fails.
                num++;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // Both numbers are sent as strings, e.g. page 2 of size 3 goes out as "2" and "3".
        interactionHttp.getFeedbackList("" + num, "" + size, new RequestListener<List<Feedback>>() {
            @Override
            public void onSuccess(List<Feedback> feedbackList) {
                // Whichever indicator started this request, the refresh spinner or the load-more
                // footer, is turned off before the rows are handled.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (lv_rm.isLoading()) {
                    lv_rm.setLoading(false);
                }
                // A page shorter than size, for example 2 rows when size is 3, is taken as the
                // last page and load-more is turned off. Refreshing turns it back on.
                if (feedbackList == null || feedbackList.size() < size) {
                    lv_rm.setLoadAbale(false);
                }
                // The adapter is created and attached once, on the first success. Later pages are
                // added to the field list, which is then passed to refresh.
                if (feedbackAdapter == null) {
                    TestActivity.this.feedbackList.addAll(feedbackList);
                    feedbackAdapter = new FeedbackAdapter(TestActivity.this, feedbackList);
                    lv_rm.setAdapter(feedbackAdapter);
                } else {
                    TestActivity.this.feedbackList.addAll(feedbackList);
                    feedbackAdapter.refresh(TestActivity.this.feedbackList);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // Only a failed load-more steps num back. For example, a failed request for page 3
                // returns num to 2, so the next load-more asks for page 3 again. A failed refresh
                // or first load leaves num at 1.
                if (lv_rm.isLoading()) {
                    lv_rm.setLoading(false);
                    num--;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
