/*
 * Shows ItemBean entries as rows of an image and a name from the item_traffic_menu layout, through
 * MyBaseAdapter. Each holder finds both views once when created, and onBindViewHolder fills them
 * from the item at that position.
 */
package com.eltetor.integrate.ty.modules.server.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.thirdserver.ItemBean;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;

import java.util.List;

public class TrafficAdapter extends MyBaseAdapter<TrafficAdapter.MyViewHolder,ItemBean>{
    public TrafficAdapter(Context context, List<ItemBean> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext,R.layout.item_traffic_menu);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, ItemBean itemBean) {
        // The item's id is passed straight to setImageResource, so it has to be a drawable
        // resource id in this app for an image to appear.
        myViewHolder.item_iv.setImageResource(itemBean.getId());
        // The name is shown as given; no formatting or fallback is applied.
        myViewHolder.item_tv.setText(itemBean.getName());
    }

    class MyViewHolder extends BaseViewHoler{
        ImageView item_iv;
        TextView item_tv;
        public MyViewHolder(Context context, int id) {
            super(context, id);
            item_iv = mRoot.findViewById(R.id.item_iv);
            item_tv = mRoot.findViewById(R.id.item_tv);
        }
    }
}
