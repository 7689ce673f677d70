/*
 * Train ticket order list on ListCommonActivity: setTitle gives 火车票订单, buildFragment supplies a
 * new OrderTrainFragment, and initWidget extends the base title bar.
 */
package com.eltetor.integrate.ty.modules.mine;

import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.ListCommonActivity;
import com.eltetor.integrate.ty.common.view.TopLayoutView;
import com.eltetor.integrate.ty.modules.mine.fragment.OrderTrainFragment;

public class OrderTrainActivity extends ListCommonActivity
{
    @Override
    protected String setTitle()
    {
        return "火车票订单";
    }

    @Override
    protected void initWidget()
    {
        // Calls the base initWidget first. It then adds the 查询 right text to the inherited top_tlv
        // title bar and attaches a right-text click handler.
        super.initWidget();
        top_tlv.setRightText("查询");
        top_tlv.setOnRightTextClick(new TopLayoutView.OnRightTextClick()
        {
            @Override
            public void click()
            {
            }
        });
    }

    @Override
    protected BaseFragment buildFragment()
    {
        return OrderTrainFragment.newInstance();
    }
}
