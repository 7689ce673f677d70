/*
 * Builds the life-service tab: a header with the current user's avatar, display name and verified
 * badge, a horizontal card strip, an auto-rotating notice banner, and four grids of service
 * shortcuts. initWidget looks up every view once and wires each section, including the single
 * notice-list request whose callback fills the banner. onResume restarts the banner's turning and
 * calls initData to refresh the header, and onPause stops the turning, so rotation runs only while
 * the fragment is resumed. Taps on grids and cards open either an in-app activity or a web page
 * through CommonStartUtils.startX5Webview.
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
import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.constants.StringConstant;
import com.eltetor.integrate.ty.common.entity.appserver.NoticeInfo;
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
import com.eltetor.integrate.ty.modules.main.TYWeiBoActivity;
import com.eltetor.integrate.ty.modules.mine.MyCardActivity;
import com.eltetor.integrate.ty.modules.server.AccFundLoginActivity;
import com.eltetor.integrate.ty.modules.server.AddCarActivity;
import com.eltetor.integrate.ty.modules.server.AllServerActivity;
import com.eltetor.integrate.ty.modules.server.CityManageActivity;
import com.eltetor.integrate.ty.modules.server.EstateActivity;
import com.eltetor.integrate.ty.modules.server.GuideX5WebActivity;
import com.eltetor.integrate.ty.modules.server.adapter.ConvenienceAdapter;
import com.eltetor.integrate.ty.modules.server.adapter.HomeCardRVAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活便民服务界面
 */
public class ConvenienceFragment extends BaseUserFragment {
    private MyGridView convenience_menu_gv; //生活便民
    private MyGridView traffic_menu_gv; //出行服务
    private MyGridView healthy_menu_gv; //健康就医
    private MyGridView local_menu_gv; //本地特色

    /**
     * Notice carousel. It is made visible only when the request returns at least one notice and is
     * hidden otherwise.
     */
    private ConvenientBanner notice_cb;
    private TitleView title_view0;
    private TitleView title_view1;
    private TitleView title_view2;
    private TitleView title_view3;
    private RecyclerView card_rv;
    private CircleHeadView user_head_chv;
    private TextView username_tv;
    private ImageView auth_iv;

    /**
     * Created in onCreate with the fragment's context. initBanner uses it for the notice request.
     */
    private InfomationHttp infomationHttp;
    /**
     * Starts empty and is replaced by the list delivered to onSuccess. The banner's click handler
     * indexes into it, so it must stay the same list that was handed to setPages.
     */
    private List<NoticeInfo> noticeInfoList = new ArrayList<>();

    /**
     * Factory that attaches an empty argument Bundle. No arguments are read anywhere in this
     * class.
     */
    public static ConvenienceFragment newInstance() {
        ConvenienceFragment convenienceFragment = new ConvenienceFragment();
        Bundle args = new Bundle();
        convenienceFragment.setArguments( args );
        return convenienceFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // initBanner, reached from initWidget, dereferences this field, so it has to be set before
        // the view is built.
        infomationHttp = new InfomationHttp( mContext );
    }

    @Override
    public void onResume() {
        super.onResume();
        // notice_cb is assigned in initWidget, so the view must already exist here. 5000 is the
        // auto-turn interval in milliseconds, and this call is paired with stopTurning in onPause.
        notice_cb.startTurning( 5000 );
        // Re-reads currentUser on every resume, so the header matches the user each time the
        // fragment comes back. The notice data, by contrast, is requested only once, from
        // initWidget.
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // currentUser comes from BaseUserFragment. With no user, only the badge is hidden, and the
        // avatar and name views keep whatever they showed before.
        if(currentUser != null) {
            ImageUtils.showHead( mContext, currentUser.getHeadUrl(), user_head_chv );
            String name = currentUser.getNickName();
            // Name fallback: the nickname first; if it is empty, the masked user name; if that is
            // empty too, or the true state is "2", the masked telephone. Example: an empty
            // nickname with trueState "2" gives the masked phone even when a user name exists.
            if(TextUtils.isEmpty( name )) {
                name = MyStringUtils.hideName( currentUser.getUserName() );
                if(TextUtils.isEmpty( name ) || currentUser.getTrueState().equals( "2" )) {
                    name = MyStringUtils.hidePhoneNumber( currentUser.getTelephone() );
                }
            }
            username_tv.setText( name+"" );
            // "2" is the same state that forces the phone-based name above. It is the only value
            // that shows the verified badge.
            if("2".equals( currentUser.getTrueState() )) {
                auth_iv.setVisibility( View.VISIBLE );
            } else {
                auth_iv.setVisibility( View.GONE );
            }
        } else {
            auth_iv.setVisibility( View.GONE );
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        notice_cb.stopTurning();
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        return inflater.inflate( R.layout.fragment_city_serve, null );
    }

    @Override
    protected void initWidget() {
        // All views are looked up before any init helper runs, because each helper sets adapters
        // or listeners on the field it needs.
        user_head_chv = (CircleHeadView) findViewById( R.id.user_head_chv );
        username_tv = (TextView) findViewById( R.id.username_tv );
        auth_iv = (ImageView) findViewById( R.id.auth_iv );

        title_view0 = (TitleView) findViewById( R.id.title_view0 );
        title_view1 = (TitleView) findViewById( R.id.title_view1 );
        title_view2 = (TitleView) findViewById( R.id.title_view2 );
        title_view3 = (TitleView) findViewById( R.id.title_view3 );

        // Every section's "more" link opens the same AllServerActivity.
        titleViewMore( title_view0 );
        titleViewMore( title_view1 );
        titleViewMore( title_view2 );
        titleViewMore( title_view3 );

        card_rv = (RecyclerView) findViewById( R.id.card_rv );
        //初始化我的卡券
        initCards();

        //公告栏
        notice_cb = (ConvenientBanner) findViewById( R.id.notice_cb );
        // Sends the notice request. The banner is filled asynchronously in the callback, so it
        // stays unfilled until the response arrives.
        initBanner();

        // Each grid is assigned just before its init method, which sets the adapter and click
        // listener on that field.
        convenience_menu_gv = (MyGridView) mainLayout.findViewById( R.id.convenience_menu_gv );
        initConMenu();

        traffic_menu_gv = (MyGridView) mainLayout.findViewById( R.id.traffic_menu_gv );
        initTrafficMenu();

        healthy_menu_gv = (MyGridView) mainLayout.findViewById( R.id.healthy_menu_gv );
        initHealthyMenu();

        local_menu_gv = (MyGridView) mainLayout.findViewById( R.id.local_menu_gv );
        initLocalMenu();
    }

    //初始化卡券
    private void initCards() {
        List<Integer> integers = new ArrayList<>(  );
        // Copies the card ids from the constant array into a list for the adapter, one entry per
        // card, keeping their order.
        for (int i = 0; i < StringConstant.cardItemIds.length; i++) {
                integers.add( StringConstant.cardItemIds[i] );
        }
        HomeCardRVAdapter homeCardRVAdapter = new HomeCardRVAdapter(mContext, integers);
        // A horizontal, non-reversed layout makes the cards scroll sideways.
        RecyclerView.LayoutManager uselayoutManager = new LinearLayoutManager( mContext, LinearLayoutManager.HORIZONTAL, false);
        card_rv.setLayoutManager( uselayoutManager );
        card_rv.setAdapter( homeCardRVAdapter );
        homeCardRVAdapter.setRvItemClickListener( new RVItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is ignored, so every card opens MyCardActivity.
                startActivity( new Intent( mContext, MyCardActivity.class ) );
            }
        } );
    }

    //查看更多
    private void titleViewMore(TitleView titleView) {
        titleView.setOnMoreClickLinener( new TitleView.OnMoreClickLinener() {
            @Override
            public void moreClick() {
                startActivity( new Intent( mContext, AllServerActivity.class ) );
            }
        } );
    }

    private void initConMenu() {
        List<ItemBean> itemBeanList = new ArrayList<>(  );
        // Only indices below four become items, whatever the array length. For example, a 7-entry
        // name array yields items for indices 0 to 3. conItemIds must have an entry at each kept
        // index.
        for (int i = 0; i < StringConstant.conItemNames.length; i++) {
            if(i < 4) {
                itemBeanList.add( new ItemBean( StringConstant.conItemIds[i], StringConstant.conItemNames[i] ) );
            }
        }
        ConvenienceAdapter adapter = new ConvenienceAdapter( mContext, itemBeanList );
        convenience_menu_gv.setAdapter( adapter );
        convenience_menu_gv.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the grid position. Because items were added in array order, it equals the
                // index into conItemNames and conItemIds.
                switch (i) {
                    case 0: //工商便民服务
                        CommonStartUtils.startX5Webview( mContext, "http://203.0.113.10:803/bmfw.html", "工商便民服务" );
                        break;
                    case 1: //公积金查询
                        startActivity( new Intent( mContext, AccFundLoginActivity.class ) );
                        break;
                    case 2: //社保查询
                        // The trailing true is an extra flag passed to startX5Webview; in this
                        // menu it is used for the two local asset pages.
                        CommonStartUtils.startX5Webview( mContext, "file:///android_asset/shebaochaxun.html", "社保查询", true );
                        break;
                    case 3: //车辆查询及违章查询
                        startActivity( new Intent( mContext, AddCarActivity.class ) );
                        break;
                    case 4: //公房租金查询
                        startActivity( new Intent( mContext, EstateActivity.class ) );
                        break;
                    case 5: //信用查询
                        CommonStartUtils.startX5Webview( mContext, "http://www.creditsx.gov.cn/mobile/searchhome.jspx", "信用查询" );
                        break;
                    case 6: //个税查询
                        CommonStartUtils.startX5Webview( mContext, "file:///android_asset/geshuichaxun.html", "个税", true );
                        break;
                }
            }
        } );
    }

    private void initTrafficMenu() {
        List<ItemBean> itemBeanList = new ArrayList<>(  );
        // The same four-item cap applies, using the conItemNames1 and conItemIds1 arrays.
        for (int i = 0; i < StringConstant.conItemNames1.length; i++) {
            if(i < 4) {
                itemBeanList.add( new ItemBean( StringConstant.conItemIds1[i], StringConstant.conItemNames1[i] ) );
            }
        }
        ConvenienceAdapter adapter = new ConvenienceAdapter( mContext, itemBeanList );
        traffic_menu_gv.setAdapter( adapter );
        traffic_menu_gv.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions map in order onto the conItemNames1 entries. Each one opens a web page
                // titled with that item's label.
                switch (i) {
                    case 0: //公交出行
                        CommonStartUtils.startX5Webview( mContext, "https://map.baidu.com/mobile/webapp/third/transit/force=superman/", "公交出行" );
                        break;
                    case 1: //路况大数据
                        CommonStartUtils.startX5Webview( mContext, "http://wx.ty122.com/sslukuang.html", "路况大数据" );
                        break;
                    case 2: //票务查询
                        CommonStartUtils.startX5Webview( mContext, "http://touch.train.qunar.com/?from=touchindex&bd_source=qunar", "票务查询" );
                        break;
                    case 3: //停车场
                        CommonStartUtils.startX5Webview( mContext, "https://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E5%81%9C%E8%BD%A6%E5%9C%BA&searchFlag=more_cate&c=176/", "停车场" );
                        break;
                    case 4: //加油站
                        CommonStartUtils.startX5Webview( mContext, "https://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E5%8A%A0%E6%B2%B9%E7%AB%99&searchFlag=more_cate&c=176/", "加油站" );
                        break;
                }
            }
        } );
    }

    private void initHealthyMenu() {
        List<ItemBean> itemBeanList = new ArrayList<>(  );
        // The same four-item cap applies. If conItemNames2 has fewer than four entries, all of
        // them are shown.
        for (int i = 0; i < StringConstant.conItemNames2.length; i++) {
            if(i < 4) {
                itemBeanList.add( new ItemBean( StringConstant.conItemIds2[i], StringConstant.conItemNames2[i] ) );
            }
        }
        ConvenienceAdapter adapter = new ConvenienceAdapter( mContext, itemBeanList );
        healthy_menu_gv.setAdapter( adapter );
        healthy_menu_gv.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions without a case fall through the switch and do nothing.
                switch (i) {
                    case 0: //预约挂号
                        CommonStartUtils.startX5Webview( mContext, "http://3g.zhuanjia.xywy.com/yyzj-11-0-0.htm", "预约挂号" );
                        break;
                    case 1: //健康咨询
                        CommonStartUtils.startX5Webview( mContext, "http://health.sina.com.cn/", "健康咨询" );
                        break;
                }
            }
        } );
    }

    private void initLocalMenu() {
        List<ItemBean> itemBeanList = new ArrayList<>(  );
        // The same four-item cap applies, using the conItemNames3 and conItemIds3 arrays.
        for (int i = 0; i < StringConstant.conItemNames3.length; i++) {
            if(i < 4) {
                itemBeanList.add( new ItemBean( StringConstant.conItemIds3[i], StringConstant.conItemNames3[i] ) );
            }
        }
        ConvenienceAdapter adapter = new ConvenienceAdapter( mContext, itemBeanList );
        local_menu_gv.setAdapter( adapter );
        local_menu_gv.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 0 to 2 open in-app activities, and the later cases load web pages.
                switch (i) {
                    case 0: //随手拍
                        startActivity( new Intent( mContext, TYWeiBoActivity.class ) );
                        break;
                    case 1: //导游帮
                        startActivity( new Intent( mContext, GuideX5WebActivity.class ) );
                        break;
                    case 2: //城市管家
                        startActivity( new Intent( mContext, CityManageActivity.class ) );
                        break;
                    case 3: //太原公益
                        CommonStartUtils.startX5Webview( mContext, "https://ssl.gongyi.qq.com/m/weixin/index2_gzzh.htm?et=fxhmwx", "太原公益" );
                        break;
                    case 4: //智慧旅游
                        CommonStartUtils.startX5Webview( mContext, "http://www.quanjingke.com/dest/city_taiyuan", "智慧旅游" );
                        break;
                    case 5: //场馆预订
                        CommonStartUtils.startX5Webview( mContext, "http://m.damai.cn/ty/", "场馆预订" );
                        break;
                    case 6: //教育信息
                        CommonStartUtils.startX5Webview( mContext, "http://www.zgjsks.com/", "教育信息" );
                        break;
                    case 7: //太原房产
                        CommonStartUtils.startX5Webview( mContext, "http://www.tyfdc.gov.cn/", "太原房产" );
                        break;
                    case 8: //太原志愿者
                        CommonStartUtils.startX5Webview( mContext, "http://vt.tyzyz.org/", "太原志愿者" );
                        break;
                }
            }
        } );
    }

    /**
     * Requests the notice list once. On success it fills the banner with the returned notices, and
     * each tap opens that notice's detail page through startInfoDetail, passing its link and id.
     */
    private void initBanner() {
        //公告信息
        infomationHttp.getNoticeInfoList( "1", "10", new RequestListener<List<NoticeInfo>>() {
            @Override
            public void onSuccess(final List<NoticeInfo> noticeInfos) {
                // Stored so that the click handler can look up the tapped notice. The same list is
                // given to setPages, so banner positions match list indices.
                noticeInfoList = noticeInfos;
                // A null or empty result hides the banner instead of showing an empty carousel.
                if(noticeInfoList != null && noticeInfoList.size() > 0) {
                    notice_cb.setVisibility( View.VISIBLE);
                    // Sets how long the page-change animation takes, in milliseconds.
                    notice_cb.setScrollDuration( 6000 );
                    notice_cb.setPages( new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            // Supplies a new NoticeHolderView each time the library asks for a
                            // page holder.
                            return new NoticeHolderView();
                        }
                    }, noticeInfos).setOnItemClickListener( new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // position indexes the list passed to setPages, which is the same
                            // object as noticeInfoList.
                            NoticeInfo noticeInfo = noticeInfoList.get( position );
                            CommonStartUtils.startInfoDetail(mContext, noticeInfo.getDetailsLink(), noticeInfo.getId());
                        }
                    } );
                } else {
                    notice_cb.setVisibility( View.GONE );
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {

            }
        } );
    }

    @Override
    public void onDestroy() {
        // Only delegates to the superclass. Banner turning has already been stopped in onPause,
        // which Android runs before onDestroy.
        super.onDestroy();
    }
}
