/*
 * Shows a list of plain strings, one row per string, in the item_area layout. The base adapter
 * gets each row holder from onCreateViewHolder and then hands onBindViewHolder the position and
 * string, which is written into the row's name_tv.
 */
package com.eltetor.integrate.ty.modules.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;

import java.util.List;

public class AreaAdapter extends MyBaseAdapter<AreaAdapter.MyViewHolder, String> {
    public AreaAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_area);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, String name) {
        myViewHolder.name_tv.setText(name);
    }

    class MyViewHolder extends BaseViewHoler {

        /**
         * Runs after super(context, id) returns, so mRoot must already be set by the base
         * constructor.
         */
        TextView name_tv = (TextView) mRoot.findViewById(R.id.name_tv);

        public MyViewHolder(Context context, int id) {
            super(context, id);
        }
    }
}
