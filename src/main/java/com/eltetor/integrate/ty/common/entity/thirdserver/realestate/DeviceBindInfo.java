/*
 * Carries four strings, verifyName, Phonenum, userID and paperworkNumber, through plain accessors.
 * A toString method quotes each value.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver.realestate;

public class DeviceBindInfo {
    private String verifyName;
    /**
     * This field name starts with a capital P. So setPhonenum can assign it without this., because
     * its parameter phonenum differs in case and does not shadow the field.
     */
    private String Phonenum;
    private String userID;
    private String paperworkNumber;

    public String getVerifyName() {
        return verifyName;
    }

    public void setVerifyName(String verifyName) {
        this.verifyName = verifyName;
    }

    public void setPhonenum(String phonenum) {
        Phonenum = phonenum;
    }

    public String getPhonenum() {
        return Phonenum;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    public void setPaperworkNumber(String paperworkNumber) {
        this.paperworkNumber = paperworkNumber;
    }

    public String getPaperworkNumber() {
        return paperworkNumber;
    }

    @Override
    public String toString() {
        return "DeviceBindInfo{" +
                "verifyName='" + verifyName + '\'' +
                ", Phonenum='" + Phonenum + '\'' +
                ", userID='" + userID + '\'' +
                ", paperworkNumber='" + paperworkNumber + '\'' +
                '}';
    }
}
