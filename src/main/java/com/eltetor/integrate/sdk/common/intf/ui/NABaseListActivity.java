/*
 * Native list screen that hosts a pull-to-refresh list with paging and an empty-data panel. In
 * onCreate, after the parent has created the presenter, it sets the list layout, attaches the
 * subclass adapter, wires refresh and load-more, and requests page 1 through loadDatas. curPageNum
 * holds the last page requested. The subclass reports completion through
 * onDropDownRefreshCompleted or onPullUpLoadCompleted, which call the list's stopRefresh or
 * stopLoadMore.
 */
package com.eltetor.integrate.sdk.common.intf.ui;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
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
 * <p>Title: NABaseListActivity</p>
 * <p>Description: NABaseListActivity类</p>
 */
public abstract class NABaseListActivity<V extends IBaseView, P extends BasePresenter<V>> extends NABaseActivity<V, P>{
    private YListView listView;
    protected static final int PAGE_NUM_DEFAULT = 1;
    protected int curPageNum;

    private RelativeLayout loadFailRl;
    private TextView loadFailMessageTv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs inside this class's onCreate, so getAdapter and the first loadDatas call
        // happen before the rest of a subclass's onCreate body.
        init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        // This overload only forwards to the parent; the list setup happens in the one-argument
        // onCreate.
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * 初始化
     */
    private void init() {
        initViews();
        bindEvents();
        initDatas();
    }

    private void initViews() {
        // Goes through NABaseActivity.setContentView, so the list layout sits inside the title-bar
        // frame and the lookups below find views in it.
        setContentView(R.layout.activity_native_list_base);
        listView = (YListView) findViewById(R.id.lv_common);
        // getAdapter is called only once, here, and the list keeps that adapter.
        listView.setAdapter(getAdapter());

        loadFailRl = (RelativeLayout) findViewById(R.id.rl_load_fail);
        loadFailMessageTv = (TextView) findViewById(R.id.tv_load_fail_message);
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
        // Stamps the list's refresh time with the current date formatted by DateParser, then ends
        // the refresh.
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
        // hasNext false turns load-more off, so the list asks for no further pages until it is
        // turned on again.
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
     * 绑定Listview事件
     */
    private void bindEvents() {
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
                // The counter is advanced before the request, for example from 3 to 4. It stays
                // advanced if that load fails unless the subclass lowers it.
                loadDatas(curPageNum);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        // 初始化list数据，从第一页开始
        curPageNum = PAGE_NUM_DEFAULT;
        // This first request runs during onCreate, before subclass fields set later in its own
        // onCreate exist.
        loadDatas(PAGE_NUM_DEFAULT);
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
