/*
 * Lists news items from HomeHttp page by page, draws them with MyHotEventAdapter without divider
 * lines, and opens the detail page of a tapped item. realLoadData requests page mPage of size
 * everyPageNum for a fixed category code. It passes the result to buildWhenSuccess, or calls
 * loadfailed(1) when the request fails. A tap outside edit mode reads the NewsInfo at that
 * position from allList and hands its URL and id to CommonStartUtils.startInfoDetail.
 */
package com.eltetor.integrate.ty.modules.mine.fragment;

import android.os.Bundle;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.common.entity.appserver.NewsInfo;
import com.eltetor.integrate.ty.common.intf.biz.HomeHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.ListEditFragment;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;
import com.eltetor.integrate.ty.modules.mine.adapter.MyHotEventAdapter;

import java.util.List;

public class MyHotEventFragment extends ListEditFragment {

    /**
     * Built in onCreate and used by every realLoadData call.
     */
    private HomeHttp homeHttp;

    public static MyHotEventFragment newInstance() {
        MyHotEventFragment newFragment = new MyHotEventFragment();
        Bundle args = new Bundle();
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, even though this fragment still loads its data over HomeHttp.
        needNet = false;
        // Must exist before the first load, since realLoadData calls it directly.
        homeHttp = new HomeHttp(mContext);
    }

    @Override
    protected void clickNotEditingItem(int position) {
        // Throws ClassCastException if the item at this position is not a NewsInfo.
        NewsInfo newsInfo = (NewsInfo) allList.get(position);
        // Only the URL and the id of the news item are forwarded to the detail screen.
        CommonStartUtils.startInfoDetail(mContext, newsInfo.getNewsUrl(), newsInfo.getNewsId());
    }

    @Override
    protected void realLoadData() {
        // The category code is passed unchanged as the third argument, and the page values are
        // sent as strings, for example "1" and "10".
        homeHttp.getNewsList(mPage + "", everyPageNum + "", "ZXLX_XWGG_JSSX", new RequestListener<List<NewsInfo>>() {
            @Override
            public void onSuccess(List<NewsInfo> newsInfos) {
                buildWhenSuccess(newsInfos);
            }

            @Override
            public void onFailure(OkHttpException failureEvent) {
                // Every failure gives the same loadfailed(1) call, whatever the exception.
                loadfailed(1);
            }
        });
    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new MyHotEventAdapter(mContext, list);
    }

    @Override
    protected void initWidget() {
        // Runs the base setup before main_ylv's divider height is set to 0 on the next lines.
        super.initWidget();
        /*设置无横线*/
        main_ylv.setDividerHeight(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
