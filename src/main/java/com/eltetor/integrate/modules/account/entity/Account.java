/*
 * Request body and cached record for one user account, serialized with fastjson, where JSONField
 * renames username, idCardNo and password on the wire. Each constructor fills only the fields one
 * request needs: login, WeChat-backed registration, password reset or password change. Passwords
 * are never kept as given: each one passes through the MD5 helper and is then lower-cased.
 */
package com.eltetor.integrate.modules.account.entity;

import android.content.Context;

import com.alibaba.fastjson.annotation.JSONField;
import com.eltetor.integrate.modules.auth.wx.entity.WxAuthInfo;
import com.eltetor.integrate.sdk.common.entity.RequestEntity;
import com.eltetor.integrate.sdk.common.utils.SharePrefrenceUtils;
import com.eltetor.integrate.sdk.common.utils.encryption.MD5;

/**
 * description ：账户信息实例
 */
public class Account extends RequestEntity implements SharePrefrenceUtils.IPreservable {

    @JSONField(name = "userName")
    public String username;
    public String applicantName;
    @JSONField(name = "IDNum")
    public String idCardNo;
    public String paperworkNumber;
    @JSONField(name = "passWord")
    public String password;
    public String newPwd;
    public String oldPwd;
    public String accountNum;
    /**
     * Holds a login id alongside accountNum; only the change-password constructor writes this
     * field, while the others use accountNum.
     */
    public String account;

    public String birthday;
    public String gender;
    public String nation;
    public String validPeriod;
    public String signDept;
    public String address;
    public String phoneNum;

    public Integer userID;

    public Account() {
        super();
    }

    public Account(Context context) {
        super(context);
    }

    /**
     * 以用户名构造对象，用于登录和重置登录密码使用
     *
     * @param accountNum 账号
     * @param password   密码
     */
    public Account(String accountNum, String password) {
        this.accountNum = accountNum;
        this.password = MD5.getMD5Str(password).toLowerCase();
    }

    /**
     * When wxAuthInfo is null nothing is set, not even accountNum or password, so the result is an
     * empty Account.
     */
    public Account(String accountNum, String password, WxAuthInfo wxAuthInfo) {
        if (null != wxAuthInfo) {
            this.accountNum = accountNum;
            this.password = MD5.getMD5Str(password).toLowerCase();
            username = wxAuthInfo.name;
            paperworkNumber = wxAuthInfo.idCardNo;
        }
    }

    public Account(WxAuthInfo wxAuthInfo) {
        if (null != wxAuthInfo) {
            username = wxAuthInfo.name;
            paperworkNumber = wxAuthInfo.idCardNo;
        }
    }

    /**
     * The reset form puts the hashed password in newPwd and the ID number in idCardNo, sent as
     * IDNum. The other WeChat constructors use paperworkNumber instead.
     */
    public Account(String password, WxAuthInfo wxAuthInfo) {
        if (null != wxAuthInfo) {
            newPwd = MD5.getMD5Str(password).toLowerCase();
            idCardNo = wxAuthInfo.idCardNo;
        }
    }

    /**
     * description：修改密码的参数
     *
     * @param oldPwd     旧密码
     * @param newPwd     新密码
     * @param accountNum 登录账号
     */
    public Account(String oldPwd, String newPwd, String accountNum) {
        // The argument order is oldPwd, newPwd, accountNum. Both passwords are hashed the same
        // way, so swapping the first two sends them reversed without any error.
        this.newPwd = MD5.getMD5Str(newPwd).toLowerCase();
        this.oldPwd = MD5.getMD5Str(oldPwd).toLowerCase();
        this.account = accountNum;
    }

}
