/*
 * Holds the account and bind-info endpoint URLs; all of them stay null until init runs, and after
 * that each one is the host followed by a fixed path.
 */
package com.eltetor.integrate.modules.account.constants;

/**
 * description ：账户相关url定义
 */
public class AccountUrlConstants {

    /**
     * 添加证照关联信息url
     */
    public static String URL_ADD_BINDINFO;
    /**
     * 获取证照关联信息url
     */
    public static String URL_GET_BINDINFO;
    /**
     * 移除证照关联信息url
     */
    public static String URL_REMOVE_BINDINFO;
    /**
     * 更新手机号码url
     */
    public static String URL_UPDATE_MOBILEPHONE;
    /**
     * 登录url
     */
    public static String URL_LOGIN;
    /**
     * 注册url
     */
    public static String URL_REGISTER;
    /**
     * 判断当前要注册的帐号是否已注册url
     */
    public static String URL_IS_REGISTED;
    /**
     * 忘记密码url
     */
    public static String URL_FORGET_PWD;
    /**
     * 修改密码url
     */
    public static String URL_MODIFY_PWD;

    /**
     * Plain concatenation: init("H") sets URL_LOGIN to "H/PropertyCertificate/PublicaccountLogin",
     * so a host ending in a slash yields a double slash. Calling init again rebuilds every URL,
     * and because the fields are static the last call applies everywhere.
     */
    public static void init(String host) {
        URL_ADD_BINDINFO = host + "/PropertyCertificate/addBindInfo";
        URL_GET_BINDINFO = host + "/PropertyCertificate/getBindInfo";
        URL_REMOVE_BINDINFO = host + "/PropertyCertificate/unbundDevice";
        URL_UPDATE_MOBILEPHONE = host + "/PropertyCertificate/changenum";
        URL_LOGIN = host + "/PropertyCertificate/PublicaccountLogin";
        URL_REGISTER = host + "/PropertyCertificate/PublicaccountWrite";
        URL_IS_REGISTED = host + "/PropertyCertificate/PublicaccountQuery";
        URL_FORGET_PWD = host + "/PropertyCertificate/PublicaccountResetPassword";
        URL_MODIFY_PWD = host + "/PropertyCertificate/PublicaccountUpdatePassword";
    }

}
