/*
 * Shows the user's services as rows of icon and name taken from each ServerItem, with a divider
 * line shown only on even positions.
 */
package com.eltetor.integrate.ty.modules.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.ServerItem;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.utils.ImageUtils;

import java.util.List;

public class MineServerAdapter extends MyBaseAdapter<MineServerAdapter.MyViewHolder, ServerItem> {

    public MineServerAdapter(Context context, List<ServerItem> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext,R.layout.item_mine_server);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, ServerItem item) {
        // The icon is loaded by its resource id through ImageUtils.
        ImageUtils.showIdImage(mContext,item.getIconId(),myViewHolder.item_iv);
        myViewHolder.item_tv.setText(item.getName());
        // Even positions (0, 2, 4) show the divider and odd ones hide it. Both branches set the
        // visibility, so a recycled row never keeps the previous state.
        if (position%2==0){
            myViewHolder.line_view.setVisibility(View.VISIBLE);
        }else{
            myViewHolder.line_view.setVisibility(View.GONE);
        }
    }

    class MyViewHolder extends BaseViewHoler {
        View line_view = mRoot.findViewById(R.id.line_view);
        ImageView item_iv = (ImageView)mRoot.findViewById(R.id.item_iv);
        TextView item_tv = (TextView)mRoot.findViewById(R.id.item_tv);

        public MyViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }
    }
}
