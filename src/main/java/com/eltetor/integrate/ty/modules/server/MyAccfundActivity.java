/*
 * Shows the user's fund account screen, where the only wired action is the top bar's right-hand
 * text, which opens AccfundChangeActivity. onCreate sets the layout and calls initWidget to hook
 * up that bar. initData is not called here, and the onClick switch handles no ids.
 */
package com.eltetor.integrate.ty.modules.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.TopLayoutView;

public class MyAccfundActivity extends BaseActivity implements View.OnClickListener
{
    private TopLayoutView top_tlv;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_accfund);
        initWidget();
    }

    @Override
    protected void initInstance()
    {

    }

    @Override
    protected void initWidget()
    {
        top_tlv = (TopLayoutView) findViewById(R.id.top_tlv);
        // This callback comes from TopLayoutView's own interface, not from this activity's
        // onClick, so the tap is handled here.
        top_tlv.setOnRightTextClick(new TopLayoutView.OnRightTextClick()
        {
            @Override
            public void click()
            {
                startActivity(new Intent(MyAccfundActivity.this, AccfundChangeActivity.class));
            }
        });

    }

    @Override
    protected void initData()
    {

    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {

        }
    }

}
