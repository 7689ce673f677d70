/*
 * Shows the interaction tab: FeedbackFragment, AskPlanFragment, HotlineFragment and
 * PetitionFragment as pages of a ViewPager beneath fixed, equal-width tabs. initWidget finds the
 * views, fills the fragment and title lists in matching order, hands them to CommonTitleAdapter on
 * the child fragment manager and links the TabLayout to the pager.
 */
package com.eltetor.integrate.ty.modules.main.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.intf.ui.custom.adapter.CommonTitleAdapter;
import com.eltetor.integrate.ty.modules.interaction.fragment.AskPlanFragment;
import com.eltetor.integrate.ty.modules.interaction.fragment.FeedbackFragment;
import com.eltetor.integrate.ty.modules.interaction.fragment.HotlineFragment;
import com.eltetor.integrate.ty.modules.interaction.fragment.PetitionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动
 */
public class InteractionFragment extends BaseFragment{

    private TabLayout top_tl;
    private ViewPager content_vp;
    private List<String> mNames = new ArrayList<>();
    private List<Fragment> mFranments = new ArrayList<>();
    private CommonTitleAdapter commonTitleAdapter;

    public InteractionFragment() {
    }

    public static InteractionFragment newInstance() {
        InteractionFragment fragment = new InteractionFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        // This reuses the information tab's layout, so the lookups of top_tl and content_vp in
        // initWidget depend on that layout keeping those ids.
        return inflater.inflate(R.layout.fragment_information, null);
    }

    @Override
    protected void initWidget() {
        top_tl = (TabLayout) findViewById(R.id.top_tl);
        content_vp = (ViewPager) findViewById(R.id.content_vp);
        top_tl.setTabGravity(TabLayout.GRAVITY_FILL);
        top_tl.setTabMode(TabLayout.MODE_FIXED);


        FeedbackFragment feedbackFragment = FeedbackFragment.newInstance();
        AskPlanFragment askPlanFragment = AskPlanFragment.newInstance();
        HotlineFragment hotlineFragment = HotlineFragment.newInstance();
        PetitionFragment petitionFragment = PetitionFragment.newInstance();

        // The add order sets the page order and has to match the titles added below: index 0 反馈台
        // goes with FeedbackFragment through index 3 信访专区 with PetitionFragment.
        mFranments.add(feedbackFragment);
        mFranments.add(askPlanFragment);
        mFranments.add(hotlineFragment);
        mFranments.add(petitionFragment);
        mNames.add("反馈台");
        mNames.add("问计台");
        mNames.add("热线专区");
        mNames.add("信访专区");

        // The adapter is set before setupWithViewPager because the tabs are created from the
        // adapter's page titles.
        commonTitleAdapter = new CommonTitleAdapter(getChildFragmentManager(), mFranments, mNames);
        content_vp.setAdapter(commonTitleAdapter);
        top_tl.setupWithViewPager(content_vp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

}
