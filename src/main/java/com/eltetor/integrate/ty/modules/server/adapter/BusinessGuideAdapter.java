/*
 * Adapter for a list of BusinessGuide entries. Each row gets a new MyViewHolder built from
 * item_business_guide, and onBindViewHolder writes no entry fields into it.
 */
package com.eltetor.integrate.ty.modules.server.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.BusinessGuide;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;

import java.util.List;

public class BusinessGuideAdapter extends MyBaseAdapter<BusinessGuideAdapter.MyViewHolder, BusinessGuide> {

    public BusinessGuideAdapter(Context context, List<BusinessGuide> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passes the context and the row layout to the holder, which hands both to BaseViewHoler.
        return new MyViewHolder(mContext, R.layout.item_business_guide);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, BusinessGuide businessGuide) {

    }

    /**
     * Carries the context and layout id up to BaseViewHoler; it assigns none of its own fields.
     */
    class MyViewHolder extends BaseViewHoler {
        TextView title_tv;
        public MyViewHolder(Context context, int id) {
            super(context, id);
        }
    }
}
