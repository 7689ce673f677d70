/*
 * Hosts a tabbed pager that currently has one page, ConvenienceFragment1 under the title "城市服务",
 * served by CommonTitleAdapter through the child fragment manager. The TabLayout takes its tabs
 * from the pager. Page changes record the selected index and show the search icon only on the
 * first page, and tapping that icon opens MySearchActivity.
 */
package com.eltetor.integrate.ty.modules.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.MySearchActivity;
import com.eltetor.integrate.ty.common.intf.ui.custom.adapter.CommonTitleAdapter;
import com.eltetor.integrate.ty.modules.mine.MyMessageActivity;
import com.eltetor.integrate.ty.modules.server.fragment.ConvenienceFragment1;

import java.util.ArrayList;
import java.util.List;

public class ServerFragment extends BaseFragment implements View.OnClickListener {

    private ViewPager content_vp;
    private TabLayout top_tl;
    private List<String> mNames = new ArrayList<>();
    /**
     * Parallel to mNames: title i belongs to fragment i, and both lists are passed together to
     * CommonTitleAdapter.
     */
    private List<Fragment> mFranments = new ArrayList<>();
    private CommonTitleAdapter commonTitleAdapter;
    private int currentFragment = 0;

    private ImageView top_right2_iv;
    private int blueTextColor = 0xff4f8fcd;
    private int whiteTextColor = 0XFfffffff;

    public static ServerFragment newInstance() {
        ServerFragment fragment = new ServerFragment();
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
        View view = inflater.inflate(R.layout.fragment_serve, null);
        return view;
    }

    @Override
    protected void initWidget() {
        top_right2_iv = (ImageView) findViewById(R.id.top_right2_iv);
        // The listener is attached only when the layout contains this view.
        if (top_right2_iv != null) {
            top_right2_iv.setOnClickListener(this);
        }

        top_tl = (TabLayout) findViewById(R.id.top_tl);
        // Tabs fill the width and scroll horizontally once they no longer fit.
        top_tl.setTabGravity(TabLayout.GRAVITY_FILL);
        top_tl.setTabMode(TabLayout.MODE_SCROLLABLE);
        content_vp = (ViewPager) findViewById(R.id.content_vp);


        ConvenienceFragment1 convenienceFragment = ConvenienceFragment1.newInstance();
        mFranments.add(convenienceFragment);
        mNames.add("城市服务");
        // Uses the child fragment manager so the pages live inside this fragment's lifecycle.
        commonTitleAdapter = new CommonTitleAdapter(getChildFragmentManager(), mFranments, mNames);
        content_vp.setAdapter(commonTitleAdapter);
        // Must come after setAdapter, because setupWithViewPager builds the tabs from the
        // adapter's page titles.
        top_tl.setupWithViewPager(content_vp);
        content_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentFragment = position;
                changeTitleText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Shows the search icon on page 0 and hides it on every other page.
     */
    private void changeTitleText(int position) {

        if (position == 0) {
            top_right2_iv.setVisibility(View.VISIBLE);
        } else {
            top_right2_iv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The search icon opens the search screen.
            case R.id.top_right2_iv:
                startActivity(new Intent(mContext, MySearchActivity.class));
                break;
            case R.id.top_right_iv:
                Intent intent1 = new Intent(mContext, MyMessageActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
