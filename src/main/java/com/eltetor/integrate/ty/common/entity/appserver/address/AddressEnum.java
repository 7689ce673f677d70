/*
 * Holds one name and code pair; getName and getCode return the stored strings unchanged.
 */
package com.eltetor.integrate.ty.common.entity.appserver.address;

/**
 * 地址选择滚轮中的一项：名称和编码。
 */
public class AddressEnum {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }
}
