/*
 * Request body for bind-info calls, built empty, from WeChat identity data or from an Account. The
 * two filling constructors copy the same identity fields and set openPassword to a fixed default.
 * telephone is sent as Phonenum.
 */
package com.eltetor.integrate.modules.account.entity;

import android.content.Context;

import com.alibaba.fastjson.annotation.JSONField;
import com.eltetor.integrate.modules.auth.wx.entity.WxAuthInfo;
import com.eltetor.integrate.sdk.common.entity.RequestEntity;

/**
 * description ：绑定信息实例
 */

public class BindInfo extends RequestEntity {
    public String applicantName;
    public String verifyName;
    public String paperworkNumber;

    @JSONField(name = "Phonenum")
    public String telephone;
    public String openPassword;

    public String gender;
    public String nation;
    public String birthday;
    public String address;

    public String signDept;
    public String validPeriod;

    public Integer userID;

    /**
     * Both filling constructors assign this value, so every BindInfo they create carries the same
     * openPassword.
     */
    private static final String OPEN_PASSWORD_DEFAULT = "123456";

    public BindInfo() {
        super();
    }

    public BindInfo(Context context) {
        super(context);
    }

    /**
     * 构造函数，使用微信返回来的身份信息构造证照信息成员对象
     * @param context 上下文
     * @param wxAuthInfo 微信返回来的身份信息
     */
    public BindInfo(Context context, WxAuthInfo wxAuthInfo) {
        // wxAuthInfo must not be null because its fields are read directly. Some names change in
        // the copy: sex goes to gender, authority to signDept, and validDatePeriod to validPeriod.
        super(context);
        applicantName = wxAuthInfo.name;
        paperworkNumber = wxAuthInfo.idCardNo;
        openPassword = OPEN_PASSWORD_DEFAULT;
        telephone = wxAuthInfo.mobilePhone;

        gender = wxAuthInfo.sex;
        nation = wxAuthInfo.nation;
        birthday = wxAuthInfo.birthday;
        address = wxAuthInfo.address;
        signDept = wxAuthInfo.authority;
        validPeriod = wxAuthInfo.validDatePeriod;
    }

    /**
     * 构造函数，使用账户对象构造证照信息成员对象
     * @param context 上下文
     * @param account 将构造的账户对象
     */
    public BindInfo(Context context, Account account) {
        // Uses the same mapping from an Account, with phoneNum becoming telephone. Neither filling
        // constructor sets verifyName or userID.
        super(context);
        applicantName = account.applicantName;
        paperworkNumber = account.paperworkNumber;
        openPassword = OPEN_PASSWORD_DEFAULT;
        telephone = account.phoneNum;

        gender = account.gender;
        nation = account.nation;
        birthday = account.birthday;
        address = account.address;
        signDept = account.signDept;
        validPeriod = account.validPeriod;
    }
}
