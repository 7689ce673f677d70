/*
 * List adapter base that implements the view-holder pattern. Subclasses create a holder whose root
 * becomes the row view, and the base stores it in the row's tag. On reuse, the base pulls the
 * holder back out and asks the subclass to bind the row's item. Data lives in mDatas and is
 * replaced wholesale by refresh.
 */
package com.eltetor.integrate.ty.common.intf.ui.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView 适配器基类：每行一个 BaseViewHoler(存于行视图的 tag)，子类建 holder 并绑定一行
 */
public abstract class MyBaseAdapter<VH extends BaseViewHoler, T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;

    public MyBaseAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    /**
     * The list is stored as given, so changes the caller makes to it show up after the next
     * notifyDataSetChanged.
     */
    public MyBaseAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /** 换成新的数据并刷新 */
    public void refresh(List<T> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so refresh(null) shows no rows instead of failing in
        // getCount.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when items are inserted or removed.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        // A null convertView means no recycled row is available, so a new holder is built and
        // remembered in the row's tag.
        if (convertView == null) {
            holder = onCreateViewHolder(parent);
            convertView = holder.getmRoot();
            convertView.setTag(holder);
        } else {
            // The unchecked cast relies on every row having been created by the branch above, so
            // its tag is always a VH.
            holder = (VH) convertView.getTag();
        }
        // Binding runs for both new and recycled rows, so onBindViewHolder must reset every view
        // it sets.
        onBindViewHolder(holder, position, mDatas.get(position));
        return convertView;
    }

    protected abstract VH onCreateViewHolder(ViewGroup parent);

    protected abstract void onBindViewHolder(VH holder, int position, T t);
}
