/*
 * Static entry points to the account module: each start method checks its arguments, keeps any
 * callback in a shared static field, and opens the matching screen with an explicit Intent. Login
 * and password change share one Account callback slot. Binding uses a separate BindInfo slot and
 * also hands the BindInfo to the screen as an Intent extra. The cache methods store the current
 * Account in preferences as one fastjson string under a single key, and read it back into an
 * Account, or null when nothing is stored.
 */
package com.eltetor.integrate.modules.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.eltetor.integrate.modules.account.constants.AccountParamsConstants;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.modules.account.entity.BindInfo;
import com.eltetor.integrate.modules.account.ui.AccountDetailActivity;
import com.eltetor.integrate.modules.account.ui.AccountLoginActivity;
import com.eltetor.integrate.modules.account.ui.AccountModifyPwdActivity;
import com.eltetor.integrate.modules.account.ui.AddBindInfoActivity;
import com.eltetor.integrate.modules.account.utils.SPUtils;
import com.eltetor.integrate.sdk.common.intf.api.BaseApi;

import java.security.InvalidParameterException;

/**
 * description ：账户相关API，包括注册登录、注销和绑定信息相关操作
 */
public class AccountApi extends BaseApi {

    /**
     * Shared by startLogin and startModifyPwd, and each call replaces the previous callback, so
     * only the most recently started flow's callback is held.
     */
    static public ICallback<Account> _callback;
    /**
     * Written only by bindAccount; being static, it stays reachable after that call has returned.
     */
    static public ICallback<BindInfo> _bindInfoCallback;

    /**
     * The only preference key used here, so each save overwrites the single cached account and
     * clear removes it.
     */
    private static final String SP_KEY_ACCOUNT = "account";

    /**
     * description：打开登录界面
     */
    static public void startLogin(Context context, ICallback<Account> Iaccount) {
        // The check runs before the callback is stored, so a rejected call leaves the previous
        // callback in place.
        if (null == context || null == Iaccount) {
            throw new InvalidParameterException("Invalid Parameter.");
        }

        _callback = Iaccount;

        Intent intent = new Intent(context, AccountLoginActivity.class);
        context.startActivity(intent);

    }

    public static void bindAccount(Context context, BindInfo bindInfo, ICallback<BindInfo> iBindInfo) {
        if (null == context || null == bindInfo || null == iBindInfo) {
            throw new InvalidParameterException("Invalid Parameter.");
        }

        _bindInfoCallback = iBindInfo;

        Intent intent = new Intent(context, AddBindInfoActivity.class);
        // The BindInfo travels as an extra under INTENT_PARAM_BINDINFO_OBJ, and the receiving
        // screen must read the same key to get it.
        intent.putExtra(AccountParamsConstants.INTENT_PARAM_BINDINFO_OBJ, bindInfo);
        context.startActivity(intent);
    }

    public static void startAccountDetail(Context context) {
        if (null == context) {
            throw new InvalidParameterException("Invalid Parameter.");
        }
        // Takes no callback and changes neither static slot.
        context.startActivity(new Intent(context, AccountDetailActivity.class));
    }

    public static void startModifyPwd(Context context, ICallback<Account> account) {
        if (null == context || null == account) {
            throw new InvalidParameterException("Invalid Parameter.");
        }

        // Overwrites the same slot that startLogin uses.
        _callback = account;
        context.startActivity(new Intent(context, AccountModifyPwdActivity.class));
    }

    /**
     * description：缓存用户信息
     *
     * @param context
     * @param account
     */
    public static void saveAccountCache(Context context, Account account) {
        // fastjson applies the JSONField renames of Account, so the stored text uses userName,
        // IDNum and passWord as keys.
        SPUtils.getInstance(context).put(SP_KEY_ACCOUNT, JSONObject.toJSONString(account));
    }

    /**
     * description：获取存储的用户信息
     *
     * @param context
     * @return
     */
    public static Account getAccountCache(Context context) {
        String jsonStr = (String) SPUtils.getInstance(context).get(SP_KEY_ACCOUNT, "");
        // A missing key falls back to the empty string, which returns null instead of parsing. The
        // cast assumes the stored value is a String.
        return TextUtils.isEmpty(jsonStr) ? null : JSONObject.parseObject(jsonStr, Account.class);
    }

    /**
     * description：清除缓存的用户信息
     *
     * @param context
     */
    public static void clearAccountCache(Context context) {
        SPUtils.getInstance(context).remove(SP_KEY_ACCOUNT);
    }

}
