/*
 * Pages through hot events with a carousel header of featured events, and opens an event's detail
 * page on a tap in either the list or the carousel. initWidget inflates the banner layout.
 * realLoadData requests the current page and, only on page 1 while no banner is attached yet, also
 * requests the banner events. Once a banner request succeeds, the layout is added as the single
 * list header and no further banner requests are made. Both click paths call
 * CommonStartUtils.startInfoDetail with the event's details link and id.
 */
package com.eltetor.integrate.ty.modules.convenience.information.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.HotEvent;
import com.eltetor.integrate.ty.common.intf.biz.InfomationHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;
import com.eltetor.integrate.ty.common.view.NetworkImageHolderView;
import com.eltetor.integrate.ty.modules.convenience.information.adapter.InfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotEventsFragment extends MyYListFragment {

    /**
     * HTTP helper created in onCreate and used for both the list request and the banner request.
     */
    private InfomationHttp infomationHttp;
    private ConvenientBanner top_cb;//轮播图
    private LinearLayout bannerLayout;
    /**
     * Becomes true after the banner header is attached; together with the mPage == 1 check it
     * limits banner requests.
     */
    private boolean bannerInit;

    public HotEventsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment HotEventsFragment.
     */
    public static HotEventsFragment newInstance() {
        HotEventsFragment fragment = new HotEventsFragment();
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
        infomationHttp.getHotEventList(mPage + "", everyPageNum + "", new RequestListener<List<HotEvent>>() {
            @Override
            public void onSuccess(List<HotEvent> hotEvents) {
                // A null list is dropped: neither buildWhenSuccess nor loadfailed is called for
                // it.
                if (hotEvents != null)
                    buildWhenSuccess(hotEvents);
            }

            @Override
            public void onFailure(OkHttpException e) {
                // Failure is reported with code 1.
                loadfailed(1);
            }
        });
        // On a first load of page 1 the banners are requested. If that request fails, bannerInit
        // stays false and a later page-1 load tries again. After one success no more banner
        // requests are made.
        if (mPage == 1 && !bannerInit) {
            initBanner();
        }

    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new InfoAdapter(mContext, list);
    }

    @Override
    protected void clickItem(int position) {
        // allList is the base class's accumulated item list. position indexes it directly, and the
        // cast relies on it holding only HotEvent items from realLoadData.
        HotEvent hotEvent = (HotEvent) allList.get(position);
        CommonStartUtils.startInfoDetail(mContext, hotEvent.getDetailsLink(), hotEvent.getId());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns the carousel every 5000 ms, that is every five seconds, while resumed.
        top_cb.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops turning on pause so the carousel is idle while hidden.
        top_cb.stopTurning();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        bannerLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_convenient_banner, null);
        top_cb = bannerLayout.findViewById(R.id.content_cb);
    }


    /*******************************************************************************************
     **************************************轮播图处理*********************************************
     *******************************************************************************************/
    /********************** 初始化 *********************/
    private void initBanner() {
        infomationHttp.getHotEventBanners(new RequestListener<List<HotEvent>>() {
            @Override
            public void onSuccess(final List<HotEvent> hotEvents) {
                List<String> imageUrlList = new ArrayList<>();
                for (HotEvent hotEvent : hotEvents) {
                    // Page n shows the image link of hotEvents.get(n), which lets the click
                    // handler map a position straight back to its event.
                    imageUrlList.add(hotEvent.getImageLink());
                }
                top_cb.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, imageUrlList)
                        //设置指示器图标，自定义的
                        .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The carousel position indexes the banner list captured above,
                                // not allList.
                                CommonStartUtils.startInfoDetail(mContext, hotEvents.get(position).getDetailsLink(), hotEvents.get(position).getId());
                            }
                        });
                if (!bannerInit) {
                    main_ylv.addHeaderView(bannerLayout);
                    // Sets the count to exactly 1, recording the banner as the only header.
                    HEAD_VIEW_COUNT = 1;
                    bannerInit = true;
                }
            }

            @Override
            public void onFailure(OkHttpException e) {

            }
        });
    }

    /**
     * Refresh and load-more only delegate to the base class; the banner check happens in
     * realLoadData.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
