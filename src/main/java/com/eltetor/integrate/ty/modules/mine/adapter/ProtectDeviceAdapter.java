package com.eltetor.integrate.ty.modules.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.ProtectDevice;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;

import java.util.List;

/**
 * One row per ProtectDevice; each row inflates item_device through MyViewHolder.
 */
public class ProtectDeviceAdapter extends MyBaseAdapter<ProtectDeviceAdapter.MyViewHolder, ProtectDevice> {
    public ProtectDeviceAdapter(Context context, List<ProtectDevice> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        // The parent argument is not used; the holder inflates the layout itself from mContext.
        return new MyViewHolder(mContext, R.layout.item_device);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, ProtectDevice protectDevice) {
        // Only the name is bound here; delete_tv is looked up but gets no text or listener in this
        // adapter.
        myViewHolder.device_name_tv.setText(protectDevice.getName());
    }

    class MyViewHolder extends BaseViewHoler {
        /**
         * These field initializers run after the super constructor, so they rely on mRoot already
         * being set there.
         */
        TextView device_name_tv = (TextView) mRoot.findViewById(R.id.device_name_tv);
        TextView delete_tv = (TextView)mRoot.findViewById(R.id.delete_tv);

        public MyViewHolder(Context context, int id) {
            super(context, id);
        }
    }
}
