/*
 * Shows a plain, non-editable list of ten default training orders per load through
 * OrderTrainAdapter. Each realLoadData clears the reused field list, adds new OrderTrain objects
 * with no fields set, and passes the list to buildWhenSuccess. buildAdapter binds the list the
 * base class passes in. Taps are ignored because clickItem is empty.
 */
package com.eltetor.integrate.ty.modules.mine.fragment;

import android.os.Bundle;

import com.eltetor.integrate.ty.common.entity.appserver.OrderTrain;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;
import com.eltetor.integrate.ty.modules.mine.adapter.OrderTrainAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderTrainFragment extends MyYListFragment {

    /**
     * One list reused across loads; its previous items are dropped on each load.
     */
    private List<OrderTrain> orderTrainList = new ArrayList<>();

    public static OrderTrainFragment newInstance() {
        OrderTrainFragment newFragment = new OrderTrainFragment();
        Bundle args = new Bundle();
        // An empty Bundle makes getArguments() return non-null.
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * No handling; a tapped row does nothing.
     */
    @Override
    protected void clickItem(int position) {

    }

    @Override
    protected void realLoadData() {
        orderTrainList.clear();
        for (int i = 0;i < 10;i++){
            OrderTrain orderTrain = new OrderTrain();
            // Items carry only default values, and neither mPage nor everyPageNum is used.
            orderTrainList.add(orderTrain);
        }
        // Always passes exactly ten items.
        buildWhenSuccess(orderTrainList);
    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new OrderTrainAdapter(mContext, list);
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
