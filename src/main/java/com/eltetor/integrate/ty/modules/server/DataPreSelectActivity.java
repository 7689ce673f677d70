/*
 * Lets the user pick a pre-review business type from one collapsible group. Tapping the group
 * header flips firstShow, and changeLayoutShow then shows or hides the child rows and turns the
 * arrow icon. Tapping either child row passes its label from firstOrderItems to toDetail. toDetail
 * sends that label as the "orderItem" extra to DataPreDetailActivity.
 */
package com.eltetor.integrate.ty.modules.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;

/**
 * 资料预审选择业务界面
 */
public class DataPreSelectActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The labels are paired by index: first_1_layout sends index 0 and first_2_layout sends index
     * 1. The label text itself is what the detail screen displays.
     */
    private static final String[] firstOrderItems = {"新建商品房买卖（新房办房本）","存量房买卖（二手房过户）"};
    private LinearLayout first_layout,first_1_layout,first_2_layout,first_content_layout;
    private ImageView first_iv;
    /**
     * Starts as false and is not saved, so a recreated activity forgets whether the group was
     * expanded.
     */
    private boolean firstShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_pre_select);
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

    /**
     * Applies firstShow to the views. When it is true, the content is VISIBLE and the arrow is
     * rotated 90 degrees. When it is false, the content is GONE and the arrow rotation is 0.
     */
    private void changeLayoutShow(){
        if(firstShow){
            first_content_layout.setVisibility(View.VISIBLE);
            first_iv.setRotation(90);
        }else{
            first_content_layout.setVisibility(View.GONE);
            first_iv.setRotation(0);
        }
    }

    private void toDetail(String orderItem){
        Intent intent = new Intent(this,DataPreDetailActivity.class);
        intent.putExtra("orderItem",orderItem);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.first_layout:
                // The flag is flipped before it is applied, so the first tap sets it to true and
                // expands the group.
                firstShow = !firstShow;
                changeLayoutShow();
                break;
            case R.id.first_1_layout:
                toDetail(firstOrderItems[0]);
                break;
            case R.id.first_2_layout:
                toDetail(firstOrderItems[1]);
                break;
            default:
        }
    }
}
