/*
 * Fills item_notice_info rows from NoticeInfo records, setting the title, release time and
 * publishing unit as plain text. PolicyAdapter binds PolicyInter records into the same layout in
 * the same way.
 */
package com.eltetor.integrate.ty.modules.convenience.information.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.NoticeInfo;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;

import java.util.List;

/**
 * 通知公告
 */
public class NoticeAdapter extends MyBaseAdapter<NoticeAdapter.MyViewHolder,NoticeInfo> {

    public NoticeAdapter(Context context, List<NoticeInfo> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext,R.layout.item_notice_info);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, NoticeInfo noticeInfo) {
        // There is no null or empty handling: each value is passed to setText as received, and
        // every view stays visible.
        myViewHolder.title_tv.setText(noticeInfo.getTitle());
        myViewHolder.time_tv.setText(noticeInfo.getReleaseTime());
        myViewHolder.from_tv.setText(noticeInfo.getPublishingUnit());
    }

    class  MyViewHolder extends BaseViewHoler{

        /**
         * These run after super(context, layout) returns, so the lookups see the row the base
         * holder has already built.
         */
        TextView title_tv= (TextView) mRoot.findViewById(R.id.title_tv);
        TextView time_tv= (TextView) mRoot.findViewById(R.id.time_tv);
        TextView from_tv= (TextView) findViewById(R.id.from_tv);

        public MyViewHolder(Context context, int layout) {
            super(context, layout);
        }
    }
}
