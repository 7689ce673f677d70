/*
 * Shows a plain, non-editable list of ten default appointment orders per load through
 * OrderAppointAdapter. realLoadData clears a reused field list, adds new OrderAppoint objects
 * without setting any field, and passes the list to buildWhenSuccess. buildAdapter wraps the list
 * the base class provides. clickItem is empty, so taps do nothing.
 */
package com.eltetor.integrate.ty.modules.mine.fragment;

import android.os.Bundle;

import com.eltetor.integrate.ty.common.entity.appserver.OrderAppoint;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;
import com.eltetor.integrate.ty.modules.mine.adapter.OrderAppointAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderAppointFragment extends MyYListFragment {

    /**
     * Cleared at the start of each load and refilled with ten fresh objects.
     */
    private List<OrderAppoint> orderAppointList = new ArrayList<>();

    public static OrderAppointFragment newInstance() {
        OrderAppointFragment newFragment = new OrderAppointFragment();
        Bundle args = new Bundle();
        // getArguments() returns this empty Bundle rather than null.
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Left empty; tapping a row has no action.
     */
    @Override
    protected void clickItem(int position) {

    }

    @Override
    protected void realLoadData() {
        orderAppointList.clear();
        for (int i = 0;i < 10;i++){
            OrderAppoint orderAppoint= new OrderAppoint();
            // No field is set, so every row is built from a default OrderAppoint and rows do not
            // differ by page.
            orderAppointList.add(orderAppoint);
        }
        // The same ten items are produced whatever mPage is.
        buildWhenSuccess(orderAppointList);
    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new OrderAppointAdapter(mContext, list);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
