/*
 * Lists nationality application records, showing each record's service number, name, a dash marker
 * that depends on the status, and a coloured status label. setDatas replaces the rows and addDatas
 * appends to them. Neither method calls notifyDataSetChanged, so callers must refresh the list
 * themselves. The constructor builds a RealEstateHttp client and reads the current user once, when
 * the adapter is created.
 */
package com.eltetor.integrate.ty.modules.nationality.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.Nationalityinfo;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.utils.UserUtils;
import com.eltetor.integrate.ty.common.view.MyTextView;

import java.util.List;

public class NationalityViewAdapter extends MyBaseAdapter<NationalityViewAdapter.MyViewHolder, Nationalityinfo> {
    private final RealEstateHttp realEstateHttp;
    private final User currentUser;

    public NationalityViewAdapter(Context context) {
        super(context);
        // The user is fetched only here, so a later change of user is not seen by an existing
        // adapter.
        realEstateHttp = new RealEstateHttp(context);
        UserUtils userUtils = new UserUtils(mContext);
        currentUser = userUtils.getCurrentUser();
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.nationalityview_fragment_list_item);
    }

    /**
     * A null argument leaves the current rows as they are. A non-null list clears mDatas and
     * copies its elements in, so later changes to the caller's list don't alter the rows.
     */
    public void setDatas(List<Nationalityinfo> datas) {
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
        }
    }

    /**
     * New rows go after the existing ones. A null argument is ignored.
     */
    public void addDatas(List<Nationalityinfo> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    @Override
    public int getCount() {
        // Reports zero rows when mDatas is null, instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int i, Nationalityinfo nationalityinfo) {
        // Rows whose record is null or has an empty service number get no text set at all.
        if (nationalityinfo != null) {
            if (!TextUtils.isEmpty(nationalityinfo.getServiceNum())) {
                if (!TextUtils.isEmpty(nationalityinfo.getServiceNum())) {
                    myViewHolder.requsetnum.setText(nationalityinfo.getServiceNum());
                } else {
                    myViewHolder.requsetnum.setText("---");
                }
                // Concatenating with "" turns the value into text whatever its declared type.
                myViewHolder.name.setText("" + nationalityinfo.getXm());
                if (TextUtils.isEmpty("" + nationalityinfo.getStatus())) {
                    myViewHolder.upday.setText("--");
                } else {
                    // Status 3 puts "---" in the upday field, and any other status puts "--".
                    if (nationalityinfo.getStatus() == 3) {
                        myViewHolder.upday.setText("---");
                    } else {
                        myViewHolder.upday.setText("--");
                    }
                }
                // The status is turned into a string so the switch below can match it. For
                // example, status 2 becomes "2" and selects the accepted label.
                String status = "" + nationalityinfo.getStatus();
                if (status == null) {
                    status = "4";
                }
                // Codes map to labels and colours: "1" submitted (yellow), "2" accepted (light
                // blue), "3" completed (green), "4" abnormal (red). Any other value leaves the
                // label's previous text and colour in place.
                switch (status) {
                    case "1":
                        myViewHolder.stutas.setText("已提交");
                        myViewHolder.stutas.setTextColor(mContext.getResources().getColor(R.color.yellow_title_view_color));

                        break;
                    case "2":
                        myViewHolder.stutas.setText("已受理");
                        myViewHolder.stutas.setTextColor(mContext.getResources().getColor(R.color.light_blue_title_view_color));
                        break;
                    case "3":
                        myViewHolder.stutas.setText("已办结");
                        myViewHolder.stutas.setTextColor(mContext.getResources().getColor(R.color.green_text));
                        break;
                    case "4":
                        myViewHolder.stutas.setText("异常");
                        myViewHolder.stutas.setTextColor(mContext.getResources().getColor(R.color.red_text));
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * Stored through setOnItemDeleteClickListener.
     */
    private onItemDeleteListener mOnItemDeleteListener;

    public interface onItemDeleteListener {
        void onDeleteClick(Intent intent);

        void onSubmitInformation(boolean msg);
    }

    /**
     * The view lookups run as field initializers, after the BaseViewHoler constructor has
     * returned.
     */
    class MyViewHolder extends BaseViewHoler {
        TextView requsetnum = (TextView) mRoot.findViewById(R.id.item_tv_requsetnum);
        MyTextView name = (MyTextView) mRoot.findViewById(R.id.item_tv_name);
        TextView upday = (TextView) mRoot.findViewById(R.id.item_tv_upday);
        TextView stutas = (TextView) mRoot.findViewById(R.id.item_tv_stutas);

        public MyViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }
    }

    public void setOnItemDeleteClickListener(onItemDeleteListener listener) {
        this.mOnItemDeleteListener = listener;
    }

}
