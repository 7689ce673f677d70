/*
 * Shows an expandable group holding two kinds of estate order, and opens a detail screen for the
 * one the user picks. Tapping the group header flips firstShow and redraws the group through
 * changeLayoutShow. Tapping a choice starts EstateOrderDetailActivity with that choice's label as
 * an extra. initWidget must bind the views before any click arrives.
 */
package com.eltetor.integrate.ty.modules.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;

public class EstateOrderSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These labels are sent as the "orderItem" extra. Index 0 belongs to first_1_layout and index
     * 1 to first_2_layout, so reordering the array swaps what each row opens.
     */
    private static final String[] firstOrderItems = new String[]{
            "新建商品房买卖（新房办房本）",
            "存量房买卖（二手房过户）"
    };

    private LinearLayout first_content_layout, first_layout, first_1_layout, first_2_layout;
    private ImageView first_iv;

    /**
     * Starts false. changeLayoutShow is not called at creation, so the first visible state comes
     * from the layout, and the first header tap sets this to true and shows the content.
     */
    private boolean firstShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estate_order_select);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        first_layout = (LinearLayout) findViewById(R.id.first_layout);
        first_layout.setOnClickListener(this);
        first_1_layout = (LinearLayout) findViewById(R.id.first_1_layout);
        first_1_layout.setOnClickListener(this);
        first_2_layout = (LinearLayout) findViewById(R.id.first_2_layout);
        first_2_layout.setOnClickListener(this);

        first_content_layout = (LinearLayout) findViewById(R.id.first_content_layout);
        first_iv = (ImageView) findViewById(R.id.first_iv);
    }

    private void changeLayoutShow() {
        if (firstShow) {
            first_content_layout.setVisibility(View.VISIBLE);
            // The angle is absolute: 90 marks expanded and 0 marks collapsed. Repeated toggles
            // never add up to a larger turn.
            first_iv.setRotation(90);
        } else {
            first_content_layout.setVisibility(View.GONE);
            first_iv.setRotation(0);
        }
    }

    private void toDetail(String orderItem) {
        Intent intent = new Intent(this, EstateOrderDetailActivity.class);
        // The detail activity receives the chosen label under the key "orderItem".
        intent.putExtra("orderItem", orderItem);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.first_layout:
                firstShow = !firstShow;
                changeLayoutShow();
                break;
            case R.id.first_1_layout:
                toDetail(firstOrderItems[0]);
                break;
            case R.id.first_2_layout:
                toDetail(firstOrderItems[1]);
                break;
        }
    }
}
