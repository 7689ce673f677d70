/*
 * Shows cards in a RecyclerView, each an image whose drawable resource id is the list item itself.
 * A tap on a card reports its position to the click listener held by the base adapter, if one is
 * set.
 */
package com.eltetor.integrate.ty.modules.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseRVAdapter;

import java.util.List;

public class HomeCardRVAdapter extends BaseRVAdapter<Integer, HomeCardRVAdapter.MyViewHolder> {

    public HomeCardRVAdapter(Context context, List<Integer> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder holder, int position, Integer item) {
        // Each item is a drawable resource id, passed straight to the image view.
        holder.item_iv.setImageResource(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRvItemClickListener != null) {
                    mRvItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent view, so layout parameters on the root of item_home_card are
        // not applied.
        return new MyViewHolder(mInflater.inflate(R.layout.item_home_card, null));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView item_iv;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_iv = (ImageView) itemView.findViewById(R.id.item_iv);
        }
    }
}
