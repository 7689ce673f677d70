/*
 * Lists OrderTrain entries in item_order_train rows using MyBaseAdapter. Each row holder keeps a
 * title_tv reference found in the row, and onBindViewHolder receives each entry with its position
 * from the base adapter.
 */
package com.eltetor.integrate.ty.modules.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.OrderTrain;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;

import java.util.List;

public class OrderTrainAdapter extends MyBaseAdapter<OrderTrainAdapter.MyViewHolder, OrderTrain> {

    public OrderTrainAdapter(Context context, List<OrderTrain> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext,R.layout.item_order_train);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, OrderTrain orderTrain) {

    }

    class MyViewHolder extends BaseViewHoler {

        /**
         * Field initializers run after super(context, id), so mRoot is already in place for this
         * lookup.
         */
        TextView title_tv = (TextView) mRoot.findViewById(R.id.title_tv);

        public MyViewHolder(Context context, int id) {
            super(context, id);
        }
    }
}
