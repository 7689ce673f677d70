/*
 * Shows the appointment item passed in the "orderItem" extra in a row view. initInstance stores
 * the extra and initWidget writes it into the row, so initInstance must run first. onClick has no
 * cases, and this class registers no click listener.
 */
package com.eltetor.integrate.ty.modules.server;

import android.os.Bundle;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.CommonRowView;

/**
 * 不动产登记预约办理界面
 */
public class EstateOrderDetailActivity extends BaseActivity implements View.OnClickListener{

    private CommonRowView order_item_crv;
    private String mOrderItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estate_order_detail);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        // Uses the key "orderItem", which the starting screen must supply. The value is null if
        // the extra is missing.
        mOrderItem = getIntent().getStringExtra("orderItem");
    }

    @Override
    protected void initWidget() {
        order_item_crv = (CommonRowView) findViewById(R.id.order_item_crv);
        // Depends on mOrderItem having been set by initInstance before this runs.
        order_item_crv.setSubContentText(mOrderItem);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            default:
        }
    }
}
