/*
 * Fills a list screen with ten placeholder hot-line records per page instead of fetching them.
 * realLoadData builds each page into one reused list and passes it to buildWhenSuccess.
 * buildAdapter wraps whatever list the base class supplies in a HotLineRecordAdapter. Taps on
 * items do nothing.
 */
package com.eltetor.integrate.ty.modules.mine.fragment;

import android.os.Bundle;

import com.eltetor.integrate.ty.common.entity.appserver.HotLineRecord;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.ListEditFragment;
import com.eltetor.integrate.ty.modules.mine.adapter.HotLineRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotLineRecordFragment extends ListEditFragment{

    /**
     * Reused for every page load and cleared first, so it holds only the latest page.
     */
    private List<HotLineRecord> hotLineRecordList = new ArrayList<>();

    public static HotLineRecordFragment newInstance() {
        HotLineRecordFragment newFragment = new HotLineRecordFragment();
        Bundle args = new Bundle();
        // The arguments are set even though the Bundle is empty, so getArguments() returns this
        // Bundle rather than null.
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared after super.onCreate returns, so this is the value in place once creation
        // finishes.
        needNet = false;
    }

    @Override
    protected void clickNotEditingItem(int position) {

    }

    @Override
    protected void realLoadData() {
        hotLineRecordList.clear();
        for (int i = 0;i < 10;i++){
            HotLineRecord hotLineRecord = new HotLineRecord();
            // Ids continue across pages. With mPage 2 and everyPageNum 10, the items get "20" to
            // "29". The loop always makes 10 items, whatever everyPageNum is.
            hotLineRecord.setId("" + (mPage * everyPageNum + i));
            hotLineRecordList.add(hotLineRecord);
        }
        buildWhenSuccess(hotLineRecordList);
    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new HotLineRecordAdapter(mContext, list);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
