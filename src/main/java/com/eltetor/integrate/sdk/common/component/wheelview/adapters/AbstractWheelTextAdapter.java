/*
 * Turns a subclass's getItemText into row views for a WheelView. Each row is inflated from
 * itemResourceId, its text goes into the TextView named by itemTextResourceId, and the row equal
 * to selectedItem is drawn in black instead of grey. The adapter keeps its own observer list, so
 * setSelectedItem makes every registered wheel rebuild its rows.
 */
package com.eltetor.integrate.sdk.common.component.wheelview.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本滚轮 Adapter：按 itemResource 布局生成每一行，把 getItemText 的文字放到 itemTextResource 所指的 TextView，
 * 选中行用高亮色
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    private static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    private static final int SELECTED_TEXT_COLOR = 0xFF000000;
    private static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    private int textSize = DEFAULT_TEXT_SIZE;
    /**
     * -1 matches no row, so until setSelectedItem is called every row uses the default colour.
     */
    private int selectedItem = -1;
    private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** 设置选中行(高亮) */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        // Iterates over a copy so an observer may unregister while being notified without breaking
        // the loop.
        for (DataSetObserver observer : new ArrayList<DataSetObserver>(observers)) {
            observer.onChanged();
        }
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Positions outside the data return null, which WheelView skips instead of adding.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView != null ? convertView : inflater.inflate(itemResourceId, parent, false);
        // An itemTextResourceId of 0 means the root of the inflated layout must itself be the
        // TextView.
        TextView textView = itemTextResourceId != 0 ? (TextView) view.findViewById(itemTextResourceId) : (TextView) view;
        textView.setText(getItemText(index));
        // setTextSize with a plain number takes the value in sp, so the default 18 scales with the
        // user's font setting.
        textView.setTextSize(textSize);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(index == selectedItem ? SELECTED_TEXT_COLOR : DEFAULT_TEXT_COLOR);
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // A passed view is reused as is; otherwise a TextView with transparent text fills a slot
        // past either end of the data.
        if (convertView != null) {
            return convertView;
        }
        TextView empty = new TextView(context);
        empty.setTextColor(Color.TRANSPARENT);
        return empty;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
