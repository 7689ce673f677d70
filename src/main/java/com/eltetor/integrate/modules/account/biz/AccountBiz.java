/*
 * Sends account requests to the server: each method posts the given Account to one of the URLs set
 * by AccountUrlConstants.init and returns the reply wrapped in a ResultEntity<Account>. All five
 * calls use the same post overload with this class's headers and the flag true, so they differ
 * only in endpoint. The URL fields start out null, so init must have run before any call here.
 */
package com.eltetor.integrate.modules.account.biz;

import android.content.Context;

import com.eltetor.integrate.modules.account.constants.AccountUrlConstants;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.sdk.common.entity.ResultEntity;
import com.eltetor.integrate.sdk.common.intf.biz.BaseNetBiz;

import java.util.HashMap;

/**
 * description：用户帐号相关的网络交互
 **/
public class AccountBiz extends BaseNetBiz<Account, Account, ResultEntity<Account>> {

    public AccountBiz(Context context){
        super(context);
    }

    /**
     *
     * description：登录业务
     * @param account
     * @return
     */
    public ResultEntity<Account> login(Account account) {
        return post(account, AccountUrlConstants.URL_LOGIN, getHeaders(), true);
    }

    /**
     *
     * description：注册业务
     * @param account
     * @return
     */
    public ResultEntity<Account> regist(Account account) {
        return post(account, AccountUrlConstants.URL_REGISTER, getHeaders(), true);
    }

    /**
     *
     * description：判断账号是否已注册的业务
     * @param account
     * @return
     */
    public ResultEntity<Account> isRegisted(Account account) {
        return post(account, AccountUrlConstants.URL_IS_REGISTED, getHeaders(), true);
    }

    /**
     *
     * description：重置密码业务
     * @param account
     * @return
     */
    public ResultEntity<Account> resetPwd(Account account) {
        return post(account, AccountUrlConstants.URL_FORGET_PWD, getHeaders(), true);
    }

    /**
     *
     * description：修改密码业务
     * @param account
     * @return
     */
    public ResultEntity<Account> modifyPwd(Account account) {
        return post(account, AccountUrlConstants.URL_MODIFY_PWD, getHeaders(), true);
    }

    @Override
    protected HashMap<String, String> getHeaders() {
        // Returns null, so every request above passes no header map of its own to post.
        return null;
    }

}
