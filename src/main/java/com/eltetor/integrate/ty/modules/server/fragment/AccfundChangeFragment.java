/*
 * Shows a list of AccfundChange entries in a MyYListFragment, drawn by AccfundChangeAdapter with
 * no row dividers. buildAdapter wraps whatever list it is given in that adapter, and realLoadData
 * fills the fragment's own list and hands it to buildWhenSuccess. Taps on items reach clickItem,
 * which takes no action.
 */
package com.eltetor.integrate.ty.modules.server.fragment;

import android.os.Bundle;

import com.eltetor.integrate.ty.common.entity.appserver.AccfundChange;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;
import com.eltetor.integrate.ty.modules.server.adapter.AccfundChangeAdapter;

import java.util.ArrayList;
import java.util.List;

public class AccfundChangeFragment extends MyYListFragment{
    private List<AccfundChange> accfundChangeList = new ArrayList<>();

    /**
     * The argument Bundle is empty, so the fragment is created without any input values.
     */
    public static AccfundChangeFragment newInstance(){
        AccfundChangeFragment fragment = new AccfundChangeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // A divider height of 0 leaves no gap or line between rows.
        main_ylv.setDividerHeight(0);
    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new AccfundChangeAdapter(mContext,list);
    }

    @Override
    protected void clickItem(int position) {

    }

    @Override
    protected void realLoadData() {
        // Clearing first means a repeated load replaces the entries instead of adding another ten;
        // the same list object is handed over each time.
        accfundChangeList.clear();
        // Ten entries, each made with the no-argument constructor, so every field holds its
        // default value.
        for (int i = 0; i < 10; i++) {
            AccfundChange accfundChange = new AccfundChange();
            accfundChangeList.add(accfundChange);
        }
        buildWhenSuccess(accfundChangeList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
