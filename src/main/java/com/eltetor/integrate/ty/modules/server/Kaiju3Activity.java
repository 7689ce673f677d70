/*
 * Has a single submit button that opens the application list.
 */
package com.eltetor.integrate.ty.modules.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.SubmitButton;
import com.eltetor.integrate.ty.modules.realestate.applyfor.ApplyforActivity;

public class Kaiju3Activity extends BaseActivity implements View.OnClickListener{

    private SubmitButton submit_sb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaiju3);

        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        // The button is the screen's only interactive view, so onClick handles only its id.
        // Pressing it starts ApplyforActivity and keeps this screen below it.
        submit_sb = (SubmitButton) findViewById(R.id.submit_sb);
        submit_sb.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.submit_sb:
                startActivity(new Intent(Kaiju3Activity.this, ApplyforActivity.class));
                break;
        }
    }
}
