/*
 * Shows the material upload step of pre-review. initWidget registers this activity as the click
 * listener of the submit button. onClick then opens DataPreSuccessActivity without any extras.
 */
package com.eltetor.integrate.ty.modules.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.SubmitButton;

/**
 * 资料预审资料上传界面
 */
public class DataPreUpActivity extends BaseActivity implements View.OnClickListener{

    private SubmitButton submit_sb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_pre_up);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        submit_sb = (SubmitButton) findViewById(R.id.submit_sb);
        // Routes submit taps to onClick; without it the success screen is never reached.
        submit_sb.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.submit_sb:
                // Leaves this screen on the back stack beneath the success screen.
                startActivity(new Intent(this,DataPreSuccessActivity.class));
                break;
            default:
        }
    }
}
