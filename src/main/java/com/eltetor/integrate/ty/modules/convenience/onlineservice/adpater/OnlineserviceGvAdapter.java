/*
 * Binds a list of ItemBean to grid cells that show each item's name in one TextView. The
 * MyBaseAdapter base calls onCreateViewHolder for each new cell and onBindViewHolder with the
 * position and item to fill it.
 */
package com.eltetor.integrate.ty.modules.convenience.onlineservice.adpater;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.thirdserver.ItemBean;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;

import java.util.List;

public class OnlineserviceGvAdapter extends MyBaseAdapter<OnlineserviceGvAdapter.MyViewHolder, ItemBean> {

    public OnlineserviceGvAdapter(Context mContext, List<ItemBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {

        return new MyViewHolder(mContext, R.layout.item_online_service);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder holder, int position, ItemBean item) {
        holder.item_tv.setText(item.getName());
    }

    class MyViewHolder extends BaseViewHoler {

        TextView item_tv;

        public MyViewHolder(Context ctx, int resLayoutId) {
            super(ctx, resLayoutId);
            // item_tv is looked up once per holder in its root view, so binding only has to set
            // text.
            item_tv = (TextView) mRoot.findViewById(R.id.item_tv);
        }
    }

    @Override
    public int getCount() {
        // A null list reports zero cells instead of throwing.
        return mDatas != null ? mDatas.size() : 0;
    }

}
