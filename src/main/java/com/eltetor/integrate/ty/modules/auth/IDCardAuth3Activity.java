/*
 * Sets the account password after the phone number is verified with an SMS code. The number comes
 * from the "user" extra. Tapping the code link asks ShortMessageUtils to send a code and, when
 * that succeeds, starts a countdown on the link. The next button checks the two password fields
 * and submits the typed code, and only the listener's sumbitCodeSuccess callback calls
 * setPassword, so the password request always follows a passed code check. On success the returned
 * id and state "2" are saved on the user, RegisterSuccessActivity opens, and this screen finishes
 * with RESULT_OK, which IDCardAuth2Activity waits for with request code 11.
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

public class IDCardAuth3Activity extends BaseActivity implements View
        .OnClickListener {

    private ShortMessageUtils shortMessageUtils;
    private AuthHttp authHttp;

    private EditText code_et;
    private EditText pw_et;
    private EditText submit_pw_et;

    private TextView get_code_tv;
    private SubmitButton next_sb;

    private String phoneNumber;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_id_card_auth3);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        Intent intent = getIntent();
        user = intent.getParcelableExtra("user");
        // The "user" extra must be present: getTelephone is called on it here without a null
        // check.
        phoneNumber = user.getTelephone();

        authHttp = new AuthHttp(this);
        shortMessageUtils = new ShortMessageUtils(this);
        // Registration here is paired with unregisterEventHandler in onDestroy, so the handler
        // lives exactly as long as the activity.
        shortMessageUtils.registerEventHandler();
    }

    @Override
    protected void initWidget() {
        code_et = (EditText) findViewById(R.id.code_et);
        pw_et = (EditText) findViewById(R.id.pw_et);
        submit_pw_et = (EditText) findViewById(R.id.submit_pw_et);

        get_code_tv = (TextView) findViewById(R.id.tv_get_verification_code);
        get_code_tv.setOnClickListener(this);

        next_sb = (SubmitButton) findViewById(R.id.btn_next_step);
        next_sb.setOnClickListener(this);

        // shortMessageUtils is created in initInstance, so initInstance must run before this
        // method or this call fails.
        shortMessageUtils.setShortMessageListener(new ShortMessageUtils
                .ShortMessageListener() {
            @Override
            public void getCodeSuccess() {
                // The countdown runs on the same link that requests the code.
                shortMessageUtils.countDown(get_code_tv);
            }

            @Override
            public void getCodeFail() {

            }

            @Override
            public void sumbitCodeSuccess(String phone) {
                // This is the only path to the password request; the fail and dialog callbacks do
                // nothing here.
                setPassword();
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

    /**
     * Reads the password field again when the code check succeeds, so it sends whatever the field
     * holds at that moment. A failure only shows a toast, and the user can submit again.
     */
    private void setPassword() {
        if (user != null) {
            String pw = pw_et.getText().toString().trim();
            authHttp.setPassword(user.getId(), pw, new RequestListener<String>() {
                @Override
                public void onSuccess(String id) {
                    MyToastUtils.showShort(IDCardAuth3Activity.this, "注册成功");
                    user.setId(id);
                    user.setTrueState("2");
                    userUtils.saveCurrentUser(user);//保存用户，已经登录
                    currentUser = user;

                    Intent intent = new Intent(IDCardAuth3Activity.this,
                            RegisterSuccessActivity.class);
                    startActivity(intent);
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(OkHttpException e) {
                    MyToastUtils.showShort(IDCardAuth3Activity.this, "注册失败，请重试");
                }
            });
        }
    }

    private void toNext() {
        String pw = pw_et.getText().toString().trim();
        String submitPw = submit_pw_et.getText().toString().trim();

        // Proceeds only when checkPwAndSubmitPw returns false; the trimmed code is then sent with
        // phoneNumber, and the outcome arrives later through the listener.
        boolean bool = MyStringUtils.checkPwAndSubmitPw(this, pw, submitPw);
        if (!bool) {
            String verifyCode = getCode();
            shortMessageUtils.submitVerification(phoneNumber, verifyCode);
        }
    }

    private String getCode() {
        return code_et.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_verification_code:
                shortMessageUtils.getVerificationCode(phoneNumber);
                break;
            case R.id.btn_next_step:
                toNext();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the event handler registered in initInstance.
        shortMessageUtils.unregisterEventHandler();
    }
}
