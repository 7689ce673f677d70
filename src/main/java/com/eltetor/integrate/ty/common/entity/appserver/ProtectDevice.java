/*
 * Holds one device name string, which is null until setName is called.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

/**
 * 帐号保护中的设备。
 */
public class ProtectDevice {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
