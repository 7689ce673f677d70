/*
 * Fills the status list: the base adapter's list holds HouseListItem rows from setDatas, followed
 * by OtherPopleQueryStatus rows from addDatas, and onBindViewHolder chooses the texts by
 * instanceof. Request rows show the request id, the name for roles "0" and "1", the completion
 * time when the status is "3", and a colored status word for each status code. Other people's rows
 * get placeholder texts. The listener stored by setOnItemDeleteClickListener uses the interface
 * declared in Kaiju4Adapter.
 */
package com.eltetor.integrate.ty.modules.server.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.HouseListItem;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.OtherPopleQueryStatus;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.utils.UserUtils;
import com.eltetor.integrate.ty.common.view.MyTextView;

import java.util.List;

/**
 * Status list for requests: HouseListItem rows with their request, OtherPopleQueryStatus rows with
 * the person's name only.
 */
public class SeeStutasAdapter extends MyBaseAdapter<SeeStutasAdapter.MyViewHolder, Object> {

    private final RealEstateHttp realEstateHttp;
    private final User currentUser;
    private Kaiju4Adapter.onItemDeleteListener mOnItemDeleteListener;

    public SeeStutasAdapter(Context context) {
        super(context);
        realEstateHttp = new RealEstateHttp(context);
        UserUtils userUtils = new UserUtils(mContext);
        currentUser = userUtils.getCurrentUser();
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext,R.layout.tosee_fragment_list_item);
    }

    /**
     * Replaces every row with request rows, clearing any appended ones, so call this before
     * addDatas. Null is ignored.
     */
    public void setDatas(List<HouseListItem> datas) {
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
        }
    }

    /**
     * Appends to the rows already there; onBindViewHolder shows each one's name.
     */
    public void addDatas(List<OtherPopleQueryStatus> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    @Override
    public int getCount() {
        // The row count, or 0 when the list is null.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, Object item) {

        if(item instanceof  HouseListItem) {
            // A null or empty request id shows "1".
            if (!TextUtils.isEmpty(((HouseListItem) item).getRequirmentID())) {
                myViewHolder.requsetnum.setText(((HouseListItem) item).getRequirmentID());
            }else{
                myViewHolder.requsetnum.setText("1");
            }
            String name = "";
            // Only roles "0" and "1" show a name. Any other role shows an empty name, and a null
            // role throws.
            switch (((HouseListItem) item).getRolling()){
                case "0":
                    name  = ((HouseListItem) item).getVerifyName();
                    myViewHolder.name.setText(name);
                    break;
                case "1":
                    name  = ((HouseListItem) item).getVerifyName();
                    myViewHolder.name.setText(name);
                    break;
                default:
                    myViewHolder.name.setText(name);
                    break;
            }
            // The completion time shows only when it is non-empty and the status is "3", the code
            // shown below as completed. getStatus must not return null here, because equals is
            // called on it.
            String times = ((HouseListItem) item).getSuccessTime();
            if(!TextUtils.isEmpty(times)&&(((HouseListItem) item).getStatus().equals("3"))){
                myViewHolder.upday.setText(((HouseListItem) item).getSuccessTime());
            }else{
                myViewHolder.upday.setText("--");
            }
            String status = ((HouseListItem) item).getStatus();
            // Status "0" and unknown codes show an empty status text.
            switch(status){
                case "0":
                default:
                    myViewHolder.stutas.setText("");
                    break;
                // Codes "1" to "4" show submitted in yellow, accepted in light blue, completed in
                // green and error in red. The cases that show an empty text set no color.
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
            }
        } else if (item instanceof OtherPopleQueryStatus) {
            // Other people's rows have no request id, date or status, so those fields get
            // placeholders and only the name comes from the item.
            myViewHolder.requsetnum.setText("--");
            myViewHolder.name.setText(((OtherPopleQueryStatus) item).getVerifyName());
            myViewHolder.upday.setText("--");
            myViewHolder.stutas.setText("");
        }

    }

    class MyViewHolder extends BaseViewHoler {
        TextView requsetnum = (TextView)mRoot.findViewById(R.id.item_tv_requsetnum);
        MyTextView name = (MyTextView)mRoot.findViewById(R.id.item_tv_name);
        TextView upday = (TextView)mRoot.findViewById(R.id.item_tv_upday);
        TextView stutas = (TextView)mRoot.findViewById(R.id.item_tv_stutas);

        public MyViewHolder(Context context, int layoutId) {
            super(context, layoutId);

        }

    }

    /**
     * Takes Kaiju4Adapter's listener type rather than the interface nested in this class.
     */
    public void setOnItemDeleteClickListener(Kaiju4Adapter.onItemDeleteListener onItemDeleteListener){
        this.mOnItemDeleteListener = onItemDeleteListener;
    }

    public interface onItemDeleteListener {
       void onSubmitInformation(boolean b);

       void onDeleteClick(Intent it);
    }
}
