/*
 * Intent extra keys for the account screens; a sender and its receiver must use the same constant
 * for a value to arrive.
 */
package com.eltetor.integrate.modules.account.constants;

/**
 * description ：账户相关参数定义
 */
public class AccountParamsConstants {
    public final static String INTENT_PARAM_ACCOUNT_VALUE = "intent_param_account_value";
    public final static String INTENT_PARAM_PASSWORD_VALUE = "intent_param_password_value";
    public final static String INTENT_PARAM_BINDINFO_OBJ = "intent_param_bindinfo_obj";
}
