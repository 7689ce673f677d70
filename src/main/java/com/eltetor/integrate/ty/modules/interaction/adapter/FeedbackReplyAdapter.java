/*
 * Fills each reply row in a feedback detail with a title chosen from the reply type, plus the
 * reply's content and time. The holder looks up its three TextViews once from item_feedback_reply.
 * onBindViewHolder only sets text, so every branch of the type switch writes a title value,
 * including an empty one.
 */
package com.eltetor.integrate.ty.modules.interaction.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.FeedbackReply;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;

import java.util.List;

/**
 * 反馈详情里的回复适配器
 */

public class FeedbackReplyAdapter extends MyBaseAdapter<FeedbackReplyAdapter.MyViewHolder, FeedbackReply> {
    public FeedbackReplyAdapter(Context context, List<FeedbackReply> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_feedback_reply);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, FeedbackReply feedbackReply) {
        // The reply type is matched as a string. For type "2" or any value not listed, the title
        // is cleared. A null reply type throws in the switch.
        switch (feedbackReply.getReplyType()) {
            // Type "0" uses a second field to pick its title. Only the exact value "1" from
            // getFeedbackFirst gives 官方回复. Null, empty, or any other value gives 追加回复.
            case "0":
                String feedbackFirst = feedbackReply.getFeedbackFirst();
                // isEmpty returns true for null, so equals is never called on a null string here.
                if (!TextUtils.isEmpty(feedbackFirst) && feedbackFirst.equals("1")) {
                    myViewHolder.title_tv.setText("官方回复");
                } else {
                    myViewHolder.title_tv.setText("追加回复");
                }
                break;
            // Type "1" always gets the title 追问, with no further check.
            case "1":
                myViewHolder.title_tv.setText("追问");
                break;
            case "2":
            default:
                myViewHolder.title_tv.setText("");
                break;
        }
        // Content and time are set the same way for every reply type.
        myViewHolder.content_tv.setText(feedbackReply.getContent());
        myViewHolder.time_tv.setText(feedbackReply.getReplyTime());
    }

    class MyViewHolder extends BaseViewHoler {
        TextView title_tv;//回复类型标题，如官方回复，追加回复，追问
        TextView content_tv;//回复内容
        TextView time_tv;//回复时间

        public MyViewHolder(Context context, int layoutId) {
            super(context, layoutId);
            title_tv = (TextView) mRoot.findViewById(R.id.title_tv);
            content_tv = (TextView) mRoot.findViewById(R.id.content_tv);
            time_tv = (TextView) mRoot.findViewById(R.id.time_tv);
        }
    }
}
