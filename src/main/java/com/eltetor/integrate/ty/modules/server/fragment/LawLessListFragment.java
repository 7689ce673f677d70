/*
 * Supplies the base list fragment with ten LawLess entries. All of them have the type given to
 * newInstance, or, for -1, each has a random type from 0 to 2. Only each entry's status is set,
 * and the entries are shown through CarInfoAdapter.
 */
package com.eltetor.integrate.ty.modules.server.fragment;

import android.os.Bundle;

import com.eltetor.integrate.ty.common.entity.appserver.LawLess;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;
import com.eltetor.integrate.ty.modules.server.adapter.CarInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class LawLessListFragment extends MyYListFragment {

    private static final String LAWLESS_TYPE = "lawless_type";
    private List<LawLess> lawLessList = new ArrayList<>();
    private int mLawLessType;

    public static LawLessListFragment newInstance(int lawLessType) {
        LawLessListFragment fragment = new LawLessListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(LAWLESS_TYPE, lawLessType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments that newInstance sets.
        mLawLessType = getArguments().getInt(LAWLESS_TYPE);
    }

    @Override
    protected void realLoadData() {
        // Cleared first so each reload shows ten entries instead of adding ten more.
        lawLessList.clear();
        for (int i = 0; i < 10; i++) {
            LawLess lawLess = new LawLess();
            if (mLawLessType == -1) {
                // Math.random() * 3 lies in [0, 3), so the cast gives 0, 1 or 2.
                int x = (int) (Math.random() * 3);
                lawLess.setStatus(x);
            } else {
                lawLess.setStatus(mLawLessType);
            }

            lawLessList.add(lawLess);
        }
        // Hands the list to the base class as a successful load.
        buildWhenSuccess(lawLessList);
    }

    @Override
    protected MyBaseAdapter buildAdapter(List data) {
        return new CarInfoAdapter(mContext, data);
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
