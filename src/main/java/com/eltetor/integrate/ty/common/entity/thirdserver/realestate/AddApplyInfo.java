/*
 * Wraps a single requirmentID string with plain accessors; toString prints it inside quotes, so an
 * unset field shows as 'null' rather than failing.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver.realestate;

public class AddApplyInfo {

    private String requirmentID;

    @Override
    public String toString() {
        return "AddApplyInfo{" +
                "requirmentID='" + requirmentID + '\'' +
                '}';
    }

    public String getRequirmentID() {
        return requirmentID;
    }

    public void setRequirmentID(String requirmentID) {
        this.requirmentID = requirmentID;
    }
}
