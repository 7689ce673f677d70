/*
 * Builds the all-services screen from four icon grids, one per section, each filled from a pair of
 * parallel name and icon-id arrays in StringConstant and wrapped in a ConvenienceAdapter. Each
 * grid has its own item-click listener that switches on the tapped position. A tap either starts
 * an in-app activity or opens a page through CommonStartUtils.startX5Webview. Because the switches
 * go by position, the order of each constant array decides where an entry leads. Position 4 of the
 * first grid is the only entry that reads user state: it fetches the current user at tap time to
 * choose its target screen.
 */
package com.eltetor.integrate.ty.modules.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.constants.StringConstant;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.entity.thirdserver.ItemBean;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;
import com.eltetor.integrate.ty.common.utils.UserUtils;
import com.eltetor.integrate.ty.common.view.MyGridView;
import com.eltetor.integrate.ty.common.view.TitleView;
import com.eltetor.integrate.ty.modules.auth.wxhs.WxhsActivity;
import com.eltetor.integrate.ty.modules.main.TYWeiBoActivity;
import com.eltetor.integrate.ty.modules.realestate.applyfor.ApplyforActivity;
import com.eltetor.integrate.ty.modules.server.adapter.ConvenienceAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllServerActivity extends BaseActivity implements View.OnClickListener {


    private TitleView title_view0, title_view1, title_view2, title_view3;

    /**
     * One grid per section; each is looked up in initWidget just before its init method, which
     * sets the adapter and click listener on that field.
     */
    private MyGridView convenience_menu_gv,
            traffic_menu_gv,
            healthy_menu_gv,
            local_menu_gv;

    /**
     * Written and read only inside the position-4 branch of the first grid. It is refreshed from
     * UserUtils on every tap, so a user cached since the last tap is picked up.
     */
    private User cacheUser;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before initWidget, since every findViewById there searches this
        // layout and would return null otherwise.
        setContentView(R.layout.activity_all_server);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {

        title_view0 = (TitleView) findViewById(R.id.title_view0);

        title_view1 = (TitleView) findViewById(R.id.title_view1);
        title_view2 = (TitleView) findViewById(R.id.title_view2);
        title_view3 = (TitleView) findViewById(R.id.title_view3);

        // Each lookup must come before the matching init call. The init methods dereference the
        // grid field at once and would throw NullPointerException if it were still unset.
        convenience_menu_gv = (MyGridView) findViewById(R.id.convenience_menu_gv);
        initConMenu();
        traffic_menu_gv = (MyGridView) findViewById(R.id.traffic_menu_gv);
        initTrafficMenu();
        healthy_menu_gv = (MyGridView) findViewById(R.id.healthy_menu_gv);
        initHealthyMenu();
        local_menu_gv = (MyGridView) findViewById(R.id.local_menu_gv);
        initLocalMenu();

    }

    /**
     * Builds one ItemBean per entry of conItemNames, paired with the icon id at the same index.
     * The loop is bounded by the names array, so conItemIds must be at least as long. If
     * conItemNames held ten entries, the grid would show positions 0 to 9, which the switch below
     * covers case by case.
     */
    private void initConMenu() {

        List<ItemBean> itemBeanList = new ArrayList<>();
        for (int i = 0; i < StringConstant.conItemNames.length; i++) {
            itemBeanList.add(new ItemBean(StringConstant.conItemIds[i], StringConstant.conItemNames[i]));
        }
        ConvenienceAdapter adapter = new ConvenienceAdapter(this, itemBeanList);
        convenience_menu_gv.setAdapter(adapter);
        convenience_menu_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position with no case, such as one added to the constant arrays without a
                // branch here, falls out of the switch and the tap does nothing.
                switch (position) {
                    case 0:
                        //便民服务
                        CommonStartUtils.startX5Webview(AllServerActivity.this, "http://203.0.113.1:803/bmfw.html", "工商便民服务");
                        break;
                    case 1:
                        //公积金
                        startActivity(new Intent(AllServerActivity.this, AccFundLoginActivity.class));
                        break;
                    case 2:
                        //社保查询
                        CommonStartUtils.startX5Webview(AllServerActivity.this, "file:///android_asset/shebaochaxun.html", "社保查询", true);
                        break;
                    case 3:
                        //车辆违章
                        startActivity(new Intent(AllServerActivity.this, AddCarActivity.class));
                        break;
                    case 4:
                        //不动产预约
                        userUtils = new UserUtils(AllServerActivity.this);
                        cacheUser = userUtils.getCurrentUser();
                        if (cacheUser != null) {
                            startActivity(new Intent(AllServerActivity.this, ApplyforActivity.class));
                        } else {
                            startActivity(new Intent(AllServerActivity.this, WxhsActivity.class));
                        }
                        break;
                    case 5:
                        //信用
                        CommonStartUtils.startX5Webview(AllServerActivity.this, "http://www.creditsx.gov.cn/mobile/searchhome.jspx", "信用查询");
                        break;
                    case 6:
                        //个税
                        CommonStartUtils.startX5Webview(AllServerActivity.this, "file:///android_asset/geshuichaxun.html", "个税", true);
                        break;
                    case 7:
                        //企业服务
                        CommonStartUtils.startX5Webview(AllServerActivity.this, "file:///android_asset/index.html", "企业服务", true);
                        break;
                    case 8:
                        //婚姻登记
                        CommonStartUtils.startX5Webview(AllServerActivity.this, "file:///android_asset/hunyindengji.html", "婚姻登记预约", true);
                        break;
                    case 9:
                        //税务
                        CommonStartUtils.startX5Webview(AllServerActivity.this, "file:///android_asset/shuiwu-index.html", "税务", true);
                        break;
                }

            }
        });

    }

    /**
     * Same build as the first grid but from the arrays suffixed 1. Its switch handles positions 0
     * to 4, and any later position reaches the empty default.
     */
    private void initTrafficMenu() {

        List<ItemBean> itemBeanList = new ArrayList<>();
        for (int i = 0; i < StringConstant.conItemNames1.length; i++) {
            itemBeanList.add(new ItemBean(StringConstant.conItemIds1[i], StringConstant.conItemNames1[i]));
        }
        ConvenienceAdapter adapter = new ConvenienceAdapter(this, itemBeanList);
        traffic_menu_gv.setAdapter(adapter);
        traffic_menu_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        //公共出行
                        CommonStartUtils.startX5Webview(AllServerActivity.this, "https://map.baidu" +
                                ".com/mobile/webapp/third/transit/force=superman/", "公交出行");
                        break;
                    case 1:
                        //路况大数据
                        CommonStartUtils.startX5Webview(AllServerActivity.this, "http://wx.ty122.com/sslukuang.html", "路况大数据");
                        break;
                    case 2:
                        //票务查询
                        CommonStartUtils.startX5Webview(AllServerActivity.this, "http://touch.train.qunar" +
                                ".com/?from=touchindex&bd_source=qunar", "票务查询");
                        break;
                    case 3:
                        //停车场
                        CommonStartUtils.startX5Webview(AllServerActivity.this, "https://map.baidu" +
                                ".com/mobile/webapp/search/search/qt=s&wd=%E5%81%9C%E8%BD%A6%E5%9C%BA&searchFlag=more_cate&c=176/", "停车场");
                        break;
                    case 4:
                        //加油站
                        CommonStartUtils.startX5Webview(AllServerActivity.this, "https://map.baidu" +
                                ".com/mobile/webapp/search/search/qt=s&wd=%E5%8A%A0%E6%B2%B9%E7%AB%99&searchFlag=more_cate&c=176/", "加油站");
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Health grid built from the arrays suffixed 2, with branches for positions 0 and 1 only.
     */
    private void initHealthyMenu() {
        List<ItemBean> itemBeanList = new ArrayList<>();
        for (int i = 0; i < StringConstant.conItemNames2.length; i++) {
            itemBeanList.add(new ItemBean(StringConstant.conItemIds2[i], StringConstant.conItemNames2[i]));
        }
        ConvenienceAdapter adapter = new ConvenienceAdapter(this, itemBeanList);
        healthy_menu_gv.setAdapter(adapter);
        healthy_menu_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        //预约挂号
                        CommonStartUtils.startX5Webview(AllServerActivity.this, "http://3g.zhuanjia.xywy" +
                                ".com/yyzj-11-0-0.htm", "预约挂号");
                        break;
                    case 1:
                        //健康咨询
                        CommonStartUtils.startX5Webview(AllServerActivity.this, "http://health.sina" +
                                ".com.cn/", "健康咨询");
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Local grid built from the arrays suffixed 3. Positions 0 to 2 start in-app activities, and 3
     * to 8 open remote pages.
     */
    private void initLocalMenu() {

        List<ItemBean> itemBeanList = new ArrayList<>();
        for (int i = 0; i < StringConstant.conItemNames3.length; i++) {
            itemBeanList.add(new ItemBean(StringConstant.conItemIds3[i], StringConstant.conItemNames3[i]));
        }
        ConvenienceAdapter adapter = new ConvenienceAdapter(this, itemBeanList);
        local_menu_gv.setAdapter(adapter);
        local_menu_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        //微博
                        startActivity(new Intent(AllServerActivity.this, TYWeiBoActivity.class));
                        break;
                    case 1:
                        // Opens GuideX5WebActivity directly rather than going through
                        // CommonStartUtils.
                        startActivity(new Intent(AllServerActivity.this, GuideX5WebActivity.class));
                        break;
                    case 2:
                        //城市管理
                        startActivity(new Intent(AllServerActivity.this, CityManageActivity.class));
                        break;
                    case 3:
                        //太原公益
                        CommonStartUtils.startX5Webview(AllServerActivity.this, "https://ssl.gongyi.qq" +
                                ".com/m/weixin/index2_gzzh.htm?et=fxhmwx", "太原公益");
                        break;
                    case 4:
                        //太原旅游
                        CommonStartUtils.startX5Webview(AllServerActivity.this, "http://www.quanjingke" +
                                ".com/dest/city_taiyuan", "智慧旅游");
                        break;
                    case 5:
                        //场馆预定
                        CommonStartUtils.startX5Webview(AllServerActivity.this, "http://m.damai.cn/ty/", "场馆预订");
                        break;
                    case 6:
                        //教育信息
                        CommonStartUtils.startX5Webview(AllServerActivity.this, "http://www.zgjsks.com/", "教育信息");
                        break;
                    case 7:
                        //太原房产
                        CommonStartUtils.startX5Webview(AllServerActivity.this, "http://www.tyfdc.gov.cn/", "太原房产");
                        break;
                    case 8:
                        //太原志愿者
                        CommonStartUtils.startX5Webview(AllServerActivity.this, "http://vt.tyzyz.org/", "太原志愿者");
                        break;
                    default:
                        break;
                }
            }
        });

    }


    /**
     * Only delegates to the superclass; no extra teardown is done here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Every view id falls to the default branch, so a click routed here has no effect. The grids
     * rely on their own item-click listeners instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


}
