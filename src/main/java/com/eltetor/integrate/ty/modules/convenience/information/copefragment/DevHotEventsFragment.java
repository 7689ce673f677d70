/*
 * Shows a paged list of information topics from the channel keyed "199", topped by an
 * auto-scrolling banner of hot events. onCreate builds the HTTP helpers, and each load runs
 * realLoadData for the inherited page number mPage, which hands the returned topics to the
 * inherited buildWhenSuccess or calls loadfailed(1). On page 1, until a banner has been attached,
 * initBanner fetches hot events, fills the banner and adds it once as a list header. onResume and
 * onPause start and stop the banner paging, and taps on rows or banner pages open a detail screen
 * through CommonStartUtils.
 */
package com.eltetor.integrate.ty.modules.convenience.information.copefragment;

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
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.GetInformationListInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.Topics;
import com.eltetor.integrate.ty.common.intf.biz.InfomationHttp;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;
import com.eltetor.integrate.ty.common.view.NetworkImageHolderView;
import com.eltetor.integrate.ty.modules.convenience.information.adapter.DevInfoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *@describe 信息类 --> 热点事项实现类
 */

public class DevHotEventsFragment extends MyYListFragment {

    private InfomationHttp infomationHttp;
    private RealEstateHttp realEstateHttp;
    private ConvenientBanner top_cb;
    private LinearLayout bannerLayout;
    /**
     * Becomes true only after a banner request succeeds and the header is attached; while it is
     * false, every page-1 load asks for the banner again, so a failed banner request is retried on
     * the next refresh.
     */
    private boolean bannerInit;

    public static DevHotEventsFragment newInstance() {
        DevHotEventsFragment fragment = new DevHotEventsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infomationHttp = new InfomationHttp(mContext);
        realEstateHttp= new RealEstateHttp(mContext);
    }

    @Override
    protected void realLoadData() {
        // 加载列表
        realEstateHttp.getInformationList(mPage + "", 15 + "","199", "4", new RequestListener<GetInformationListInfo>() {
            @Override
            public void onSuccess(GetInformationListInfo getInformationListInfo) {
                buildWhenSuccess( getInformationListInfo.getTopics() );
            }

            @Override
            public void onFailure(OkHttpException e) {
                loadfailed(1);
            }
        });
        // 加载轮播
        if(mPage == 1 && !bannerInit){
            initBanner();
        }
    }

    @Override
    protected MyBaseAdapter buildAdapter(List datas) {
        return new DevInfoAdapter(mContext, datas);
    }

    @Override
    protected void clickItem(int position) {
        // The cast relies on allList holding the Topics objects that came from getTopics().
        Topics hotevent =(Topics) allList.get(position);
        // For a topic with id 37, the URL is the detaileurl resource text followed by
        // "&chanId=199&id=37".
        String url = getString(R.string.detaileurl)+"&chanId=199&id="+hotevent.getId();
        CommonStartUtils.startInfoDetail(mContext, url,hotevent.getId()+"");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages the banner every 5 * 1000 = 5000 ms while the fragment is visible; onPause stops
        // it again.
        top_cb.startTurning(5 * 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        top_cb.stopTurning();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Inflated without a parent, so initBanner can attach it later as a list header.
        bannerLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_convenient_banner,null);
        top_cb=(ConvenientBanner) bannerLayout.findViewById(R.id.content_cb);
    }

    private void initBanner() {
        infomationHttp.getHotEventBanners(new RequestListener<List<HotEvent>>() {
            @Override
            public void onSuccess(final List<HotEvent> hotEvents) {
                // URLs are collected in hotEvents order, so a banner position indexes both lists
                // alike in the click listener below.
                List<String> imageUrlList = new ArrayList<>();
                for(HotEvent hotevent:hotEvents){
                    imageUrlList.add(hotevent.getImageLink());
                }
                top_cb.setPages(
                        new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new NetworkImageHolderView();
                            }
                        }, imageUrlList)
                        .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                CommonStartUtils.startInfoDetail(mContext,hotEvents.get(position).getDetailsLink(),hotEvents.get(position).getId());
                            }
                        });
                // Checked again because two page-1 loads can each start a banner request before
                // either succeeds; without this guard the header would be added twice.
                if(!bannerInit){
                    main_ylv.addHeaderView(bannerLayout);
                    HEAD_VIEW_COUNT=1;
                    bannerInit=true;
                }
            }
            @Override
            public void onFailure(OkHttpException e) {

            }
        });


    }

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
