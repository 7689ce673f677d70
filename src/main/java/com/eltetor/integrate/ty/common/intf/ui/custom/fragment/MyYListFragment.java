/*
 * A base for a paged pull-to-refresh YListView screen that moves between spinner, message and
 * list. The fragment registers itself as the list's listener, so a pull calls onRefresh for page 1
 * and a drag past the end calls onLoadMore for the next page. Both paths go through loadData and
 * the subclass's realLoadData into buildWhenSuccess. loadSuccessful compares the new page's size
 * with everyPageNum to decide whether loading more stays enabled. Tap positions are shifted past
 * the list's own refresh header and HEAD_VIEW_COUNT extra headers.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltetor.integrate.sdk.common.component.refreshlv.YListView;
import com.eltetor.integrate.sdk.network.oldversion.utils.NetUtils;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.utils.MyDateUtils;
import com.eltetor.integrate.ty.common.utils.SoftInputManage;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 带刷新、加载更多功能的Fragment列表显示框架
 */
public abstract class MyYListFragment extends BaseFragment implements YListView.IXListViewListener {

    /**
     * Pages count from 1, and mPage equal to FIRST_PAGE makes a successful load replace allList.
     */
    protected static final int FIRST_PAGE = 1;
    protected MyBaseAdapter adapter;
    /**
     * 显示所有数据
     */
    protected List allList = new ArrayList();
    /**
     * 显示新加载的数据
     */
    protected List newList = new ArrayList();
    /**
     * 当前结果页面
     */
    protected int mPage;
    /**
     * 每页个数
     */
    protected int everyPageNum = 10;

    /**
     * This is bound to the looper of the constructing thread; codes 0 to 3 are handled in
     * MyHandler.
     */
    protected Handler myHandler = new MyHandler();
    protected RelativeLayout rl_nodata;
    private ProgressBar progressBar;
    private TextView nodata_tv;
    protected YListView main_ylv;
    /**
     * 顶部视图数量
     */
    protected int HEAD_VIEW_COUNT = 0;

    /**
     * 默认需要网络状态
     */
    protected boolean needNet = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPage = FIRST_PAGE;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!init){
            gotoLoading();

            loadData(FIRST_PAGE);
        }
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.my_ylistview_layout, null);
    }

    @Override
    protected void initWidget() {
        main_ylv = (YListView) mainLayout.findViewById(R.id.main_ylv);
        rl_nodata = (RelativeLayout) mainLayout.findViewById(R.id.nodata_layout);
        progressBar = (ProgressBar) mainLayout.findViewById(R.id.loading_pb);
        nodata_tv = (TextView) mainLayout.findViewById(R.id.nodata_tv);

        // This registration is what makes pulls call onRefresh and onLoadMore.
        main_ylv.setXListViewListener(this);
        listClick();
    }

    /**
     * 真正加载数据，在这里加载
     */
    protected abstract void realLoadData();

    /**
     * 加载失败显示,变量types为0，未联网，为1么有数据
     */
    protected void loadfailed(int types){
        // Both animations are stopped because a failure can follow either a refresh or a
        // load-more.
        main_ylv.stopRefresh();
        main_ylv.stopLoadMore();

        switch (types){
            case 0:
                nodataShow("无网络\n请检查网络是否连接");
                break;
            case 1:
                if (mPage == FIRST_PAGE){
                    nodataShow("暂无数据\n点击重新加载");
                }else {
                    // An empty later page keeps the rows already shown and only disables loading
                    // more; mPage stays at the requested page.
                    main_ylv.setPullLoadEnable(false, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 重新加载点击
     */
    private void nodataShow(String str){
        main_ylv.setVisibility(View.GONE);
        rl_nodata.setVisibility(View.VISIBLE);
        nodata_tv.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        nodata_tv.setText(str);
        nodata_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftInputManage.close(mContext, mainLayout);
                gotoLoading();
                loadData(FIRST_PAGE);
            }
        });
    }

    /**
     * 加载成功显示
     */
    protected void loadSuccessful(){
        // newList must already hold the new page; the adapter is updated afterwards by
        // buildWhenSuccess.
        rl_nodata.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        main_ylv.setVisibility(View.VISIBLE);

        //成功时显示新加载的数据
        if (mPage == FIRST_PAGE){
            allList.clear();
        }
        //加入xlistview刷新的刷新时间
        main_ylv.setRefreshTime(MyDateUtils.nowTimeFormat());
        main_ylv.stopRefresh();
        // With everyPageNum 10, 10 items keep load-more on and 9 turn it off; the items are
        // appended after this check.
        if (null != newList && newList.size() < everyPageNum){
            main_ylv.setPullLoadEnable(false, true);
        }else {
            main_ylv.setPullLoadEnable(true, true);
        }
        allList.addAll(newList);
    }

    /**
     * 加载失败加入头部显示
     */
    protected void loadFailedHasHeader(){
        rl_nodata.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        main_ylv.setVisibility(View.VISIBLE);

        //禁止刷新加载更多
        main_ylv.setPullLoadEnable(false, false);
        main_ylv.setPullLoadEnable(false, false);

        allList.clear();
        // The first call creates and attaches the adapter around the emptied allList.
        if (null == adapter){
            adapter = buildAdapter(allList);
            main_ylv.setAdapter(adapter);
        }else {
            adapter.refresh(allList);
        }
    }


    /**
     * 前往显示加载转圈
     */
    protected void gotoLoading(){
        main_ylv.setVisibility(View.GONE);
        rl_nodata.setVisibility(View.VISIBLE);
        nodata_tv.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 加载数据
     */
    protected void loadData(int page){
        // Offline, the animation matching the requested page is stopped at once, and the failure
        // display follows through message 0.
        if (needNet && !NetUtils.isConnected(mContext)){
            myHandler.sendEmptyMessage(0);
            if (page == FIRST_PAGE){
                main_ylv.stopRefresh();
            }else {
                main_ylv.stopLoadMore();
            }
        }else {
            // mPage is set only when a load is actually started.
            mPage = page;
            realLoadData();
        }
    }

    @Override
    public void onRefresh() {
        loadData(FIRST_PAGE);
    }

    @Override
    public void onLoadMore() {
        // mPage is advanced before the call, so it stays advanced even when the offline branch
        // runs.
        loadData(++mPage);
    }

    protected void buildWhenSuccess(List list){
        // Null and empty are both treated as no data, which for page 1 shows the retry message.
        if (list!=null && list.size()!=0){
            newList = list;
            loadSuccessful();

            //显示到界面
            if (null == adapter){
                adapter = buildAdapter(allList);
                main_ylv.setAdapter(adapter);
            }else {
                adapter.refresh(allList);
            }
        }else {
            //失败显示
            loadfailed(1);
        }
    }

    /**
     * 列表点击
     */
    private void listClick(){
        main_ylv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 减去列表自带的刷新头部
                if (null == allList || allList.size() == 0 || position-1-HEAD_VIEW_COUNT < 0){
                    return;
                }

                clickItem(position-1-HEAD_VIEW_COUNT);

                // The keyboard is closed after the subclass handles the tap.
                SoftInputManage.close(mContext, mainLayout);
            }
        });
    }

    protected abstract void clickItem(int position);

    protected abstract MyBaseAdapter buildAdapter(List list);

    public void refresh(){
        // This shows the spinner and reloads page 1, the same reset used after a delete result.
        gotoLoading();
        loadData(FIRST_PAGE);
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://断网
                    loadfailed(0);
                    break;
                case 1://没有服务器数据
                    loadfailed(1);
                    break;
                // Codes 2 and 3 differ only in the toast text; both reload page 1, and other codes
                // are ignored.
                case 2://删除成功
                    Toast.makeText(mContext, "删除成功" ,Toast.LENGTH_SHORT).show();
                    //复位
                    gotoLoading();
                    loadData(FIRST_PAGE);
                    break;
                case 3://删除失败
                    Toast.makeText(mContext, "删除失败" ,Toast.LENGTH_SHORT).show();
                    //复位
                    gotoLoading();
                    loadData(FIRST_PAGE);
                    break;
            }
        }
    }

}
