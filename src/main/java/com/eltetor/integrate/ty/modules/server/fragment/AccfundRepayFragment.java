/*
 * Shows a list of RepayInfo entries in a MyYListFragment, drawn by AccfundRepayAdapter with no row
 * dividers. buildAdapter wraps the list it receives in that adapter, and realLoadData rebuilds the
 * fragment's own list and passes it to buildWhenSuccess. clickItem has no body, so tapping a row
 * does nothing.
 */
package com.eltetor.integrate.ty.modules.server.fragment;

import android.os.Bundle;

import com.eltetor.integrate.ty.common.entity.appserver.RepayInfo;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;
import com.eltetor.integrate.ty.modules.server.adapter.AccfundRepayAdapter;

import java.util.ArrayList;
import java.util.List;

public class AccfundRepayFragment extends MyYListFragment{
    private List<RepayInfo> repayInfoList = new ArrayList<>();

    /**
     * The fragment takes no arguments; the Bundle it receives is empty.
     */
    public static AccfundRepayFragment newInstance(){
        AccfundRepayFragment fragment = new AccfundRepayFragment();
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
        // Setting divider height to 0 shows the rows with no separating line.
        main_ylv.setDividerHeight(0);
    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new AccfundRepayAdapter(mContext,list);
    }

    @Override
    protected void clickItem(int position) {

    }

    @Override
    protected void realLoadData() {
        // Clearing first keeps the count at ten on every load instead of adding ten more each
        // time.
        repayInfoList.clear();
        // Ten RepayInfo objects are built with the no-argument constructor, so each carries only
        // default values.
        for (int i = 0; i < 10; i++) {
            RepayInfo repayInfo = new RepayInfo();
            repayInfoList.add(repayInfo);
        }
        buildWhenSuccess(repayInfoList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
