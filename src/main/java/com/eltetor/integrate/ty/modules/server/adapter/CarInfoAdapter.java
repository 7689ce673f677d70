/*
 * Shows LawLess records in car-info rows. A record's integer status indexes three parallel
 * StringConstant arrays to choose the status label, its background and its text colour. Each row's
 * photo icon opens the picture viewer on the same two fixed images.
 */
package com.eltetor.integrate.ty.modules.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.constants.StringConstant;
import com.eltetor.integrate.ty.common.entity.appserver.LawLess;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆信息适配器
 */
public class CarInfoAdapter extends MyBaseAdapter<CarInfoAdapter.MyViewHolder, LawLess> {
    /**
     * Filled once in the constructor with two drawable ids and shared by every row's photo click.
     */
    final ArrayList<Integer> lawlessImageList = new ArrayList<>();

    public CarInfoAdapter(Context context, List<LawLess> datas) {
        super(context, datas);
        lawlessImageList.add(R.mipmap.lawless_bg1);
        lawlessImageList.add(R.mipmap.lawless_bg2);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_car_info);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, LawLess lawLess) {
        // getStatus must be a valid index into LAWLESS_TYPE, STATUS_BG and STATUS_COLORS alike.
        // Status 1, for example, picks the second entry of each array.
        myViewHolder.status_tv.setText(StringConstant.LAWLESS_TYPE[lawLess.getStatus()]);
        myViewHolder.status_tv.setBackgroundResource(StringConstant.STATUS_BG[lawLess.getStatus()]);
        // The array holds colour resource ids, so getColor resolves the id to the colour value
        // setTextColor expects.
        myViewHolder.status_tv.setTextColor(mContext.getResources().getColor(StringConstant.STATUS_COLORS[lawLess.getStatus()]));
        myViewHolder.look_photo_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always opens the same two-image list at index 0, whatever row was tapped.
                CommonStartUtils.startIdPicture(mContext, lawlessImageList, 0);
            }
        });
    }

    class MyViewHolder extends BaseViewHoler {
        /**
         * Java runs these field initializers after the BaseViewHoler constructor returns, so mRoot
         * must already hold the inflated row by then.
         */
        TextView time_tv = (TextView) mRoot.findViewById(R.id.time_tv);
        TextView status_tv = (TextView) mRoot.findViewById(R.id.status_tv);
        TextView place_tv = (TextView) mRoot.findViewById(R.id.place_tv);
        TextView type_tv = (TextView) mRoot.findViewById(R.id.type_tv);
        TextView number_tv = (TextView) mRoot.findViewById(R.id.number_tv);
        TextView fine_tv = (TextView) mRoot.findViewById(R.id.fine_tv);
        TextView score_tv = (TextView) mRoot.findViewById(R.id.score_tv);
        ImageView look_photo_iv = (ImageView) mRoot.findViewById(R.id.look_photo_iv);

        public MyViewHolder(Context context, int id) {
            super(context, id);
        }
    }
}
