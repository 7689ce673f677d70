/*
 * Lists OrderAppoint entries with item_order_register rows on MyBaseAdapter. onCreateViewHolder
 * makes a holder exposing the row's title_tv, and onBindViewHolder is the per-position hook the
 * base adapter calls with each entry.
 */
package com.eltetor.integrate.ty.modules.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.OrderAppoint;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;

import java.util.List;

public class OrderAppointAdapter extends MyBaseAdapter<OrderAppointAdapter.MyViewHolder, OrderAppoint>{
    public OrderAppointAdapter(Context context, List<OrderAppoint> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext,R.layout.item_order_register);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, OrderAppoint orderAppoint) {

    }

    class MyViewHolder extends BaseViewHoler {

        /**
         * Looked up once per holder, after BaseViewHoler's constructor has set mRoot.
         */
        TextView title_tv = (TextView) mRoot.findViewById(R.id.title_tv);

        public MyViewHolder(Context context, int id) {
            super(context, id);
        }
    }
}
