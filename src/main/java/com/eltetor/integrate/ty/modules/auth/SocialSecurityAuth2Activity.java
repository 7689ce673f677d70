/*
 * Shows the second social-security authorization screen and forwards the user from its next-step
 * button. The layout has to be set before initWidget looks the button up and binds it to this
 * activity's onClick. A tap on that id opens FundAuth2Activity, and any other id falls through to
 * default.
 */
package com.eltetor.integrate.ty.modules.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.SubmitButton;

public class SocialSecurityAuth2Activity extends BaseActivity implements View.OnClickListener {

    private SubmitButton next_sb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_security_auth2);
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
                // Plain startActivity, so this screen stays on the back stack and receives no
                // result.
                startActivity(new Intent(this, FundAuth2Activity.class));
                break;
            default:
                break;
        }
    }
}
