/*
 * Lists MyCard entries with item_my_card rows on MyBaseAdapter. onCreateViewHolder builds a holder
 * whose card_name_tv points into the row, and onBindViewHolder is the hook the base adapter calls
 * with each position and card.
 */
package com.eltetor.integrate.ty.modules.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.MyCard;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;

import java.util.List;

/**
 * 我的输入条形码
 */
public class MyCardAdapter extends MyBaseAdapter<MyCardAdapter.MyViewHolder, MyCard> {
    public MyCardAdapter(Context context, List<MyCard> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_my_card);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, MyCard myCard) {

    }

    class MyViewHolder extends BaseViewHoler {

        /**
         * Initialized after the super constructor returns, so the lookup depends on mRoot having
         * been set by BaseViewHoler.
         */
        TextView card_name_tv = (TextView) mRoot.findViewById(R.id.card_name_tv);

        public MyViewHolder(Context context, int id) {
            super(context, id);
        }
    }
}
