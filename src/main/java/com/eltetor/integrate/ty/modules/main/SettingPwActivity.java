/*
 * Second registration step. It takes the phone number verified in RegisterActivity, validates a
 * password entered twice, and registers the account through MineHttp.userRegister. A non-null
 * RegisterBack becomes the current user and opens RegisterSuccessActivity for result.
 * onActivityResult then passes RESULT_OK or 1 back to RegisterActivity, so the screens close from
 * the top down. The show/hide toggles work the same way as in ResetPwActivity.
 */
package com.eltetor.integrate.ty.modules.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.entity.thirdserver.RegisterBack;
import com.eltetor.integrate.ty.common.intf.biz.MineHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.view.SubmitButton;

public class SettingPwActivity extends BaseActivity implements View.OnClickListener {
    private ImageView hide_pw_iv;
    private ImageView hide_submit_pw_iv;

    private EditText pw_et;
    private EditText submit_pw_et;
    private SubmitButton submit_sb;

    /**
     * 是否显示密码
     */
    private boolean showPw;
    /**
     * 是否显示确认密码
     */
    private boolean showSubmitPw;

    private String phoneNumber;

    private MineHttp mineHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pw);

        initWidget();
    }

    @Override
    protected void initInstance() {
        // The phone number from RegisterActivity's intent is read once here and sent unchanged
        // with the password.
        phoneNumber = getIntent().getStringExtra("phoneNumber");

        mineHttp = new MineHttp(this);
    }

    @Override
    protected void initWidget() {
        hide_pw_iv = (ImageView) findViewById(R.id.hide_pw_iv);
        hide_submit_pw_iv = (ImageView) findViewById(R.id.hide_submit_pw_iv);
        hide_pw_iv.setOnClickListener(this);
        hide_submit_pw_iv.setOnClickListener(this);

        pw_et = (EditText) findViewById(R.id.pw_et);
        submit_pw_et = (EditText) findViewById(R.id.submit_pw_et);

        submit_sb = (SubmitButton) findViewById(R.id.submit_sb);
        submit_sb.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    private void changeHidePw() {
        showPw = !showPw;
        hide_pw_iv.setImageResource(showPw ? R.mipmap.test_pw_hide : R.mipmap.test_pw_show);

        pw_et.setTransformationMethod(showPw ? HideReturnsTransformationMethod.getInstance():
                PasswordTransformationMethod.getInstance());
    }

    private void changeHideSubmitPw() {
        showSubmitPw = !showSubmitPw;
        hide_submit_pw_iv.setImageResource(showSubmitPw ? R.mipmap.test_pw_hide : R.mipmap.test_pw_show);

        submit_pw_et.setTransformationMethod(showSubmitPw ? HideReturnsTransformationMethod.getInstance():
                PasswordTransformationMethod.getInstance());
    }

    private void register() {
        // codeStr holds the trimmed password. For example, "abc12 " counts as five characters and
        // is rejected by the length check below.
        String codeStr = pw_et.getText().toString().trim();
        String submitPwStr = submit_pw_et.getText().toString().trim();
        if (TextUtils.isEmpty(codeStr)) {
            MyToastUtils.showShort(this, "密码不能为空");
            return;
        } else if (codeStr.length() < 6) {
            MyToastUtils.showShort(this, "密码不能少于六位");
            return;
        }

        if (TextUtils.isEmpty(submitPwStr)) {
            MyToastUtils.showShort(this, "确认密码不能为空");
            return;
        }

        // Both values are compared after trimming, so entries that differ only in surrounding
        // spaces still match.
        if (!codeStr.equals(submitPwStr)) {
            MyToastUtils.showShort(this, "两次密码输入不一致");
            return;
        }

        RequestListener requestListener = new RequestListener<RegisterBack>() {
            @Override
            public void onSuccess(RegisterBack registerBack) {
                if (registerBack != null) {
                    // The result is set before the success screen opens, so leaving this screen
                    // with back still reports success to RegisterActivity, which then finishes
                    // too.
                    setResult(RESULT_OK);

                    Intent intent = new Intent(SettingPwActivity.this, RegisterSuccessActivity.class);

                    // Only the id and telephone from the response are copied into the User. It is
                    // saved through userUtils and also assigned to currentUser.
                    User user = new User();
                    user.setId(registerBack.getId());
                    user.setTelephone(registerBack.getTelephone());
                    userUtils.saveCurrentUser(user);
                    currentUser = user;

                    // RegisterSuccessActivity reads this value under the same key, userCount.
                    intent.putExtra("userCount", registerBack.getOtherCount());

                    startActivityForResult(intent, 0);
                } else {
                    // A null body on the success path is reported as a failed registration, and
                    // the screen stays open.
                    MyToastUtils.showShort(SettingPwActivity.this, "注册失败");
                }


            }

            @Override
            public void onFailure(OkHttpException e) {
                MyToastUtils.showShort(SettingPwActivity.this, e.getEmsg());
            }
        };

        mineHttp.userRegister(phoneNumber, codeStr, requestListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hide_pw_iv:
                changeHidePw();
                break;
            case R.id.hide_submit_pw_iv:
                changeHideSubmitPw();
                break;
            case R.id.submit_sb:
                register();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Same unwinding rule as RegisterActivity: RESULT_OK for request 0, or result code 1,
        // closes this screen with the same code. RESULT_CANCELED, such as from the success
        // screen's home control, leaves it open.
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
}
