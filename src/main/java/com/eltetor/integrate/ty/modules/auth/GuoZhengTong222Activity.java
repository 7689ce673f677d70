/*
 * Verifies a phone number by SMS code for the User received from the previous screen. Tapping the
 * get-code text view asks ShortMessageUtils for a code, and a countdown starts on success. The
 * next button submits the phone and code; a successful submission, reported through the listener,
 * stores the phone in the User and starts GuoZhengTong333Activity under request code 11. The
 * ShortMessageUtils event handler is registered in initInstance and unregistered in onDestroy. A
 * RESULT_OK from request 11 finishes this screen with RESULT_OK.
 */
package com.eltetor.integrate.ty.modules.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.intf.biz.AuthHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.ShortMessageUtils;
import com.eltetor.integrate.ty.common.view.SubmitButton;

public class GuoZhengTong222Activity extends BaseActivity implements View.OnClickListener {
    private EditText phone_number_et, code_et;
    private TextView get_code_tv;
    private SubmitButton next_sb;

    private ShortMessageUtils shortMessageUtils;

    private User user;

    private AuthHttp authHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guozhengtong_222);

        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        // The key "user" must match the extra name the caller puts. A missing extra leaves user
        // null, which upPhone checks.
        user = getIntent().getParcelableExtra("user");
        authHttp = new AuthHttp(this);
        shortMessageUtils = new ShortMessageUtils(this);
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

        shortMessageUtils.setShortMessageListener(new ShortMessageUtils.ShortMessageListener() {
            @Override
            public void getCodeSuccess() {
                // The countdown runs on the same view that requested the code.
                shortMessageUtils.countDown(get_code_tv);
            }

            // The fail and dialog callbacks are empty, so this screen shows nothing of its own
            // when a request or submission fails.
            @Override
            public void getCodeFail() {

            }

            @Override
            public void sumbitCodeSuccess(String phone) {
                // The phone comes from the utility's callback rather than being read again from
                // the field.
                upPhone(phone);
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

    private void upPhone(String phoneNumber) {
        // With no user from the intent, a verified code leads nowhere.
        if(user!=null){
            user.setTelephone(phoneNumber);
            Intent intent = new Intent(this, GuoZhengTong333Activity.class);
            intent.putExtra("user",user);
            startActivityForResult(intent, 11);
        }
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
        return phone_number_et.getText().toString().trim();
    }

    private String getCode() {
        return code_et.getText().toString().trim();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verification_code:
                //获取验证码
                shortMessageUtils.getVerificationCode(getPhoneNumber());
                break;
            case R.id.btn_next_step:
                // There is no local check of the fields here; empty values go straight to
                // submitVerification.
                shortMessageUtils.submitVerification(getPhoneNumber(),getCode());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pass success back to the screen that started this one, then close.
        if (resultCode == RESULT_OK && requestCode == 11) {//成功
            setResult(RESULT_OK);
            finish();
        }
    }
}
