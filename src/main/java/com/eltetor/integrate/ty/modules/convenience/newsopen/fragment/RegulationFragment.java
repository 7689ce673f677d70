/*
 * Three-tab container for regulation lists: city government files, city government office files,
 * and policy analysis. initWidget finds the tab bar and pager, and addFragment fills the page and
 * title lists. The lists are wrapped in a CommonTitleAdapter on the child fragment manager, and
 * the tab bar is then bound to the pager so that each tab selects its page.
 */
package com.eltetor.integrate.ty.modules.convenience.newsopen.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.intf.ui.custom.adapter.CommonTitleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 政策法规
 */
public class RegulationFragment  extends BaseFragment{

    private List<String> mNames = new ArrayList<>() ;
    private List<Fragment> mFranments = new ArrayList<>() ;
    private TabLayout top_tl;
    private ViewPager content_vp;
    private CommonTitleAdapter commonTitleAdapter ;

    private String DEVFRAGMENT  = "old";
    private String  FRAGMENT  =  "new";



    /**
     * The empty Bundle makes getArguments() non-null for the new fragment.
     */
    public static RegulationFragment newInstance() {
        RegulationFragment fragment = new RegulationFragment();
        Bundle bundle = new Bundle();
       fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_information,null);
    }



    @Override
    protected void initWidget() {
        top_tl = (TabLayout) findViewById(R.id.top_tl);
        content_vp = (ViewPager) findViewById(R.id.content_vp);




        // Fixed mode with fill gravity shows all three tabs at once and spreads them across the
        // bar.
        top_tl.setTabGravity(TabLayout.GRAVITY_FILL);//充满
        top_tl.setTabMode(TabLayout.MODE_FIXED);//固定


        // The lists have to be filled before the adapter is built, because the adapter receives
        // them directly.
        addFragment();

        // The child fragment manager keeps the three nested list fragments owned by this fragment.
        commonTitleAdapter = new CommonTitleAdapter(getChildFragmentManager(),mFranments,mNames) ;
        content_vp.setAdapter(commonTitleAdapter);

        // This must follow setAdapter so the tabs can be built from the pager's adapter.
        top_tl.setupWithViewPager(content_vp);

    }



    /**
     * Pages and titles are added in matching order, so index 0 is the city government file list,
     * index 1 is the office file list, and index 2 is the policy analysis list. Changing the order
     * in only one list puts the wrong title on a tab.
     */
    private void  addFragment(){
        RegulationCityGovernmentFileFragment   regulationCityGovernmentFileFragment =  RegulationCityGovernmentFileFragment.newInstance();
        RegulationCityGovernmentOfficeFileFragment  regulationCityGovernmentOfficeFileFragment =RegulationCityGovernmentOfficeFileFragment.newInstance();
        RegulationPolicyAnalyzingFragment  regulationPolicyAnalyzingFragment = RegulationPolicyAnalyzingFragment.newInstance();

        mFranments.add(regulationCityGovernmentFileFragment);
        mFranments.add(regulationCityGovernmentOfficeFileFragment);
        mFranments.add(regulationPolicyAnalyzingFragment);

        mNames.add(getString(R.string.regulationsNews_file));
        mNames.add(getString(R.string.regulationsNews_workfile));
        mNames.add(getString(R.string.regulationsNews_analizing));
    }


}
