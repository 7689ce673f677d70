/*
 * Holds six profile strings read back from the server, each with a plain getter and setter. Every
 * field is null until set, and no field is checked or trimmed.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver;

/**
 * 服务器上的用户资料（个人信息页刷新缓存用）。
 */
public class UserInfo {
    private String nickName;
    private String corporateName;
    /**
     * A landline number stored as plain text, with no format check.
     */
    private String fixedTelephone;
    private String region;
    private String post;
    /**
     * The avatar address as text; EditUserInfoBack carries a field of the same name after an edit.
     */
    private String headUrl;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getFixedTelephone() {
        return fixedTelephone;
    }

    public void setFixedTelephone(String fixedTelephone) {
        this.fixedTelephone = fixedTelephone;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
