/*
 * Binds a list of ItemSubBean entries to rows of the item_auth_sub_menu layout through
 * MyBaseAdapter, whose onCreateViewHolder builds a holder and onBindViewHolder fills it for each
 * position. Each row shows the item's name as its title, an image chosen by the item's id, and an
 * optional sub-name line.
 */
package com.eltetor.integrate.ty.modules.auth.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.thirdserver.ItemSubBean;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.utils.ImageUtils;

import java.util.List;

public class AuthMenuAdapter extends MyBaseAdapter<AuthMenuAdapter.MyViewHolder, ItemSubBean> {
    public AuthMenuAdapter(Context context, List<ItemSubBean> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_auth_sub_menu);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, ItemSubBean itemSubBean) {
        myViewHolder.item_tv.setText(itemSubBean.getName());
        ImageUtils.showIdImage(mContext, itemSubBean.getId(), myViewHolder.item_iv);
        // Null and empty sub-names both take this branch, and the view is set to blank so it never
        // keeps text from an earlier bind of the same holder.
        if (TextUtils.isEmpty(itemSubBean.getSubName())) {
            myViewHolder.item_sub_tv.setText("");
        } else {
            myViewHolder.item_sub_tv.setText(itemSubBean.getSubName());
        }
    }

    class MyViewHolder extends BaseViewHoler {
        ImageView item_iv;
        TextView item_tv;
        TextView item_sub_tv;

        /**
         * BaseViewHoler inflates resId, and the three child views are looked up once here so that
         * binding needs no further lookups.
         */
        public MyViewHolder(Context context, int resId) {
            super(context, resId);
            item_iv = (ImageView) findViewById(R.id.item_iv);
            item_tv = (TextView) findViewById(R.id.item_tv);
            item_sub_tv = (TextView) findViewById(R.id.item_sub_tv);
        }
    }
}
