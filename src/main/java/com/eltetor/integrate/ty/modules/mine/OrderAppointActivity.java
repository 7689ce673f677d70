/*
 * Appointment order list that fills the ListCommonActivity base through two hooks: setTitle
 * returns the heading 预约挂号, and buildFragment returns a new OrderAppointFragment.
 */
package com.eltetor.integrate.ty.modules.mine;

import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.ListCommonActivity;
import com.eltetor.integrate.ty.modules.mine.fragment.OrderAppointFragment;

public class OrderAppointActivity extends ListCommonActivity
{
    @Override
    protected String setTitle()
    {
        return "预约挂号";
    }

    @Override
    protected BaseFragment buildFragment()
    {
        return OrderAppointFragment.newInstance();
    }

}
