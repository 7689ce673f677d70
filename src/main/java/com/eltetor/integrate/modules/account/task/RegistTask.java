/*
 * Registers an account by passing it to AccountBiz.regist in doJob and forwarding the ResultEntity
 * to the IAccountView in jobDone. doCancel cancels the AccountBiz that the constructor created
 * from the given Context, which is private to this task instance.
 */
package com.eltetor.integrate.modules.account.task;

import android.content.Context;

import com.eltetor.integrate.modules.account.biz.AccountBiz;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.modules.account.view.IAccountView;
import com.eltetor.integrate.sdk.common.entity.ResultEntity;
import com.eltetor.integrate.sdk.common.intf.SimpleConsumingTask;

public class RegistTask extends SimpleConsumingTask<Account, ResultEntity<Account>> {

    private AccountBiz accountBiz;
    private IAccountView iAccountView;

    public RegistTask(Context context, IAccountView view) {

        accountBiz = new AccountBiz(context);
        iAccountView = view;
    }

    @Override
    protected ResultEntity<Account> doJob(Account account) {

        return accountBiz.regist(account);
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
