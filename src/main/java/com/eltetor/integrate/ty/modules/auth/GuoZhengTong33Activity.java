/*
 * Lets a user confirm a phone number with an SMS code and then set a password, which is sent
 * together with the id of the User that the launching intent passed under the key "user". Tapping
 * the code view asks ShortMessageUtils to send a code, and tapping next submits the phone and the
 * code. Only the listener's sumbitCodeSuccess callback leads on to guoZhengTong3, which checks the
 * two password fields and calls AuthHttp. On success the updated user is saved as the current
 * user, the success screen opens, and this activity finishes with RESULT_OK.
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

public class GuoZhengTong33Activity extends BaseActivity implements View.OnClickListener {
    private EditText phone_number_et;
    private EditText code_et;
    private TextView get_code_tv;
    private EditText pw_et;
    private EditText submit_pw_et;
    private SubmitButton next_sb;


    private AuthHttp authHttp;
    private ShortMessageUtils shortMessageUtils;
    /**
     * The user parcelled in by the caller; when it is null, guoZhengTong3 sends nothing.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guozhengtong_33);

        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        user = getIntent().getParcelableExtra("user");
        authHttp = new AuthHttp(this);
        shortMessageUtils = new ShortMessageUtils(this);
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        // initWidget sets the listener on this object, so this method has to run before
        // initWidget.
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

        // This listener is the only route from a verified code to the registration request; the
        // fail and dialog callbacks do nothing on this screen.
        shortMessageUtils.setShortMessageListener(new ShortMessageUtils.ShortMessageListener() {
            @Override
            public void getCodeSuccess() {
                // Starts the resend countdown on the same view that asked for the code.
                shortMessageUtils.countDown(get_code_tv);
            }


            @Override
            public void getCodeFail() {

            }

            @Override
            public void sumbitCodeSuccess(String phoneNum) {
                // phoneNum is the number the SMS check reports as verified, so the request uses it
                // rather than reading the phone field again.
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
        // The passwords are read when verification succeeds, not when next was tapped, so any
        // edits made while the code was being checked are what get sent.
        String pw = pw_et.getText().toString().trim();
        String submitPw = submit_pw_et.getText().toString().trim();

        // A true result means the password pair was rejected, and the flow stops before any
        // request is sent.
        if (MyStringUtils.checkPwAndSubmitPw(this,pw,submitPw)) {
            return;
        }

        // With no user in the intent there is no id to send, so nothing happens and no message is
        // shown.
        if (user != null){
            authHttp.guoZhengTong3(user.getId(), phoneNum, pw, new RequestListener<String>() {
                @Override
                public void onSuccess(String userId) {
                    MyToastUtils.showShort(GuoZhengTong33Activity.this,"注册成功");
                    // The id returned by the server replaces the local one before saving, so the
                    // stored user and currentUser carry the same id, phone and state "2".
                    user.setId(userId);
                    user.setTelephone(phoneNum);
                    user.setTrueState("2");
                    userUtils.saveCurrentUser(user);
                    currentUser = user;

                    Intent intent= new Intent(GuoZhengTong33Activity.this, RegisterSuccessActivity.class);
                    startActivity(intent);

                    // RESULT_OK lets a caller that started this screen for a result close itself
                    // as well.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(OkHttpException e) {
                    // Appending "" turns a null message into the text "null" instead of passing
                    // null to the toast.
                    MyToastUtils.showShort(GuoZhengTong33Activity.this,e.getEmsg()+"");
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
                // This tap only submits the code for verification; the password step runs later,
                // from the listener callback.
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
        // Request code 11 matches the one IDCardAuth1Activity uses. A successful child result
        // closes this screen with RESULT_OK too, so success travels back up the chain.
        if (resultCode == RESULT_OK && requestCode == 11) {

            setResult(RESULT_OK);
            finish();
        }
    }
}
