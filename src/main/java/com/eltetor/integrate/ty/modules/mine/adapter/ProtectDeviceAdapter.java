/*
 * Adapts a list of ProtectDevice entries to slide-to-delete rows built from item_device, one view
 * holder per row. onCreateViewHolder inflates the row through the holder, and onBindViewHolder
 * fills it and wires its delete view. A delete tap changes mDatas, the list shared with the base
 * adapter, and then asks the list to redraw.
 */
package com.eltetor.integrate.ty.modules.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.ProtectDevice;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;

import java.util.List;

public class ProtectDeviceAdapter extends MyBaseAdapter<ProtectDeviceAdapter.MyViewHolder, ProtectDevice> {
    public ProtectDeviceAdapter(Context context, List<ProtectDevice> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_device);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, ProtectDevice protectDevice) {
        // The name is bound here; delete_tv, revealed by the slide, removes this row's device and
        // closes the row so the view is reused closed.
        myViewHolder.device_name_tv.setText(protectDevice.getName());
        myViewHolder.delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((View) v.getParent()).scrollTo(0, 0);
                // List.remove(Object) drops the first element equal to the device captured for
                // this row, so the position argument plays no part and a stale position cannot
                // remove the wrong entry.
                mDatas.remove(protectDevice);
                // Without this refresh the removed device would stay on screen until the next
                // rebind.
                notifyDataSetChanged();
            }
        });
    }

    class MyViewHolder extends BaseViewHoler {
        /**
         * These initializers run after the BaseViewHoler constructor returns, so mRoot already
         * holds the inflated row when the lookups happen.
         */
        TextView device_name_tv = (TextView) mRoot.findViewById(R.id.device_name_tv);
        TextView delete_tv = (TextView)mRoot.findViewById(R.id.delete_tv);

        public MyViewHolder(Context context, int id) {
            super(context, id);
        }
    }
}
