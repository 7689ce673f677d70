/*
 * Password change form with phone number and code fields. The get-code button checks the number
 * and starts a 60-second countdown, and the button stays disabled while it runs. Submit checks the
 * number and then the code, stopping at the first empty or malformed value with a toast. The
 * countdown runs on myHandler, so initInstance must create it before any click.
 */
package com.eltetor.integrate.ty.modules.mine;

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
import com.eltetor.integrate.ty.common.view.SubmitButton;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Seconds left on the resend countdown; it is reset to 60 at zero, so the next press starts
     * from a full minute.
     */
    private int recLen = 60;

    private EditText phone_number_et, code_et;
    private TextView get_code_tv;

    private SubmitButton submit_sb;

    private String phoneNumber;

    private MyHandler myHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        initWidget();
    }

    @Override
    protected void initInstance() {
        myHandler = new MyHandler();
    }

    @Override
    protected void initWidget() {
        phone_number_et = (EditText) findViewById(R.id.phone_number_et);
        code_et = (EditText) findViewById(R.id.code_et);
        get_code_tv = (TextView) findViewById(R.id.tv_get_verification_code);
        get_code_tv.setOnClickListener(this);
        submit_sb = (SubmitButton) findViewById(R.id.submit_sb);
        submit_sb.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    private void getCode() {
        phoneNumber = phone_number_et.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            MyToastUtils.showShort(this, "手机号不能为空不能为空");
        } else if (!MyCheckUtils.isPhone(phoneNumber)) {
            MyToastUtils.showShort(this, "手机号码格式不正确");
        } else {
            // Disabled before the first tick so it cannot be pressed again during the first
            // second.
            get_code_tv.setClickable(false);
            countDown();
        }
    }

    /**
     * Each tick waits 1000 ms, decrements recLen and posts itself again. Starting at 60, the first
     * tick shows "59s"; the sixtieth reaches 0, restores the label and re-enables the view, so the
     * button stays locked for about one minute.
     */
    private void countDown() {
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recLen--;
                if (recLen <= 0) {
                    get_code_tv.setText("获取验证码");
                    get_code_tv.setClickable(true);
                    recLen = 60;
                } else {
                    get_code_tv.setText(recLen + "s");
                    get_code_tv.setClickable(false);
                    myHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    private void submitModify() {
        // The number is read and checked again here because it may have changed since a code was
        // requested.
        phoneNumber = phone_number_et.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            MyToastUtils.showShort(this, "手机号不能为空");
            return;
        } else if (!MyCheckUtils.isPhone(phoneNumber)) {
            MyToastUtils.showShort(this, "手机号码格式不正确");
            return;
        }
        String code = code_et.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            MyToastUtils.showShort(this, "验证码不能为空");
            return;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verification_code:
                getCode();
                break;
            case R.id.submit_sb:
                submitModify();
                break;
            default:
                break;
        }
    }

    /**
     * handleMessage runs on the Looper of the thread that built the handler, the same thread that
     * runs the countdown runnables. Message code 1 shows the code-sent toast and code 2 the
     * failure toast.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    MyToastUtils.showShort(ModifyPasswordActivity.this, "获取验证码成功，请注意查收");
                    break;
                case 2:
                    MyToastUtils.showShort(ModifyPasswordActivity.this, "验证失败，请重新验证");
                    break;
                default:
                    break;
            }
        }
    }
}
