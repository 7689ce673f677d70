/*
 * Registers a local account tied to a Wx authorization. On start it runs Wx auth and then binds
 * the returned auth info, restarting auth whenever either step fails. The register button
 * validates username and password, then first asks whether this Wx account is already registered.
 * Only if it is not does it send the registration itself. Both requests share one presenter
 * callback, and operateType records which one is outstanding so the result reaches the right
 * handler. Either way, the caller gets an account back through setResult: the existing account
 * number, or the new username and password.
 */
package com.eltetor.integrate.modules.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.eltetor.integrate.modules.account.AccountApi;
import com.eltetor.integrate.modules.account.R;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.modules.account.entity.BindInfo;
import com.eltetor.integrate.modules.account.presenter.AccountPresenter;
import com.eltetor.integrate.modules.account.utils.ValidateUtil;
import com.eltetor.integrate.modules.account.view.IAccountView;
import com.eltetor.integrate.modules.auth.AuthApi;
import com.eltetor.integrate.modules.auth.wx.entity.WxAuthInfo;
import com.eltetor.integrate.sdk.common.entity.Entity;
import com.eltetor.integrate.sdk.common.entity.ResultEntity;
import com.eltetor.integrate.sdk.common.intf.api.BaseApi;
import com.eltetor.integrate.sdk.common.intf.ui.NABaseActivity;
import com.eltetor.integrate.sdk.common.utils.log.LogUtil;
import com.eltetor.integrate.sdk.common.widget.edittext.CustomEditText;
import com.eltetor.integrate.sdk.common.widget.edittext.PasswordEditText;

public class AccountRegisterActivity extends NABaseActivity<IAccountView, AccountPresenter<IAccountView>> {

    private static final String TAG = "AccountRegisterActivity";

    /**
     * Tags the request in flight so the shared loadCompleted can route its result.
     */
    public enum OperateType {
        QUERY, REGIST,
        ;
    }

    private CustomEditText usernameCet;
    private PasswordEditText passwordPet;
    private PasswordEditText confirmPasswordPet;
    private Button registBtn;

    /**
     * Set true only in the auth success callback and reset at the start of each attempt; onRestart
     * reads it to decide whether to close.
     */
    private boolean isWxAuthSuccess;
    /**
     * Assigned only after the bind succeeds and set to null when the bind fails; the query and
     * register requests both send it.
     */
    private WxAuthInfo wxAuthInfo;
    /**
     * Switching on a null enum throws NullPointerException, so each request path assigns this
     * before calling the presenter.
     */
    private OperateType operateType;

    // ========================Base Lifecycle Methods ==================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    // ========================Base Methods ==================================

    private void init() {
        initViews();
        bindEvents();
        // Auth starts only after the views exist and the button is wired.
        initDatas();
    }

    private void initViews() {
        setContentView(R.layout.activity_account_register);
        setTitle(R.string.module_account_regist_title);

        usernameCet = (CustomEditText) findViewById(R.id.et_username);
        passwordPet = (PasswordEditText) findViewById(R.id.et_password);
        confirmPasswordPet = (PasswordEditText) findViewById(R.id.et_confirm_password);
        registBtn = (Button) findViewById(R.id.btn_regist);
    }

    private void bindEvents() {
        registBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String username = usernameCet.getText().trim();
                String password = passwordPet.getText().trim();
                String confirmPassword = confirmPasswordPet.getText().trim();

                // The && short-circuits, so password checks and their toasts are skipped when the
                // username fails.
                if (checkUsername(username) && checkPassword(password, confirmPassword)) {
                    isRegisted();
                }
            }
        });
    }

    /**
     * Called from the query callback rather than from the click, so it reads the fields again as
     * they stand when the query returns.
     */
    private void regist() {
        operateType = OperateType.REGIST;

        String username = usernameCet.getText().trim();
        String password = passwordPet.getText().trim();

        // The registration combines the typed username and password with the auth info stored by
        // the bind step.
        Account account = new Account(username, password, wxAuthInfo);
        // 1. 注册
        presenter.regist(account);
    }

    private void isRegisted() {
        LogUtil.it(TAG, "--> regist get isRegisted.");
        // This loading dialog stays up across both requests. It is hidden on a query error, when
        // the account already exists, or when the registration result arrives.
        showLoading(getString(R.string.module_account_regist_message_loading));

        operateType = OperateType.QUERY;
        // 0. 查询该微信帐号是否已经被注册
        presenter.isRegisted(new Account(wxAuthInfo));
    }

    /**
     * Same pattern as checkPassword: the first failing rule toasts, focuses the field and returns
     * false.
     */
    private boolean checkUsername(String username) {
        boolean result = false;

        if (TextUtils.isEmpty(username)) {
            showToast(R.string.module_account_regist_fail_message_username_is_empty);
            usernameCet.requestFocus();
        } else if (!ValidateUtil.validateAccount(username)) {
            showToast(R.string.module_account_regist_fail_message_username_unavailable);
            usernameCet.requestFocus();
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Confirmation emptiness and matching are checked only after the password itself passes
     * ValidateUtil.validatePwd.
     */
    private boolean checkPassword(String password, String confirmPassword) {
        boolean result = false;

        if (TextUtils.isEmpty(password)) {
            showToast(R.string.module_account_regist_fail_message_password_is_empty);
            passwordPet.requestFocus();
        } else if (!ValidateUtil.validatePwd(password)) {
            showToast(R.string.module_account_regist_fail_message_passowrd_unavailable);
            passwordPet.requestFocus();
        } else if (TextUtils.isEmpty(confirmPassword)) {
            showToast(R.string.module_account_regist_fail_message_confirm_password_is_empty);
            confirmPasswordPet.requestFocus();
        } else if (!confirmPassword.equals(password)) {
            showToast(R.string.module_account_regist_fail_message_password_is_not_same);
            confirmPasswordPet.requestFocus();
        } else {
            result = true;
        }
        return result;
    }

    // 开始wx auth
    private void initDatas() {
        startWxAuth();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the activity returns from being stopped and auth has not yet reported success, the
        // screen closes instead of staying open without auth info.
        if (!isWxAuthSuccess) {
            finish();
        }
    }

    // 开始wx auth
    private void startWxAuth() {
        // Reset before every attempt, so a retry after a failure counts as unauthorized until it
        // succeeds.
        isWxAuthSuccess = false;
        // On failure the callback toasts the message and calls this method again, so auth repeats
        // until it succeeds or the screen closes.
        AuthApi.startWxAuth(this, new BaseApi.ICallback<WxAuthInfo>() {
            @Override
            public void success(WxAuthInfo wxAuthInfo) {
                isWxAuthSuccess = true;
                // 获取成功后进行bind
                bindAccount(wxAuthInfo);
            }

            @Override
            public void fail(String msg) {
                isWxAuthSuccess = false;
                showToast(msg);
                // auth失败后继续进行auth
                startWxAuth();
            }
        });
    }

    // 微信绑定本地帐号
    private void bindAccount(final WxAuthInfo wxAuthInfo) {
        AccountApi.bindAccount(this, new BindInfo(this, wxAuthInfo), new BaseApi.ICallback<BindInfo>() {
            @Override
            public void success(BindInfo bindInfo) {
                // The field is assigned only here, so the registration requests see auth info only
                // after a successful bind.
                AccountRegisterActivity.this.wxAuthInfo = wxAuthInfo;
            }

            @Override
            public void fail(String msg) {
                showToast(msg);
                // After a bind failure the stored info is dropped and auth restarts, so both steps
                // repeat.
                AccountRegisterActivity.this.wxAuthInfo = null;
                // bind fail, restart wx auth
                startWxAuth();
            }
        });
    }

    // ========================Override Methods ==================================

    @Override
    protected AccountPresenter<IAccountView> createPresenter() {
        return new AccountPresenter<>(this, new IAccountView() {
            @Override
            public <E extends Entity> void loadCompleted(ResultEntity<E> result) {
                // ** 区分操作类型
                switch (operateType) {
                    // QUERY results decide whether to stop or continue to registration.
                    case QUERY:
                        requestIsRegistedCompleated(result);
                        break;
                    // REGIST results end the flow.
                    case REGIST:
                        requestRegistCompleated(result);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    // isRegisted request complete callback.
    private <E extends Entity> void requestIsRegistedCompleated(ResultEntity<E> result) {
        // query error.
        if (result.code != 0) {
            // On a query error the flow stops and registration is never attempted.
            hideLoading();
            showToast(result.message);
            return;
        }

        // ** 已注册
        if (result.dataList != null && !result.dataList.isEmpty()) {
            // A non-empty list means the Wx account already has an account; only the first element
            // is used.
            hideLoading();
            E entity = result.dataList.get(0);
            // If that element is not an Account, the method returns with the loading hidden but
            // the screen left open.
            if (entity instanceof Account) {
                Account account = (Account) entity;
                showToast(getString(R.string.module_account_regist_message_is_registed, account.accountNum));

                Intent data = new Intent();
                // The existing account number goes back under the same key the success path uses,
                // without a password.
                data.putExtra("intent_param_account_value", account.accountNum);
                setResult(RESULT_OK, data);

                finish();
            }
            return;
        }
        // ** regist step
        regist();
    }

    // regist request complete callback.
    private <E extends Entity> void requestRegistCompleated(ResultEntity<E> result) {
        // The dialog from isRegisted is hidden here whatever the outcome.
        hideLoading();
        if (result.code != 0) {
            showToast(result.message);
            return;
        }

        showToast(R.string.module_account_regist_success_message);
        // The fields are read again, so the returned values are the trimmed text as it stands now.
        String username = usernameCet.getText().trim();
        String password = passwordPet.getText().trim();

        Intent data = new Intent();
        data.putExtra("intent_param_account_value", username);
        // The caller receives both the new username and the password as entered, trimmed.
        data.putExtra("intent_param_password_value", password);
        setResult(RESULT_OK, data);

        finish();
    }


}
