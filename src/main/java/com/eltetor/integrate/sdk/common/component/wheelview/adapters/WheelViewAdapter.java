package com.eltetor.integrate.sdk.common.component.wheelview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * View-based adapter: getItem and getEmptyItem may reuse the converview passed in instead of
 * inflating a new view.
 */
public interface WheelViewAdapter {

    /**
     * index runs from 0 to getItemsCount() - 1.
     */
    View getItem(int index, View converview, ViewGroup parent);

    int getItemsCount();

    /**
     * Gives a view for positions that have no item, such as the padding at the ends of the wheel.
     */
    View getEmptyItem(View converview, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this adapter.
     *
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);

}
