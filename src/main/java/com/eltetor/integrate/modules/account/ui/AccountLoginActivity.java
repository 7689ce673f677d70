/*
 * Login screen. After validating the input it calls presenter.login, and on success takes the
 * first Account from the result. It stamps that account with the typed username and opens
 * AddBindInfoActivity. Only when that screen returns RESULT_OK is the account cached,
 * AccountApi._callback notified and this screen finished. The register and forget-password screens
 * are also started for a result. A register result fills in the fields and logs in automatically
 * when a password comes back, and a forget-password result clears the password. onDestroy clears
 * the static callback.
 */
package com.eltetor.integrate.modules.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eltetor.integrate.modules.account.AccountApi;
import com.eltetor.integrate.modules.account.R;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.modules.account.entity.BindInfo;
import com.eltetor.integrate.modules.account.presenter.AccountPresenter;
import com.eltetor.integrate.modules.account.utils.ValidateUtil;
import com.eltetor.integrate.modules.account.view.IAccountView;
import com.eltetor.integrate.sdk.common.entity.Entity;
import com.eltetor.integrate.sdk.common.entity.ResultEntity;
import com.eltetor.integrate.sdk.common.intf.ui.NABaseActivity;
import com.eltetor.integrate.sdk.common.utils.log.LogUtil;
import com.eltetor.integrate.sdk.common.widget.edittext.CustomEditText;
import com.eltetor.integrate.sdk.common.widget.edittext.PasswordEditText;

public class AccountLoginActivity extends NABaseActivity<IAccountView, AccountPresenter<IAccountView>> {

    private static final String TAG = "AccountLoginActivity";

    /**
     * These request codes let onActivityResult tell apart the three screens started for a result.
     */
    private static final int REQUEST_CODE_ADD_BINDINFO = 1;
    private static final int REQUEST_CODE_REGIST = 2;
    private static final int REQUEST_CODE_FORGET_PWD = 3;

    private CustomEditText usernameCet;
    private PasswordEditText passwordPet;
    private TextView registerTv;
    private TextView forgetPwdTv;
    private Button loginBtn;

    /**
     * Cleared at the start of each login attempt, set on login success, and read when the
     * bind-info screen returns.
     */
    private Account logedAccount;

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

        setContentView(R.layout.activity_account_login);

        setTitle(R.string.module_account_login_title);

        usernameCet = (CustomEditText) findViewById(R.id.et_username);
        passwordPet = (PasswordEditText) findViewById(R.id.et_password);
        registerTv = (TextView) findViewById(R.id.tv_register);
        forgetPwdTv = (TextView) findViewById(R.id.tv_forgetpwd);
        loginBtn = (Button) findViewById(R.id.btn_login);
    }

    private void bindEvents() {

        // register
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                jump2RegisterActivity();
            }
        });

        // forget password
        forgetPwdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                jump2ForgetPwdActivity();
            }
        });

        // login
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideKeyboard(usernameCet);
                hideKeyboard(passwordPet);

                doLogin();
            }
        });
    }

    private void doLogin() {

        // Clearing first means a failed or rejected attempt cannot leave an earlier account to be
        // saved later.
        logedAccount = null;
        String username = usernameCet.getText().trim();
        String password = passwordPet.getText().trim();
        if (checkInputAvailable(username, password)) {
            LogUtil.it(TAG, "-->login start.");
            showLoading(getString(R.string.module_account_login_message_loading));
            presenter.login(new Account(username, password));
        }
    }

    /**
     * Checks the username, then that the password is non-empty, then the ValidateUtil rule. Every
     * failure shows the same generic message and differs only in which field gets focus.
     */
    private boolean checkInputAvailable(String username, String password) {

        boolean isValid = false;
        if (TextUtils.isEmpty(username)) {
            showToast(R.string.module_account_login_fail_message);
            usernameCet.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            showToast(R.string.module_account_login_fail_message);
            passwordPet.requestFocus();
        } else if (!ValidateUtil.validatePwd(password)) {
            showToast(R.string.module_account_login_fail_message);
            passwordPet.requestFocus();
        } else {
            isValid = true;
        }
        return isValid;
    }

    private void jump2RegisterActivity() {

        startActivityForResult(new Intent(this, AccountRegisterActivity.class), REQUEST_CODE_REGIST);
    }

    private void jump2ForgetPwdActivity() {

        startActivityForResult(new Intent(this, AccountForgetPwdActivity.class), REQUEST_CODE_FORGET_PWD);
    }

    private void initDatas() {


    }

    @Override
    protected AccountPresenter<IAccountView> createPresenter() {
        return new AccountPresenter(this, new IAccountView() {
            @Override
            public <E extends Entity> void loadCompleted(ResultEntity<E> result) {
                // Loading is hidden before any branch, so the indicator goes away on every
                // outcome.
                hideLoading();
                if (result.code != 0) {
                    LogUtil.et(TAG, "-->login completed fail by ", result.message);
                    showToast(result.message);
                } else {
                    // A zero code with no data still counts as a failed login, because there is no
                    // account to continue with.
                    if (null == result.dataList || result.dataList.isEmpty()) {
                        LogUtil.et(TAG, "-->login completed fail by result dataList is empty.");
                        showToast(R.string.module_account_login_fail_message);
                    } else {
                        E entity = result.dataList.get(0);
                        if (!(entity instanceof Account)) {
                            LogUtil.et(TAG, "-->login completed fail by data is not Account.");
                            showToast(R.string.module_account_login_fail_message);
                        } else {
                            LogUtil.it(TAG, "-->login success.");
                            // The username is read from the field when the result arrives, not
                            // when the request was sent, and it overwrites accountNum on the
                            // returned account.
                            String username = usernameCet.getText().trim();
                            logedAccount = (Account) entity; // for init complete finish.
                            logedAccount.accountNum = username;
                            jump2AddBindInfoActivity(logedAccount);
                        }
                    }
                }
            }
        });
    }

    private void jump2AddBindInfoActivity(Account account) {

        Intent accountIntent = new Intent(this, AddBindInfoActivity.class);
        // The bind-info screen gets a BindInfo built from this context and the logged-in account.
        // Its result decides whether the login is completed.
        accountIntent.putExtra("intent_param_bindinfo_obj", new BindInfo(this, account));
        startActivityForResult(accountIntent, REQUEST_CODE_ADD_BINDINFO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.it(TAG, "onActivityResult() requestCode = " + requestCode + " , resultCode = " + resultCode);
        if (REQUEST_CODE_ADD_BINDINFO == requestCode) {
            // save account
            if (RESULT_OK == resultCode) {
                // The cache is written only after binding succeeds, so a login whose binding fails
                // leaves no cached account.
                if (null != logedAccount) {
                    AccountApi.saveAccountCache(this, logedAccount);
                }
                // _callback is a static hook on AccountApi and may be null; the caller is told of
                // success before this screen closes.
                if (null != AccountApi._callback) {
                    AccountApi._callback.success(logedAccount);
                }
                finish();
            } else {
                // A non-OK result from the bind screen keeps the user here with an
                // initialization-failure message.
                showToast(R.string.module_account_login_fail_message_init);
            }

        } else if (REQUEST_CODE_REGIST == requestCode) {
            if (RESULT_OK == resultCode) {

                String username = data.getStringExtra("intent_param_account_value");
                String password = data.getStringExtra("intent_param_password_value");
                LogUtil.it(TAG, "onActivityResult() username = ", username);
                // An empty username does nothing. A username alone fills the username field and
                // clears the password. A username with a password fills both fields and starts a
                // login without a tap.
                if (!TextUtils.isEmpty(username)) {
                    if (TextUtils.isEmpty(password)) {
                        usernameCet.setText(username);
                        passwordPet.setText("");
                    } else {
                        usernameCet.setText(username);
                        passwordPet.setText(password);
                        doLogin(); // do login. auto.
                    }
                }
            }
        } else if (REQUEST_CODE_FORGET_PWD == requestCode) {
            if (RESULT_OK == resultCode) {
                // The old password is no longer valid after a reset, so the field is emptied.
                passwordPet.setText(""); // clear
            }
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Clearing the static hook when this screen is destroyed keeps it from being called after
        // the login flow is gone.
        if (null != AccountApi._callback) {
            AccountApi._callback = null;
        }
    }

}
