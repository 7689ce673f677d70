/*
 * Lets the user either view the application list or start a new application on Kaiju2Activity,
 * with one button for each.
 */
package com.eltetor.integrate.ty.modules.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.SubmitButton;
import com.eltetor.integrate.ty.modules.realestate.applyfor.ApplyforActivity;

public class Kaiju2andlistActivity extends BaseActivity implements View.OnClickListener {

    private SubmitButton mListsubmit, mSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaiju2andlist);
        initView();
    }

    private void initView() {
        mListsubmit = (SubmitButton) findViewById(R.id.listsubmit_sb);
        mListsubmit.setOnClickListener(this);

        mSubmit = (SubmitButton) findViewById(R.id.submit_sb);
        mSubmit.setOnClickListener(this);
    }

    @Override
    protected void initInstance() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Both buttons only start another screen, and this one stays on the back stack beneath
            // it.
            case R.id.listsubmit_sb:
                startActivity(new Intent(Kaiju2andlistActivity.this, ApplyforActivity.class));
                break;
            case R.id.submit_sb:
                startActivity(new Intent(Kaiju2andlistActivity.this, Kaiju2Activity.class));
                break;
        }
    }
}
