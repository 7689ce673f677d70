/*
 * Shows a list of MyComment items in item_my_info_comment rows, built on ListEditAdapter. Each row
 * holder is an EditViewHolder that also keeps the row's name_tv, and onBindViewHolder forwards
 * every item to the base class.
 */
package com.eltetor.integrate.ty.modules.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.MyComment;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.EditViewHolder;
import com.eltetor.integrate.ty.common.intf.ui.custom.adapter.ListEditAdapter;

import java.util.List;

/**
 * 我的评星
 */
public class MyCommentAdapter extends ListEditAdapter<MyCommentAdapter.MyViewHolder, MyComment> {

    public MyCommentAdapter(Context context, List<MyComment> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_my_info_comment);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, MyComment myComment) {
        // No MyComment field is read here; the whole bind belongs to the base class.
        super.onBindViewHolder(myViewHolder, position, myComment);
    }

    class MyViewHolder extends EditViewHolder {

        /**
         * Like other holder fields, it is looked up only after EditViewHolder's constructor has
         * run and set mRoot.
         */
        TextView name_tv = (TextView) mRoot.findViewById(R.id.name_tv);

        public MyViewHolder(Context context, int containId) {
            super(context, containId);
        }
    }
}
