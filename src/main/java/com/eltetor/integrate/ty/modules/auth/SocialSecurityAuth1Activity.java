/*
 * Shows the first social-security authorization screen and moves on when its next-step button is
 * tapped. onCreate sets the layout before initWidget, because findViewById finds the button only
 * once the content view exists. initWidget then registers this activity as the button's click
 * listener.
 */
package com.eltetor.integrate.ty.modules.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.SubmitButton;

public class SocialSecurityAuth1Activity extends BaseActivity implements View.OnClickListener {

    private SubmitButton next_sb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_security_auth1);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        next_sb = (SubmitButton) findViewById(R.id.btn_next_step);
        next_sb.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                // Started without a request code, so no result comes back here and this screen
                // stays under the next one.
                startActivity(new Intent(this, FundAuth2Activity.class));
                break;
            default:
                break;
        }
    }
}
