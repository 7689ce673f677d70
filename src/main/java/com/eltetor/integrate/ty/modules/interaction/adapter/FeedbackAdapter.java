/*
 * Fills each row of the feedback list with title, content, time, type and reply count, and places
 * a grid of that feedback's images inside the row. On every bind it builds a new
 * CommonImageAdapter over the feedback's image URL list and a new three-column vertical
 * GridLayoutManager, and sets both on the row's inner RecyclerView. Tapping an image opens the
 * picture viewer from CommonStartUtils at that image's index within the same URL list.
 */
package com.eltetor.integrate.ty.modules.interaction.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.Feedback;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.listener.RVItemClickListener;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;

import java.util.List;

/**
 * 我的反馈列表适配器
 */

public class FeedbackAdapter extends MyBaseAdapter<FeedbackAdapter.MyViewHolder, Feedback> {

    public FeedbackAdapter(Context context, List<Feedback> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_feedback);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, final int position, final Feedback feedback) {
        myViewHolder.title_tv.setText(feedback.getTitle());
        myViewHolder.content_tv.setText(feedback.getContent());

        // A new layout manager is created on each bind because a layout manager can be attached to
        // only one RecyclerView at a time. With 3 spans, four images fill one full line and put
        // one image on a second line.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 3, OrientationHelper.VERTICAL, false);

        CommonImageAdapter commonImageAdapter = new CommonImageAdapter(mContext, feedback.getImageUrls());
        myViewHolder.images_rv.setLayoutManager(layoutManager);
        myViewHolder.images_rv.setAdapter(commonImageAdapter);
        commonImageAdapter.setRvItemClickListener(new RVItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // This position is the image index inside this feedback, and it hides the outer
                // row position. For example, tapping the second image passes 1, along with the
                // same list the grid shows.
                CommonStartUtils.startPathPicture(mContext, 1, feedback.getImageUrls(), position);
            }
        });

        myViewHolder.time_tv.setText(feedback.getCreatTime());
        myViewHolder.type_tv.setText(feedback.getFeedbackType());
        // The count is joined into the label as text, so a reply count of 3 shows as 3个回复.
        myViewHolder.repay_num_tv.setText(feedback.getReplyCount()+"个回复");
    }

    class MyViewHolder extends BaseViewHoler {
        TextView title_tv;
        TextView content_tv;
        TextView time_tv;
        RecyclerView images_rv;
        TextView type_tv;
        TextView repay_num_tv;

        public MyViewHolder(Context context, int layoutId) {
            super(context, layoutId);
            title_tv = (TextView) mRoot.findViewById(R.id.title_tv);
            content_tv = (TextView) mRoot.findViewById(R.id.content_tv);
            time_tv = (TextView) mRoot.findViewById(R.id.time_tv);
            images_rv = (RecyclerView) mRoot.findViewById(R.id.images_rv);
            type_tv = (TextView) mRoot.findViewById(R.id.type_tv);
            repay_num_tv = (TextView) mRoot.findViewById(R.id.repay_num_tv);
        }
    }
}
