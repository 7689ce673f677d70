/*
 * Pairs a requirmentID with its status, both plain strings with no checks. toString prints both
 * quoted, so a null shows as 'null'.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver.realestate;

public class QueryStatusInfo {
    private String requirmentID;
    private String status;

    public String getRequirmentID() {
        return requirmentID;
    }

    public void setRequirmentID(String requirmentID) {
        this.requirmentID = requirmentID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "QueryStatusInfo{" +
                "requirmentID='" + requirmentID + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
