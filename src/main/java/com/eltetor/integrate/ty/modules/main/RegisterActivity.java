/*
 * First registration step. The user enters a phone number and the server is asked whether it is
 * already registered. Only if it is not, an SMS code is requested through SMSSDK and a 60-second
 * resend countdown starts. Submitting checks the input locally and hands the code to SMSSDK, and
 * results come back as messages to MyHandler, whose what value 0 opens SettingPwActivity. The
 * phoneNumber field is shared by both paths and rewritten on each tap, so the next screen gets
 * whichever number was read last. Results from later screens unwind back through onActivityResult.
 */
package com.eltetor.integrate.ty.modules.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.biz.MineHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.MyCheckUtils;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.utils.ShortMessageUtils;
import com.eltetor.integrate.ty.common.view.SubmitButton;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Changed only by taps on clause_layout. It starts false, so the terms must be accepted
     * explicitly before toNext submits anything.
     */
    private boolean consentClause = false;

    private EditText phone_number_et;
    private EditText code_et;
    private TextView get_code_tv;
    private LinearLayout clause_layout;
    private ImageView clause_iv;
    private SubmitButton next_sb;

    /**
     * Holds the last trimmed number read by checkPhoneExit or toNext. MyHandler forwards this
     * value, not the current text of the field, to SettingPwActivity.
     */
    private String phoneNumber;

    private MineHttp mineHttp;

    private MyHandler myHandler;

    /**
     * 倒数
     */
    private int recLen = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        initWidget();
    }

    @Override
    protected void initInstance() {
        mineHttp = new MineHttp(this);

        myHandler = new MyHandler();
        // The SDK reports through an EventHandler, so myHandler is wrapped into one and registered
        // here. It is unregistered in onDestroy. myHandler must exist before getCode runs, because
        // countDown posts to it.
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
        clause_layout = (LinearLayout) findViewById(R.id.clause_layout);
        clause_layout.setOnClickListener(this);
        next_sb = (SubmitButton) findViewById(R.id.btn_next_step);
        next_sb.setOnClickListener(this);

        clause_iv = (ImageView) findViewById(R.id.clause_iv);
    }

    @Override
    protected void initData() {

    }

    private void getCode() {
        // The country code is fixed to 86. The countdown starts as soon as the request is issued,
        // not when the SDK confirms it, so a failed send still locks the button for the full 60
        // seconds.
        SMSSDK.getVerificationCode("86", phoneNumber);
        countDown();
    }

    /**
     * Every tick re-posts the same Runnable, so the label reads 59s, 58s ... 1s and then turns
     * back into a clickable button. The button is unclickable from the phone check on, so no
     * second chain starts while one is running.
     */
    private void countDown() {
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recLen--;
                if (recLen <= 0) {
                    get_code_tv.setText("获取验证码");
                    get_code_tv.setClickable(true);
                    // Resetting the value makes the next countdown start again from 60 instead of
                    // continuing below zero.
                    recLen = 60;
                } else {
                    get_code_tv.setText(recLen + "s");
                    get_code_tv.setClickable(false);
                    myHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /**
     * Each tap flips consentClause and swaps the icon to match; toNext reads the flag before
     * submitting the code.
     */
    private void changeConsentClause() {
        consentClause = !consentClause;
        clause_iv.setImageResource(consentClause ? R.mipmap.test_selected_icon : R.mipmap.test_no_selected_icon);
    }

    /**
     * Checks, in order, for an empty phone number, a valid format, an empty code and accepted
     * terms, and stops at the first failure with a toast.
     */
    private void toNext() {
        phoneNumber = phone_number_et.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            MyToastUtils.showShort(this, "手机号不能为空");
            return;
        } else if (!MyCheckUtils.isPhone(phoneNumber)) {
            MyToastUtils.showShort(this, "手机号码格式不正确");
            return;
        }

        String codeStr = code_et.getText().toString().trim();
        if (TextUtils.isEmpty(codeStr)) {
            MyToastUtils.showShort(this, "验证码不能为空");
            return;
        }
        if (!consentClause) {
            MyToastUtils.showShort(this, "请先同意用户协议");
            return;
        }
        // The outcome arrives later through the registered event handler, and only a message with
        // what 0 moves on. The number submitted is whatever is in the field now, which may differ
        // from the number the code was sent to.
        SMSSDK.submitVerificationCode("86", phoneNumber, codeStr);
    }

    private void checkPhoneExit() {
        phoneNumber = phone_number_et.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            MyToastUtils.showShort(this, "手机号不能为空不能为空");
            return;
        } else if (!MyCheckUtils.isPhone(phoneNumber)) {
            MyToastUtils.showShort(this, "手机号码格式不正确");
            return;
        }

        RequestListener requestListener = new RequestListener<String>() {
            // A successful response is taken to mean the number is free, so the code is requested.
            // Any failure, whether from the network or the server, is shown as the number already
            // being registered.
            @Override
            public void onSuccess(String s) {
                // 代表手机号不存在
                getCode();
            }

            @Override
            public void onFailure(OkHttpException e) {
                MyToastUtils.showShort(RegisterActivity.this, "手机号已注册");
                get_code_tv.setClickable(true);

            }
        };

        // The button is disabled before the request so repeated taps can't start parallel checks.
        // onFailure re-enables it; on success the countdown keeps it disabled until it reaches
        // zero.
        get_code_tv.setClickable(false);
        mineHttp.checkPhoneExit(phoneNumber, requestListener);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                toNext();
                break;
            case R.id.tv_get_verification_code:
                checkPhoneExit();
                break;
            case R.id.clause_layout:
                changeConsentClause();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initInstance, so the SDK stops delivering events to this
        // screen's handler once it is gone.
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK for request 0 means the later screens finished the registration, so this
        // screen closes with the same result. Result code 1 is passed up and closes this screen
        // whatever the request code. Any other result leaves it open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (resultCode == 1) {
            setResult(1);
            finish();
        }
    }


    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // what 0 opens the password screen with request code 0, which onActivityResult
                // matches. Values 1 and 2 only show a toast.
                case 0:
                    Intent intent = new Intent(RegisterActivity.this, SettingPwActivity.class);
                    intent.putExtra("phoneNumber", phoneNumber);
                    startActivityForResult(intent, 0);

                    break;
                case 1:
                    MyToastUtils.showShort(RegisterActivity.this, "获取验证码成功，请注意查收");
                    break;
                case 2:
                    MyToastUtils.showShort(RegisterActivity.this, "验证失败，请重新验证");
                    break;
            }
        }
    }
}
