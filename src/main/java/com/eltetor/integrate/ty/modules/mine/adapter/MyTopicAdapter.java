/*
 * Supplies item_my_topic rows for a list of MyTopic items via ListEditAdapter. onCreateViewHolder
 * wraps the layout in an EditViewHolder, and onBindViewHolder hands each item to the base class
 * without reading it.
 */
package com.eltetor.integrate.ty.modules.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.MyTopic;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.EditViewHolder;
import com.eltetor.integrate.ty.common.intf.ui.custom.adapter.ListEditAdapter;

import java.util.List;

/**
 * 我的话题
 */
public class MyTopicAdapter extends ListEditAdapter<MyTopicAdapter.MyViewHolder, MyTopic> {

    public MyTopicAdapter(Context context, List<MyTopic> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_my_topic);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, MyTopic myTopic) {
        // Removing this call would leave rows without ListEditAdapter's per-row handling, since
        // nothing else is bound here.
        super.onBindViewHolder(myViewHolder, position, myTopic);
    }

    class MyViewHolder extends EditViewHolder {

        public MyViewHolder(Context context, int containId) {
            super(context, containId);
        }
    }

}
