/*
 * Shows family members as checkbox rows and tracks which rows are ticked. Rows come in through
 * setDatas into the base adapter's list, and onBindViewHolder fills each row's name, masked ID
 * number and relationship. Ticks are kept as position strings in selectedPositons, which gets "0"
 * whenever it is empty, so the first row starts ticked and its checkbox is disabled. Each tick or
 * untick reports the new count to the ICallback and the whole list to the onItemDeleteListener, so
 * setOnItemDeleteClickListener must be called before the user taps a checkbox.
 */
package com.eltetor.integrate.ty.modules.server.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.HouseListItem;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseViewHoler;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class FamilyRequsetAdapter extends MyBaseAdapter<FamilyRequsetAdapter.MyViewHolder, HouseListItem> {

    private final RealEstateHttp realEstateHttp;
    private final User currentUser;
    private final ArrayList<HouseListItem> requsetList;
    private onItemDeleteListener mOnItemDeleteListener;
    private ICallback callback;
    /**
     * Positions of ticked rows as decimal strings, for example "0" and "3". The list holds
     * positions, not items, so a new data set keeps the old ticks by position.
     */
    private List<String> selectedPositons = new ArrayList<>();

    public FamilyRequsetAdapter(Context context, ICallback callback) {
        super(context);
        realEstateHttp = new RealEstateHttp(context);
        UserUtils userUtils = new UserUtils(mContext);
        currentUser = userUtils.getCurrentUser();
        requsetList = new ArrayList<>();
        initSelectedPositions();
        this.callback = callback;
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext,R.layout.item_familyrequest);
    }

    /**
     * Replaces the rows; null is ignored and leaves both rows and ticks as they were. Earlier
     * ticks stay by position, and "0" is added again only when no tick is left.
     */
    public void setDatas(List<HouseListItem> datas) {
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
            initSelectedPositions();
        }
    }

    /**
     * Resets the ticks to just the first row, so the callback then receives a count of 1.
     */
    public void backAdapterData() {
        selectedPositons.clear();
        initSelectedPositions();
        if (callback != null) {
            callback.onSelectedPositionsChanged(selectedPositons.size());
        }
    }

    /**
     * Adds "0" only when nothing is ticked, so a call on a non-empty list changes nothing.
     */
    private void initSelectedPositions() {
        if (selectedPositons.isEmpty()) {
            selectedPositons.add(String.valueOf(0));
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

    /**
     * Returns the field itself, so changes made by the caller show in the checkboxes at the next
     * bind.
     */
    public List<String> getSelectedPositons() {
        return selectedPositons;
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, HouseListItem item) {
        // This layout also has a request button, which these rows hide while showing the checkbox
        // instead.
        myViewHolder.family_item_cbx.setVisibility(View.VISIBLE);
        myViewHolder.request_sb.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getVerifyName())) {
            myViewHolder.name_tv.setText(item.getVerifyName());
        }else{
            myViewHolder.name_tv.setText("--");
        }
        boolean isSelected;
        String numbers = item.getPaperworkNumber();
        if (!TextUtils.isEmpty(numbers)) {
            // Only numbers of 18 or more characters are masked. The eight characters at indexes 6
            // to 13 are replaced by four stars wherever that text occurs, so ABCDEFGHIJKLMNOPQR
            // becomes ABCDEF****OPQR. Shorter or empty numbers show "---".
            if (numbers.toCharArray().length > 17) {
                String bir = numbers.substring(6, 14);
                String id = numbers.replace(bir, "****");
                myViewHolder.idcard_tv.setText(id);
            } else {
                myViewHolder.idcard_tv.setText("---");
            }
        } else {
            myViewHolder.idcard_tv.setText("---");
        }
        // Codes "0" to "3" map to spouse, child, parent and other, and an empty code means the
        // user themself. Any other code leaves the text unchanged.
        String relation = item.getRelationShip();
        if(!TextUtils.isEmpty(relation)){
            switch (relation) {
                case "0":
                    myViewHolder.state_tv.setText("配偶");
                    break;
                case "1":
                    myViewHolder.state_tv.setText("子女");
                    break;
                case "2":
                    myViewHolder.state_tv.setText("父母");
                    break;
                case "3":
                    myViewHolder.state_tv.setText("其他");
                    break;
                default:
                    break;
            }
        }else{
            myViewHolder.state_tv.setText("本人");
        }
        // A row is ticked when its position string is in the list. Row 0 is ticked from the start
        // and its checkbox is disabled, so it cannot be unticked.
        isSelected = selectedPositons.contains(String.valueOf(position));
        myViewHolder.family_item_cbx.setChecked(isSelected);
        myViewHolder.family_item_cbx.setEnabled(position == 0?false:true);
        myViewHolder.family_item_cbx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled when onClick runs, so isChecked gives the new
                // state. remove gets a String and so uses the Object overload, removing the
                // matching position rather than an index.
                if (myViewHolder.family_item_cbx.isChecked()) {
                    selectedPositons.add(String.valueOf(position));
                } else {
                    selectedPositons.remove(String.valueOf(position));
                }
                if (callback != null) {
                    callback.onSelectedPositionsChanged(selectedPositons.size());
                }
                // Needs a listener set through setOnItemDeleteClickListener, and passes it the
                // list of ticked positions itself.
                mOnItemDeleteListener.onGetpositionListener(selectedPositons);
            }
        });
    }


    class MyViewHolder extends BaseViewHoler {
        TextView name_tv = (TextView)mRoot.findViewById(R.id.name_tv);
        TextView tv_mine = (TextView)mRoot.findViewById(R.id.tv_mine);
        TextView idcard_tv = (TextView)mRoot.findViewById(R.id.idcard_tv);
        TextView state_tv = (TextView)mRoot.findViewById(R.id.state_tv);
        Button request_sb = (Button)mRoot.findViewById(R.id.request_sb);
        CheckBox family_item_cbx = (CheckBox) mRoot.findViewById(R.id.family_item_cbx);

        public MyViewHolder(Context context, int layoutId) {
            super(context, layoutId);

        }

    }

    public void setOnItemDeleteClickListener(onItemDeleteListener onItemDeleteListener){
        this.mOnItemDeleteListener = onItemDeleteListener;
    }


    /**
     * This adapter calls only onGetpositionListener.
     */
    public interface onItemDeleteListener {
       void onSubmitInformation(boolean b);

       void onDeleteClick(Intent it);

        void onGetpositionListener(List<String> seletedPositions);
    }

    /**
     * Receives the number of ticked rows after each tap and after backAdapterData.
     */
    public interface ICallback {
        void onSelectedPositionsChanged(int count);
    }

}
