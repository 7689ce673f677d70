/*
 * Turns each account action into a background task. Every method checks its Account, builds a
 * fresh task bound to the view, and starts it with executeParallel, so different kinds of request
 * can run at once. Results reach the IAccountView through the task, not through this class. Each
 * task field keeps only the latest task of its kind, and releaseAll cancels those when the
 * presenter is released.
 */
package com.eltetor.integrate.modules.account.presenter;

import android.content.Context;

import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.modules.account.task.ForgetPwdTask;
import com.eltetor.integrate.modules.account.task.IsRegistedTask;
import com.eltetor.integrate.modules.account.task.LoginTask;
import com.eltetor.integrate.modules.account.task.ModifyPwdTask;
import com.eltetor.integrate.modules.account.task.RegistTask;
import com.eltetor.integrate.modules.account.view.IAccountView;
import com.eltetor.integrate.sdk.common.intf.presenter.BasePresenter;
import com.eltetor.integrate.sdk.common.intf.view.IBaseView;

import java.security.InvalidParameterException;

public class AccountPresenter<I extends IBaseView> extends BasePresenter<IAccountView> {

    /**
     * The same view that was given to the base class, kept typed as IAccountView so it can be
     * handed to the task constructors.
     */
    private IAccountView iAccountView;

    private RegistTask registTask;
    private LoginTask loginTask;
    private IsRegistedTask isRegistedTask;
    private ForgetPwdTask forgetPwdTask;
    private ModifyPwdTask modifyPwdTask;

    public AccountPresenter(Context context, IAccountView iBaseView) {
        super(context, iBaseView);
        this.iAccountView = iBaseView;
    }

    /**
     * description：登录业务
     *
     * @param account
     */
    public void login(Account account) {
        // The check throws before any task is built, so bad input starts nothing and leaves the
        // previous loginTask in place.
        if (null == account) {
            throw new InvalidParameterException("Invalid Parameter.");
        }
        // A second login replaces loginTask; the earlier task keeps running, but releaseAll can no
        // longer reach it.
        loginTask = new LoginTask(context, iAccountView);
        loginTask.executeParallel(account);
    }

    /**
     * description：注册业务
     *
     * @param account
     */
    public void regist(Account account) {
        if (null == account) {
            throw new InvalidParameterException("Invalid Parameter.");
        }
        registTask = new RegistTask(context, iAccountView);
        registTask.executeParallel(account);
    }

    /**
     * description：判断帐号是否已注册业务
     *
     * @param account
     */
    public void isRegisted(Account account) {
        if (null == account) {
            throw new InvalidParameterException("Invalid Parameter.");
        }
        isRegistedTask = new IsRegistedTask(context, iAccountView);
        isRegistedTask.executeParallel(account);
    }

    /**
     * description：重置密码业务
     *
     * @param account
     */
    public void resetPwd(Account account) {
        if (null == account) {
            throw new InvalidParameterException("Invalid Parameter.");
        }
        forgetPwdTask = new ForgetPwdTask(context, iAccountView);
        forgetPwdTask.executeParallel(account);
    }

    /**
     * description：修改密码业务
     *
     * @param account
     */
    public void modifyPwd(Account account) {
        if (null == account) {
            throw new InvalidParameterException("Invalid Parameter.");
        }
        modifyPwdTask = new ModifyPwdTask(context, iAccountView);
        modifyPwdTask.executeParallel(account);
    }

    @Override
    protected void releaseAll() {
        // A field is null if that action was never started, and at most one task of each kind is
        // cancelled.
        if (null != loginTask) loginTask.cancel();
        if (null != registTask) registTask.cancel();
        if (null != isRegistedTask) isRegistedTask.cancel();
        if (null != forgetPwdTask) forgetPwdTask.cancel();
        if (null != modifyPwdTask) modifyPwdTask.cancel();
    }

}
