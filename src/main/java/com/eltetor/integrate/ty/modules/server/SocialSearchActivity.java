/*
 * Social insurance search screen whose search button opens the payment history screen.
 */
package com.eltetor.integrate.ty.modules.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.SubmitButton;

/**
 * 搜索社保历史记录
 */

public class SocialSearchActivity extends BaseActivity implements View.OnClickListener{

    private SubmitButton search_sb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_search);

        // Runs right after setContentView so search_sb can be found in the inflated layout;
        // initData has nothing to load.
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        search_sb = (SubmitButton) findViewById(R.id.search_sb);
        search_sb.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.search_sb:
                // Starts SocialHistoryActivity with no extras and does not finish, so Back returns
                // to this screen.
                startActivity(new Intent(SocialSearchActivity.this,SocialHistoryActivity.class));
                break;
        }
    }
}
