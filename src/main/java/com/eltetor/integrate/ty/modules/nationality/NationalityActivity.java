/*
 * Hosts a two-tab screen: index 0 holds the NationalityRequsetFragment form and index 1 the
 * NationalityViewFragment status view, both paged by a ViewPager through HouseApplyAdapter. Header
 * taps, page swipes, the form's callback and change events from NationalityObserverManager all end
 * in the same header styling, where the active tab's text turns blue and its underline view shows.
 * Entering the status tab, through setSelect or a page change, calls refresh on the status
 * fragment. The observer is added while the views are built and removed in onDestroy.
 */
package com.eltetor.integrate.ty.modules.nationality;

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
import com.eltetor.integrate.ty.modules.nationality.fragment.NationalityRequsetFragment;
import com.eltetor.integrate.ty.modules.nationality.fragment.NationalityViewFragment;
import com.eltetor.integrate.ty.modules.server.adapter.HouseApplyAdapter;
import com.eltetor.integrate.ty.modules.server.fragment.HouseApplyFragment;
import com.eltetor.integrate.ty.modules.server.observer.IEstateApplyObserver;
import com.eltetor.integrate.ty.modules.server.observer.NationalityObserverManager;

import java.util.ArrayList;

public class NationalityActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private TopLayoutView title_top;
    private TextView familyRequset;
    private TextView familyLine;
    private TextView line, requset, seestata;
    private ViewPager mVpager;
    private HouseApplyAdapter houseApplyAdapter;
    private HouseApplyFragment houseApplyFragment;
    private NationalityViewFragment seestataFragment;
    private NationalityRequsetFragment familyRequsetFragment;
    private TextView lineTwo;
    private RealEstateHttp realEstateHttp;

    /**
     * Request code checked in onActivityResult; a RESULT_OK reply carrying it rebuilds the tabs.
     */
    private static final int REQUEST_CODE_ADD_AUTH = 99;

    private static final String TAG = "ApplyforActivity";
    private static final int REQUEST_CODE_REALNAME_AUTH = 2000;

    /**
     * Called through NationalityObserverManager when an application changes; it moves the pager to
     * the status tab, which also refreshes that tab.
     */
    private IEstateApplyObserver observer = new IEstateApplyObserver() {
        @Override
        public void onEstateApplicationChanged() {
            setSelect(1, seestata);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nationality);

        initView();
        initData();
    }

    private void initView() {
        title_top = (TopLayoutView) findViewById(R.id.title_topview);
        familyRequset = (TextView) findViewById(R.id.family_request_tv);
        familyLine = (TextView) findViewById(R.id.family_line_tv);
        line = (TextView) findViewById(R.id.line_tv);
        requset = (TextView) findViewById(R.id.house_request_tv);
        seestata = (TextView) findViewById(R.id.tosee_stata_tv);
        lineTwo = (TextView) findViewById(R.id.line2);
        mVpager = (ViewPager) findViewById(R.id.vpager);

        seestataFragment = NationalityViewFragment.newInstance();
        familyRequsetFragment = NationalityRequsetFragment.newInstance();
        // The index passed by the form is not used: the pager always goes to the status tab, and
        // requsetTwo is called on the status fragment after setSelect has already refreshed it.
        familyRequsetFragment.setCallback(new NationalityRequsetFragment.ICallback() {
            @Override
            public void switchTab(int index) {
                setSelect(1, seestata);
                seestataFragment.requsetTwo();
            }
        });
        houseApplyAdapter = new HouseApplyAdapter(getSupportFragmentManager());
        mVpager.setAdapter(houseApplyAdapter);
        mVpager.setOnPageChangeListener(this);

        requset.setOnClickListener(this);
        seestata.setOnClickListener(this);
        familyRequset.setOnClickListener(this);
        // List order fixes the page indexes, 0 for the request form and 1 for the status view,
        // matching the cases in setSelect and onPageSelected.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(familyRequsetFragment);
        fragments.add(seestataFragment);
        houseApplyAdapter.setData(fragments);
        houseApplyAdapter.notifyDataSetChanged();
        // Paired with removeObserver in onDestroy.
        NationalityObserverManager.getInstance().addObserver(observer);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        String agentActivity = getIntent().getStringExtra("AgentActivity");
        // isEmpty also covers a missing extra, so equals is never called on null.
        if (!TextUtils.isEmpty(agentActivity)) {
            if (agentActivity.equals("refresh")) {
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
        // On a successful return for this code, initView runs again, creating new fragment
        // instances and a new adapter for the pager.
        if (requestCode == REQUEST_CODE_ADD_AUTH) {
            if (resultCode == RESULT_OK) {
                initView();

                initData();
                Log.e("result", "resultCode" + resultCode);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Only the two header tabs map to a page; a click on any other view falls through the
        // switch and does nothing.
        switch (v.getId()) {
            case R.id.family_request_tv:
                setSelect(0, familyRequset);
                break;
            case R.id.tosee_stata_tv:
                setSelect(1, seestata);
                break;
        }
    }

    /**
     * Styles the header for the given index and then moves the pager; an index other than 0 or 1
     * skips the styling but is still passed to setCurrentItem.
     */
    public void setSelect(int position, TextView textView2) {


        switch (position) {
            case 0:
                //房屋申请
                familyRequset.setTextColor(getResources().getColor(R.color.light_blue_title_view_color));
                seestata.setTextColor(getResources().getColor(R.color.black_gray));

                lineTwo.setVisibility(View.GONE);

                familyLine.setVisibility(View.VISIBLE);
                break;
            case 1:
                //查看状态

                seestata.setTextColor(getResources().getColor(R.color.light_blue_title_view_color));
                familyRequset.setTextColor(getResources().getColor(R.color.black_gray));
                familyLine.setVisibility(View.GONE);

                lineTwo.setVisibility(View.VISIBLE);
                seestataFragment.refresh();
                break;

        }

        // When this actually changes the page, ViewPager also invokes onPageSelected, which
        // repeats the styling for the new index.
        mVpager.setCurrentItem(position);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (position) {
            case 0:
                break;
            case 1:
                break;
        }
    }

    /**
     * Handles swipes as well as programmatic moves; it reads the pager's current item rather than
     * the position argument and mirrors setSelect's styling, including the status refresh.
     */
    @Override
    public void onPageSelected(int position) {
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
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the observer added in initView so the manager stops calling into this
        // finished activity.
        NationalityObserverManager.getInstance().removeObserver(observer);
    }
}
