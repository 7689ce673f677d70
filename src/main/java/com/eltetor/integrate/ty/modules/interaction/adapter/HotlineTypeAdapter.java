/*
 * Binds each HotlineType to an item_hotline_type row that shows its icon and name. A click on the
 * row goes to the listener held by BaseRVAdapter, reporting the row's position.
 */
package com.eltetor.integrate.ty.modules.interaction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.HotlineType;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseRVAdapter;

import java.util.List;

/**
 * 热线分类适配器：图标与分类名，点击回调位置
 */

public class HotlineTypeAdapter extends BaseRVAdapter<HotlineType, HotlineTypeAdapter.MyViewHolder> {

    public HotlineTypeAdapter(Context context, List<HotlineType> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder holder, final int position, HotlineType hotlineType) {
        // getIcon is used directly as a drawable resource id.
        holder.icon_iv.setImageResource(hotlineType.getIcon());
        holder.name_tv.setText(hotlineType.getcName());
        // A new listener is attached on every bind, so a recycled row reports the position it was
        // last bound to; a click with no listener set does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRvItemClickListener != null) {
                    mRvItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the RecyclerView as parent but not attached, so the row's XML layout
        // params are kept.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hotline_type, parent, false));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon_iv;
        TextView name_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            icon_iv = (ImageView) itemView.findViewById(R.id.icon_iv);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
        }
    }
}
