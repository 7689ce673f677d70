/*
 * Holds the new user's id, phone number and a count, all as strings.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver;

/**
 * 注册返回：新用户 id、手机号及该手机号已有的用户数。
 */
public class RegisterBack {
    private String id;
    private String telephone;
    /**
     * otherCount arrives as text; a caller must parse it before comparing it as a number, and
     * Integer.parseInt fails on null or on non-digit text.
     */
    private String otherCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getOtherCount() {
        return otherCount;
    }

    public void setOtherCount(String otherCount) {
        this.otherCount = otherCount;
    }
}
