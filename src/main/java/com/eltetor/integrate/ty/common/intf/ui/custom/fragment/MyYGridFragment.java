/*
 * A base for a paged grid screen that switches between a loading spinner, a no-data or no-network
 * message, and the GridView. loadData checks connectivity when needNet is set, records the page
 * and calls the subclass's realLoadData. The subclass hands its results to buildWhenSuccess. A
 * non-empty list there replaces allList on page 1 or is appended on later pages, then the adapter
 * is created or refreshed. An empty or null list falls through to loadfailed. MyHandler maps
 * message codes 0 to 3 onto the failure displays, or onto a reload after a delete result.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltetor.integrate.sdk.common.component.refreshlv.YListView;
import com.eltetor.integrate.sdk.network.oldversion.utils.NetUtils;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.utils.SoftInputManage;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 带刷新、加载更多功能的Fragment列表显示框架
 */
public abstract class MyYGridFragment extends BaseFragment implements YListView.IXListViewListener {

    /**
     * Pages count from 1, and mPage equal to FIRST_PAGE is what makes a successful load replace
     * allList rather than append to it.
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
     * The default Handler constructor binds to the looper of the thread that builds the fragment;
     * code 0 means no network, 1 no data, 2 and 3 a delete result.
     */
    protected Handler myHandler = new MyHandler();
    protected RelativeLayout rl_nodata;
    private ProgressBar progressBar;
    private TextView nodata_tv;
    protected GridView main_ylv;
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

        // Each creation starts again from page 1.
        mPage = FIRST_PAGE;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first load starts only when init is false.
        if (!init){
            gotoLoading();

            loadData(FIRST_PAGE);
        }
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.my_ygridview_layout, null);
    }

    @Override
    protected void initWidget() {
        main_ylv = (GridView) mainLayout.findViewById(R.id.main_ylv);
        rl_nodata = (RelativeLayout) mainLayout.findViewById(R.id.nodata_layout);
        progressBar = (ProgressBar) mainLayout.findViewById(R.id.loading_pb);
        nodata_tv = (TextView) mainLayout.findViewById(R.id.nodata_tv);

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
        // Only 0 and 1 change the screen; any other value does nothing.
        switch (types){
            case 0:
                nodataShow("无网络\n请检查网络是否连接");
                break;
            case 1:
                // An empty later page changes nothing on screen and mPage keeps the page just
                // requested.
                if (mPage == FIRST_PAGE){
                    nodataShow("暂无数据\n点击重新加载");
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
        // The message doubles as a retry button, which closes the soft keyboard, shows the spinner
        // and reloads page 1.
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
        // This relies on buildWhenSuccess having set newList first; the adapter is updated by the
        // caller, not here.
        rl_nodata.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        main_ylv.setVisibility(View.VISIBLE);

        //成功时显示新加载的数据
        if (mPage == FIRST_PAGE){
            allList.clear();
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

        // The grid stays visible but empty, and the first call also creates the adapter around the
        // emptied allList.
        allList.clear();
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
        // The spinner and the message share rl_nodata, so the message text is hidden while the
        // spinner shows.
        main_ylv.setVisibility(View.GONE);
        rl_nodata.setVisibility(View.VISIBLE);
        nodata_tv.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 加载数据
     */
    protected void loadData(int page){
        // Offline, the failure display is posted as message 0 rather than shown directly, and
        // mPage is not set to page.
        if (needNet && !NetUtils.isConnected(mContext)){
            myHandler.sendEmptyMessage(0);
        }else {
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
        // The pre-increment moves mPage before loadData runs, so from page 1 this requests page 2,
        // and mPage stays advanced even if loadData takes the offline branch.
        loadData(++mPage);
    }

    protected void buildWhenSuccess(List list){
        // Both null and an empty list are treated as no data.
        if (list!=null && list.size()!=0){
            newList = list;
            loadSuccessful();

            //显示到界面
            if (null == adapter){
                // Only the first successful load creates and attaches the adapter; later ones
                // refresh it with the same allList.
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

                // This ignores taps when there is no data or when the tap lands on a header
                // position.
                if (null == allList || allList.size() == 0 || position-HEAD_VIEW_COUNT < 0){
                    return;
                }

                clickItem(position-HEAD_VIEW_COUNT);

                // The keyboard is closed after the subclass handles the tap.
                SoftInputManage.close(mContext, mainLayout);
            }
        });
    }

    protected abstract void clickItem(int position);

    public void refresh(){
        // This shows the spinner before reloading page 1, the same reset used after a delete
        // result.
        gotoLoading();
        loadData(FIRST_PAGE);
    }

    protected abstract MyBaseAdapter buildAdapter(List list);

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
                // Codes 2 and 3 differ only in the toast text; both reload from page 1, and
                // unknown codes are ignored.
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
