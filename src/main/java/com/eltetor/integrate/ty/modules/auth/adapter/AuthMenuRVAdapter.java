package com.eltetor.integrate.ty.modules.auth.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.thirdserver.ItemBean;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseRVAdapter;

import java.util.List;

/**
 * 认证菜单(RecyclerView 版)：图标和名称，点击回调条目位置
 */
public class AuthMenuRVAdapter extends BaseRVAdapter<ItemBean, AuthMenuRVAdapter.MyViewHolder> {

    public AuthMenuRVAdapter(Context context, List<ItemBean> datas) {
        super(context, datas);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_auth_menu, parent, false));
    }

    @Override
    protected void onBindViewHolder(final MyViewHolder holder, int position, ItemBean itemBean) {
        holder.item_iv.setImageResource(itemBean.getId());
        holder.item_tv.setText(itemBean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRvItemClickListener != null) {
                    mRvItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView item_iv;
        TextView item_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_iv = itemView.findViewById(R.id.item_iv);
            item_tv = itemView.findViewById(R.id.item_tv);
        }
    }
}
