/*
 * Wraps a row layout in a shared edit frame. The frame has a selection area with an image, and a
 * container into which the caller's layout is inflated and added. Subclasses reach the row's own
 * views through containView and change the selection UI through select_layout and select_iv.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;

public abstract class EditViewHolder extends BaseViewHoler {

    public RelativeLayout select_layout;
    public ImageView select_iv;
    public FrameLayout contain_layout;
    public View containView;

    public EditViewHolder(Context mContext, int containId) {
        super(mContext, R.layout.item_list_edit);
        select_layout= (RelativeLayout) mRoot.findViewById(R.id.select_layout);
        select_iv= (ImageView) mRoot.findViewById(R.id.select_iv);
        contain_layout= (FrameLayout) mRoot.findViewById(R.id.contain_layout);
        containView=mInflater.inflate(containId,null);
        contain_layout.addView(containView);
    }
}
