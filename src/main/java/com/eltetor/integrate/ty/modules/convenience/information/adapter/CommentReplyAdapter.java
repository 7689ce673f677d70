/*
 * Fills item_comment_reply rows from CommentReply records. The avatar goes through
 * ImageUtils.showHead, and the nickname, content and reply time are set as text. The adapter keeps
 * no state of its own beyond what the base adapter holds.
 */
package com.eltetor.integrate.ty.modules.convenience.information.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.CommentReply;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.utils.ImageUtils;
import com.eltetor.integrate.ty.common.view.CircleHeadView;

import java.util.List;

/**
 * 评论回复Adapter
 */
public class CommentReplyAdapter extends MyBaseAdapter<CommentReplyAdapter.MyViewHolder,CommentReply> {

    public CommentReplyAdapter(Context context, List<CommentReply> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext,R.layout.item_comment_reply);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, CommentReply commentReply) {
        ImageUtils.showHead(mContext,commentReply.getHeadUrl(),myViewHolder.user_head_chv);
        // Appending an empty string turns each value into a String before setText, so a null field
        // becomes the literal text null.
        myViewHolder.name_tv.setText(commentReply.getNickName()+"");
        myViewHolder.content_tv.setText(commentReply.getContent()+"");
        myViewHolder.time_tv.setText(commentReply.getReplyTime()+"");
    }

    class  MyViewHolder extends BaseViewHoler{
        /**
         * These are initialized after super(context, layout) returns, so the lookups depend on the
         * base holder having already set mRoot.
         */
        CircleHeadView user_head_chv= (CircleHeadView) mRoot.findViewById(R.id.user_head_chv);
        TextView name_tv = (TextView) mRoot.findViewById(R.id.name_tv);
        TextView content_tv= (TextView) mRoot.findViewById(R.id.content_tv);
        TextView time_tv= (TextView) mRoot.findViewById(R.id.time_tv);

        public MyViewHolder(Context context, int layout) {
            super(context, layout);
        }
    }
}
