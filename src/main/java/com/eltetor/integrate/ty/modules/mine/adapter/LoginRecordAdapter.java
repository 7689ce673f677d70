/*
 * Supplies rows for a list of LoginRecord items in the item_login_record layout through
 * ListEditAdapter. Each row holder is an EditViewHolder built from that layout id, and binding
 * passes straight to the base class without reading any LoginRecord field here.
 */
package com.eltetor.integrate.ty.modules.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.LoginRecord;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.EditViewHolder;
import com.eltetor.integrate.ty.common.intf.ui.custom.adapter.ListEditAdapter;

import java.util.List;

/**
 * 登陆记录适配器
 */
public class LoginRecordAdapter extends ListEditAdapter<LoginRecordAdapter.MyViewHolder, LoginRecord> {

    public LoginRecordAdapter(Context context, List<LoginRecord> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_login_record);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, LoginRecord loginRecord) {
        // This super call is the only binding done for the row in this class, so it is the sole
        // route to ListEditAdapter's per-row handling.
        super.onBindViewHolder(myViewHolder, position, loginRecord);
    }

    class MyViewHolder extends EditViewHolder {

        public MyViewHolder(Context context, int containId) {
            super(context, containId);
        }
    }

}
