/*
 * Base for RecyclerView adapters that keep a list of items and give each bound row its item.
 * Subclasses implement the three-argument bind and create the view holders. The item count and
 * deleteItem read and change the same list, so a removal from the list and its removal notice stay
 * in step. Click and long-click listeners are only stored here, for subclasses to attach to rows.
 */
package com.eltetor.integrate.ty.common.intf.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.eltetor.integrate.ty.common.listener.RVItemClickListener;
import com.eltetor.integrate.ty.common.listener.RVItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRVAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;

    /**
     * The constructor replaces this default with the caller's list reference, so changes the
     * caller makes through that list show up in the adapter.
     */
    protected List<T> mDatas=new ArrayList<>();

    protected LayoutInflater mInflater;

    protected RVItemClickListener mRvItemClickListener;

    protected RVItemLongClickListener mRvItemLongClickListener;

    public BaseRVAdapter(Context mContext,List<T> mDatas){
        this.mContext=mContext;
        this.mDatas=mDatas;
        this.mInflater=LayoutInflater.from(mContext);
    }

    protected abstract void onBindViewHolder(VH holder, int position,T item);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The item is looked up by the position argument, which is valid while updates are
        // pending.
        onBindViewHolder(holder,position,mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setRvItemClickListener(RVItemClickListener rvItemClickListener) {
        mRvItemClickListener = rvItemClickListener;
    }

    public void setRvItemLongClickListener(RVItemLongClickListener rvItemLongClickListener) {
        mRvItemLongClickListener = rvItemLongClickListener;
    }

    /**
     * The item is removed from the list first and the same position is then reported as removed,
     * so RecyclerView animates it. Later items shift down by one; for example, deleting position 2
     * from five items leaves four, and the old position 3 becomes 2.
     */
    public void deleteItem(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    public List<T> getmDatas() {
        return mDatas;
    }
}
