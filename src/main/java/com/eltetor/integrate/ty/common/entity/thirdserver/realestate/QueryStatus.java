/*
 * Holds the status of one request as eight strings plus a list of Family entries taken from the
 * nationality module. The strings are systemID, applicantName, userID, status, requirmentID,
 * successTime, serviceID and dualDay. Status, time and day values are kept as text with no
 * parsing, and every field starts as null.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver.realestate;

import com.eltetor.integrate.ty.modules.nationality.info.Family;

import java.util.List;

public class QueryStatus {
    private String systemID;
    private String applicantName;
    private String userID;
    private String status;
    private String requirmentID;
    private String successTime;
    private String serviceID;
    /**
     * Kept as text, so any arithmetic on it needs parsing by the caller, and that caller must
     * handle null.
     */
    private String dualDay;
    /**
     * Stored by reference: getFamily returns the very list passed to setFamily, so a caller's
     * later changes to that list show up here. It is null until set.
     */
    private List<Family> family;

    /**
     * Prints the eight strings but not the family list, so the output shows nothing of the family
     * members.
     */
    @Override
    public String toString() {
        return "QueryStatus{" +
                "systemID='" + systemID + '\'' +
                ", applicantName='" + applicantName + '\'' +
                ", userID='" + userID + '\'' +
                ", status='" + status + '\'' +
                ", requirmentID='" + requirmentID + '\'' +
                ", successTime='" + successTime + '\'' +
                ", serviceID='" + serviceID + '\'' +
                ", dualDay='" + dualDay + '\'' +
                '}';
    }

    public String getSystemID() {
        return systemID;
    }

    public void setSystemID(String systemID) {
        this.systemID = systemID;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRequirmentID() {
        return requirmentID;
    }

    public void setRequirmentID(String requirmentID) {
        this.requirmentID = requirmentID;
    }

    public String getSuccessTime() {
        return successTime;
    }

    public void setSuccessTime(String successTime) {
        this.successTime = successTime;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getDualDay() {
        return dualDay;
    }

    public void setDualDay(String dualDay) {
        this.dualDay = dualDay;
    }

    public List<Family> getFamily() {
        return family;
    }

    public void setFamily(List<Family> family) {
        this.family = family;
    }
}
