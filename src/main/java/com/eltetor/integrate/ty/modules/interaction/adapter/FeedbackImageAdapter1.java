/*
 * Shows a list of image resource ids instead of URLs. Each id is loaded through
 * ImageUtils.showIdImage into one ImageView per item. A tap sends the item's position to the base
 * adapter's click listener when one is set.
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
 * 点我反馈页面image图片适配器，图片为资源id
 */

public class FeedbackImageAdapter1 extends BaseRVAdapter<Integer, FeedbackImageAdapter1.MyViewHolder> {
    public FeedbackImageAdapter1(Context context, List<Integer> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder holder, final int position, Integer imageId) {
        // The position is final so the click handler reports the index this bind was made for,
        // even after later binds.
        ImageUtils.showIdImage(mContext, imageId, holder.item_iv);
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
        // Uses the same item layout as CommonImageAdapter, so both holders find their image by the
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
