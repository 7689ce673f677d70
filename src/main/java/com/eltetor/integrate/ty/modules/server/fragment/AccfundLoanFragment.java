/*
 * Shows a list of LoanInfo entries in a MyYListFragment, drawn by AccfundLoanAdapter with no row
 * dividers. buildAdapter wraps the list it receives in that adapter, and realLoadData refills the
 * fragment's own list and passes it to buildWhenSuccess. clickItem is empty, so item taps have no
 * effect here.
 */
package com.eltetor.integrate.ty.modules.server.fragment;

import android.os.Bundle;

import com.eltetor.integrate.ty.common.entity.appserver.LoanInfo;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;
import com.eltetor.integrate.ty.modules.server.adapter.AccfundLoanAdapter;

import java.util.ArrayList;
import java.util.List;

public class AccfundLoanFragment extends MyYListFragment{
    private List<LoanInfo> loanInfoList = new ArrayList<>();

    /**
     * Arguments are set to an empty Bundle; nothing needs to be passed in.
     */
    public static AccfundLoanFragment newInstance(){
        AccfundLoanFragment fragment = new AccfundLoanFragment();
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
        // Zero divider height removes the separators between rows.
        main_ylv.setDividerHeight(0);
    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new AccfundLoanAdapter(mContext,list);
    }

    @Override
    protected void clickItem(int position) {

    }

    @Override
    protected void realLoadData() {
        // Cleared before refilling so that each load yields exactly ten entries rather than a
        // growing list.
        loanInfoList.clear();
        // Each of the ten LoanInfo objects comes from the no-argument constructor with default
        // field values.
        for (int i = 0; i < 10; i++) {
            LoanInfo loanInfo = new LoanInfo();
            loanInfoList.add(loanInfo);
        }
        buildWhenSuccess(loanInfoList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
