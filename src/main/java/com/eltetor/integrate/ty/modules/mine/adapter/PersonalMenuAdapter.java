/*
 * Fills menu rows from ItemBean entries in the item_personal_menu layout on MyBaseAdapter. Each
 * row holder finds an icon view and a label view once, and onBindViewHolder sets both from the
 * entry at that position.
 */
package com.eltetor.integrate.ty.modules.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.thirdserver.ItemBean;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;

import java.util.List;

/**
 * 个人中心的菜单列表
 */

public class PersonalMenuAdapter extends MyBaseAdapter<PersonalMenuAdapter.MyViewHolder, ItemBean> {

    public PersonalMenuAdapter(Context context, List<ItemBean> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_personal_menu);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, ItemBean itemBean) {
        // getId() is passed to setImageResource, so it must hold a drawable resource id.
        myViewHolder.item_iv.setImageResource(itemBean.getId());
        myViewHolder.item_tv.setText(itemBean.getName());
    }

    class MyViewHolder extends BaseViewHoler {

        /**
         * Found once when the holder is built, after BaseViewHoler's constructor has set mRoot.
         */
        ImageView item_iv = (ImageView) mRoot.findViewById(R.id.item_iv);
        TextView item_tv = (TextView) mRoot.findViewById(R.id.item_tv);


        public MyViewHolder(Context context, int id) {
            super(context, id);
        }
    }
}
