/*
 * Hosts InformationFragment in the information_fl container of its layout. onCreate sets the
 * layout, and then initView finds the container and adds the fragment once.
 */
package com.eltetor.integrate.ty.modules.convenience;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.modules.main.fragment.InformationFragment;

public class LoaclInformationActivity extends BaseActivity {


    private FrameLayout mInformation_fl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loacl_information);
        initView();
    }

    @Override
    protected void initInstance() {

    }

    private void initView() {
        mInformation_fl = findViewById(R.id.information_fl);
        initDefaultFragment();
    }



    /**
     * Adds the fragment on onCreate unless one was already restored into the container.
     */
    private void initDefaultFragment() {
        FragmentManager manager = getSupportFragmentManager();
        // After the activity is recreated, the FragmentManager puts back the old fragment on its
        // own, so adding another one here would stack two copies in the same container.
        if (manager.findFragmentById(R.id.information_fl) != null) {
            return;
        }
        FragmentTransaction transaction= manager.beginTransaction();
        InformationFragment informationFragment = InformationFragment.newInstance();
        transaction.add(R.id.information_fl,informationFragment);
        transaction.commit();
    }
}
