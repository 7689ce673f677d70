/*
 * Lets the user set a new password once Wx authorization through AuthApi has succeeded.
 * Authorization starts at creation and restarts on every failure, and a successful callback stores
 * the WxAuthInfo. If the user comes back to this screen before authorization succeeds, it closes.
 * The reset button validates the two inputs and then sends the new password with the auth info to
 * presenter.resetPwd. The view callback hides the loading indicator and either toasts the error or
 * reports RESULT_OK and finishes.
 */
package com.eltetor.integrate.modules.account.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.eltetor.integrate.modules.account.R;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.modules.account.presenter.AccountPresenter;
import com.eltetor.integrate.modules.account.utils.ValidateUtil;
import com.eltetor.integrate.modules.account.view.IAccountView;
import com.eltetor.integrate.modules.auth.AuthApi;
import com.eltetor.integrate.modules.auth.wx.entity.WxAuthInfo;
import com.eltetor.integrate.sdk.common.entity.Entity;
import com.eltetor.integrate.sdk.common.entity.ResultEntity;
import com.eltetor.integrate.sdk.common.intf.api.BaseApi;
import com.eltetor.integrate.sdk.common.intf.ui.NABaseActivity;
import com.eltetor.integrate.sdk.common.widget.edittext.PasswordEditText;

public class AccountForgetPwdActivity extends NABaseActivity<IAccountView, AccountPresenter<IAccountView>> {

    private PasswordEditText newPasswordPet;
    private PasswordEditText confirmPasswordPet;
    private Button resetPasswordBtn;

    /**
     * Null until a success callback arrives, and set back to null on failure; it is sent with the
     * new password in the reset request.
     */
    private WxAuthInfo wxAuthInfo;
    /**
     * Read in onRestart to decide whether to stay on this screen.
     */
    private boolean isWxAuthSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        init();
    }

    private void init() {

        initViews();

        bindEvents();

        initDatas();
    }

    private void initViews() {

        setContentView(R.layout.activity_account_forget_pwd);

        setTitle(R.string.module_account_forgetpwd_title);

        newPasswordPet = (PasswordEditText) findViewById(R.id.et_new_password);
        confirmPasswordPet = (PasswordEditText) findViewById(R.id.et_confirm_password);
        resetPasswordBtn = (Button) findViewById(R.id.btn_resetpwd);
    }

    private void bindEvents() {

        // reset password
        resetPasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leading and trailing spaces are dropped before validation, so the input " abc "
                // is checked and sent as "abc".
                String newPassword = newPasswordPet.getText().trim();
                String confirmPassword = confirmPasswordPet.getText().trim();

                if (checkPassword(newPassword, confirmPassword)) {
                    resetPwd(newPassword);
                }
            }
        });
    }

    private void resetPwd(String newPassword) {

        showLoading(getString(R.string.module_account_forgetpwd_message_loading));
        presenter.resetPwd(new Account(newPassword, wxAuthInfo));
    }

    /**
     * The checks run in order and stop at the first failure, which toasts a message and focuses
     * the offending field. For example, an empty new password focuses the first field and skips
     * the confirm checks.
     */
    private boolean checkPassword(String password, String confirmPassword) {

        boolean isValid = false;
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.module_account_regist_fail_message_password_is_empty);
            newPasswordPet.requestFocus();
        } else if (!ValidateUtil.validatePwd(password)) {
            showToast(R.string.module_account_regist_fail_message_passowrd_unavailable);
            newPasswordPet.requestFocus();
        } else if (TextUtils.isEmpty(confirmPassword)) {
            showToast(R.string.module_account_regist_fail_message_confirm_password_is_empty);
            confirmPasswordPet.requestFocus();
        } else if (!confirmPassword.equals(password)) {
            showToast(R.string.module_account_regist_fail_message_password_is_not_same);
            confirmPasswordPet.requestFocus();
        } else {
            isValid = true;
        }
        return isValid;
    }

    private void initDatas() {

        startWxAuth();
    }

    @Override
    protected void onRestart() {

        super.onRestart();

        // onRestart runs when this activity returns to the foreground after being stopped, such as
        // after the authorization flow. Without a successful authorization the user cannot reset,
        // so the screen closes.
        if (!isWxAuthSuccess) {
            finish();
        }
    }

    private void startWxAuth() {

        isWxAuthSuccess = false;
        AuthApi.startWxAuth(this, new BaseApi.ICallback<WxAuthInfo>() {
            @Override
            public void success(WxAuthInfo entity) {

                isWxAuthSuccess = true;
                wxAuthInfo = entity;
            }

            @Override
            public void fail(String message) {

                isWxAuthSuccess = false;
                wxAuthInfo = null;
                showToast(message);
                // A failure shows the message and immediately starts authorization again, so
                // attempts repeat until one succeeds or the activity finishes.
                startWxAuth();
            }
        });
    }

    @Override
    protected AccountPresenter<IAccountView> createPresenter() {
        return new AccountPresenter(this, new IAccountView() {
            @Override
            public <E extends Entity> void loadCompleted(ResultEntity<E> result) {
                hideLoading();
                // A code of 0 counts as success; any other code shows the server message and
                // leaves the user on this screen.
                if (result.code != 0) {
                    showToast(result.message);
                } else {
                    showToast(R.string.module_account_forgetpwd_success_message);
                    // RESULT_OK tells the login screen that the reset succeeded, and that screen
                    // then clears its password field.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

}
