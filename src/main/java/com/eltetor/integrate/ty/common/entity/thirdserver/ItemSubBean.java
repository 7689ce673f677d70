/*
 * An immutable triple: id, name and subName are fixed by the constructor and exposed through
 * getters only. subName may be null if the caller passes null.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver;

/**
 * A menu item with a second line: id is the drawable resource of its icon.
 */
public class ItemSubBean {
    private int id;
    private String name;
    private String subName;

    public ItemSubBean(int id, String name, String subName) {
        this.id = id;
        this.name = name;
        this.subName = subName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }
}
