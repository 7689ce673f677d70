/*
 * Gates the online service screen on a login. onCreate reads the cached account and, if there is
 * one, opens OnlineServiceActivity at once; otherwise it starts the login flow and opens that
 * screen only from the success callback. Opening the screen also finishes this activity, so it
 * never stays behind it on the back stack. When this activity comes back to the foreground with
 * still no cached account, onRestart finishes it, so an abandoned login does not leave an empty
 * screen open.
 */
package com.eltetor.integrate.ty.modules.convenience;

import android.content.Intent;
import android.os.Bundle;

import com.eltetor.integrate.modules.account.AccountApi;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.sdk.common.intf.api.BaseApi;
import com.eltetor.integrate.sdk.common.intf.ui.NABaseActivity;
import com.eltetor.integrate.sdk.common.utils.ToastUtil;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.utils.UserUtils;
import com.eltetor.integrate.ty.components.version.presenter.VersionPresenter;
import com.eltetor.integrate.ty.components.version.view.IVersionView;
import com.eltetor.integrate.ty.modules.auth.wxhs.WxhsActivity;
import com.eltetor.integrate.ty.modules.convenience.onlineservice.OnlineServiceActivity;

public class CheckIsLoginActivity extends NABaseActivity<IVersionView, VersionPresenter> {

    private User currentUser;
    private UserUtils userUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null result means no account is cached, so login has to run before going on.
        Account account = AccountApi.getAccountCache(this);

        if (null == account) {
            AccountApi.startLogin(this, new BaseApi.ICallback<Account>() {
                @Override
                public void success(Account entity) {
                    jumpToOnlineServiceActivity();
                }

                // A failed login only returns here; the activity is then closed by onRestart once
                // it is shown again with no cached account.
                @Override
                public void fail(String message) {

                }
            });
        } else {
            jumpToOnlineServiceActivity();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        Account account = AccountApi.getAccountCache(this);

        if (null == account) {
            finish();
        }

    }


    private void jump2WxhsActivity() {
        ToastUtil.toastOnUiThread(this, getString(R.string.toastString));
        Intent intent = new Intent(this, WxhsActivity.class);
        startActivity(intent);
    }

    private void jumpToOnlineServiceActivity() {
        Intent intent = new Intent(this, OnlineServiceActivity.class);
        startActivity(intent);
        // Finishing right after the launch keeps this screen out of the back stack, so pressing
        // back from the online service screen skips it.
        finish();
    }


    @Override
    protected VersionPresenter createPresenter() {
        return null;
    }
}
