/*
 * Third screen of the chain opened from FundAuth2Activity; it shows its layout and registers this
 * activity as the click listener for the next-step button.
 */
package com.eltetor.integrate.ty.modules.auth;

import android.os.Bundle;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.SubmitButton;

public class FundAuth3Activity extends BaseActivity implements View.OnClickListener {


    private SubmitButton next_sb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_auth3);
        initWidget();
        // Follows the same order as the earlier screens, calling initWidget and then initData;
        // initData and initInstance are empty here.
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
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
