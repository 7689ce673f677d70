/*
 * Second screen of the chain: it shows its layout, and when the next-step button is tapped it
 * opens FundAuth3Activity while staying on the back stack.
 */
package com.eltetor.integrate.ty.modules.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.SubmitButton;

public class FundAuth2Activity extends BaseActivity  implements View.OnClickListener{

    private SubmitButton next_sb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_auth2);
        // initWidget binds next_sb and registers this activity as its click listener; initData and
        // initInstance are empty.
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        next_sb = (SubmitButton)findViewById(R.id.btn_next_step);
        next_sb.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_next_step:
                // Plain startActivity with no extras, so nothing is passed forward or returned.
                startActivity(new Intent(FundAuth2Activity.this, FundAuth3Activity.class));
                break;
            default:
                break;
        }
    }
}
