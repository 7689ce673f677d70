/*
 * Adapter for a list of RepayInfo records. Each row gets a new MyViewHolder built from
 * item_accfund_repay, and onBindViewHolder writes no record fields into it.
 */
package com.eltetor.integrate.ty.modules.server.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.RepayInfo;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;

import java.util.List;

public class AccfundRepayAdapter extends MyBaseAdapter<AccfundRepayAdapter.MyViewHolder, RepayInfo> {

    public AccfundRepayAdapter(Context context, List<RepayInfo> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passes the context and the row layout to the holder, which hands both to BaseViewHoler.
        return new MyViewHolder(mContext, R.layout.item_accfund_repay);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, RepayInfo repayInfo) {

    }

    /**
     * Carries the context and layout id up to BaseViewHoler; it assigns none of its own fields.
     */
    class MyViewHolder extends BaseViewHoler {
        TextView title_tv;
        public MyViewHolder(Context context, int id) {
            super(context, id);
        }
    }
}
