/*
 * Adapts a list of SocialHistory entries for a list through MyBaseAdapter, with each row built
 * from the item_social_history layout. The holder finds its title view once when it is created.
 */
package com.eltetor.integrate.ty.modules.server.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.SocialHistory;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;

import java.util.List;

public class SocialHistoryAdapter extends MyBaseAdapter<SocialHistoryAdapter.MyViewHolder,SocialHistory>{
    public SocialHistoryAdapter(Context context, List<SocialHistory> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext,R.layout.item_social_history);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, SocialHistory socialHistory) {

    }

    class MyViewHolder extends BaseViewHoler{
        TextView title_tv;
        public MyViewHolder(Context context, int id) {
            super(context, id);
            // Looked up once per holder, so later binds reach the view without searching the row
            // again.
            title_tv = mRoot.findViewById(R.id.title_tv);
        }
    }
}
