package com.eltetor.integrate.ty.modules.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.MyFeedbackReply;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.EditViewHolder;
import com.eltetor.integrate.ty.common.intf.ui.custom.adapter.ListEditAdapter;

import java.util.List;

/**
 * 我的回复 -- 反馈
 */
public class MyFeedbackReplyAdapter extends ListEditAdapter<MyFeedbackReplyAdapter.MyViewHolder, MyFeedbackReply> {
    /**
     * Rows are MyFeedbackReply items, with edit mode from ListEditAdapter.
     */
    public MyFeedbackReplyAdapter(Context context, List<MyFeedbackReply> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext,R.layout.item_my_feedback_reply);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, MyFeedbackReply myFeedbackReply) {
        // Only the inherited edit binding runs; no reply fields are written into the row.
        super.onBindViewHolder(myViewHolder, position, myFeedbackReply);
    }

    /**
     * No views are looked up here, so item_my_feedback_reply is only read by EditViewHolder.
     */
    class MyViewHolder extends EditViewHolder {

        public MyViewHolder(Context context, int containId) {
            super(context, containId);
        }
    }

}
