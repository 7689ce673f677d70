/*
 * Copies each HotTopic's title, publishing unit and release time straight into the three text
 * views of an item_hot_topic row, with no images, formatting or visibility changes.
 */
package com.eltetor.integrate.ty.modules.convenience.information.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.HotTopic;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;

import java.util.List;

public class HotTopicAdapter extends MyBaseAdapter<HotTopicAdapter.MyViewHolder, HotTopic> {

    public HotTopicAdapter(Context context, List<HotTopic> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_hot_topic);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, HotTopic hotTopic) {
        // Values go to setText unchanged, so the time appears in whatever form the record carries.
        myViewHolder.title_tv.setText(hotTopic.getTitle());
        myViewHolder.from_tv.setText(hotTopic.getPublishingUnit());
        myViewHolder.time_tv.setText(hotTopic.getReleaseTime());
    }

    class  MyViewHolder extends BaseViewHoler{
        /**
         * These lookups run after super(context, layout), so they read the row root the base
         * holder has already set up.
         */
        TextView title_tv= (TextView) mRoot.findViewById(R.id.title_tv);
        TextView time_tv= (TextView) mRoot.findViewById(R.id.time_tv);
        TextView from_tv= (TextView) mRoot.findViewById(R.id.from_tv);

        public MyViewHolder(Context context, int layout) {
            super(context, layout);
        }
    }
}
