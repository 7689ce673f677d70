/*
 * Shows SysNotice entries in editable list rows inflated from item_sys_notice. ListEditAdapter and
 * EditViewHolder do the binding and any edit handling. This class fixes only the row layout and
 * the holder type, in the same shape as the reply adapter.
 */
package com.eltetor.integrate.ty.modules.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.SysNotice;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.EditViewHolder;
import com.eltetor.integrate.ty.common.intf.ui.custom.adapter.ListEditAdapter;

import java.util.List;

public class SysNoticeAdapter extends ListEditAdapter<SysNoticeAdapter.MyViewHolder, SysNotice> {
    public SysNoticeAdapter(Context context, List<SysNotice> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_sys_notice);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, SysNotice sysNotice) {
        // The base adapter does all the binding, and nothing notice-specific is added.
        super.onBindViewHolder(myViewHolder, position, sysNotice);
    }

    class MyViewHolder extends EditViewHolder {

        public MyViewHolder(Context context, int containId) {
            super(context, containId);
        }
    }
}
