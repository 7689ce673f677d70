/*
 * Shows a two-page pager: page 0 holds the co-residence request fragment and page 1 the
 * application-status fragment. Header taps, swipes, the request fragment's callback and an
 * application observer all end in setSelect or the matching branch of onPageSelected. These
 * recolour the two headers, swap the underline and, on page 1, ask the status fragment to refresh.
 * The title bar's right text opens FamilyAgentActivity for a result, and a RESULT_OK return
 * rebuilds the views. The observer is registered in initView and removed in onDestroy.
 */
package com.eltetor.integrate.ty.modules.realestate.applyfor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.TopLayoutView;
import com.eltetor.integrate.ty.modules.server.adapter.HouseApplyAdapter;
import com.eltetor.integrate.ty.modules.server.fragment.FamilyRequsetFragment;
import com.eltetor.integrate.ty.modules.server.fragment.HouseApplyFragment;
import com.eltetor.integrate.ty.modules.server.fragment.SeestataFragment;
import com.eltetor.integrate.ty.modules.server.observer.EstateApplyObserverManager;
import com.eltetor.integrate.ty.modules.server.observer.IEstateApplyObserver;

import java.util.ArrayList;

/**
 * 申请查询界面
 */

public class ApplyforActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, TopLayoutView.OnRightTextClick {
    /**
     * 常量字段区
     */
    private static final String TAG = "ApplyforActivity";
    private static final int REQUEST_CODE_REALNAME_AUTH = 2000;
    /**
     * Passed to startActivityForResult in click() and matched in onActivityResult, so both places
     * must use the same value.
     */
    private static final int REQUEST_CODE_ADD_AUTH = 99;

    /**
     * 布局字段区
     */
    private TopLayoutView title_top;
    private TextView requset, seestata, familyRequset, lineTwo, line, familyLine;
    private ViewPager mVpager;

    /**
     * 成员变量区
     */
    private SeestataFragment seestataFragment;
    private FamilyRequsetFragment familyRequsetFragment;
    private HouseApplyFragment houseApplyFragment;//房屋申请
    private HouseApplyAdapter houseApplyAdapter;

    private RealEstateHttp realEstateHttp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaiju4);
        initView();
        initData();
    }

    private void initView() {
        title_top = findViewById(R.id.title_topview);
        familyRequset = findViewById(R.id.family_request_tv);
        familyLine = findViewById(R.id.family_line_tv);
        line = findViewById(R.id.line_tv);
        requset = findViewById(R.id.house_request_tv);
        seestata = findViewById(R.id.tosee_stata_tv);
        lineTwo = findViewById(R.id.line2);// 第二条线
        mVpager = findViewById(R.id.vpager);

        seestataFragment = SeestataFragment.newInstance();
        familyRequsetFragment = FamilyRequsetFragment.newInstance();
        // The index passed to switchTab is ignored: the callback always moves to page 1 and then
        // asks the status fragment for requsetTwo, on top of the refresh that setSelect already
        // triggers.
        familyRequsetFragment.setCallback(new FamilyRequsetFragment.ICallback() {
            @Override
            public void switchTab(int index) {
                setSelect(1,seestata);
                seestataFragment.requsetTwo();
            }
        });

        houseApplyAdapter = new HouseApplyAdapter(getSupportFragmentManager());
        mVpager.setAdapter(houseApplyAdapter);
        title_top.setOnRightTextClick(this);

        mVpager.setOnPageChangeListener(this);

        requset.setOnClickListener(this);
        seestata.setOnClickListener(this);
        familyRequset.setOnClickListener(this);

        // The list order fixes the page indexes: family request is 0 and status is 1. setSelect,
        // onClick and onPageSelected all assume this order.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(familyRequsetFragment);
        fragments.add(seestataFragment);
        houseApplyAdapter.setData(fragments);

        // Tells the pager its page set changed, so it rebuilds pages from the new list.
        houseApplyAdapter.notifyDataSetChanged();

        // Paired with removeObserver in onDestroy, so a change notification reaches this activity
        // only while it is alive.
        EstateApplyObserverManager.getInstance().addObserver(observer);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        String agentActivity = getIntent().getStringExtra("AgentActivity");
        // TextUtils.isEmpty is true for null as well as an empty string, so equals is never called
        // on a missing extra.
        if (!TextUtils.isEmpty(agentActivity)){
            if (agentActivity.equals("refresh")){

            }
        }
    }

    @Override
    protected void initInstance() {
        realEstateHttp = new RealEstateHttp(this);
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request tab's own results (the documents screen) reach it through super.
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the agent form's code with RESULT_OK, which FamilyAgentActivity sets
        // after a successful submission. A cancel or back press changes nothing. The rebuild
        // creates a new adapter and new fragment instances.
        if (requestCode == REQUEST_CODE_ADD_AUTH && resultCode == RESULT_OK) {
            initView();
            initData();
            Log.e("result", "resultCode" + resultCode);
        }

    }

    @Override
    public void onClick(View view) {
        // Maps each header id to its page index. Any id without a case does nothing.
        switch (view.getId()) {
            case R.id.family_request_tv: //同住申请
                setSelect(0,familyRequset);
                break;
            case R.id.tosee_stata_tv: //申请状态
                setSelect(1,seestata);
                break;
        }
    }

    /**
     * The index alone picks the branch, and the TextView argument is not read. An index other than
     * 0 or 1 skips the styling but still moves the pager.
     */
    public void setSelect(int i,TextView text) {
        switch (i) {
            case 0:
                familyRequset.setTextColor(getResources().getColor(R.color.light_blue_title_view_color));
                seestata.setTextColor(getResources().getColor(R.color.black_gray));
                lineTwo.setVisibility(View.GONE);
                familyLine.setVisibility(View.VISIBLE);
                break;
            case 1:
                seestata.setTextColor(getResources().getColor(R.color.light_blue_title_view_color)); //字体
                familyRequset.setTextColor(getResources().getColor(R.color.black_gray));
                // 第二条线
                familyLine.setVisibility(View.GONE);
                lineTwo.setVisibility(View.VISIBLE);
                seestataFragment.refresh();
                break;

        }
        // If this changes the page, the pager also calls onPageSelected. For example, tapping the
        // status header while on page 0 refreshes in setSelect and again in onPageSelected. When
        // page 1 is already showing, no new page is selected, so the refresh runs once.
        mVpager.setCurrentItem(i);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (position) {
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Branches on the pager's current item and applies the same styling as setSelect, so a
        // swipe and a header tap leave the headers looking the same.
        int currentItem = mVpager.getCurrentItem();
        switch (currentItem) {
            case 0:
                familyRequset.setTextColor(getResources().getColor(R.color.light_blue_title_view_color));
                seestata.setTextColor(getResources().getColor(R.color.black_gray));
                lineTwo.setVisibility(View.GONE);
                familyLine.setVisibility(View.VISIBLE);
                break;
            case 1:
                seestata.setTextColor(getResources().getColor(R.color.light_blue_title_view_color));
                familyRequset.setTextColor(getResources().getColor(R.color.black_gray));
                familyLine.setVisibility(View.GONE);
                lineTwo.setVisibility(View.VISIBLE);

                seestataFragment.refresh();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void click() {
        // The right-text tap on the title bar opens the agent form. Its RESULT_OK arrives in
        // onActivityResult under this request code.
        startActivityForResult(new Intent(ApplyforActivity.this, FamilyAgentActivity.class), REQUEST_CODE_ADD_AUTH);
    }

    /**
     * 申请状态监听
     */
    private IEstateApplyObserver observer = new IEstateApplyObserver() {
        @Override
        public void onEstateApplicationChanged() {
            // Any change to an estate application brings the status page forward, and setSelect
            // refreshes it.
            setSelect(1,seestata);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EstateApplyObserverManager.getInstance().removeObserver(observer);
    }
}
