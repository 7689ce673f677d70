/*
 * Hosts a HotlineListFragment under a title taken from the "hotline_type" intent extra. The
 * fragment is added to contain_layout only when the container is empty. A recreated activity
 * therefore reuses the restored fragment instead of adding a second one.
 */
package com.eltetor.integrate.ty.modules.interaction;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.TopLayoutView;
import com.eltetor.integrate.ty.modules.interaction.fragment.HotlineListFragment;

/**
 * 热线专区
 */
public class HotlineListActivity extends BaseActivity implements View.OnClickListener {

    private TopLayoutView top_tlv;

    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotline_list);
        initWidget();
    }

    @Override
    protected void initInstance() {
        mType = getIntent().getStringExtra("hotline_type");
    }

    @Override
    protected void initWidget() {
        top_tlv = (TopLayoutView) findViewById(R.id.top_tlv);
        // The extra string is shown as the title unchanged, and null is passed when the extra is
        // absent.
        top_tlv.setTitle(mType);

        if (getSupportFragmentManager().findFragmentById(R.id.contain_layout) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            HotlineListFragment hotlineListFragment = HotlineListFragment.newInstance();
            ft.add(R.id.contain_layout, hotlineListFragment);
            ft.commit();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
