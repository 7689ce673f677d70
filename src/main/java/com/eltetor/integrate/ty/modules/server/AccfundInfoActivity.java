/*
 * Shows housing fund loan details in two tabs, loan information and repayment schedule, each
 * backed by a fragment in a ViewPager. The titles and fragments sit in two lists paired by index
 * and are handed to CommonTitleAdapter, and the TabLayout is then linked to the pager. A page
 * change listener swaps two header layouts so that the header above the pager matches the selected
 * tab.
 */
package com.eltetor.integrate.ty.modules.server;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.intf.ui.custom.adapter.CommonTitleAdapter;
import com.eltetor.integrate.ty.modules.server.fragment.AccfundLoanFragment;
import com.eltetor.integrate.ty.modules.server.fragment.AccfundRepayFragment;

import java.util.ArrayList;
import java.util.List;

public class AccfundInfoActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout top_tl;
    private ViewPager content_vp;
    private List<String> mNames;//title 名称
    private List<Fragment> mFranments;//对应title的fragment
    private CommonTitleAdapter commonTitleAdapter;

    private LinearLayout loan_top_layout, repay_top_layout;

    {
        // The lists are created in an instance initializer, so they exist before initViewPager
        // fills them during onCreate.
        mNames = new ArrayList<>();
        mFranments = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accfund_info);
        initWidget();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        // The headers must be bound before initViewPager, because the page listener it adds reads
        // them.
        loan_top_layout = findViewById(R.id.loan_top_layout);
        repay_top_layout = findViewById(R.id.repay_top_layout);
        initViewPager();
    }

    private void initViewPager() {
        top_tl = findViewById(R.id.top_tl);
        content_vp = findViewById(R.id.content_vp);

        // Fixed mode with fill gravity spreads the two tabs evenly across the bar.
        top_tl.setTabGravity(TabLayout.GRAVITY_FILL);
        top_tl.setTabMode(TabLayout.MODE_FIXED);

        AccfundLoanFragment accfundLoanFragment = AccfundLoanFragment.newInstance();
        AccfundRepayFragment accfundRepayFragment = AccfundRepayFragment.newInstance();
        // Order matters here. Index 0 holds the loan fragment and its title, and index 1 holds the
        // repayment ones; onPageSelected relies on index 0 being the loan page.
        mFranments.add(accfundLoanFragment);
        mFranments.add(accfundRepayFragment);
        mNames.add("贷款信息");
        mNames.add("还款计划表");

        commonTitleAdapter = new CommonTitleAdapter(getSupportFragmentManager(), mFranments, mNames);
        content_vp.setAdapter(commonTitleAdapter);

        top_tl.setupWithViewPager(content_vp);
        content_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 shows the loan header, and any other position, here only 1, shows the
                // repayment header. Selecting the first page at setup does not fire this callback,
                // so the starting visibility comes from the layout.
                if (position == 0) {
                    loan_top_layout.setVisibility(View.VISIBLE);
                    repay_top_layout.setVisibility(View.GONE);
                } else {
                    loan_top_layout.setVisibility(View.GONE);
                    repay_top_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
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
