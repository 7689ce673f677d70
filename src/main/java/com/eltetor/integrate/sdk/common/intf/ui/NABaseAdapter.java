/*
 * Base list adapter backed by the datas list, which starts empty and is filled by subclasses.
 * Count and items come straight from that list, and each row's id is its position, so ids change
 * when rows move.
 */
package com.eltetor.integrate.sdk.common.intf.ui;

import android.content.Context;
import android.widget.BaseAdapter;

import com.eltetor.integrate.sdk.common.entity.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表基类 Adapter：持有一组实体，子类只需实现 getView
 */
public abstract class NABaseAdapter<E extends Entity> extends BaseAdapter {

    protected Context context;
    protected List<E> datas = new ArrayList<E>();

    public NABaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public E getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
