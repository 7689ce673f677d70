/*
 * Shows the housing fund menu as two rows, both handled by onClick. onClick switches on the view
 * id to open either the personal fund screen or the fund information screen.
 */
package com.eltetor.integrate.ty.modules.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;

public class AccFundMenuActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout my_accfund_layout,accfund_info_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accfund_menu);
        initWidget();
    }


    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        // Both rows share this activity as their listener, so onClick tells them apart by id. A
        // new row needs its own case there.
        my_accfund_layout = findViewById(R.id.my_accfund_layout);
        my_accfund_layout.setOnClickListener(this);
        accfund_info_layout = findViewById(R.id.accfund_info_layout);
        accfund_info_layout.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_accfund_layout:
                startActivity(new Intent(this, MyAccfundActivity.class));
                break;
            case R.id.accfund_info_layout:
                startActivity(new Intent(this, AccfundInfoActivity.class));
                break;
            default:
                break;
        }
    }
}
