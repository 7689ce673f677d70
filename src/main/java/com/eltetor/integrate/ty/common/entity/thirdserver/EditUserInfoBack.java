/*
 * Holds one string, headUrl, returned after a user edit; it is null until set.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver;

/**
 * 修改用户信息的返回：新头像地址。
 */
public class EditUserInfoBack {
    private String headUrl;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
