/*
 * Social insurance query screen whose header right text opens the search screen.
 */
package com.eltetor.integrate.ty.modules.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.TopLayoutView;

/**
 * 社保查询
 */

public class SocialSecurityActivity extends BaseActivity implements View.OnClickListener{

    private TopLayoutView top_tlv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_security);

        // Runs right after setContentView so top_tlv can be found in the inflated layout.
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        top_tlv = (TopLayoutView) findViewById(R.id.top_tlv);

        top_tlv.setOnRightTextClick(new TopLayoutView.OnRightTextClick() {
            @Override
            public void click() {
                // Opens SocialSearchActivity without finishing, so Back returns here.
                startActivity(new Intent(SocialSecurityActivity.this,SocialSearchActivity.class));
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
        }
    }
}
