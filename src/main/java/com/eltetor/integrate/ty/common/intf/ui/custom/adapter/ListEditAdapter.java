/*
 * Base for lists that switch into a selection mode: rows show their select area only while
 * editing, and the icon in it shows whether the row's edit id is in selectedList. Subclasses
 * supply holders that extend EditViewHolder and items that implement EditListener. They should
 * call super.onBindViewHolder so the edit mode and select state are applied to each row.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.adapter;

import android.content.Context;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.EditViewHolder;
import com.eltetor.integrate.ty.common.listener.EditListener;

import java.util.ArrayList;
import java.util.List;

public abstract class ListEditAdapter<M extends EditViewHolder,T extends EditListener> extends MyBaseAdapter<M,T> {

    private boolean mEditing=false;

    protected List<String> selectedList = new ArrayList<>();

    public ListEditAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindViewHolder(M m, int position, T t) {

        changeByEditing(m);
        String editId = t.getEditId();
        if(selectedList.contains(editId)){
            m.select_iv.setImageResource(R.mipmap.test_selected_icon);
        }else {
            m.select_iv.setImageResource(R.mipmap.test_no_selected_icon);
        }

    }

    protected void changeByEditing(EditViewHolder holder){

        if(mEditing){
            holder.select_layout.setVisibility(View.VISIBLE);
        }else {
            holder.select_layout.setVisibility(View.GONE);
        }

    }

    public List<String> getSelectedList() {
        return selectedList;
    }

    /**
     * Stores the caller's list itself and rebinds every row; later changes made to that list show
     * only after the next notify.
     */
    public void setSelectedList(List<String> selectedList) {
        this.selectedList = selectedList;
        notifyDataSetChanged();
    }

    public void changeEditStatus(boolean editing){
        mEditing = editing;
        notifyDataSetChanged();
    }

}
