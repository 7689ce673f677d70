/*
 * Shows the business item picked on the selection screen and moves on to the upload screen.
 * initInstance copies the "orderItem" extra into mOrderItem, and initWidget writes it into the row
 * view, so initInstance has to run before initWidget. The next-step button opens DataPreUpActivity
 * without forwarding the item.
 */
package com.eltetor.integrate.ty.modules.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.CommonRowView;
import com.eltetor.integrate.ty.common.view.SubmitButton;

/**
 * 资料预审详细登记界面
 */
public class DataPreDetailActivity extends BaseActivity implements View.OnClickListener{

    private CommonRowView order_item_crv;
    private SubmitButton next_sb;
    /**
     * Read from the "orderItem" extra, the same key DataPreSelectActivity.toDetail writes. It is
     * null when the extra is absent.
     */
    private String mOrderItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_pre_detail);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        mOrderItem = getIntent().getStringExtra("orderItem");
    }

    @Override
    protected void initWidget() {
        order_item_crv = (CommonRowView) findViewById(R.id.order_item_crv);
        // Depends on initInstance having already filled mOrderItem.
        order_item_crv.setSubContentText(mOrderItem);

        next_sb = (SubmitButton) findViewById(R.id.btn_next_step);
        next_sb.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_next_step:
                // Starts the upload screen with no extras, so that screen does not receive the
                // chosen item.
                startActivity(new Intent(this,DataPreUpActivity.class));
                break;
            default:
        }
    }

}
