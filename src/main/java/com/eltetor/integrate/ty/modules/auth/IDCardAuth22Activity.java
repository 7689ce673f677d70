/*
 * Second step of the ID card flow. It sends an SMS code to the phone stored in the User received
 * under "user" and, once ShortMessageUtils reports the code as verified, forwards the same User to
 * IDCardAuth33Activity. The number comes only from that User and is read once in initInstance;
 * this screen has no phone field.
 */
package com.eltetor.integrate.ty.modules.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.ShortMessageUtils;
import com.eltetor.integrate.ty.common.view.SubmitButton;

public class IDCardAuth22Activity extends BaseActivity implements View.OnClickListener {


    private EditText code_et;
    private TextView get_code_tv;
    private SubmitButton next_sb;
    private ShortMessageUtils shortMessageUtils;
    private User user;

    /**
     * Null when no user was passed, and in that case null is what both SMS requests receive.
     */
    private String phoneNumber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_auth2);

        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        user = getIntent().getParcelableExtra("user");
        if (user!=null) {
            phoneNumber = user.getTelephone();
        }
        shortMessageUtils = new ShortMessageUtils(this);
        // Registered here and unregistered in onDestroy. The listener set in initWidget needs this
        // object to exist, so initInstance must run first.
        shortMessageUtils.registerEventHandler();
    }


    @Override
    protected void initWidget() {

        code_et = (EditText) findViewById(R.id.code_et);
        get_code_tv = (TextView) findViewById(R.id.tv_get_verification_code);
        get_code_tv.setOnClickListener(this);

        next_sb = (SubmitButton) findViewById(R.id.btn_next_step);
        next_sb.setOnClickListener(this);

        shortMessageUtils.setShortMessageListener(new ShortMessageUtils.ShortMessageListener() {
            @Override
            public void getCodeSuccess() {
                shortMessageUtils.countDown(get_code_tv);
            }

            @Override
            public void getCodeFail() {

            }

            @Override
            public void sumbitCodeSuccess(String phoneNum) {
                // Only a verified code leads on. The reported phoneNum is not used, and the next
                // screen gets the User as it was passed in.
                toNext();
            }

            @Override
            public void sumbitCodeFail() {

            }

            @Override
            public void showDialog() {

            }

            @Override
            public void dismissDialog() {

            }
        });
    }

    /**
     * Uses startActivity rather than a request for a result, so this screen stays on the back
     * stack and receives no result from the next one.
     */
    private void toNext() {
        Intent intent = new Intent(this, IDCardAuth33Activity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    @Override
    protected void initData() {
    }



    private String getCode() {
        return code_et.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                // The code is checked against the phone taken from the passed User, not against
                // anything typed on this screen.
                shortMessageUtils.submitVerification(phoneNumber, getCode());
                break;
            case R.id.tv_get_verification_code:
                shortMessageUtils.getVerificationCode(phoneNumber);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        shortMessageUtils.unregisterEventHandler();
    }
}
