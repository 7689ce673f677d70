/*
 * Shows the real-name authentication layout, whose only wired control is the top-left text, which
 * closes the screen with finish(). onCreate sets the layout before initWidget so that findViewById
 * can find that view.
 */
package com.eltetor.integrate.ty.modules.server;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;

public class RealnameAuthActivity extends BaseActivity implements View.OnClickListener
{
    private TextView top_left_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_auth);
        initWidget();
    }

    @Override
    protected void initInstance()
    {

    }

    @Override
    protected void initWidget()
    {
        top_left_tv = (TextView) findViewById(R.id.top_left_tv);
        top_left_tv.setOnClickListener(this);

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
            // finish() closes this screen and returns to the previous activity on the back stack.
            case R.id.top_left_tv:
                finish();
                break;
        }
    }

}
