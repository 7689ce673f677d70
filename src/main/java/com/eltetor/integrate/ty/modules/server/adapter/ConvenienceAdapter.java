/*
 * Fills a grid or list of convenience-service menu entries. Each ItemBean supplies an image
 * resource id and a display name, and the count drops to zero when no data list is present.
 */
package com.eltetor.integrate.ty.modules.server.adapter;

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
 * 便民服务适配器
 */
public class ConvenienceAdapter extends MyBaseAdapter<ConvenienceAdapter.MyViewHolder, ItemBean>{
    public ConvenienceAdapter(Context context, List<ItemBean> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_convenience_menu);
    }

    @Override
    public int getCount() {
        // A null data list yields zero rows instead of throwing.
        return mDatas!=null ? mDatas.size(): 0;
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, ItemBean itemBean) {
        // The bean's id is used directly as a drawable resource id, so it must name a valid
        // drawable.
        myViewHolder.item_iv.setImageResource(itemBean.getId());
        myViewHolder.item_tv.setText(itemBean.getName());
    }

    class MyViewHolder extends BaseViewHoler {
        /**
         * Initializers run after the super constructor, which must already have set mRoot.
         */
        ImageView item_iv = (ImageView) mRoot.findViewById(R.id.item_iv);
        TextView item_tv = (TextView) mRoot.findViewById(R.id.item_tv);
        public MyViewHolder(Context context, int id) {
            super(context, id);
        }
    }
}
