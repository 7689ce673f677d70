/*
 * Shows the activity_hotline_message layout and nothing else; initInstance is empty, so no objects
 * or listeners are set up.
 */
package com.eltetor.integrate.ty.modules.interaction;

import android.os.Bundle;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;

/**
 * 热线留言
 */
public class HotlineMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotline_message);
    }

    @Override
    protected void initInstance() {

    }
}
