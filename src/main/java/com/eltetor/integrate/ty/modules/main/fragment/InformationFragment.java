/*
 * Shows the information tab as a row of fixed, equal-width tabs over a ViewPager of four child
 * fragments. initWidget looks up the two views, fills the fragment list and the title list through
 * addFragment, wraps both in a CommonTitleAdapter on the child fragment manager, and links the
 * TabLayout to the pager so tabs and pages follow each other. addFragment picks one of two
 * fragment sets by comparing its argument to the old/new tag strings; initWidget passes the old
 * tag, so the Dev* fragments are the ones shown.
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
import com.eltetor.integrate.ty.modules.convenience.information.copefragment.DevHotEventsFragment;
import com.eltetor.integrate.ty.modules.convenience.information.copefragment.DevHotTopicFragment;
import com.eltetor.integrate.ty.modules.convenience.information.copefragment.DevNoticeFragment;
import com.eltetor.integrate.ty.modules.convenience.information.copefragment.DevPolicyFragment;
import com.eltetor.integrate.ty.modules.convenience.information.fragment.HotEventsFragment;
import com.eltetor.integrate.ty.modules.convenience.information.fragment.HotTopicFragment;
import com.eltetor.integrate.ty.modules.convenience.information.fragment.NoticeFragment;
import com.eltetor.integrate.ty.modules.convenience.information.fragment.PolicyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息
 */
public class InformationFragment extends BaseFragment{

    private TabLayout top_tl;
    private ViewPager content_vp;
    /**
     * mNames and mFranments are parallel lists: the title at index i labels the fragment at index
     * i. Both grow only in addFragment, which appends without clearing.
     */
    private List<String> mNames = new ArrayList<>();
    private List<Fragment> mFranments = new ArrayList<>();
    private CommonTitleAdapter commonTitleAdapter;

    public InformationFragment() {
    }



    /**
     * setArguments with an empty Bundle makes getArguments() return that Bundle rather than null.
     */
    public static InformationFragment newInstance() {
        InformationFragment fragment = new InformationFragment();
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

        return inflater.inflate(R.layout.fragment_information, null);
    }

    /**
     * addFragment compares its argument to these with equals: "old" selects the Dev* classes and
     * "new" selects the plain ones.
     */
    private String DEVFRAGMENT = "old";
    private String FRAGMENT = "new";
    @Override
    protected void initWidget() {
        top_tl = (TabLayout) findViewById(R.id.top_tl);
        content_vp = (ViewPager) findViewById(R.id.content_vp);

        // GRAVITY_FILL together with MODE_FIXED gives all four tabs an equal share of the width,
        // with no scrolling.
        top_tl.setTabGravity(TabLayout.GRAVITY_FILL);
        top_tl.setTabMode(TabLayout.MODE_FIXED);

        //动态添加fragment
        addFragment(DEVFRAGMENT);

        // The child fragment manager makes the pages children of this fragment rather than of the
        // activity.
        commonTitleAdapter = new CommonTitleAdapter(getChildFragmentManager(), mFranments, mNames);
        content_vp.setAdapter(commonTitleAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter is set
        // first.
        top_tl.setupWithViewPager(content_vp);
    }

    //动态添加fragment
    private void addFragment(String isOld){
        if (isOld.equals(DEVFRAGMENT)){
            DevHotEventsFragment hotEventsFragment = DevHotEventsFragment.newInstance();
            DevNoticeFragment noticeFragment = DevNoticeFragment.newInstance();
            DevPolicyFragment policyFragment = DevPolicyFragment.newInstance();
            DevHotTopicFragment hotTopicFragment = DevHotTopicFragment.newInstance();
            mFranments.add(hotEventsFragment);
            mFranments.add(noticeFragment);
            mFranments.add(policyFragment);
            mFranments.add(hotTopicFragment);
        }else if (isOld.equals(FRAGMENT) ){
            NoticeFragment noticeFragment = NoticeFragment.newInstance();
            HotEventsFragment hotEventsFragment = HotEventsFragment.newInstance();
            PolicyFragment policyFragment = PolicyFragment.newInstance();
            HotTopicFragment hotTopicFragment = HotTopicFragment.newInstance();
            // The objects are created in a different order, but they are added as events, notice,
            // policy, topic, the same page order as the Dev branch, which the four titles below
            // rely on.
            mFranments.add(hotEventsFragment);
            mFranments.add(noticeFragment);
            mFranments.add(policyFragment);
            mFranments.add(hotTopicFragment);
        }
        mNames.add("政府要闻");
        mNames.add("政府公告");
        mNames.add("部门动态");
        mNames.add("县区动态");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
