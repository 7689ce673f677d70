/*
 * Shows the network-request failure layout with a submit button. onCreate sets the layout and then
 * calls initView, a private setup method that registers this activity as the button's click
 * listener.
 */
package com.eltetor.integrate.ty.modules.server;

import android.os.Bundle;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.SubmitButton;

/**
 * 网络请求失败
 */
public class RequestFailureActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Found in initView, which has to run after setContentView because the lookup searches that
     * layout.
     */
    private SubmitButton mSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_failure);
        initView();
    }

    private void initView()
    {
        mSubmit = (SubmitButton) findViewById(R.id.submit_sb);
        mSubmit.setOnClickListener(this);
    }

    @Override
    protected void initInstance()
    {

    }

    @Override
    public void onClick(View view)
    {

    }
}
