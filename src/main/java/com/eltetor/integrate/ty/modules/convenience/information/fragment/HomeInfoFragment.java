/*
 * Lists the news of one category, chosen by the code passed to newInstance, as a paged list with
 * an image carousel attached as a list header. initWidget inflates the banner layout and keeps its
 * ConvenientBanner. Each realLoadData call then requests the current news page and also requests
 * the hot images that fill the carousel. The carousel joins the list only after the first
 * successful image request, and onResume and onPause start and stop its automatic page turning.
 * InfoAdapter builds the rows from the NewsInfo list passed to the base class.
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
import com.eltetor.integrate.ty.common.entity.appserver.HotImage;
import com.eltetor.integrate.ty.common.entity.appserver.NewsInfo;
import com.eltetor.integrate.ty.common.intf.biz.HomeHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;
import com.eltetor.integrate.ty.common.view.NetworkImageHolderView;
import com.eltetor.integrate.ty.modules.convenience.information.adapter.InfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeInfoFragment extends MyYListFragment {
    /**
     * Argument key under which newInstance stores the category code and onCreate reads it back.
     */
    public static final String INFO_CODE = "infoCode";/////新闻类别代码

    private HomeHttp homeHttp;

    /**
     * Category code sent with every news-page request. It is null if the arguments did not carry
     * one.
     */
    private String infoCode;////新闻类别代码
    /**
     * Carousel found inside bannerLayout. onResume dereferences it, so initWidget must have run
     * before the fragment resumes.
     */
    private ConvenientBanner top_cb;//轮播图
    private LinearLayout bannerLayout;

    /**
     * Set once the banner is attached as a header, so later image loads only replace the pages and
     * do not add the header again.
     */
    private boolean bannerInit;

    public HomeInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment HomeInfoFragment.
     */
    public static HomeInfoFragment newInstance(String infoCode) {
        HomeInfoFragment fragment = new HomeInfoFragment();
        Bundle args = new Bundle();
        args.putString(INFO_CODE, infoCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeHttp = new HomeHttp(mContext);
        // getArguments() is null unless arguments were set, as newInstance does; without them this
        // line throws.
        infoCode = getArguments().getString(INFO_CODE);

    }

    @Override
    protected void realLoadData() {
        // Arguments are passed as strings in the order page, page size, category code.
        homeHttp.getNewsList(mPage + "", everyPageNum + "", infoCode, new RequestListener<List<NewsInfo>>() {
            @Override
            public void onSuccess(List<NewsInfo> newsInfos) {
                buildWhenSuccess(newsInfos);
            }

            @Override
            public void onFailure(OkHttpException e) {
                // Failure is reported to the base class with code 1.
                loadfailed(1);
            }
        });
        // Called on every realLoadData call, whatever the news request returns, so the carousel
        // images are fetched again and its pages reset each time.
        initBanner();
    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new InfoAdapter(mContext, list);
    }

    /**
     * Empty: tapping a news row does nothing here.
     */
    @Override
    protected void clickItem(int position) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns the carousel every 5000 ms, that is every five seconds, while the fragment is
        // resumed.
        top_cb.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops turning on pause so the carousel does not keep animating while hidden.
        top_cb.stopTurning();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Inflated here but added to the list only after the image request succeeds in initBanner.
        bannerLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_convenient_banner, null);
        top_cb = bannerLayout.findViewById(R.id.content_cb);
    }


    /*******************************************************************************************
     **************************************轮播图处理*********************************************
     *******************************************************************************************/
    /********************** 初始化 *********************/
    private void initBanner() {
        homeHttp.getHotImages(new RequestListener<List<HotImage>>() {
            @Override
            public void onSuccess(List<HotImage> hotImages) {
                // Keeps the server's order, so carousel page n shows the image of the n-th
                // HotImage.
                List<String> imageUrlList = new ArrayList<>();
                for (HotImage hotImage : hotImages) {
                    imageUrlList.add(hotImage.getImageUrl());
                }
                // The carousel creates a NetworkImageHolderView for each page. The indicator is
                // given two drawables, a normal one and a focused one.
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
                            }
                        });
                if (!bannerInit) {
                    main_ylv.addHeaderView(bannerLayout);
                    // Sets the count to exactly 1 rather than incrementing it, so the banner is
                    // recorded as the only header.
                    HEAD_VIEW_COUNT = 1;
                    bannerInit = true;
                }
            }

            @Override
            public void onFailure(OkHttpException e) {

            }
        });
    }
}
