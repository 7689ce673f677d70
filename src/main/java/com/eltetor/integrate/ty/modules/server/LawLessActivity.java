/*
 * Shows lawless records in swipeable tabs. The first tab, "全部", shows all types, followed by one
 * tab for each entry of StringConstant.LAWLESS_TYPE, and each tab is a LawLessListFragment given
 * its type index. The "LawLessType" intent extra, read in initInstance, chooses which tab opens
 * first.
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
import com.eltetor.integrate.ty.modules.server.fragment.LawLessListFragment;

import java.util.ArrayList;
import java.util.List;

public class LawLessActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout top_tl;
    private ViewPager content_vp;
    private CommonTitleAdapter commonTitleAdapter;
    private List<String> mNames = new ArrayList<>();
    private List<Fragment> mFranments = new ArrayList<>();

    private int mLawLessType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_info_list);
        initWidget();
    }

    @Override
    protected void initInstance() {
        // A missing extra gives -1, which selects the "全部" tab.
        mLawLessType = getIntent().getIntExtra("LawLessType", -1);
    }

    @Override
    protected void initWidget() {
        top_tl = (TabLayout) findViewById(R.id.top_tl);
        content_vp = (ViewPager) findViewById(R.id.content_vp);

        top_tl.setTabGravity(TabLayout.GRAVITY_FILL);
        // Fixed mode fits every tab into the bar's width without scrolling.
        top_tl.setTabMode(TabLayout.MODE_FIXED);

        // Index -1 creates the all-types list, so real type i ends up at tab position i + 1.
        LawLessListFragment allLawLessFragment = LawLessListFragment.newInstance(-1);
        mFranments.add(allLawLessFragment);
        mNames.add("全部");

        for(int i = 0; i < StringConstant.LAWLESS_TYPE.length; ++i) {
            LawLessListFragment lawLessListFragment = LawLessListFragment.newInstance(i);
            mFranments.add(lawLessListFragment);
            mNames.add(StringConstant.LAWLESS_TYPE[i]);
        }

        commonTitleAdapter = new CommonTitleAdapter(getSupportFragmentManager(), mFranments, mNames);
        content_vp.setAdapter(commonTitleAdapter);
        top_tl.setupWithViewPager(content_vp);
        // This shifts the type by one to step past the "全部" tab. Type 2 opens tab 3, and the
        // default of -1 opens tab 0.
        content_vp.setCurrentItem(mLawLessType + 1);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }
}
