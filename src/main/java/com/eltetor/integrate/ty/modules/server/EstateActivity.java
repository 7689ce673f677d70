/*
 * Builds the real-estate home screen from three parts: a banner of local images, a notice carousel
 * fed by a server request, and three menu grids. Each grid turns parallel name and icon arrays
 * into an ItemBean list for CommonMenuAdapter, and the tapped position chooses which activity to
 * start. initNotice uses infomationHttp, which is created in initInstance, so initInstance must
 * run before initWidget. onResume and onPause start and stop auto-turning of both banners, so both
 * views must already be bound when onResume runs.
 */
package com.eltetor.integrate.ty.modules.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.NoticeInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.ItemBean;
import com.eltetor.integrate.ty.common.intf.biz.InfomationHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.intf.ui.custom.adapter.CommonMenuAdapter;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;
import com.eltetor.integrate.ty.common.view.EstateNoticeHolderView;
import com.eltetor.integrate.ty.common.view.MyGridView;
import com.eltetor.integrate.ty.common.view.ResourceImageHolderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 不动产主页面
 */
public class EstateActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Names and icons are paired by index. Each pair of arrays needs equal lengths, because the
     * build loops run over the names array and index the icons array with the same i. The order of
     * the entries also fixes the switch cases in each grid's click listener.
     */
    public static final String[] businessItemNames = {"办事指南","常见问题","网点查询"};
    public static final int[] businessItemIds = {R.mipmap.estate_guide_icon,R.mipmap.common_problem_icon,R.mipmap.estate_web_query_icon};
    public static final String[] orderItemNames = {"登记预约","资料预审","进度查询"};
    public static final int[] orderItemIds = {R.mipmap.login_order_icon,R.mipmap.info_pre_icon,R.mipmap.schedule_icon};
    public static final String[] inspectItemNames = {"证明查验","证书查验"};
    public static final int[] inspectItemIds = {R.mipmap.estate_zm_query,R.mipmap.web_query_icon};

    private MyGridView business_menu_gv,order_menu_gv,inspect_menu_gv;
    private ConvenientBanner top_cb,notice_cb;

    /**
     * Starts empty and is replaced by the server response in initNotice. The notice click handler
     * reads positions from this field.
     */
    private List<NoticeInfo> noticeInfoList = new ArrayList<>();
    private InfomationHttp infomationHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estate);
        initWidget();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        top_cb.startTurning(5000);
        notice_cb.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        top_cb.stopTurning();
        notice_cb.stopTurning();
    }

    @Override
    protected void initInstance() {
        // Must exist before initWidget, because initNotice calls it.
        infomationHttp = new InfomationHttp(this);
    }

    @Override
    protected void initWidget() {

        top_cb = (ConvenientBanner) findViewById(R.id.content_cb);
        // Fills the top banner from local resources, so it has pages before the notice request
        // returns.
        initBanner();

        notice_cb = (ConvenientBanner) findViewById(R.id.notice_cb);
        initNotice();

        business_menu_gv = (MyGridView) findViewById(R.id.business_menu_gv);
        order_menu_gv = (MyGridView) findViewById(R.id.order_menu_gv);
        inspect_menu_gv = (MyGridView) findViewById(R.id.inspect_menu_gv);
        initBussinessMenu();
        initOrderMenu();
        initInspectMenu();
    }

    /**
     * Pages are the three drawable ids below, each shown through ResourceImageHolderView. The
     * indicator pair is the unfocused icon followed by the focused one. Page taps have an empty
     * handler and do nothing.
     */
    private void initBanner(){
        List<Integer> imageIdList = new ArrayList<>();
        imageIdList.add(R.mipmap.test_estate_bg1);
        imageIdList.add(R.mipmap.test_estate_bg2);
        imageIdList.add(R.mipmap.test_estate_bg3);
        top_cb.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new ResourceImageHolderView();
            }
        }, imageIdList)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator,R.mipmap.ic_page_indicator_focused})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                });
    }

    private void initNotice(){
        // The notice carousel is filled only inside this callback, so until a response arrives
        // notice_cb keeps the visibility set by the layout.
        infomationHttp.getNoticeInfoList("1", "10", new RequestListener<List<NoticeInfo>>() {
            @Override
            public void onSuccess(final List<NoticeInfo> noticeInfos) {
                // Storing the response in the field keeps the click handler indexing the same list
                // that feeds the pages. A null response is caught by the check below.
                noticeInfoList = noticeInfos;
                if(noticeInfoList != null && noticeInfoList.size() > 0){
                    notice_cb.setVisibility(View.VISIBLE);
                    notice_cb.setScrollDuration(6000);
                    notice_cb.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new EstateNoticeHolderView();
                        }
                    }, noticeInfos)
                            .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The position indexes noticeInfoList, which is the same list passed
                            // to setPages, so tapping page 2 opens the notice at index 2 with its
                            // detail link and id.
                            NoticeInfo noticeInfo = noticeInfoList.get(position);
                            CommonStartUtils.startInfoDetail(EstateActivity.this,noticeInfo.getDetailsLink(),noticeInfo.getId());
                        }
                    });
                }else{
                    // Hides the carousel when the response is null or empty.
                    notice_cb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {

            }
        });

    }

    /**
     * The grid positions map as follows: 0 opens the business guide, 1 opens common problems, and
     * 2 opens the outlet query.
     */
    private void initBussinessMenu(){
        List<ItemBean> itemBeanList = new ArrayList<>();
        for(int i=0;i<businessItemNames.length;i++){
            itemBeanList.add(new ItemBean(businessItemIds[i],businessItemNames[i]));
        }
        CommonMenuAdapter menuAdapter = new CommonMenuAdapter(this,itemBeanList);
        business_menu_gv.setAdapter(menuAdapter);
        business_menu_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The case numbers follow the order of businessItemNames. Reordering that array
                // without changing these cases would open the wrong screen.
                switch (i){
                    case 0:
                        startActivity(new Intent(EstateActivity.this,BusinessGuideActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(EstateActivity.this,EstateProblemActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(EstateActivity.this,EstateWebQueryActivity.class));
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Builds the appointment grid from orderItemNames and orderItemIds. Position 1 opens the
     * material pre-review flow.
     */
    private void initOrderMenu(){
        List<ItemBean> itemBeanList = new ArrayList<>();
        for(int i=0;i<orderItemNames.length;i++){
            itemBeanList.add(new ItemBean(orderItemIds[i],orderItemNames[i]));
        }
        CommonMenuAdapter menuAdapter = new CommonMenuAdapter(this,itemBeanList);
        order_menu_gv.setAdapter(menuAdapter);
        order_menu_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i){
                    case 0:
                        startActivity(new Intent(EstateActivity.this,LoginOrderActivity.class));
                        break;
                    case 1:
                        // Enters the chain from DataPreActivity to selection, then detail, then
                        // upload, then success.
                        startActivity(new Intent(EstateActivity.this,DataPreActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(EstateActivity.this,ScheduleQueryActivity.class));
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Has two entries: position 0 opens proof checking and position 1 opens certificate checking.
     */
    private void initInspectMenu(){
        List<ItemBean> itemBeanList = new ArrayList<>();
        for(int i=0;i<inspectItemNames.length;i++){
            itemBeanList.add(new ItemBean(inspectItemIds[i],inspectItemNames[i]));
        }
        CommonMenuAdapter menuAdapter = new CommonMenuAdapter(this,itemBeanList);
        inspect_menu_gv.setAdapter(menuAdapter);
        inspect_menu_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i){
                    case 0:
                        startActivity(new Intent(EstateActivity.this,ProveCheckActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(EstateActivity.this,CertificateCheckActivity.class));
                        break;
                    default:
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            default:
        }
    }

}
