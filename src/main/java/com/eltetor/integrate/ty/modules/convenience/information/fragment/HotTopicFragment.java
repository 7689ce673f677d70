/*
 * Pages through hot topics and opens a topic's detail page when a row is tapped. onCreate builds
 * the HTTP helper. realLoadData requests the current page using the inherited page counters and
 * hands the list to the base class, which builds rows through HotTopicAdapter. No header view is
 * added.
 */
package com.eltetor.integrate.ty.modules.convenience.information.fragment;

import android.os.Bundle;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.common.entity.appserver.HotTopic;
import com.eltetor.integrate.ty.common.intf.biz.InfomationHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;
import com.eltetor.integrate.ty.modules.convenience.information.adapter.HotTopicAdapter;

import java.util.List;

public class HotTopicFragment extends MyYListFragment {
    private InfomationHttp infomationHttp;

    public HotTopicFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment HotTopicFragment.
     */
    public static HotTopicFragment newInstance() {
        HotTopicFragment fragment = new HotTopicFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infomationHttp = new InfomationHttp(mContext);
    }

    @Override
    protected void realLoadData() {
        infomationHttp.getHotTopicList(mPage + "", everyPageNum + "", new RequestListener<List<HotTopic>>() {
            @Override
            public void onSuccess(List<HotTopic> hotTopics) {
                // Passed on as received; unlike the hot-event and notice lists, a null result is
                // not filtered out here.
                buildWhenSuccess(hotTopics);
            }

            @Override
            public void onFailure(OkHttpException e) {
                // Failure is reported with code 1.
                loadfailed(1);
            }
        });
    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new HotTopicAdapter(mContext, list);
    }

    @Override
    protected void clickItem(int position) {
        // position indexes allList directly, and the cast relies on the list holding only HotTopic
        // items.
        HotTopic hotTopic = (HotTopic) allList.get(position);
        // Opens the detail page with the topic's details link and id, the same helper the other
        // list fragments use.
        CommonStartUtils.startInfoDetail(mContext, hotTopic.getDetailsLink(), hotTopic.getId());
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
