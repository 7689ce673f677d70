/*
 * Order menu with two rows. initWidget finds the appointment and train CommonRowViews and
 * registers this activity as their listener. onClick starts OrderAppointActivity or
 * OrderTrainActivity for the matching id. No extras are passed; each target supplies its own
 * heading from setTitle.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.CommonRowView;

/**
 *
 * 功能描述：我的订单
 *
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener
{

    //region 控件
    private CommonRowView appoint_crv;
    private CommonRowView train_crv;
    //endregion

    //region 生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);

        // 初始化
        initWidget();
    }
    //endregion

    //region 初始化
    @Override
    protected void initInstance()
    {

    }

    @Override
    protected void initWidget()
    {
        appoint_crv = (CommonRowView)findViewById(R.id.appoint_crv);
        appoint_crv.setOnClickListener(this);

        train_crv = (CommonRowView)findViewById(R.id.train_crv);
        train_crv.setOnClickListener(this);
    }

    @Override
    protected void initData()
    {

    }
    //endregion

    //region 点击事件
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.appoint_crv:
                // No extra is added here, because OrderAppointActivity returns its heading 预约挂号
                // from its own setTitle.
                startActivity(new Intent(this, OrderAppointActivity.class));
            break;

            case R.id.train_crv:
                // Opens the train order list, whose initWidget adds a 查询 right-hand text to its
                // title bar.
                startActivity(new Intent(this,OrderTrainActivity.class));
                break;

            default:
                break;
        }
    }
    //endregion
}
