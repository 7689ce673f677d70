/*
 * Final registration screen, opened for result by SettingPwActivity with a userCount extra. Its
 * back control returns RESULT_OK, so each earlier registration screen finishes in turn. Its home
 * control opens Kaiju1Activity and closes this screen.
 */
package com.eltetor.integrate.ty.modules.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.modules.server.Kaiju1Activity;

public class RegisterSuccessActivity extends BaseActivity implements View.OnClickListener {
    private TextView top_left_tv;
    private TextView to_home_tv;
    private TextView fill_personal_info_tv;
    private TextView count_tv;

    private String userCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);

        initWidget();
    }

    @Override
    protected void initInstance() {
        // This is null when the caller passes no userCount extra.
        userCount = getIntent().getStringExtra("userCount");
    }

    @Override
    protected void initWidget() {
        top_left_tv = (TextView) findViewById(R.id.top_left_tv);
        top_left_tv.setOnClickListener(this);
        fill_personal_info_tv = (TextView) findViewById(R.id.fill_personal_info_tv);
        fill_personal_info_tv.setOnClickListener(this);
        to_home_tv = (TextView) findViewById(R.id.to_home_tv);
        to_home_tv.setOnClickListener(this);

        count_tv = (TextView) findViewById(R.id.count_tv);
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_home_tv:
                Intent intent = new Intent(RegisterSuccessActivity.this, Kaiju1Activity.class);
                startActivity(intent);

                // finish is called without setResult, so the caller receives RESULT_CANCELED,
                // which matches neither branch of SettingPwActivity's onActivityResult.
                finish();
                break;
            case R.id.top_left_tv:
                // RESULT_OK here makes SettingPwActivity, and then RegisterActivity, finish with
                // RESULT_OK as well.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

}
