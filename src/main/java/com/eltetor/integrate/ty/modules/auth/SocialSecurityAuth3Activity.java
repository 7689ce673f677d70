/*
 * Shows the third social-security authorization screen. onCreate sets the layout first, so that
 * initWidget can find the next-step button and bind it to this activity's onClick. onClick matches
 * on the clicked view's id, and anything unmatched falls to the default branch.
 */
package com.eltetor.integrate.ty.modules.auth;

import android.os.Bundle;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.SubmitButton;

public class SocialSecurityAuth3Activity extends BaseActivity implements View.OnClickListener{

    private SubmitButton next_sb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_security_auth3);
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
                break;
            default:
                break;
        }
    }
}
