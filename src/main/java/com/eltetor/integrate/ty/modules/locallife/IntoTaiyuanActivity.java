/*
 * Hosts the local information screen. onCreate sets the activity layout, then initView looks up
 * the container and places a single IntoTaiyuanFragment in it through the support fragment
 * manager.
 */
package com.eltetor.integrate.ty.modules.locallife;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.modules.locallife.fragment.IntoTaiyuanFragment;

/**本地资讯信息mainActivity
 */

public class IntoTaiyuanActivity extends BaseActivity {
    private FrameLayout mInformation_fl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loacl_information);
        // initView must follow setContentView, because its findViewById lookup needs the inflated
        // layout.
        initView();
    }

    @Override
    protected void initInstance() {

    }

    private void initView() {
        mInformation_fl = (FrameLayout) findViewById(R.id.information_fl);
        initDefaultFragment();
    }


    private void initDefaultFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(R.id.information_fl) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        IntoTaiyuanFragment informationFragment = IntoTaiyuanFragment.newInstance();
        // add rather than replace; a fragment already in the container (e.g. restored) is kept
        // and no second one is added.
        transaction.add(R.id.information_fl, informationFragment);
        // commit() schedules the transaction rather than running it at once; it is reached from
        // onCreate, before the activity's state is saved.
        transaction.commit();
    }
}
