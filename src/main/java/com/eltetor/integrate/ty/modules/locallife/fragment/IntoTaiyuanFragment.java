/*
 * Builds a tabbed pager for local information. initWidget finds the TabLayout and ViewPager, fills
 * the page and title lists through addFragment, wraps them in a CommonTitleAdapter on the child
 * fragment manager, and links the tabs to the pager. The pages are the overview, city standard,
 * city impression and scenic view grid fragments, in that order.
 */
package com.eltetor.integrate.ty.modules.locallife.fragment;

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
 * 本地资讯信息--information
 */

public class IntoTaiyuanFragment extends BaseFragment {
    private TabLayout top_tl;
    private ViewPager content_vp;
    private CommonTitleAdapter commonTitleAdapter;
    private List<String> mNames = new ArrayList<>();
    private List<Fragment> mFranments = new ArrayList<>();
    private String  DEVFRAGMENT  = "old";
    private String FRAGMENT = "new";


    public static IntoTaiyuanFragment newInstance() {
        IntoTaiyuanFragment fragment = new IntoTaiyuanFragment();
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

    @Override
    protected void initWidget() {
        top_tl = (TabLayout) findViewById(R.id.top_tl);
        content_vp = (ViewPager) findViewById(R.id.content_vp);

        // GRAVITY_FILL together with MODE_FIXED shows all tabs at once, sharing the width of the
        // strip instead of scrolling.
        top_tl.setTabGravity(TabLayout.GRAVITY_FILL);
        top_tl.setTabMode(TabLayout.MODE_FIXED);

        addFragment(DEVFRAGMENT);

        // The child fragment manager makes the page fragments belong to this fragment; the lists
        // must already be filled, as addFragment has just done.
        commonTitleAdapter = new CommonTitleAdapter(getChildFragmentManager(), mFranments, mNames);
        content_vp.setAdapter(commonTitleAdapter);

        // This is called after setAdapter so the tabs are created from the adapter's pages and
        // titles.
        top_tl.setupWithViewPager(content_vp);
    }

    /**
     * Appends to the field lists, so each call adds another full set of pages and titles; the
     * first four titles line up in order with the four fragments.
     */
    private void addFragment(String isOld) {
        OverViewFragment overviewfragment = OverViewFragment.newInstance();
        CityStandardFragment hotEventsFragment = CityStandardFragment.newInstance();
        CityImpressionFragment noticeFragment = CityImpressionFragment.newInstance();
        ScenicViewFragment policyFragment = ScenicViewFragment.newInstance();
          mFranments.add(overviewfragment);
          mFranments.add(hotEventsFragment);
          mFranments.add(noticeFragment);
          mFranments.add(policyFragment);


        mNames.add(mContext.getString(R.string.city_overview));
        mNames.add(mContext.getString(R.string.taiyuancity_standard));
        mNames.add(mContext.getString(R.string.taiyuancity_impression));
        mNames.add(mContext.getString(R.string.scenic_view));
        mNames.add(mContext.getString(R.string.city_developing));
          mNames.add(mContext.getString(R.string.city_taiyuan));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
