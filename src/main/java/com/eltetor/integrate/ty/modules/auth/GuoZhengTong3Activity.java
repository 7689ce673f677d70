/*
 * Confirms a phone number by SMS code and then registers a password for the User received in the
 * intent under "user". ShortMessageUtils carries both steps of the code exchange: the code view
 * requests a code, and the next button submits the phone and code. The listener's
 * sumbitCodeSuccess callback is the only path into guoZhengTong3, which validates the two password
 * fields and sends the user id, the verified phone and the password through AuthHttp. A successful
 * reply updates and saves the user, opens the success screen, and ends this activity with
 * RESULT_OK.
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
import com.eltetor.integrate.ty.common.utils.MyStringUtils;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.utils.ShortMessageUtils;
import com.eltetor.integrate.ty.common.view.SubmitButton;
import com.eltetor.integrate.ty.modules.main.RegisterSuccessActivity;

public class GuoZhengTong3Activity extends BaseActivity implements View.OnClickListener {
    private EditText phone_number_et;
    private EditText code_et;
    private TextView get_code_tv;
    private EditText pw_et;
    private EditText submit_pw_et;
    private SubmitButton next_sb;


    private AuthHttp authHttp;
    private ShortMessageUtils shortMessageUtils;
    /**
     * Taken from the intent extra "user"; a null value leaves guoZhengTong3 without an id, so it
     * makes no request.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guozhengtong_3);

        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        user = getIntent().getParcelableExtra("user");
        authHttp = new AuthHttp(this);
        shortMessageUtils = new ShortMessageUtils(this);
        // The event handler stays registered until onDestroy unregisters it. initWidget attaches
        // its listener to this instance, so initInstance must have run first.
        shortMessageUtils.registerEventHandler();
    }


    @Override
    protected void initWidget() {

        phone_number_et = (EditText) findViewById(R.id.phone_number_et);
        code_et = (EditText) findViewById(R.id.code_et);

        get_code_tv = (TextView) findViewById(R.id.tv_get_verification_code);
        get_code_tv.setOnClickListener(this);

        pw_et = (EditText) findViewById(R.id.pw_et);
        submit_pw_et = (EditText) findViewById(R.id.submit_pw_et);

        next_sb = (SubmitButton) findViewById(R.id.btn_next_step);
        next_sb.setOnClickListener(this);

        // Callbacks arrive from ShortMessageUtils. Only getCodeSuccess and sumbitCodeSuccess act;
        // the others are left empty on this screen.
        shortMessageUtils.setShortMessageListener(new ShortMessageUtils.ShortMessageListener() {
            @Override
            public void getCodeSuccess() {
                // The countdown runs on the tapped code view, which keeps the resend control tied
                // to the last request.
                shortMessageUtils.countDown(get_code_tv);
            }

            @Override
            public void getCodeFail() {

            }

            @Override
            public void sumbitCodeSuccess(String phoneNum) {
                // Hands on the phone number that passed verification, so a later edit to the phone
                // field does not change what gets registered.
                guoZhengTong3(phoneNum);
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

    @Override
    protected void initData() {

    }

    private void guoZhengTong3(final String phoneNum) {
        // Both password fields are read only at this point, after the code has been verified.
        String pw = pw_et.getText().toString().trim();
        String submitPw = submit_pw_et.getText().toString().trim();

        // When the check returns true the pair was rejected, and the method returns without
        // contacting the server.
        if (MyStringUtils.checkPwAndSubmitPw(this,pw,submitPw)) {
            return;
        }

        if (user != null){
            // Sends the id from the intent's user, the verified phone and the first password
            // field; the confirmation field is used only for the check above.
            authHttp.guoZhengTong3(user.getId(), phoneNum, pw, new RequestListener<String>() {
                @Override
                public void onSuccess(String userId) {
                    MyToastUtils.showShort(GuoZhengTong3Activity.this,"注册成功");
                    // The user is updated with the returned id, the phone and trueState "2" before
                    // userUtils persists it and it becomes currentUser.
                    user.setId(userId);
                    user.setTelephone(phoneNum);
                    user.setTrueState("2");
                    userUtils.saveCurrentUser(user);
                    currentUser = user;

                    Intent intent= new Intent(GuoZhengTong3Activity.this, RegisterSuccessActivity.class);
                    startActivity(intent);

                    // Finishing with RESULT_OK signals success to whichever activity started this
                    // one for a result.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(OkHttpException e) {
                    // e.getEmsg() + "" shows "null" if there is no message, rather than handing
                    // null to the toast.
                    MyToastUtils.showShort(GuoZhengTong3Activity.this,e.getEmsg()+"");
                }
            });

        }
    }

    private String getPhoneNumber() {
        return phone_number_et.getText().toString().trim();
    }

    private String getCode() {
        return code_et.getText().toString().trim();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                // Sends the phone and code for checking; registration waits for the
                // sumbitCodeSuccess callback.
                shortMessageUtils.submitVerification(getPhoneNumber(), getCode());
                break;
            case R.id.tv_get_verification_code:
                shortMessageUtils.getVerificationCode(getPhoneNumber());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        shortMessageUtils.unregisterEventHandler();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11 with RESULT_OK closes this screen, which then passes RESULT_OK back
        // to its own caller.
        if (resultCode == RESULT_OK && requestCode == 11) {

            setResult(RESULT_OK);
            finish();
        }
    }
}
