/*
 * Lists citizen hotlines with each one's name and number, and offers call and message actions on
 * every row. The phone icon and the phone text both go through checkCallPermission. That method
 * asks CheckPermissionUtils for CALL_PHONE. If permission is granted, it places the call directly
 * with ACTION_CALL and then notifies the CallListener passed to the constructor. The message icon
 * and the message text both open HotlineMessageActivity.
 */
package com.eltetor.integrate.ty.modules.interaction.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.HotLine;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.listener.CallListener;
import com.eltetor.integrate.ty.common.utils.CheckPermissionUtils;
import com.eltetor.integrate.ty.modules.interaction.HotlineMessageActivity;

import java.util.List;

/**
 * 市民热线列表适配器
 */

public class HotlineListAdapter extends MyBaseAdapter<HotlineListAdapter.MyViewHolder,HotLine> {
    /**
     * May be null. In that case a granted call still goes through and the notification step is
     * skipped.
     */
    private CallListener mCallListener;
    public HotlineListAdapter(Context context, List<HotLine> datas, CallListener callListener) {
        super(context, datas);
        mCallListener = callListener;
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_hotline_detail);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, final HotLine hotLine) {
        myViewHolder.hotline_name_tv.setText(hotLine.getTitle());
        myViewHolder.hotline_phone_tv.setText(hotLine.getPhoneNumber());
        // The HotLine is final, so each click dials the number of the row it was bound for. The
        // icon and the text next to it behave the same way.
        myViewHolder.phone_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCallPermission(hotLine.getPhoneNumber());
            }
        });
        myViewHolder.phone_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCallPermission(hotLine.getPhoneNumber());
            }
        });
        myViewHolder.message_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so the message screen is not told which hotline
                // was tapped.
                Intent intent = new Intent(mContext, HotlineMessageActivity.class);
                mContext.startActivity(intent);
            }
        });
        myViewHolder.message_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HotlineMessageActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    //先检查拨打电话权限
    private void checkCallPermission(final String phoneNum) {
        // The call is placed only from success. When permission is refused, failed runs and no
        // call is made. The CallListener is not notified.
        CheckPermissionUtils.checkPermission(mContext, new CheckPermissionUtils.CheckListener() {
            @Override
            public void success() {
                // callPhone starts the dial activity first, then the listener is given the same
                // number.
                callPhone(phoneNum);
                if (mCallListener != null) {
                    mCallListener.call(phoneNum);
                }
            }

            @Override
            public void failed() {

            }

        }, Manifest.permission.CALL_PHONE);
    }

    private void callPhone(String phoneNum) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // The number is appended to tel: without changes, so 12345 becomes tel:12345. Uri.parse
        // does not check that the result is a valid phone number.
        intent.setData(Uri.parse("tel:" + phoneNum));
        mContext.startActivity(intent);
    }

    class MyViewHolder extends BaseViewHoler {
        TextView hotline_name_tv;
        TextView hotline_phone_tv;
        ImageView phone_iv;
        ImageView message_iv;
        TextView phone_tv;
        TextView message_tv;

        public MyViewHolder(Context context, int layoutId) {
            super(context, layoutId);
            hotline_name_tv = (TextView) mRoot.findViewById(R.id.hotline_name_tv);
            hotline_phone_tv = (TextView) mRoot.findViewById(R.id.hotline_phone_tv);
            phone_iv = (ImageView) mRoot.findViewById(R.id.phone_iv);
            message_iv = (ImageView) mRoot.findViewById(R.id.message_iv);
            phone_tv = (TextView) mRoot.findViewById(R.id.phone_tv);
            message_tv = (TextView) mRoot.findViewById(R.id.message_tv);
        }
    }
}
