/*
 * Backs a list of MessageRecord items with item_message_record rows via ListEditAdapter.
 * onCreateViewHolder wraps that layout in an EditViewHolder, and onBindViewHolder defers wholly to
 * the base implementation, so each row gets ListEditAdapter's per-item handling and nothing more
 * from this class.
 */
package com.eltetor.integrate.ty.modules.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.MessageRecord;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.EditViewHolder;
import com.eltetor.integrate.ty.common.intf.ui.custom.adapter.ListEditAdapter;

import java.util.List;

/**
 * 消息记录适配器
 */
public class MessageRecordAdapter extends ListEditAdapter<MessageRecordAdapter.MyViewHolder, MessageRecord> {

    public MessageRecordAdapter(Context context, List<MessageRecord> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_message_record);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, MessageRecord messageRecord) {
        // The record is not read here; only the base class sees it.
        super.onBindViewHolder(myViewHolder, position, messageRecord);
    }

    class MyViewHolder extends EditViewHolder {
        public MyViewHolder(Context context, int containId) {
            super(context, containId);
        }
    }

}
