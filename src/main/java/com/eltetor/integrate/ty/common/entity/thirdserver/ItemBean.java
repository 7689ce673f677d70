/*
 * An immutable pair: both fields are set once in the constructor and only read afterwards, since
 * the class has no setters.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver;

/**
 * A menu item: id is the drawable resource of its icon, name its label.
 */
public class ItemBean {
    private int id;
    private String name;

    public ItemBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
