/*
 * Shows a list of BusinessGuide entries in a MyYListFragment, drawn by BusinessGuideAdapter with
 * the base fragment's default dividers. buildAdapter wraps the list it receives in that adapter,
 * and realLoadData rebuilds the fragment's own list and passes it to buildWhenSuccess. Item taps
 * reach clickItem, which does nothing.
 */
package com.eltetor.integrate.ty.modules.server.fragment;

import android.os.Bundle;

import com.eltetor.integrate.ty.common.entity.appserver.BusinessGuide;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;
import com.eltetor.integrate.ty.modules.server.adapter.BusinessGuideAdapter;

import java.util.ArrayList;
import java.util.List;

public class BusinessGuideFragment extends MyYListFragment{
    private List<BusinessGuide> businessGuideList = new ArrayList<>();

    /**
     * The fragment is created with an empty argument Bundle and needs no input.
     */
    public static BusinessGuideFragment newInstance(){
        BusinessGuideFragment fragment = new BusinessGuideFragment();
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
        // Unlike the other list fragments here, the divider height is left as the base sets it.
        super.initWidget();
    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new BusinessGuideAdapter(mContext,list);
    }

    @Override
    protected void clickItem(int position) {

    }

    @Override
    protected void realLoadData() {
        // Cleared first so a repeated load still holds twenty entries, not forty.
        businessGuideList.clear();
        // Twenty entries, each built with the no-argument constructor and so holding only default
        // field values.
        for (int i = 0; i < 20; i++) {
            BusinessGuide businessGuide = new BusinessGuide();
            businessGuideList.add(businessGuide);
        }
        buildWhenSuccess(businessGuideList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
