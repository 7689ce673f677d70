/*
 * Shows the activity_feedback_notes layout and nothing else; initInstance is empty, so no objects
 * or listeners are set up.
 */
package com.eltetor.integrate.ty.modules.interaction;

import android.os.Bundle;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;

/**
 * 反馈须知：发布反馈前要同意的条款
 */
public class FeedbackNotesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_notes);
    }

    @Override
    protected void initInstance() {

    }
}
