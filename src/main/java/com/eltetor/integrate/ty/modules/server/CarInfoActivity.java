/*
 * Shows a tabbed set of LawLessFragment pages: a ViewPager filled through CommonTitleAdapter, with
 * a TabLayout bound to it. The first page is built with -1 and titled "全部"; every later page is
 * built with its index into StringConstant.LAWLESS_TYPE and titled by that entry.
 */
package com.eltetor.integrate.ty.modules.server;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.constants.StringConstant;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.intf.ui.custom.adapter.CommonTitleAdapter;
import com.eltetor.integrate.ty.modules.server.fragment.LawLessFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 车辆违章查询
 */
public class CarInfoActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout top_tl;
    private ViewPager content_vp;

    /**
     * Parallel lists: the title at index i belongs to the fragment at index i, so the two are
     * always appended together.
     */
    private List<String> mNames = new ArrayList<>();
    private List<Fragment> mFranments = new ArrayList<>();
    private CommonTitleAdapter commonTitleAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);
        initWidget();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {

        top_tl = (TabLayout) findViewById(R.id.top_tl);
        content_vp = (ViewPager) findViewById(R.id.content_vp);

        top_tl.setTabGravity(TabLayout.GRAVITY_FILL);
        // Fill gravity with fixed mode shows every tab at once, sharing the bar's width.
        top_tl.setTabMode(TabLayout.MODE_FIXED);

        // -1 lies outside the 0..n-1 indexes passed to the type pages below.
        LawLessFragment allLawLessFragment = LawLessFragment.newInstance(-1);
        mFranments.add(allLawLessFragment);
        mNames.add("全部");

        // With three type names the pager holds four pages: "全部" at position 0 and type i at
        // position i+1.
        for (int i = 0; i < StringConstant.LAWLESS_TYPE.length; i++) {
            LawLessFragment lawLessFragment = LawLessFragment.newInstance(i);
            mFranments.add(lawLessFragment);
            mNames.add(StringConstant.LAWLESS_TYPE[i]);
        }
        commonTitleAdapter = new CommonTitleAdapter(getSupportFragmentManager(), mFranments, mNames);
        content_vp.setAdapter(commonTitleAdapter);

        // Binding reads the pages from the adapter, so the adapter must be set on the pager first.
        top_tl.setupWithViewPager(content_vp);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
