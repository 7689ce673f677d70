/*
 * Binds Comment records into item_info_comment rows, filling in the avatar, nickname, content,
 * time and a reply-count label from each record. One adapter-wide flag decides whether each row's
 * item_layout is shown. It starts false, so rows stay hidden until setLoadSuccess(true) flips it
 * and triggers a refresh.
 */
package com.eltetor.integrate.ty.modules.convenience.information.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.Comment;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.utils.ImageUtils;
import com.eltetor.integrate.ty.common.view.CircleHeadView;

import java.util.List;

/**
 * 评论Adapter
 */
public class CommentAdapter extends MyBaseAdapter<CommentAdapter.MyViewHolder,Comment> {

    /**
     * Held once for the whole adapter, so a single call changes every row.
     */
    private boolean  loadSuccess=false;

    public CommentAdapter(Context context, List<Comment> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext,R.layout.item_info_comment);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, Comment comment) {
        myViewHolder.item_layout.setVisibility(loadSuccess ? View.VISIBLE:View.GONE);
        ImageUtils.showHead(mContext,comment.getHeadUrl(),myViewHolder.user_head_chv);
        myViewHolder.name_tv.setText(comment.getNickName());
        myViewHolder.content_tv.setText(comment.getContent());
        myViewHolder.time_tv.setText(comment.getCommentTime());
        // The count is concatenated ahead of the fixed suffix with no space, so a count of 3 shows
        // as 3 directly followed by that label.
        myViewHolder.reply_count_tv.setText(comment.getCrCount()+"回复");
    }

    /**
     * Visibility is applied only in onBindViewHolder, so notifyDataSetChanged is needed to make
     * rows already on screen bind again and pick up the new value.
     */
    public void setLoadSuccess(boolean loadSuccess){
        this.loadSuccess = loadSuccess;
        notifyDataSetChanged();
    }

    class  MyViewHolder extends BaseViewHoler{
        /**
         * Field initializers run after super(context, layout) returns, so these lookups rely on
         * the base constructor having already set mRoot.
         */
        LinearLayout item_layout= (LinearLayout) mRoot.findViewById(R.id.item_layout);
        CircleHeadView user_head_chv= (CircleHeadView) mRoot.findViewById(R.id.user_head_chv);
        TextView name_tv = (TextView) mRoot.findViewById(R.id.name_tv);
        TextView content_tv= (TextView) mRoot.findViewById(R.id.content_tv);
        TextView time_tv= (TextView) mRoot.findViewById(R.id.time_tv);
        TextView reply_count_tv= (TextView) mRoot.findViewById(R.id.reply_count_tv);

        public MyViewHolder(Context context, int layout) {
            super(context, layout);
        }
    }

}
