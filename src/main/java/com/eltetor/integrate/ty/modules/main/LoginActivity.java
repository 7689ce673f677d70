/*
 * Runs the phone-and-password login screen. initWidget wires the three clickable views to onClick.
 * login checks the inputs and sends them through mineHttp, which initInstance creates. On success
 * it stores the user and finishes with RESULT_OK. A registration started from here that returns
 * RESULT_OK or 1 closes this screen with that same code, so the original caller sees how
 * registration ended.
 */
package com.eltetor.integrate.ty.modules.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.intf.biz.MineHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.MyCheckUtils;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.view.SubmitButton;

/**
 * 登录：手机号和密码登录，成功后保存当前用户并以 RESULT_OK 返回；可去注册、找回密码。
 * 注册流程以 RESULT_OK 或 1 结束时原样传回调用方。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText phone_number_et;
    private EditText pw_et;
    private SubmitButton login_sb;
    private TextView register_tv;
    private TextView forgot_pw_tv;

    private MineHttp mineHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initWidget();
    }

    @Override
    protected void initInstance() {
        mineHttp = new MineHttp(this);
    }

    @Override
    protected void initWidget() {
        phone_number_et = (EditText) findViewById(R.id.phone_number_et);
        pw_et = (EditText) findViewById(R.id.pw_et);
        login_sb = (SubmitButton) findViewById(R.id.login_sb);
        login_sb.setOnClickListener(this);
        register_tv = (TextView) findViewById(R.id.register_tv);
        register_tv.setOnClickListener(this);
        forgot_pw_tv = (TextView) findViewById(R.id.forgot_pw_tv);
        forgot_pw_tv.setOnClickListener(this);
    }

    /**
     * Checks run in order: empty phone, then phone format, then empty password. The first failure
     * shows a toast and returns without a request. Both fields are trimmed, so a password made
     * only of spaces counts as empty.
     */
    private void login() {
        String phone = phone_number_et.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            MyToastUtils.showShort(this, "手机号不能为空");
            return;
        } else if (!MyCheckUtils.isPhone(phone)) {
            MyToastUtils.showShort(this, "手机号码格式不正确");
            return;
        }
        String pw = pw_et.getText().toString().trim();
        if (TextUtils.isEmpty(pw)) {
            MyToastUtils.showShort(this, "密码不能为空");
            return;
        }
        mineHttp.userLogin(phone, pw, new RequestListener<User>() {
            @Override
            public void onSuccess(User user) {
                // The user is saved before refreshUser runs, then the result is set before finish,
                // so the caller receives RESULT_OK.
                userUtils.saveCurrentUser(user);
                refreshUser();
                MyToastUtils.showShort(LoginActivity.this, "登录成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {
                // On failure the server's error message is shown and the screen stays open for
                // another try.
                MyToastUtils.showShort(LoginActivity.this, e.getEmsg());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_sb:
                login();
                break;
            case R.id.register_tv:
                // Only registration is started for a result; forgot-password uses startActivity,
                // so its ending never reaches onActivityResult.
                startActivityForResult(new Intent(this, RegisterActivity.class), 0);
                break;
            case R.id.forgot_pw_tv:
                startActivity(new Intent(this, ForgotPwActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any result of RESULT_OK or 1 passes its code on and
        // closes this screen.
        if (resultCode == RESULT_OK || resultCode == 1) {
            setResult(resultCode);
            finish();
        }
    }
}
