/*
 * Lists people who can make a request, mixing two row kinds in the base adapter's list:
 * HouseListItem rows set by setDatas and OtherPopleQueryStatus rows appended by addDatas.
 * onBindViewHolder tells them apart with instanceof. HouseListItem rows get a submit button whose
 * enabled state follows the status code, and the first row is marked as the user's own.
 * toSeeParticulars chains two RealEstateHttp calls to turn a paperwork number into a PDF given as
 * base64, then hands it, inside an Intent for Kaiju5Activity, to the listener set with
 * setOnItemDeleteClickListener.
 */
package com.eltetor.integrate.ty.modules.server.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.Cell;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.GetPdfInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.GetzhengZaoContentListInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.HouseListItem;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.OtherPopleQueryStatus;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.utils.UserUtils;
import com.eltetor.integrate.ty.modules.server.Kaiju5Activity;

import java.util.List;

public class Kaiju4Adapter extends MyBaseAdapter<Kaiju4Adapter.MyViewHolder, Object> {

    private final RealEstateHttp realEstateHttp;
    private final User currentUser;
    private onItemDeleteListener mOnItemDeleteListener;

    public Kaiju4Adapter(Context context) {
        super(context);
        realEstateHttp = new RealEstateHttp(context);
        UserUtils userUtils = new UserUtils(mContext);
        currentUser = userUtils.getCurrentUser();
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext,R.layout.item_kaiju4);
    }

    /**
     * Replaces every row with HouseListItem rows, clearing anything appended before, so addDatas
     * must come after this call. Null is ignored.
     */
    public void setDatas(List<HouseListItem> datas) {
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
        }
    }

    /**
     * Appends OtherPopleQueryStatus rows after the existing ones without clearing; null is
     * ignored.
     */
    public void addDatas(List<OtherPopleQueryStatus> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    @Override
    public int getCount() {
        // The count is the row count, or 0 when the list is null.
        int i = mDatas == null?0:mDatas.size();
        if (i>=6){
            i = mDatas.size();
        }
        return i;
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, Object item) {

        if(item instanceof  HouseListItem){
            //得到列表中状态
            if(position == 0){
                myViewHolder.tv_mine.setVisibility(View.VISIBLE);
                myViewHolder.name_tv.setTextColor(mContext.getResources().getColor(R.color.light_blue_title_view_color));
            }
            myViewHolder.name_tv.setText(((HouseListItem) item).getVerifyName());
            // Every status shows the submit label. "1" and "2" also disable the button and turn it
            // gray, and "4" does so only when the item cannot make a request. "0", "3" and other
            // codes leave the enabled state as it is, and a null status throws, because a switch
            // on a null String throws.
            switch(((HouseListItem) item).getStatus()){
                case "0":
                    myViewHolder.request_sb.setText("提交");
                    break;
                case "1":
                    myViewHolder.request_sb.setText("提交");
                    myViewHolder.request_sb.setEnabled(false);
                    myViewHolder.request_sb.setBackground(mContext.getResources().getDrawable(R.drawable.btn_shape_gray));
                    break;
                case "2":
                    myViewHolder.request_sb.setText("提交");
                    myViewHolder.request_sb.setEnabled(false);
                    myViewHolder.request_sb.setBackground(mContext.getResources().getDrawable(R.drawable.btn_shape_gray));
                    break;
                case "3":
                    myViewHolder.request_sb.setText("提交");
                    break;
                case "4":
                    myViewHolder.request_sb.setText("提交");
                    if(!((HouseListItem) item).isCanrequirment()){
                        myViewHolder.request_sb.setEnabled(false);
                        myViewHolder.request_sb.setBackground(mContext.getResources().getDrawable(R.drawable.btn_shape_gray));
                    }
                    break;
                default:
                    break;
            }
            // Row 0 shows "--" in the state field; other rows show the due date.
            if(position == 0){
                myViewHolder.state_tv.setText("--");
            }else{
                myViewHolder.state_tv.setText(((HouseListItem) item).getDuedate());
            }
            // Expects a number of at least 14 characters. The characters at indexes 6 to 13 are
            // replaced by four stars wherever they occur, so ABCDEFGHIJKLMNOPQR becomes
            // ABCDEF****OPQR.
            String idcards = ((HouseListItem) item).getPaperworkNumber();
            String birs = idcards.substring(6, 14);
            String ids = idcards.replace(birs,"****");
            myViewHolder.validetime_tv.setText(ids);

        }else if(item instanceof OtherPopleQueryStatus){
            // Other people's rows show fixed texts: an in-process state, and "7" in the field
            // where HouseListItem rows show the masked number.
            myViewHolder.name_tv.setText(((OtherPopleQueryStatus) item).getVerifyName());
            myViewHolder.state_tv.setText("受理中");
            myViewHolder.validetime_tv.setText("7");
        }

    }

    private void toSeeData(MyViewHolder myViewHolder, final HouseListItem item) {
        myViewHolder.request_sb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toSeeParticulars(item.getPaperworkNumber());
            }
        });
    }

    /**
     * First asks for the license contents of the number and takes the license number from the
     * first cell of the first result. It then asks for that license's PDF and takes the first
     * PDF's base64 text. Both results must be non-empty, since get(0) throws on an empty list. If
     * either request fails, a view-failed toast is all that happens.
     */
    private void toSeeParticulars(String paperworkNumber) {
        realEstateHttp.getLicenseContentList("3", paperworkNumber, new RequestListener<List<GetzhengZaoContentListInfo>>() {
            @Override
            public void onSuccess(List<GetzhengZaoContentListInfo> getzhengZaoContentListInfos) {
                GetzhengZaoContentListInfo item = getzhengZaoContentListInfos.get(0);
                if (item != null) {
                    String licenseid = ((Cell) item.getCell().get(0)).getLICENSE_NO();
                    realEstateHttp.getPdfUrl("3", licenseid, new RequestListener<List<GetPdfInfo>>() {
                        @Override
                        public void onSuccess(List<GetPdfInfo> getLicenseInfos) {
                            GetPdfInfo item = getLicenseInfos.get(0);
                            if (item != null) {
                                // The base64 text travels as the "kaiju4" extra. The Intent goes
                                // to the listener's onDeleteClick, so the listener must be set
                                // beforehand.
                                String  base64 = item.getBase64();
                                Intent it = new Intent(mContext, Kaiju5Activity.class);
                                it.putExtra("kaiju4", base64);
                                mOnItemDeleteListener.onDeleteClick(it);
                            }
                        }
                        @Override
                        public void onFailure(OkHttpException e) {
                            MyToastUtils.showShort(mContext, "查看失败");
                        }
                    });
                }
            }
            @Override
            public void onFailure(OkHttpException e) {
                MyToastUtils.showShort(mContext, "查看失败");
            }
        });
    }

    class MyViewHolder extends BaseViewHoler {
       TextView name_tv = (TextView)mRoot.findViewById(R.id.name_tv);
       TextView tv_mine = (TextView)mRoot.findViewById(R.id.tv_mine);
       TextView validetime_tv = (TextView)mRoot.findViewById(R.id.validetime_tv);
       TextView state_tv = (TextView)mRoot.findViewById(R.id.state_tv);
       Button request_sb = (Button)mRoot.findViewById(R.id.request_sb);

        public MyViewHolder(Context context, int layoutId) {
            super(context, layoutId);

        }

    }

    public void setOnItemDeleteClickListener(onItemDeleteListener onItemDeleteListener){
        this.mOnItemDeleteListener = onItemDeleteListener;
    }

    /**
     * onDeleteClick carries the Intent built by toSeeParticulars.
     */
    public interface onItemDeleteListener {
       void onSubmitInformation(boolean b);

       void onDeleteClick(Intent it);
    }

}
