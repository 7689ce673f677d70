/*
 * Pairs a category name with an int icon; icon stays 0 until setIcon runs, since nothing else
 * assigns it.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

/**
 * 热线分类：名称与图标(资源 id)。
 */
public class HotlineType {
    private String cName;
    private int icon;

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
