/*
 * Shows a list of image URLs with one ImageView per item, and sends the tapped item's position to
 * the click listener held by the base adapter when one is set. The base adapter supplies the
 * context and passes each item's URL to onBindViewHolder. FeedbackAdapter creates one of these for
 * each feedback row and puts it in a three-column grid.
 */
package com.eltetor.integrate.ty.modules.interaction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseRVAdapter;
import com.eltetor.integrate.ty.common.utils.ImageUtils;

import java.util.List;

/**
 * 通用的图片适配器
 */

public class CommonImageAdapter extends BaseRVAdapter<String, CommonImageAdapter.MyViewHolder> {
    public CommonImageAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder holder, final int position, String url) {
        // ImageUtils loads the URL. The click handler is set again on every bind, so it always
        // reports the position of the item the view shows now.
        ImageUtils.showUrlImage(mContext, url, holder.item_iv);
        holder.item_iv.setOnClickListener(new View.OnClickListener() {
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
        // All items use the item_feedback_image layout, so the holder finds its ImageView by the
        // item_iv id.
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_feedback_image, null));
        return myViewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView item_iv;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_iv = (ImageView) itemView.findViewById(R.id.item_iv);
        }
    }
}
