/*
 * Shows two list pages under fixed tabs: a TabLayout linked to a ViewPager whose
 * CommonTitleAdapter holds the page fragments and their titles. initWidget finds both views and
 * fills the lists through addFragment. It sets the adapter before setupWithViewPager, so the tabs
 * are built from the adapter's pages.
 */
package com.eltetor.integrate.ty.modules.convenience.newsopen.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.custom.adapter.CommonTitleAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.BaseUserFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 财政信息
 */

public class FinancialFragment extends BaseUserFragment {
    private List<String> mNames = new ArrayList<>();
    private ViewPager content_vp;
    private List<Fragment> mFranments = new ArrayList<>();
    private CommonTitleAdapter commonTitleAdapter;
    private TabLayout top_tl;
    private String DEVFRAGMENT = "old";
    private String FRAGMENT = "new";

    public static FinancialFragment newInstance() {
        FinancialFragment fragment = new FinancialFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_information, null);
    }

    @Override
    protected void initWidget() {
        top_tl = (TabLayout) findViewById(R.id.top_tl);
        content_vp = (ViewPager) findViewById(R.id.content_vp);
        // GRAVITY_FILL with MODE_FIXED spreads the two tabs evenly across the width instead of
        // scrolling.
        top_tl.setTabGravity(TabLayout.GRAVITY_FILL);
        top_tl.setTabMode(TabLayout.MODE_FIXED);
        addFragment();
        // getChildFragmentManager is used because the pages live inside this fragment.
        commonTitleAdapter = new CommonTitleAdapter(getChildFragmentManager(), mFranments, mNames);
        content_vp.setAdapter(commonTitleAdapter);
        top_tl.setupWithViewPager(content_vp);
    }

    private void addFragment() {
        FinanciaCityBudgetFragment devInfoFragment = FinanciaCityBudgetFragment.newInstance();
        FinanciaBudgetFragment infoFragment = FinanciaBudgetFragment.newInstance();
        // Pages and titles are added in the same order, city budget then budget, so the title at
        // each index labels the page at that index.
        mFranments.add(devInfoFragment);
        mFranments.add(infoFragment);
        mNames.add(getString(R.string.financialNews_citybudget));
        mNames.add(getString(R.string.financialNews_budget));
    }
}
