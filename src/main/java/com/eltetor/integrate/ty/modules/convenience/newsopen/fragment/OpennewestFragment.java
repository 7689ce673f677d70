/*
 * Hosts one news list page inside a ViewPager that sits under a TabLayout. initWidget finds both
 * views, fills the page and title lists through addFragment, and hands them to a
 * CommonTitleAdapter built on the child fragment manager. It then links the tab bar to the pager.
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

public class OpennewestFragment extends BaseUserFragment {

    private List<String> mNames = new ArrayList<>() ;
    private List<Fragment> mFranments = new ArrayList<>() ;
    private TabLayout top_tl;
    private ViewPager content_vp;
    private CommonTitleAdapter commonTitleAdapter ;

    private String DEVFRAGMENT  = "old";
    private String  FRAGMENT  =  "new";



    /**
     * Attaching an empty Bundle means getArguments() returns a non-null object for this fragment.
     */
    public static OpennewestFragment newInstance() {
        OpennewestFragment fragment = new OpennewestFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        // The layout must supply the top_tl and content_vp views that initWidget looks up; with a
        // null root the view gets no parent layout params.
        return inflater.inflate(R.layout.fragment_information,null);
    }



    @Override
    protected void initWidget() {
        top_tl = (TabLayout) findViewById(R.id.top_tl);
        content_vp = (ViewPager) findViewById(R.id.content_vp);




        top_tl.setTabGravity(TabLayout.GRAVITY_FILL);//充满
        top_tl.setTabMode(TabLayout.MODE_FIXED);//固定
        // only one tab, so the tab bar is hidden
        top_tl.setVisibility(View.GONE);


        // addFragment must run before the adapter is built, because the adapter receives these
        // lists and entry i of mNames titles page i of mFranments.
        addFragment();

        // The child fragment manager makes the nested list fragment belong to this fragment
        // instead of the activity.
        commonTitleAdapter = new CommonTitleAdapter(getChildFragmentManager(),mFranments,mNames) ;
        content_vp.setAdapter(commonTitleAdapter);

        top_tl.setupWithViewPager(content_vp);

    }



    private void  addFragment(){
        OpenNewsListFragment  openNewsListFragment =  OpenNewsListFragment.newInstance();

        mFranments.add(openNewsListFragment);
        mNames.add(getString(R.string.opennew));
    }


}
