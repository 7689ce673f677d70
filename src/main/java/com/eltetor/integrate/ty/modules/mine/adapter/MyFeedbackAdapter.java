/*
 * Shows Feedback entries in item_feedback rows on ListEditAdapter. After the base class handles
 * each row, onBindViewHolder writes the title, content, time, type and reply count into text views
 * and fills the nested images_rv with a three-column grid of the entry's image URLs; tapping one
 * opens a picture view over the whole list at that index.
 */
package com.eltetor.integrate.ty.modules.mine.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.Feedback;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.EditViewHolder;
import com.eltetor.integrate.ty.common.intf.ui.custom.adapter.ListEditAdapter;
import com.eltetor.integrate.ty.common.listener.RVItemClickListener;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;
import com.eltetor.integrate.ty.modules.interaction.adapter.CommonImageAdapter;

import java.util.List;

/**
 * 意见反馈
 */
public class MyFeedbackAdapter extends ListEditAdapter<MyFeedbackAdapter.MyViewHolder, Feedback> {
    public MyFeedbackAdapter(Context context, List<Feedback> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_feedback);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, final Feedback feedback) {
        super.onBindViewHolder(myViewHolder, position, feedback);
        myViewHolder.title_tv.setText(feedback.getTitle());
        myViewHolder.content_tv.setText(feedback.getContent());

        // A new layout manager and image adapter are made on every bind, so the row shows the
        // current entry's images rather than those of an earlier bind.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        final CommonImageAdapter commonImageAdapter = new CommonImageAdapter(mContext, feedback.getImageUrls());
        myViewHolder.images_rv.setLayoutManager(layoutManager);
        myViewHolder.images_rv.setAdapter(commonImageAdapter);
        commonImageAdapter.setRvItemClickListener(new RVItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // This position shadows the outer one: it is the tapped image's index within
                // getImageUrls(), not the row's index.
                CommonStartUtils.startPathPicture(mContext, 1, feedback.getImageUrls(), position);
            }
        });

        myViewHolder.time_tv.setText(feedback.getCreatTime());
        myViewHolder.type_tv.setText(feedback.getFeedbackType());
        // The count is joined to the suffix as text, so a reply count of 3 shows as "3个回复".
        myViewHolder.repay_num_tv.setText(feedback.getReplyCount() + "个回复");
    }

    class MyViewHolder extends EditViewHolder {

        /**
         * These lookups run after super(context, containId) returns and rely on mRoot from
         * EditViewHolder.
         */
        TextView title_tv = (TextView) mRoot.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) mRoot.findViewById(R.id.content_tv);
        TextView time_tv = (TextView) mRoot.findViewById(R.id.time_tv);
        RecyclerView images_rv = (RecyclerView) mRoot.findViewById(R.id.images_rv);
        TextView type_tv = (TextView) mRoot.findViewById(R.id.type_tv);
        TextView repay_num_tv = (TextView) mRoot.findViewById(R.id.repay_num_tv);

        public MyViewHolder(Context context, int containId) {
            super(context, containId);
        }
    }
}
