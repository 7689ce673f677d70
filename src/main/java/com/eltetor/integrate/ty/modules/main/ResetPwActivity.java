/*
 * Validates a new password entered twice and sends it through MineHttp.resetPassword. Each eye
 * icon flips its own boolean and switches its field between masked and plain text, independently
 * of the other field. On success the screen returns RESULT_OK and closes. On failure it shows the
 * server's message and stays open for another try.
 */
package com.eltetor.integrate.ty.modules.main;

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
import com.eltetor.integrate.ty.common.intf.biz.MineHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.view.SubmitButton;

/**
 * Password reset screen with show/hide toggles for the new password and its confirmation; the new
 * password is set for the phone number ForgotPwActivity passes.
 */
public class ResetPwActivity extends BaseActivity implements View.OnClickListener {
    private ImageView hide_pw_iv;
    private ImageView hide_submit_pw_iv;

    private EditText pw_et;
    private EditText submit_pw_et;
    private SubmitButton submit_sb;

    private MineHttp mineHttp;

    /**
     * 是否显示新密码
     */
    private boolean showPw;
    /**
     * 是否显示确认密码
     */
    private boolean showSubmitPw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pw);

        // initWidget runs after setContentView because its findViewById calls need the inflated
        // layout.
        initWidget();
    }

    @Override
    protected void initInstance() {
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
        // The flag starts false, so the first tap reveals the text. The icon is test_pw_hide while
        // the text is revealed and test_pw_show while it is masked.
        showPw = !showPw;
        hide_pw_iv.setImageResource(showPw ? R.mipmap.test_pw_hide : R.mipmap.test_pw_show);

        // HideReturnsTransformationMethod shows the characters as typed and
        // PasswordTransformationMethod masks them. Only the display changes; the text itself is
        // untouched.
        pw_et.setTransformationMethod(showPw ? HideReturnsTransformationMethod.getInstance():
                PasswordTransformationMethod.getInstance());
    }

    private void changeHideSubmitPw() {
        showSubmitPw = !showSubmitPw;
        hide_submit_pw_iv.setImageResource(showSubmitPw ? R.mipmap.test_pw_hide : R.mipmap.test_pw_show);

        submit_pw_et.setTransformationMethod(showSubmitPw ? HideReturnsTransformationMethod.getInstance():
                PasswordTransformationMethod.getInstance());
    }

    private void reset() {
        // Both values are trimmed, so surrounding spaces are neither sent nor counted. For
        // example, " 12345 " becomes "12345", five characters, and fails the six-character
        // minimum.
        String pwStr = pw_et.getText().toString().trim();
        String submitPwStr = submit_pw_et.getText().toString().trim();
        if (TextUtils.isEmpty(pwStr)) {
            MyToastUtils.showShort(this, "密码不能为空");
            return;
        } else if (pwStr.length() < 6) {
            MyToastUtils.showShort(this, "密码不能少于六位");
            return;
        }

        if (TextUtils.isEmpty(submitPwStr)) {
            MyToastUtils.showShort(this, "确认密码不能为空");
            return;
        }

        if (!pwStr.equals(submitPwStr)) {
            MyToastUtils.showShort(this, "两次密码输入不一致");
            return;
        }

        // The phone number is read from the intent at submit time, so if the extra is missing,
        // null is passed on.
        mineHttp.resetPassword(getIntent().getStringExtra("phoneNumber"), pwStr, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                MyToastUtils.showShort(ResetPwActivity.this, "密码已重置，请重新登录");
                // RESULT_OK tells the launching screen the reset succeeded before this one closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {
                MyToastUtils.showShort(ResetPwActivity.this, e.getEmsg());
            }
        });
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
                reset();
                break;
        }
    }


}
