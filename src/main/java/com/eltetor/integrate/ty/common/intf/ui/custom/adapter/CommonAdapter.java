/*
 * Binds a list of NoticeInfo items to rows built from item_notice_info, showing only each notice's
 * title. MyBaseAdapter calls onCreateViewHolder to build a holder and onBindViewHolder with each
 * position and its item. The holder finds title_tv once when it is built, so binding only sets the
 * text.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.NoticeInfo;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;

import java.util.List;

public class CommonAdapter extends MyBaseAdapter<CommonAdapter.MyViewHolder,NoticeInfo> {

    public CommonAdapter(Context context, List<NoticeInfo> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {

        return new MyViewHolder(mContext, R.layout.item_notice_info);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, NoticeInfo noticeInfo) {

        myViewHolder.title_tv.setText(noticeInfo.getTitle());


    }


    class MyViewHolder extends BaseViewHoler {

        TextView title_tv;

        public MyViewHolder(Context context, int id) {
            super(context, id);
            title_tv = (TextView) mRoot.findViewById(R.id.title_tv);
        }
    }

}
