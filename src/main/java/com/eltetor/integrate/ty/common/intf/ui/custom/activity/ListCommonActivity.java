/*
 * Base screen that shows one fragment under a top bar whose title comes from the subclass. On
 * creation it reuses a fragment already in the container, as after the system recreates the
 * activity; otherwise it builds one and adds it. It then sets the title unless the title is null
 * or empty.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.view.TopLayoutView;

public abstract class ListCommonActivity extends BaseActivity implements View.OnClickListener {

    private BaseFragment mBaseFragment;
    protected TopLayoutView top_tlv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        initWidget();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        initFragment();

        top_tlv= (TopLayoutView) findViewById(R.id.top_tlv);
        String title=setTitle();
        if (!TextUtils.isEmpty(title)){
            top_tlv.setTitle(title);
        }
    }

    private void initFragment(){
        // Looking for an existing fragment first stops a second copy being added on recreation,
        // when the fragment manager has already restored the earlier one into the container.
        BaseFragment restored=(BaseFragment) getSupportFragmentManager().findFragmentById(R.id.contain_layout);
        if (restored!=null){
            mBaseFragment=restored;
            return;
        }
        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        mBaseFragment=buildFragment();
        ft.add(R.id.contain_layout,mBaseFragment);
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    protected abstract BaseFragment buildFragment();

    protected abstract String setTitle();

}
