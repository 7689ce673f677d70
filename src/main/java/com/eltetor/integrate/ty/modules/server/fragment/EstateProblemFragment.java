/*
 * Shows a list of twenty locally generated real-estate questions through the MyYListFragment flow.
 * realLoadData fills the list and hands it to buildWhenSuccess, and the base class gets its
 * adapter from buildAdapter. Tapping an item does nothing.
 */
package com.eltetor.integrate.ty.modules.server.fragment;

import android.os.Bundle;

import com.eltetor.integrate.ty.common.entity.appserver.EstateProblem;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;
import com.eltetor.integrate.ty.modules.server.adapter.EstateProblemAdapter;

import java.util.ArrayList;
import java.util.List;

public class EstateProblemFragment extends MyYListFragment {



    private List<EstateProblem> estateProblemList = new ArrayList<>();

    public static EstateProblemFragment newInstance() {
        EstateProblemFragment fragment = new EstateProblemFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void realLoadData() {
        // Cleared first so a repeated load replaces the rows rather than appending to them. The
        // loop then numbers the titles 1 to 20 from i + 1; for example, i = 0 gives "1.不动产登记基础知识".
        estateProblemList.clear();
        for (int i = 0; i < 20; i++) {
            EstateProblem estateProblem = new EstateProblem();
            estateProblem.setTitle((i + 1) + ".不动产登记基础知识");
            estateProblemList.add(estateProblem);
        }
        buildWhenSuccess(estateProblemList);
    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new EstateProblemAdapter(mContext, list);
    }

    @Override
    protected void clickItem(int position) {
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
