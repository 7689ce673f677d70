/*
 * Builds a home-screen service page with five parts: the signed-in user's avatar, name and
 * verification badge, a horizontal card strip, an auto-rotating notice banner, and five icon grids
 * whose taps open screens or titled web pages. initWidget finds each view and wires its section;
 * the banner loads its notices asynchronously through the InfomationHttp client created in
 * onCreate. initData runs on every resume and refreshes the header from currentUser. onResume and
 * onPause start and stop banner rotation as a pair. Each grid item's meaning is positional, so the
 * click switch must follow the order of the parallel name and icon arrays.
 */
package com.eltetor.integrate.ty.modules.server.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.eltetor.integrate.modules.account.AccountApi;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.sdk.common.intf.api.BaseApi;
import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.constants.StringConstant;
import com.eltetor.integrate.ty.common.constants.StringConstant1;
import com.eltetor.integrate.ty.common.entity.appserver.NoticeInfo;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.entity.thirdserver.ItemBean;
import com.eltetor.integrate.ty.common.intf.biz.InfomationHttp;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.BaseUserFragment;
import com.eltetor.integrate.ty.common.listener.RVItemClickListener;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;
import com.eltetor.integrate.ty.common.utils.ImageUtils;
import com.eltetor.integrate.ty.common.utils.MyStringUtils;
import com.eltetor.integrate.ty.common.view.CircleHeadView;
import com.eltetor.integrate.ty.common.view.MyGridView;
import com.eltetor.integrate.ty.common.view.NoticeHolderView;
import com.eltetor.integrate.ty.common.view.TitleView;
import com.eltetor.integrate.ty.modules.convenience.LoaclInformationActivity;
import com.eltetor.integrate.ty.modules.convenience.newsopen.NewsOpenActivity;
import com.eltetor.integrate.ty.modules.convenience.onlineservice.OnlineServiceActivity;
import com.eltetor.integrate.ty.modules.interaction.FeedbackActivity;
import com.eltetor.integrate.ty.modules.locallife.IntoTaiyuanActivity;
import com.eltetor.integrate.ty.modules.main.TYWeiBoActivity;
import com.eltetor.integrate.ty.modules.mine.MyCardActivity;
import com.eltetor.integrate.ty.modules.realestate.transact.RealestateTransactActivity;
import com.eltetor.integrate.ty.modules.server.adapter.ConvenienceAdapter;
import com.eltetor.integrate.ty.modules.server.adapter.HomeCardRVAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页便民服务
 */

public class ConvenienceFragment1 extends BaseUserFragment {

    private TitleView title_view0, title_view1, title_view2, title_view3, title_view4;
    /**
     * The notice banner. It is started in onResume and stopped in onPause, so initWidget must
     * assign it before the fragment first resumes.
     */
    private ConvenientBanner notice_cb;
    /**
     * The banner request callback replaces this list wholesale, so the banner click handler always
     * indexes the same list the banner was given.
     */
    private List<NoticeInfo> noticeInfoList = new ArrayList<>();
    private RecyclerView card_rv;
    /**
     * Created in onCreate and first used by initBanner during initWidget, so it depends on
     * onCreate running before the widgets are built.
     */
    private InfomationHttp infomationHttp;
    private User cacheUser;
    private CircleHeadView user_head_chv;
    private TextView username_tv;
    private ImageView auth_iv;

    /**
     * Creates the fragment with an empty argument Bundle; nothing in this class reads those
     * arguments.
     */
    public static ConvenienceFragment1 newInstance() {
        ConvenienceFragment1 fragment = new ConvenienceFragment1();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infomationHttp = new InfomationHttp(mContext);
    }

    private MyGridView convenience_menu_gv, healthy_menu_gv, weather_menu_gv, local_menu_gv, traffic_menu_gv;

    @Override
    public void onResume() {
        super.onResume();
        // Rotation interval in milliseconds: the banner advances every 5000 ms, and onPause stops
        // it so it does not turn while the page is hidden.
        notice_cb.startTurning(5000);
        // Re-run on every resume so the header reflects login or profile changes made on other
        // screens.
        initData();
        AccountApi.getAccountCache(getContext());
    }

    @Override
    protected void initData() {
        super.initData();
        // The display name falls back in steps: nickname, then masked user name, then masked phone
        // number. Example: with no nickname, a user whose trueState is "2" shows the masked
        // telephone even when a user name exists; with any other state the masked user name is
        // kept unless it is empty.
        if (currentUser != null) {
            ImageUtils.showHead(mContext, currentUser.getHeadUrl(), user_head_chv);
            String name = currentUser.getNickName();
            if (TextUtils.isEmpty(name)) {
                name = MyStringUtils.hideName(currentUser.getUserName());
                if (TextUtils.isEmpty(name) || "2".equals(currentUser.getTrueState())) {
                    name = MyStringUtils.hidePhoneNumber(currentUser.getTelephone());
                }
            }
            // Concatenating with "" turns the chosen name into a String for setText.
            username_tv.setText("" + name);
            // The badge appears only when trueState equals "2". Calling "2".equals also copes with
            // a null state without throwing.
            if ("2".equals(currentUser.getTrueState())) {
                auth_iv.setVisibility(View.VISIBLE);
            } else {
                auth_iv.setVisibility(View.GONE);
            }

        } else {
            // With no user only the badge is hidden; the avatar and name views keep what they last
            // showed.
            auth_iv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        notice_cb.stopTurning();
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_city_serve1, null);
    }

    @Override
    protected void initWidget() {
        // Each section's view is looked up just before its init method runs, because every init
        // method dereferences that field. card_rv and notice_cb in particular must be assigned
        // before initCards and initBanner.
        user_head_chv = (CircleHeadView) findViewById(R.id.user_head_chv);
        username_tv = (TextView) findViewById(R.id.username_tv);
        auth_iv = (ImageView) findViewById(R.id.auth_iv);
        title_view0 = (TitleView) findViewById(R.id.title_view0);
        title_view1 = (TitleView) findViewById(R.id.title_view1);
        title_view2 = (TitleView) findViewById(R.id.title_view2);
        title_view3 = (TitleView) findViewById(R.id.title_view3);
        title_view4 = (TitleView) findViewById(R.id.title_view4);
        titleViewMore(title_view0);
        titleViewMore(title_view1);
        titleViewMore(title_view2);
        titleViewMore(title_view3);
        titleViewMore(title_view4);
        card_rv = (RecyclerView) findViewById(R.id.card_rv);
        initCards();
        notice_cb = (ConvenientBanner) findViewById(R.id.notice_cb);
        initBanner();
        convenience_menu_gv = (MyGridView) mainLayout.findViewById(R.id.convenience_menu_gv);
        initConMenu();
        traffic_menu_gv = (MyGridView) mainLayout.findViewById(R.id.traffic_menu_gv);
        initTrafficMenu();
        healthy_menu_gv = (MyGridView) mainLayout.findViewById(R.id.healthy_menu_gv);
        initHealthyMenu();
        local_menu_gv = (MyGridView) mainLayout.findViewById(R.id.local_menu_gv);
        initLocalMenu();
        weather_menu_gv = (MyGridView) mainLayout.findViewById(R.id.weather_menu_gv);
        initWeatherMenu();
    }
    /**
     * Copies the card icon ids from StringConstant.cardItemIds into a List for HomeCardRVAdapter
     * and shows them in a horizontal, non-reversed row. A tap on any card opens MyCardActivity,
     * whatever its position.
     */
    private void initCards() {
        List<Integer> integers=new ArrayList<>();
        for(int i=0;i<StringConstant.cardItemIds.length;i++){
            integers.add(StringConstant.cardItemIds[i]);
        }
        HomeCardRVAdapter homeCardRVAdapter=new HomeCardRVAdapter(mContext, integers);
        RecyclerView.LayoutManager uselayoutManager=new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        card_rv.setLayoutManager(uselayoutManager);
        card_rv.setAdapter(homeCardRVAdapter);
        homeCardRVAdapter.setRvItemClickListener(new RVItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(mContext, MyCardActivity.class));
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        break;
                }
            }
        });
    }
    /**
     * Builds the grid from conItemNames and conItemIds. Positions 0 to 5 open
     * LoaclInformationActivity, NewsOpenActivity, online service, TYWeiBoActivity,
     * FeedbackActivity and RealestateTransactActivity in that order. Position 6 opens a bundled
     * asset page in the web view.
     */
    private void initConMenu() {
        setListAdapter(convenience_menu_gv, StringConstant1.conItemNames, StringConstant1.conItemIds);
        convenience_menu_gv
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View v,
                                            int position, long arg3) {
                        switch (position) {
                            case 0:
                                startActivity(new Intent(mContext, LoaclInformationActivity.class));
                                break;
                            case 1:
                                startActivity(new Intent(mContext, NewsOpenActivity.class));
                                break;
                            case 2:
                                // Online service needs an account. A cached account goes straight
                                // to OnlineServiceActivity; otherwise login starts first, and the
                                // jump happens only from the success callback. A failed login
                                // leaves the user on this page.
                                Account account = AccountApi.getAccountCache(getActivity());
                                if (account == null) {
                                    AccountApi.startLogin(ConvenienceFragment1.this.getActivity(), new BaseApi.ICallback<Account>() {
                                        @Override
                                        public void success(Account entity) {
                                            jumpToOnlineServiceActivity();
                                        }

                                        @Override
                                        public void fail(String message) {

                                        }
                                    });
                                } else {
                                    jumpToOnlineServiceActivity();
                                }
                                break;
                            case 3:
                                startActivity(new Intent(mContext, TYWeiBoActivity.class));
                                break;
                            case 4:
                                startActivity(new Intent(mContext, FeedbackActivity.class));
                                break;
                            case 5:
                                startActivity(new Intent(mContext, RealestateTransactActivity.class));
                                break;
                            case 6:
                                CommonStartUtils.startX5Webview(mContext, "file:///android_asset/geshuichaxun.html", "个税", true);
                                break;
                        }
                    }
                });
    }

    /**
     * Called both from the click handler and from the login success callback.
     */
    private void jumpToOnlineServiceActivity() {
        startActivity(new Intent(getActivity(), OnlineServiceActivity.class));
    }

    /**
     * Pairs dataname[i] with dataitem[i] into ItemBean(id, name) and sets a new ConvenienceAdapter
     * on the grid. The loop length comes from the names array, so the id array must be at least as
     * long: with three names and two ids, index 2 throws ArrayIndexOutOfBoundsException.
     */
    private void setListAdapter(MyGridView gv, String[] dataname, int[] dataitem) {
        List<ItemBean> itemBeanList = new ArrayList<ItemBean>();
        for (int i = 0; i < dataname.length; i++) {
            if (i < dataname.length) {
                itemBeanList.add(new ItemBean(dataitem[i], dataname[i]));
            }
        }
        ConvenienceAdapter adapter = new ConvenienceAdapter(mContext, itemBeanList);
        gv.setAdapter(adapter);
    }

    /**
     * Each traffic position opens the web view with a fixed address and title; a tap on a position
     * without a case does nothing.
     */
    private void initTrafficMenu() {
        setListAdapter(traffic_menu_gv, StringConstant1.conItemNames1, StringConstant1.conItemIds1);
        traffic_menu_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        //公交线路查询
                        CommonStartUtils.startX5Webview(mContext, "https://map.baidu.com/mobile/webapp/third/transit/force=superman/", "公交出行");
                        break;
                    case 1:
                        CommonStartUtils.startX5Webview(mContext, "http://wx.ty122.com/sslukuang.html", "路况大数据");
                        break;
                    case 2:
                        CommonStartUtils.startX5Webview(mContext, "http://u.pingan.com/upingan/upingan/mobileInquiry/cellPhone_weizhangchaxun.shtml?mediasource=C03-SGWAP-DPE-G2001771", "违章处理");
                        break;
                    case 3:
                        CommonStartUtils.startX5Webview(mContext, "http://www.sxgajj.gov.cn/special/wfdmcx/?from=timeline&isappinstalled=0", "违法代码查询");
                        break;
                    case 4:
                        CommonStartUtils.startX5Webview(mContext, "http://wx.weather.com.cn/jsyb/?wx_city=%E5%A4%AA%E5%8E%9F", "降雨预测");
                        break;
                    case 6:
                        CommonStartUtils.startX5Webview(mContext, "http://map.wap.qq.com/app/wh/taiyuan.html", "积水数据");
                        break;
                    case 7:
                        CommonStartUtils.startX5Webview(mContext, "http://environment.wecity-qcloud.com/index.html?cityid=140100", "空气质量");
                        break;
                }
            }
        });
    }

    private void initHealthyMenu() {
        // Unlike the other grids, this one reads its names and ids from StringConstant rather than
        // StringConstant1.
        setListAdapter(healthy_menu_gv, StringConstant.conItemNames2, StringConstant.conItemIds2);
        healthy_menu_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        CommonStartUtils.startX5Webview(mContext, "http://taiyuan.echina120.cn/mobjsp/helpinfo/ReadIndex.jsp?community=Ty120", "太原市急救中心");
                        break;
                    case 1:
                        CommonStartUtils.startX5Webview(mContext, "http://m.sxyygh.com/hospital/list", "医院查询");
                        break;
                }
            }
        });
    }

    /**
     * Four weather positions, each opening a titled web page. Positions 1, 2 and 3 open the same
     * pages as traffic positions 4, 7 and 6.
     */
    private void initWeatherMenu() {
        setListAdapter(weather_menu_gv, StringConstant1.weatherNames, StringConstant1.weatherItemIds);
        weather_menu_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        CommonStartUtils.startX5Webview(mContext, "http://wx.weather.com.cn/mweather/101100101.shtml#1", "太原天气预报");
                        break;
                    case 1:
                        CommonStartUtils.startX5Webview(mContext, "http://wx.weather.com.cn/jsyb/?wx_city=%E5%A4%AA%E5%8E%9F", "降雨预测");
                        break;
                    case 2:
                        CommonStartUtils.startX5Webview(mContext, "http://environment.wecity-qcloud.com/index.html?cityid=140100", "空气质量");
                        break;
                    case 3:
                        CommonStartUtils.startX5Webview(mContext, "http://map.wap.qq.com/app/wh/taiyuan.html", "积水数据");
                        break;

                }
            }
        });


    }

    /**
     * Positions 0 to 7: position 2 opens IntoTaiyuanActivity, and every other position opens a
     * titled web page.
     */
    private void initLocalMenu() {
        setListAdapter(local_menu_gv, StringConstant1.conItemNames3, StringConstant1.conItemIds3);
        local_menu_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        CommonStartUtils.startX5Webview(mContext, "http://www.tylib.org/web/index", "太原市图书馆");
                        break;
                    case 1:
                        CommonStartUtils.startX5Webview(mContext, "http://www.chsi.com.cn/xlcx/lscx/query.action?cityid=140100", "学历查询");
                        break;
                    case 2:
                        startActivity(new Intent(mContext, IntoTaiyuanActivity.class));
                        break;
                    case 3:
                        CommonStartUtils.startX5Webview(mContext, "http://www.quanjingke.com/dest/city_taiyuan", "智慧旅游");
                        break;
                    case 4:
                        CommonStartUtils.startX5Webview(mContext, "http://vt.tyzyz.org/", "太原志愿者");
                        break;
                    case 5:
                        CommonStartUtils.startX5Webview(mContext, "https://tynews.kuaizhan.com/84/93/p493459191846f4", "时代新人说");
                        break;
                    case 6:
                        CommonStartUtils.startX5Webview(mContext, "http://m.damai.cn/ty/", "场馆预订");
                        break;
                    case 7:
                        CommonStartUtils.startX5Webview(mContext, "http://www.zgjsks.com/", "教育信息");
                        break;


                }
            }
        });
    }

    private void initBanner() {
        // Requests the notice list with the arguments "1" and "10"; the callback decides whether
        // the banner is shown at all.
        infomationHttp.getNoticeInfoList("1", "10", new RequestListener<List<NoticeInfo>>() {
            @Override
            public void onSuccess(final List<NoticeInfo> noticeInfos) {
                // Stored before the null check so the click handler below reads the latest
                // response.
                noticeInfoList = noticeInfos;
                if (noticeInfoList != null && noticeInfoList.size() > 0) {
                    notice_cb.setVisibility(View.VISIBLE);
                    // This 6000 is the page-scroll duration, separate from the 5000 ms rotation
                    // interval set in onResume.
                    notice_cb.setScrollDuration(6000);
                    notice_cb.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new NoticeHolderView();
                        }
                    }, noticeInfos).setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The position indexes the banner's page list. With three notices,
                            // tapping the second page gives position 1 and opens that notice's
                            // detail link with its id.
                            NoticeInfo noticeInfo = noticeInfoList.get(position);
                            CommonStartUtils.startInfoDetail(mContext,
                                    noticeInfo.getDetailsLink(),
                                    noticeInfo.getId());
                        }
                    });
                } else {
                    // A null or empty response hides the banner. A failed request reaches
                    // onFailure, which changes nothing, so the banner keeps its layout state.
                    notice_cb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {

            }
        });

    }

    private void titleViewMore(TitleView titleView) {
        titleView.setOnMoreClickLinener(new TitleView.OnMoreClickLinener() {
            @Override
            public void moreClick() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
