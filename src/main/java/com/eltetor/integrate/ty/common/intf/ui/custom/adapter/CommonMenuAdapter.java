/*
 * Fills a menu from ItemBean entries, one item_common_menu row each, showing an icon and a name.
 * MyBaseAdapter creates holders through onCreateViewHolder and passes each item to
 * onBindViewHolder, which fills the views the holder looked up once under mRoot.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.thirdserver.ItemBean;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;

import java.util.List;

public class CommonMenuAdapter extends MyBaseAdapter<CommonMenuAdapter.MyViewHolder,ItemBean> {

    public CommonMenuAdapter(Context context, List<ItemBean> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {

        return new MyViewHolder(mContext, R.layout.item_common_menu);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, ItemBean itemBean) {

        // The bean's id is used directly as a drawable resource id, so it must name an image
        // resource and not a data key.
        myViewHolder.item_iv.setImageResource(itemBean.getId());
        myViewHolder.item_tv.setText(itemBean.getName());

    }


    class MyViewHolder extends BaseViewHoler {

        ImageView item_iv;

        TextView item_tv;

        public MyViewHolder(Context context, int id) {
            super(context, id);
            item_iv = (ImageView) mRoot.findViewById(R.id.item_iv);
            item_tv = (TextView) mRoot.findViewById(R.id.item_tv);
        }
    }

}
