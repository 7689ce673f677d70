/*
 * Search screen that stores a history of submitted queries as a JSON array in an ACache entry and
 * shows it as tags in a flow layout. A fixed list of suggestions appears under the search box.
 * Each submit appends the query, rebuilds the tags and saves the whole list; the clear button
 * empties the list, rebuilds and saves the same way. initData loads the saved list once at
 * creation, after initWidget has found the flow layout it fills.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.activity;

import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.ACache;
import com.eltetor.integrate.sdk.common.utils.sys.DensityUtil;
import com.eltetor.integrate.ty.common.utils.IDCardUtils;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MySearchActivity extends BaseActivity implements View.OnClickListener {

    private SearchView my_sv;
    private ListView search_lv;

    private FlowLayout history_fl;
    private ImageView clear_history_iv;

    private ACache aCache;

    /**
     * initData replaces this with the parsed list. Every change rewrites the whole list to the
     * cache.
     */
    private List<String> historyList = new ArrayList<>();

    private final String[] tipsArray = {"便民", "新闻公告", "交通", "怎么才能遍历", "服务器", "后台界面上的logo有时候", "加载都是那样的效果"};

    /**
     * Cache key under which the history JSON is stored and read.
     */
    private String historyName = "aa";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        IDCardUtils.checkIdCard(this, "110105200001010000");

        aCache = ACache.get(this);
    }

    @Override
    protected void initWidget() {
        my_sv = (SearchView) findViewById(R.id.my_sv);
        my_sv.setQueryHint("");
        my_sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                MyToastUtils.showShort(MySearchActivity.this, query);
                // Duplicates are kept, so submitting the same query twice adds two tags.
                historyList.add(query);
                history_fl.buildLayout(R.layout.layout_flow_textview, historyList);
                savaHistory();
                // Returning false lets SearchView go on with its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The suggestion list is shown for any non-empty text and hidden when the box is
                // cleared. Its content stays the same whatever the text is.
                if (TextUtils.isEmpty(newText)) {
                    search_lv.setVisibility(View.GONE);
                } else {
                    search_lv.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        search_lv = (ListView) findViewById(R.id.search_lv);
        search_lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, tipsArray));


        history_fl = (FlowLayout) findViewById(R.id.history_fl);
        clear_history_iv = (ImageView) findViewById(R.id.clear_history_iv);
        clear_history_iv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String historyStr = aCache.getAsString(historyName);

        historyList = JSON.parseArray(historyStr, String.class);
        // A null parse result is replaced with an empty list, so the submit and clear paths never
        // see null.
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        history_fl.buildLayout(R.layout.layout_flow_textview, historyList);
    }

    private void savaHistory() {
            String json = JSON.toJSONString(historyList);
            aCache.put(historyName,json);
    }

    private void refreshTips() {
        if (tipsArray == null || tipsArray.length == 0) {
            search_lv.setVisibility(View.GONE);
        } else {
            search_lv.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = search_lv.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // More than four tips caps the list height at 3 * 60 = 180 dp, converted to pixels.
            // Four or fewer let the list wrap its content.
            if (tipsArray.length > 4) {
                layoutParams.height = DensityUtil.dp2px(this, (float) (3 * 60));
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            search_lv.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.clear_history_iv:
                historyList.clear();
                history_fl.buildLayout(R.layout.layout_flow_textview, historyList);
                savaHistory();
                break;
        }
    }
}
