/*
 * Performs a login by passing the Account to AccountBiz.login in doJob, then delivers the result
 * to the IAccountView in jobDone. doCancel cancels the same AccountBiz. Unlike the sibling account
 * tasks, the constructor rejects a null Context or view up front.
 */
package com.eltetor.integrate.modules.account.task;

import android.content.Context;

import com.eltetor.integrate.modules.account.biz.AccountBiz;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.modules.account.view.IAccountView;
import com.eltetor.integrate.sdk.common.entity.ResultEntity;
import com.eltetor.integrate.sdk.common.intf.SimpleConsumingTask;

import java.security.InvalidParameterException;

public class LoginTask extends SimpleConsumingTask<Account, ResultEntity<Account>> {

    private AccountBiz accountBiz;
    private IAccountView iAccountView;

    public LoginTask(Context context, IAccountView view) {

        // Either argument being null throws InvalidParameterException before any AccountBiz is
        // created, so a task never exists without both.
        if (null == context || null == view) {
            throw new InvalidParameterException("Invalid Parameter.");
        }
        accountBiz = new AccountBiz(context);
        iAccountView = view;
    }

    @Override
    protected ResultEntity<Account> doJob(Account account) {

        return accountBiz.login(account);
    }

    @Override
    protected void jobDone(ResultEntity<Account> accountResultEntity) {

        iAccountView.loadCompleted(accountResultEntity);
    }

    @Override
    protected void doCancel() {

        accountBiz.cancel();
    }

}
