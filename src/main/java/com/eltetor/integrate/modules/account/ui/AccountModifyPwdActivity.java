/*
 * Lets the user change the account password: reads the old, new and confirmation passwords, checks
 * them locally, and only when every check passes sends a change request with the cached account
 * number. Results arrive through the IAccountView built in createPresenter. It hides the loading
 * dialog shown before the request and toasts the server message on failure. On success it clears
 * the cached account and notifies AccountApi._callback before closing. That callback is a static
 * field shared with other screens, and onDestroy nulls it, so whoever opens this screen must
 * assign it first.
 */
package com.eltetor.integrate.modules.account.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.eltetor.integrate.modules.account.AccountApi;
import com.eltetor.integrate.modules.account.R;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.modules.account.presenter.AccountPresenter;
import com.eltetor.integrate.modules.account.utils.ValidateUtil;
import com.eltetor.integrate.modules.account.view.IAccountView;
import com.eltetor.integrate.sdk.common.entity.Entity;
import com.eltetor.integrate.sdk.common.entity.ResultEntity;
import com.eltetor.integrate.sdk.common.intf.ui.NABaseActivity;
import com.eltetor.integrate.sdk.common.widget.edittext.PasswordEditText;

/**
 * The two type arguments tie the activity to an IAccountView and its AccountPresenter, and the
 * base class makes that presenter available as the presenter field.
 */
public class AccountModifyPwdActivity extends NABaseActivity<IAccountView, AccountPresenter<IAccountView>> {

    /**
     * The four views stay null until initViews runs, and the click listener dereferences all of
     * them.
     */
    private PasswordEditText oldPasswordPet;
    private PasswordEditText newPasswordPet;
    private PasswordEditText confirmPasswordPet;
    private Button modifyPwdBtn;

    // ========================Base Lifecycle Methods ==================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    // ========================Base Methods==================================

    private void init() {
        // initViews must come first; otherwise bindEvents calls setOnClickListener on a null
        // modifyPwdBtn and throws NullPointerException.
        initViews();
        bindEvents();
    }

    private void initViews() {
        // The layout has to be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_modify_pwd);
        setTitle(R.string.module_account_modifypwd_title);

        oldPasswordPet = (PasswordEditText) findViewById(R.id.et_old_password);
        newPasswordPet = (PasswordEditText) findViewById(R.id.et_new_password);
        confirmPasswordPet = (PasswordEditText) findViewById(R.id.et_confirm_password);
        modifyPwdBtn = (Button) findViewById(R.id.btn_modify_pwd);
    }

    private void bindEvents() {
        modifyPwdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each value is trimmed, so "abc " and "abc" are treated as the same password in
                // the validation and equality checks, and the trimmed form is what gets sent.
                String oldPassword = oldPasswordPet.getText().trim();
                String newPassword = newPasswordPet.getText().trim();
                String confirmPassword = confirmPasswordPet.getText().trim();

                if (checkPwd(oldPassword, newPassword, confirmPassword)) {
                    modifyPwd(oldPassword, newPassword);
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one toast and focuses
     * the field at fault. For example, a valid old password with an identical new one stops at the
     * equality branch with the focus on the new field, and the confirmation is never examined.
     */
    private boolean checkPwd(String oldPwd, String newPwd, String confirmPwd) {
        boolean result = false;
        if (TextUtils.isEmpty(oldPwd)) {
            showToast(R.string.module_account_modifypwd_message_fail_old_pwd_is_empty);
            oldPasswordPet.requestFocus();
        } else if (!ValidateUtil.validatePwd(oldPwd)) {
            showToast(R.string.module_account_modifypwd_message_fail_old_pwd_is_unavailable);
            oldPasswordPet.requestFocus();
        } else if (TextUtils.isEmpty(newPwd)) {
            showToast(R.string.module_account_modifypwd_message_fail_new_pwd_is_empty);
            newPasswordPet.requestFocus();
        } else if (!ValidateUtil.validatePwd(newPwd)) {
            showToast(R.string.module_account_modifypwd_message_fail_new_pwd_is_unavailable);
            newPasswordPet.requestFocus();
        } else if (newPwd.equals(oldPwd)) {
            showToast(R.string.module_account_modifypwd_message_fail_old_pwd_equals_new_pwd);
            newPasswordPet.requestFocus();
        } else if (TextUtils.isEmpty(confirmPwd)) {
            // This branch reuses the registration screen's "confirm password is empty" string.
            showToast(R.string.module_account_regist_fail_message_confirm_password_is_empty);
            confirmPasswordPet.requestFocus();
        } else if (!confirmPwd.equals(newPwd)) {
            showToast(R.string.module_account_modifypwd_message_fail_new_pwd_is_not_same);
            confirmPasswordPet.requestFocus();
        } else {
            result = true;
        }
        return result;
    }

    private void modifyPwd(String oldPwd, String newPwd) {
        // The loading dialog shown here is dismissed only in loadCompleted, which hides it before
        // looking at the result.
        showLoading(getString(R.string.module_account_modifypwd_message_loading));

        Account account = AccountApi.getAccountCache(this);
        // The request carries the old password, the new password and the account number taken from
        // the locally cached account.
        presenter.modifyPwd(new Account(oldPwd, newPwd, account.accountNum));
    }

    // ========================Override Methods ==================================

    @Override
    protected AccountPresenter<IAccountView> createPresenter() {
        return new AccountPresenter<>(this, new IAccountView() {
            @Override
            public <E extends Entity> void loadCompleted(ResultEntity<E> result) {
                hideLoading();
                // A non-zero code counts as failure. The server's message is shown and the screen
                // stays open for another try, without notifying the callback or touching the
                // cache.
                if (result.code != 0) {
                    showToast(result.message);
                    return;
                }

                showToast(R.string.module_account_modifypwd_message_success);
                // The cached account is cleared only after a successful change.
                AccountApi.clearAccountCache(AccountModifyPwdActivity.this);

                if (AccountApi._callback != null) {
                    // On success the callback receives null, so callers learn only that the change
                    // succeeded.
                    AccountApi._callback.success(null);
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the static field means any later reader, such as GetBindInfoActivity, sees no
        // callback until one is assigned again.
        if (AccountApi._callback != null) {
            AccountApi._callback = null;
        }
    }

}
