/*
 * Plain holder for the identity fields that AuthApi.startWxAuth copies from a verification result;
 * any field stays null when the result lacked that key.
 */
package com.eltetor.integrate.modules.auth.wx.entity;

import com.eltetor.integrate.sdk.common.entity.Entity;

/**
 * description ：微信实名核身返回的身份信息
 */
public class WxAuthInfo extends Entity {
    public String name;
    public String idCardNo;
    public String mobilePhone;
    public String sex;
    public String nation;
    public String birthday;
    public String address;
    /** 签发机关 */
    public String authority;
    /** 有效期限 */
    public String validDatePeriod;
}
