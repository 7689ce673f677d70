/*
 * Inflates activity_petition_guide and looks up content_layout. The screen has no click handling
 * or data loading of its own.
 */
package com.eltetor.integrate.ty.modules.interaction;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;

/**
 * 信访指南
 */
public class PetitionGuideActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout content_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_petition_guide);
        initWidget();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        // content_layout can only be found after setContentView in onCreate, which is why
        // initWidget is called from there.
        content_layout = (LinearLayout) findViewById(R.id.content_layout);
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
