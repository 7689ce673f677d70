/*
 * Opens the login screen when AccountApi has no cached account, and does nothing further when one
 * exists. It does not finish itself after starting the login screen, so it stays in the back
 * stack. createPresenter returns null because this screen makes no presenter calls.
 */
package com.eltetor.integrate.modules.account.ui;

import android.content.Intent;
import android.os.Bundle;

import com.eltetor.integrate.modules.account.AccountApi;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.modules.account.presenter.AccountPresenter;
import com.eltetor.integrate.modules.account.view.IAccountView;
import com.eltetor.integrate.sdk.common.intf.ui.NABaseActivity;

public class AccountLoginGuideActivity extends NABaseActivity<IAccountView, AccountPresenter<IAccountView>> {

    private static final String TAG = "AccountLoginGuideActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Account account = AccountApi.getAccountCache(this);
        // Only an empty cache leads to login; a cached account leaves this activity showing with
        // no content set.
        if (null == account) {
            jump2AccountLoginActivity();
        }
    }

    private void jump2AccountLoginActivity() {

        startActivity(new Intent(this, AccountLoginActivity.class));
    }

    @Override
    protected AccountPresenter<IAccountView> createPresenter() {
        return null;
    }

}
