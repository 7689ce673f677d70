/*
 * Shows PolicyInter records as rows of item_notice_info, the layout NoticeAdapter also uses,
 * writing the title, release time and publishing unit into the matching text views.
 */
package com.eltetor.integrate.ty.modules.convenience.information.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.PolicyInter;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;

import java.util.List;

public class PolicyAdapter extends MyBaseAdapter<PolicyAdapter.MyViewHolder, PolicyInter> {

    public PolicyAdapter(Context context, List<PolicyInter> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        // Because item_notice_info is shared with NoticeAdapter, any change to that layout's ids
        // affects both adapters.
        return new MyViewHolder(mContext, R.layout.item_notice_info);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, PolicyInter policyInter) {
        // Values are set as received, with no formatting, and no view is hidden when its data is
        // empty.
        myViewHolder.title_tv.setText(policyInter.getTitle());
        myViewHolder.time_tv.setText(policyInter.getReleaseTime());
        myViewHolder.from_tv.setText(policyInter.getPublishingUnit());
    }

    class  MyViewHolder extends BaseViewHoler{

        TextView title_tv= (TextView) mRoot.findViewById(R.id.title_tv);
        TextView time_tv= (TextView) mRoot.findViewById(R.id.time_tv);
        TextView from_tv= (TextView) findViewById(R.id.from_tv);

        public MyViewHolder(Context context, int layout) {
            super(context, layout);
        }
    }
}
