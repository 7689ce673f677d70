/*
 * Shows a service search screen with a SearchTopView header; onClick closes the screen when the
 * view with id top_left_tv is clicked.
 */
package com.eltetor.integrate.ty.modules.server;

import android.os.Bundle;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.SearchTopView;

/**
 * 搜索服务
 */

public class SearchServerActivity extends BaseActivity implements View.OnClickListener{

    private SearchTopView top_stv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_server);

        // Called right after setContentView so findViewById can locate top_stv in the inflated
        // layout.
        initWidget();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        top_stv = (SearchTopView) findViewById(R.id.top_stv);
        top_stv.setOnSearchListener(new SearchTopView.OnSearchListener() {
            @Override
            public void search(String key) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // top_left_tv is the only id handled; clicks from any other view are ignored.
        switch (view.getId()){
            case R.id.top_left_tv:
                finish();
        }
    }
}
