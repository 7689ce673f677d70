/*
 * Sets a password for the user passed in the "user" extra, with no verification code step. On the
 * next tap it reads and trims both password fields and calls MyStringUtils.checkPwAndSubmitPw.
 * Only when that returns false does it send setPassword with the user's id. On success it stores
 * the returned string as the user id, sets the true state to "2", saves the user as the current
 * one, opens RegisterSuccessActivity and finishes with RESULT_OK.
 */
package com.eltetor.integrate.ty.modules.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.intf.biz.AuthHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.MyStringUtils;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.view.SubmitButton;
import com.eltetor.integrate.ty.modules.main.RegisterSuccessActivity;

public class IDCardAuth33Activity extends BaseActivity implements View
        .OnClickListener {

    private AuthHttp authHttp;

    private EditText pw_et;
    private EditText submit_pw_et;
    private SubmitButton next_sb;

    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_id_card_auth33);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        Intent intent = getIntent();
        // user may be null; toNext then does nothing at all.
        user = intent.getParcelableExtra("user");

        authHttp = new AuthHttp(this);
    }

    @Override
    protected void initWidget() {
        pw_et = (EditText) findViewById(R.id.pw_et);
        submit_pw_et = (EditText) findViewById(R.id.submit_pw_et);

        next_sb = (SubmitButton) findViewById(R.id.btn_next_step);
        next_sb.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    private void toNext() {
        if (user != null) {
            // Trimming keeps leading and trailing spaces out of the password that is checked and
            // sent.
            String pw = pw_et.getText().toString().trim();
            String submitPw = submit_pw_et.getText().toString().trim();

            boolean bool = MyStringUtils.checkPwAndSubmitPw(this, pw, submitPw);
            if (!bool) {
                authHttp.setPassword(user.getId(), pw, new RequestListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        MyToastUtils.showShort(IDCardAuth33Activity.this, "注册成功");
                        // The reply replaces the user id before saving, so both the saved user and
                        // the inherited currentUser carry the id returned by the server.
                        user.setId(data);
                        user.setTrueState("2");
                        userUtils.saveCurrentUser(user);//保存用户，已经登录
                        currentUser = user;

                        Intent intent = new Intent(IDCardAuth33Activity.this,
                                RegisterSuccessActivity.class);
                        startActivity(intent);
                        // RESULT_OK is set before finish so a caller waiting on this screen's
                        // result can close itself as well.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(OkHttpException e) {

                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                toNext();
                break;
        }
    }
}
