/*
 * Final registration step: it takes a password and its confirmation and sends the password through
 * AuthHttp for the user passed from step 2. On success it saves that user as the current one. It
 * then opens RegisterSuccessActivity and finishes with RESULT_OK, which steps 2 and 1 relay in
 * turn so all three screens close.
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

public class TongLianAuth3Activity extends BaseActivity implements View.OnClickListener {

    private EditText pw_et, submit_pw_et;
    private SubmitButton next_sb;
    private User user;
    private AuthHttp authHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tong_lian_auth3);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        user = getIntent().getParcelableExtra("user");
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                setPassword();
                break;
            default:
                break;
        }
    }

    private void setPassword() {
        String pwStr = pw_et.getText().toString().trim();
        String submitPwStr = submit_pw_et.getText().toString().trim();
        // A true result stops here, before any request is sent.
        if (MyStringUtils.checkPwAndSubmitPw(this, pwStr, submitPwStr)) {
            return;
        }
        // Without the user extra nothing is sent and the screen stays as it is.
        if (user != null) {
            authHttp.setPassword(user.getId(), pwStr, new RequestListener<String>() {
                @Override
                public void onSuccess(String id) {
                    MyToastUtils.showShort(TongLianAuth3Activity.this, "注册成功");
                    // The id in the reply replaces the one from step 1, and trueState is set to 2.
                    // The user is then saved and made current through the inherited userUtils and
                    // currentUser.
                    user.setId(id);
                    user.setTrueState("2");
                    userUtils.saveCurrentUser(user);
                    currentUser = user;
                    Intent intent = new Intent(TongLianAuth3Activity.this, RegisterSuccessActivity.class);
                    startActivity(intent);
                    // Step 2's onActivityResult receives this RESULT_OK under request code 11,
                    // which starts the chain of finishes.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(OkHttpException failuer) {
                    // Concatenating with an empty string keeps a String even when getEmsg returns
                    // null, which then shows as "null".
                    MyToastUtils.showShort(TongLianAuth3Activity.this, "" + failuer.getEmsg());
                }
            });
        }
    }
}
