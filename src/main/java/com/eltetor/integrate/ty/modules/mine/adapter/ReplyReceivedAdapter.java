/*
 * Shows ReplyReceived entries in editable list rows inflated from item_reply_received. Binding,
 * and any edit-mode behavior, are left to ListEditAdapter and EditViewHolder. This class only
 * supplies the row layout and the concrete holder type.
 */
package com.eltetor.integrate.ty.modules.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.ReplyReceived;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.EditViewHolder;
import com.eltetor.integrate.ty.common.intf.ui.custom.adapter.ListEditAdapter;

import java.util.List;

public class ReplyReceivedAdapter extends ListEditAdapter<ReplyReceivedAdapter.MyViewHolder, ReplyReceived> {

    public ReplyReceivedAdapter(Context context, List<ReplyReceived> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_reply_received);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, ReplyReceived replyReceived) {
        // Only the base binding runs here, so every row field shown comes from ListEditAdapter.
        super.onBindViewHolder(myViewHolder, position, replyReceived);
    }

    class MyViewHolder extends EditViewHolder {

        /**
         * containId is the layout resource the EditViewHolder base inflates, here
         * item_reply_received.
         */
        public MyViewHolder(Context context, int containId) {
            super(context, containId);
        }
    }
}
