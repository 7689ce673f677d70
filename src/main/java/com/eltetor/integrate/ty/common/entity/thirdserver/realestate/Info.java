/*
 * Holds a single userID string, null until setUserID is called and read back unchanged by
 * getUserID.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver.realestate;

/**
 * Answer to binding a device or adding an agent: the user id the service keeps.
 */
public class Info {
    private String userID;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
