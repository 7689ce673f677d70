package com.eltetor.integrate.ty.modules.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.MyCheckUtils;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.utils.ShortMessageUtils;
import com.eltetor.integrate.ty.common.view.SubmitButton;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

/**
 * Forgot-password screen: checks the phone number, sends and verifies the SMS code and runs the resend countdown;
 * ResetPwActivity is opened only through message 0 on the handler.
 */
public class ForgotPwActivity extends BaseActivity implements View.OnClickListener{

    private EditText phone_number_et, code_et;
    private TextView get_code_tv;
    private SubmitButton next_sb;

    private MyHandler myHandler;

    /**
     * Seconds left on the resend countdown; reset to 60 once it reaches zero so the next request
     * starts a full minute again.
     */
    private int recLen = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pw);
        initWidget();
    }

    @Override
    protected void initInstance() {
        myHandler = new MyHandler();
        eventHandler = ShortMessageUtils.handOn(myHandler);
        SMSSDK.registerEventHandler(eventHandler);
    }

    private EventHandler eventHandler;

    @Override
    protected void initWidget() {
        phone_number_et = (EditText) findViewById(R.id.phone_number_et);
        code_et = (EditText) findViewById(R.id.code_et);
        get_code_tv = (TextView) findViewById(R.id.tv_get_verification_code);
        get_code_tv.setOnClickListener(this);
        next_sb = (SubmitButton) findViewById(R.id.btn_next_step);
        next_sb.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Validates the number, asks the SMS service to text a code to it and starts the countdown; an
     * empty or malformed number shows a toast and leaves the button clickable.
     */
    private void getCode() {
        String phone = phone_number_et.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            MyToastUtils.showShort(this, "手机号不能为空");
            return;
        }
        if (!MyCheckUtils.isPhone(phone)) {
            MyToastUtils.showShort(this, "手机号码格式不正确");
            return;
        }
        get_code_tv.setClickable(false);
        SMSSDK.getVerificationCode("86", phone);
        countDown();
    }

    /**
     * Validates phone and code in that order and stops at the first failure; with all three checks
     * passed the code is submitted, and its result reaches the handler.
     */
    private void toNext() {
        String phone = phone_number_et.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            MyToastUtils.showShort(this, "手机号不能为空");
            return;
        }
        if (!MyCheckUtils.isPhone(phone)) {
            MyToastUtils.showShort(this, "手机号码格式不正确");
            return;
        }
        String code = code_et.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            MyToastUtils.showShort(this, "验证码不能为空");
            return;
        }
        SMSSDK.submitVerificationCode("86", phone, code);
    }

    /**
     * The first tick fires after one second, so the text keeps its old label during that second;
     * getCode has already made the view unclickable, so no second runnable is queued.
     */
    private void countDown() {
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recLen--;
                // At zero the label and clickability are restored and the runnable is not
                // reposted, which ends the loop.
                if (recLen <= 0) {
                    get_code_tv.setText("获取验证码");
                    get_code_tv.setClickable(true);
                    recLen = 60;
                } else {
                    get_code_tv.setText(recLen + "s");
                    get_code_tv.setClickable(false);
                    // Reposts the same runnable so each tick schedules the next; it keeps running
                    // on the handler after the activity finishes.
                    myHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                toNext();
                break;
            case R.id.tv_get_verification_code:
                getCode();
                break;
            default:
                break;
        }
    }

    /**
     * The what values 0, 1 and 2 mean open the reset screen, code sent, and verification failed;
     * any other value is ignored.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Intent intent = new Intent(ForgotPwActivity.this, ResetPwActivity.class);
                    intent.putExtra("phoneNumber", phone_number_et.getText().toString().trim());
                    // Request code 0 is what onActivityResult matches to close this screen.
                    startActivityForResult(intent, 0);
                    break;
                case 1:
                    MyToastUtils.showShort(ForgotPwActivity.this, "获取验证码成功，请注意查收");
                    break;
                case 2:
                    MyToastUtils.showShort(ForgotPwActivity.this, "验证失败，请重新获取");
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only when the reset screen returns RESULT_OK for request 0, so
        // backing out of it returns here.
        if (resultCode == RESULT_OK && requestCode == 0) {
            finish();
        }
    }

}
