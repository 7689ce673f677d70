/*
 * Hosts a two-tab ViewPager: tab 0 is FamilyRequsetFragment and tab 1 is SeestataFragment, both
 * built in initView and handed to HouseApplyAdapter. Header taps, the pager's page callback and
 * outside events all end in the same styling of header text colours and underlines. Moving to tab
 * 1 also asks SeestataFragment to refresh. The right-hand title text starts
 * RealestateAddUserActivity for a result, and a RESULT_OK return rebuilds the view. An observer
 * registered with RealestateObserverManager switches to tab 1 and passes the change on to
 * RealestateSeeFragmentObserverManager until onDestroy removes it.
 */
package com.eltetor.integrate.ty.modules.realestate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.eltetor.integrate.ty.modules.server.observer.IEstateApplyObserver;
import com.eltetor.integrate.ty.modules.server.observer.RealestateObserverManager;
import com.eltetor.integrate.ty.modules.server.observer.RealestateSeeFragmentObserverManager;

import java.util.ArrayList;

/**
 * 不动产申请
 */
public class RealestateActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, TopLayoutView.OnRightTextClick {

    private static final int REQUEST_CODE_REALNAME_AUTH = 2000;
    private static final int REQUEST_CODE_ADD_AUTH = 99;
    private static final String TAG = "ApplyforActivity";
    private RealEstateHttp realEstateHttp;
    private TopLayoutView title_top;
    private TextView familyRequset, line, seestata, familyLine, lineTwo, requset;
    private ViewPager mVpager;
    private FamilyRequsetFragment familyRequsetFragment;
    private SeestataFragment seestataFragment;
    private HouseApplyFragment houseApplyFragment;

    //Fragment适配器
    private HouseApplyAdapter houseApplyAdapter;

    private IEstateApplyObserver observer = new IEstateApplyObserver() {
        @Override
        public void onEstateApplicationChanged() {
            // Goes through setSelect, so showing tab 1 also refreshes SeestataFragment before the
            // see-status observers are notified.
            setSelect(1, seestata);
            //把申请的状态回调给接口
            RealestateSeeFragmentObserverManager.getInstance().onEstateApplicationChanged();

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaiju4);

        initView();
        initData();
    }

    //初始化view
    private void initView() {
        title_top = (TopLayoutView) findViewById(R.id.title_topview);
        familyRequset = (TextView) findViewById(R.id.family_request_tv);
        familyLine = (TextView) findViewById(R.id.family_line_tv);
        line = (TextView) findViewById(R.id.line_tv);
        requset = (TextView) findViewById(R.id.house_request_tv);
        seestata = (TextView) findViewById(R.id.tosee_stata_tv);
        lineTwo = (TextView) findViewById(R.id.line2);
        mVpager = (ViewPager) findViewById(R.id.vpager);
        seestataFragment = SeestataFragment.newInstance();
        familyRequsetFragment = FamilyRequsetFragment.newInstance();
        familyRequsetFragment.setCallback(new FamilyRequsetFragment.ICallback() {
            @Override
            public void switchTab(int pos) {
                // The requested position is ignored: this callback always moves to tab 1 and
                // reloads SeestataFragment's list via requsetTwo.
                setSelect(1, seestata);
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

        //Fragment与Adapter的绑定
        ArrayList<Fragment> fragments = new ArrayList<>();
        // List order fixes the page indexes. Index 0 must stay the family request tab and index 1
        // the status tab, because setSelect and onPageSelected switch on these numbers.
        fragments.add(familyRequsetFragment);
        fragments.add(seestataFragment);
        houseApplyAdapter.setData(fragments);
        houseApplyAdapter.notifyDataSetChanged();

        // Removed again in onDestroy.
        RealestateObserverManager.getInstance().addObserver(observer);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initInstance() {
        realEstateHttp = new RealEstateHttp(this);
    }

    @Override
    protected void initWidget() {

    }

    //切换添加界面的结果处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request tab's own results (the documents screen) reach it through super.
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 99 comes from click(). On RESULT_OK the view is rebuilt through initView,
        // which creates new fragment instances and a new pager adapter.
        if (requestCode == REQUEST_CODE_ADD_AUTH && resultCode == RESULT_OK) {
            initView();
            initData();
            Log.e("result", "resultCode" + resultCode);

        }

    }


    //点击事件应用处理
    @Override
    public void onClick(View v) {
        // Only the two tab headers are handled; a click from any other view using this listener,
        // such as requset, matches no case and does nothing.
        switch (v.getId()) {
            case R.id.family_request_tv:
                setSelect(0, familyRequset);
                break;
            case R.id.tosee_stata_tv:
                setSelect(1, seestata);
                break;
        }
    }

    public void setSelect(int i, TextView textview) {
        // textview is never read; i alone chooses the styling. If the pager actually changes page,
        // setCurrentItem then triggers onPageSelected, which applies the same styling again and,
        // for tab 1, calls refresh a second time.
        switch (i) {
            case 0:
                //textview改变字体颜色
                familyRequset.setTextColor(getResources().getColor(R.color.light_blue_title_view_color));
                seestata.setTextColor(getResources().getColor(R.color.black_gray));
                //显示view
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
        mVpager.setCurrentItem(i);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (position) {

             }
    }

    @Override
    public void onPageSelected(int position) {
        int pos;
        // Switches on the pager's current item rather than position, repeating setSelect's styling
        // so that swiping and tapping look the same.
        pos = mVpager.getCurrentItem();
        switch (pos) {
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
        // Tapping the right-hand title text opens the add-user form, whose RESULT_OK reply is
        // handled in onActivityResult.
        startActivityForResult(new Intent(this, RealestateAddUserActivity.class), REQUEST_CODE_ADD_AUTH);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RealestateObserverManager.getInstance().removeObserver(observer);
    }
}
