/*
 * Fragment version of the native list screen. The parent fragment's initContentView hook sets the
 * list layout, attaches the subclass adapter, wires refresh and load-more, and requests page 1.
 * Views are looked up in the fragment's content view rather than in the activity. The parent's
 * no-argument loadDatas is overridden to do nothing, so loading runs only through loadDatas(int),
 * with curPageNum holding the last page requested.
 */
package com.eltetor.integrate.sdk.common.intf.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetor.integrate.sdk.R;
import com.eltetor.integrate.sdk.common.component.refreshlv.YListView;
import com.eltetor.integrate.sdk.common.entity.Entity;
import com.eltetor.integrate.sdk.common.intf.presenter.BasePresenter;
import com.eltetor.integrate.sdk.common.intf.view.IBaseView;
import com.eltetor.integrate.sdk.common.utils.parser.DateParser;

import java.util.Date;

/**
 * <p>Title: NABaseListFragment</p>
 * <p>Description: 通用ListFragment基类</p>
 */
public abstract class NABaseListFragment<V extends IBaseView, P extends BasePresenter<V>> extends NABaseFragment<V, P> {
    private YListView listView;

    protected static final int PAGE_NUM_DEFAULT = 1;

    protected int curPageNum;

    private RelativeLayout loadFailRl;
    private TextView loadFailMessageTv;

    @Override
    protected void initContentView() {

        // The layout is set first, because every lookup below goes through getContentView.
        setContentView(R.layout.fragment_native_list_base);

        listView = (YListView) getContentView().findViewById(R.id.lv_common);
        // getAdapter is called only once per initContentView call.
        listView.setAdapter(getAdapter());

        loadFailRl = (RelativeLayout) getContentView().findViewById(R.id.rl_load_fail);
        loadFailMessageTv = (TextView) getContentView().findViewById(R.id.tv_load_fail_message);

        listView.setXListViewListener(new YListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新
                curPageNum = PAGE_NUM_DEFAULT;
                // A pull-down refresh resets paging, so the next load-more asks for page 2.
                loadDatas(PAGE_NUM_DEFAULT);
            }

            @Override
            public void onLoadMore() {
                // 上拉加载下一页
                curPageNum++;
                // The counter is advanced before the request and stays advanced if that load fails
                // unless the subclass lowers it.
                loadDatas(curPageNum);
            }
        });

        // 初始化list数据，从第一页开始
        curPageNum = PAGE_NUM_DEFAULT;
        // Requests the first page as soon as the views are wired, inside initContentView.
        loadDatas(PAGE_NUM_DEFAULT);

    }

    /**
     * 设置Item点击事件
     *
     * @param onItemClickListener
     */
    protected void setOnListViewItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        listView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * ListView数据下拉刷新完成回调方法
     */
    protected void onDropDownRefreshCompleted() {
        // Stamps the refresh time with the current date formatted by DateParser, then ends the
        // refresh.
        listView.setRefreshTime(DateParser.parseDateString(new Date()));
        listView.stopRefresh();
    }

    /**
     * ListView数据上拉加在完成回调方法
     *
     * @param hasNext 是否还有下一页
     */
    protected void onPullUpLoadCompleted(boolean hasNext) {
        listView.stopLoadMore();
        // hasNext false turns load-more off, so no further pages are requested until it is turned
        // on again.
        if (hasNext) {
            setPullUpLoadEnable(true);
        } else {
            setPullUpLoadEnable(false);
        }
    }

    /**
     * 设置Listview上拉加载功能是否激活
     */
    protected void setPullUpLoadEnable(boolean pullUpLoadEnable) {
        listView.setPullLoadEnable(pullUpLoadEnable, true);
    }

    /**
     * @deprecated NABaseListFragment中禁用此方法，更换为loadDatas(int)
     */
    @Override
    @Deprecated
    protected void loadDatas() {
        //禁用此方法，更换为loadDatas(int)
    }

    /**
     * 装载ListView数据的方法
     *
     * @param pageNum page num
     */
    protected abstract void loadDatas(int pageNum);

    /**
     * 显示无数据提示
     * @param message 提示语
     */
    protected void showEmptyDataAlertMsg(String message) {
        loadFailRl.setVisibility(View.VISIBLE);
        // An empty or null message leaves the text the panel already shows.
        if (!TextUtils.isEmpty(message)) {
            loadFailMessageTv.setText(message);
        }
    }

    /**
     * 隐藏无数据提示
     */
    protected void hideEmptyDataAlertMsg() {
        // Hides the panel with GONE, so it takes no space in the layout.
        loadFailRl.setVisibility(View.GONE);
    }

    /**
     * 获取Adapter
     * 对于一些临时变更需求，适用于临时重载此方法进行变更
     *
     * @return Adapter
     */
    protected abstract <E extends Entity> NABaseAdapter<E> getAdapter();
}
