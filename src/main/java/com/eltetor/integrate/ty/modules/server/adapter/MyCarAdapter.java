/*
 * Shows the user's cars as rows with plate number, engine number and car type, copied straight
 * from each MyCar item with no formatting or checks.
 */
package com.eltetor.integrate.ty.modules.server.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.MyCar;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;

import java.util.List;

public class MyCarAdapter extends MyBaseAdapter<MyCarAdapter.MyViewHolder, MyCar> {

    public MyCarAdapter(Context context, List<MyCar> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext,R.layout.item_my_car);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, MyCar item) {
        // Each bind sets all three texts, so a recycled row keeps none of its old values; a null
        // value gives an empty text view.
        myViewHolder.plate_number_tv.setText(item.getPlateNumber());
        myViewHolder.engine_number_tv.setText(item.getEngineNumber());
        myViewHolder.car_type_tv.setText(item.getCarType());
    }

    class MyViewHolder extends BaseViewHoler {
        TextView plate_number_tv = (TextView)mRoot.findViewById(R.id.plate_number_tv);
        TextView engine_number_tv = (TextView)mRoot.findViewById(R.id.engine_number_tv);
        TextView car_type_tv = (TextView)mRoot.findViewById(R.id.car_type_tv);

        public MyViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }
    }
}
