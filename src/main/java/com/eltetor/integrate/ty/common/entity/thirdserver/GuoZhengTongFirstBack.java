/*
 * Holds three strings from the first identity-check step. AuthHttp.guoZhengTong1 and
 * guoZhengTong111 both deliver this type to their listeners.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver;

/**
 * 国政通认证第一步返回：认证用户 id、识别出的姓名和身份证号
 */
public class GuoZhengTongFirstBack {
    private String id;
    private String realName;
    /**
     * Filled only by its setter; nothing here checks its length or format.
     */
    private String carCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }
}
