/*
 * Shows the page confirming that the pre-review was submitted. onCreate only inflates the layout;
 * initWidget binds no views and onClick has no cases. As a result, this class handles no
 * interaction on the screen.
 */
package com.eltetor.integrate.ty.modules.server;

import android.os.Bundle;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;

/**
 * 资料预审提交成功界面
 */
public class DataPreSuccessActivity extends BaseActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_pre_success);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            default:
        }
    }
}
