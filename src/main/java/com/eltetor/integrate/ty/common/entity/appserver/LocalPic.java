/*
 * Holds an int id and a path string with plain accessors; id defaults to 0 and path to null.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

/**
 * A picture on the device: its MediaStore id and file path.
 */
public class LocalPic {
    private int id;
    private String path;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
