/*
 * Supplies rows for a list of HotLineRecord items in the item_my_hotline layout, on top of
 * ListEditAdapter with EditViewHolder rows. onCreateViewHolder builds each row holder, and
 * onBindViewHolder only forwards the holder, position and record to the base class, so this class
 * writes no record field into the row.
 */
package com.eltetor.integrate.ty.modules.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.HotLineRecord;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.EditViewHolder;
import com.eltetor.integrate.ty.common.intf.ui.custom.adapter.ListEditAdapter;

import java.util.List;

/**
 * 热线的适配器
 */
public class HotLineRecordAdapter extends ListEditAdapter<HotLineRecordAdapter.MyViewHolder, HotLineRecord> {

    public HotLineRecordAdapter(Context context, List<HotLineRecord> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_my_hotline);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, HotLineRecord hotLineRecord) {
        // Dropping this call would skip ListEditAdapter's own per-row handling, which the inline
        // note labels as editing.
        super.onBindViewHolder(myViewHolder, position, hotLineRecord);// 编辑

    }

    class MyViewHolder extends EditViewHolder {

        public MyViewHolder(Context context, int containId) {
            super(context, containId);
        }
    }

}
