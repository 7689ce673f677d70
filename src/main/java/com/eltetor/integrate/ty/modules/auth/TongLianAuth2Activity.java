/*
 * Second registration step: it verifies a phone number by SMS code, records it on the server for
 * the user from step 1, then opens the password step. Tapping get-code asks ShortMessageUtils to
 * send a code, and a countdown starts on that link when the send succeeds. Tapping next submits
 * the phone and code. A successful check calls upPhone, whose success stores the phone on the User
 * and then calls toNext.
 */
package com.eltetor.integrate.ty.modules.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.intf.biz.AuthHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.utils.ShortMessageUtils;
import com.eltetor.integrate.ty.common.view.SubmitButton;

public class TongLianAuth2Activity extends BaseActivity implements View.OnClickListener {

    private EditText phone_number_et, code_et;
    private TextView get_code_tv;
    private SubmitButton next_sb;
    private User user;
    private AuthHttp authHttp;
    private ShortMessageUtils shortMessageUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tong_lian_auth2);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        // The User built in step 1, carrying name, ID card and id. It is null if the extra is
        // absent, in which case upPhone sends nothing.
        user = getIntent().getParcelableExtra("user");
        authHttp = new AuthHttp(this);
        shortMessageUtils = new ShortMessageUtils(this);
        // Registered here and unregistered in onDestroy, so the two calls pair up over the
        // activity's lifetime.
        shortMessageUtils.registerEventHandler();
    }

    @Override
    protected void initWidget() {
        phone_number_et = (EditText) findViewById(R.id.phone_number_et);
        code_et = (EditText) findViewById(R.id.code_et);
        get_code_tv = (TextView) findViewById(R.id.tv_get_verification_code);
        get_code_tv.setOnClickListener(this);
        next_sb = (SubmitButton) findViewById(R.id.btn_next_step);
        next_sb.setOnClickListener(this);
        // This uses shortMessageUtils, so initInstance must have created it before initWidget
        // runs.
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
                // Passes on the number the verification callback reports rather than reading the
                // field again.
                upPhone(phoneNum);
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

    private void upPhone(final String phoneNum) {
        if (user != null) {
            authHttp.upPhone(user.getId(), phoneNum, new RequestListener<String>() {
                @Override
                public void onSuccess(String response) {
                    // The number is written to the local User only after the server accepts it, so
                    // step 3 never gets a phone the upload rejected.
                    user.setTelephone(phoneNum);
                    toNext();
                }

                @Override
                public void onFailure(OkHttpException failuer) {
                    MyToastUtils.showShort(TongLianAuth2Activity.this, failuer.getEmsg());
                }
            });
        }
    }

    private void toNext() {
        Intent intent = new Intent(TongLianAuth2Activity.this, TongLianAuth3Activity.class);
        intent.putExtra("user", user);
        // Request code 11 lets onActivityResult recognise step 3's success and close this screen
        // as well.
        startActivityForResult(intent, 11);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        shortMessageUtils.unregisterEventHandler();
    }

    private String getPhoneNumber() {
        // Trimmed so that surrounding spaces are not sent as part of the number.
        return phone_number_et.getText().toString().trim();
    }

    private String getCode() {
        return code_et.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                shortMessageUtils.submitVerification(getPhoneNumber(), getCode());
                break;
            case R.id.tv_get_verification_code:
                shortMessageUtils.getVerificationCode(getPhoneNumber());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relays step 3's RESULT_OK back to step 1 before finishing.
        if (resultCode == RESULT_OK && requestCode == 11) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
