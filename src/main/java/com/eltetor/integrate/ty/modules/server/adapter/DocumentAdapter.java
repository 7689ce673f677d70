/*
 * Shows household members from a HouseListItem list. setDatas replaces the contents and drops the
 * first entry. Each row shows a relationship label mapped from a code, plus an ID number and a
 * name, with "--" standing in for empty values. The constructor also creates a RealEstateHttp
 * client and reads the current user once, and a delete listener can be stored for the host.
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
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.utils.UserUtils;
import com.eltetor.integrate.ty.common.view.SelectRowView;

import java.util.ArrayList;
import java.util.List;

public class DocumentAdapter extends MyBaseAdapter<DocumentAdapter.MyViewHolder, HouseListItem>{
    private final RealEstateHttp realEstateHttp;
    /**
     * Read once from UserUtils at construction; later changes to the stored user are not seen
     * here.
     */
    private final User currentUser;

    private final ArrayList<HouseListItem> requsetList;
    public DocumentAdapter(Context context) {
        // setDatas calls mDatas.clear(), so mDatas must be non-null after this one-argument
        // constructor.
        super(context);
        realEstateHttp = new RealEstateHttp(context);
        UserUtils userUtils = new UserUtils(mContext);
        currentUser = userUtils.getCurrentUser();
        requsetList = new ArrayList<>();
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_decoment);
    }

    /**
     * A null argument leaves the list unchanged. Otherwise the list is replaced and its first
     * element dropped: [A, B, C] becomes [B, C], and a single item leaves it empty.
     */
    public void setDatas(List<HouseListItem> datas) {
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
            //去掉第一个
            if (!mDatas.isEmpty()) {
                mDatas.remove(0);
            }
        }
    }

    @Override
    public int getCount() {
        if (mDatas != null) {
            int size = mDatas.size();
        }
        // Returns the current size of mDatas, which by then reflects the first entry dropped in
        // setDatas.
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, final HouseListItem houseListItem) {
        //根据关系返回其关系
        if (!TextUtils.isEmpty(houseListItem.getRelationShip())){
            // Codes "0" to "3" map to spouse, child, parent and other. Any other non-empty code
            // falls to default and leaves title_tv's text as it was.
            switch (houseListItem.getRelationShip()){
                case "0":
                    myViewHolder.title_tv.setText("配偶");
                    break;
                case "1":
                    myViewHolder.title_tv.setText("子女");
                    break;
                case "2":
                    myViewHolder.title_tv.setText("父母");
                    break;
                case "3":
                    myViewHolder.title_tv.setText("其他");
                    break;
                default:
                    break;
            }
        }else {
            // An empty or null relationship code shows "--".
            myViewHolder.title_tv.setText("--");
        }

        // The ID number and the name each fall back to "--" when empty, the same way.
        if (!TextUtils.isEmpty(houseListItem.getPaperworkNumber())){
            myViewHolder.myidcard_sr.setContentText(houseListItem.getPaperworkNumber());
        }else {
            myViewHolder.myidcard_sr.setContentText("--");
        }

        if (!TextUtils.isEmpty(houseListItem.getVerifyName())){
            myViewHolder.myname_sr.setContentText(houseListItem.getVerifyName());
        }else {
            myViewHolder.myname_sr.setContentText("--");
        }
    }

    /**
     * Stays null until setOnItemDeleteClickListener is called.
     */
    private onItemDeleteListener mOnItemDeleteListener;

    public void setOnItemDeleteClickListener(onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

    /**
     * Gives the host two callbacks: a delete request carrying an Intent, and a submit signal with
     * a save flag.
     */
    public interface onItemDeleteListener {
        void onDeleteClick(Intent action);


        void onSubmitInformation(boolean isSaveData);
    }

    class MyViewHolder extends BaseViewHoler {
        /**
         * Initializers run after the super constructor, which must already have set mRoot.
         */
        SelectRowView myname_sr = (SelectRowView) mRoot.findViewById(R.id.myname_sr);
        TextView title_tv = (TextView) mRoot.findViewById(R.id.title_tv);
        SelectRowView myidcard_sr = (SelectRowView) mRoot.findViewById(R.id.myidcard_sr);

        public MyViewHolder(Context context, int id) {
            super(context, id);
        }
    }
}
