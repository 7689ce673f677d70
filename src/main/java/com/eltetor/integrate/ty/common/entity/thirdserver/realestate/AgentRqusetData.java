/*
 * Groups nine string fields with a plain getter and setter for each. Eight describe one person:
 * name, gender, nation, birthday, address, signing department, validity period and paperwork
 * number. The ninth is a serviceID. Nothing is validated or converted, so dates and periods stay
 * as whatever text the caller sets, and every field starts as null.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver.realestate;

public class AgentRqusetData {
    private String ownName;
    private String gender;
    private String nation;
    private String birthday;
    private String address;
    private String signDept;
    private String validPeriod;
    private String ownPaperworkNumber;
    private String serviceID;

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSignDept() {
        return signDept;
    }

    public void setSignDept(String signDept) {
        this.signDept = signDept;
    }

    public String getValidPeriod() {
        return validPeriod;
    }

    public void setValidPeriod(String validPeriod) {
        this.validPeriod = validPeriod;
    }


    public String getOwnName() {
        return ownName;
    }

    public void setOwnName(String ownName) {
        this.ownName = ownName;
    }

    public String getOwnPaperworkNumber() {
        return ownPaperworkNumber;
    }

    public void setOwnPaperworkNumber(String ownPaperworkNumber) {
        this.ownPaperworkNumber = ownPaperworkNumber;
    }

    /**
     * Prints all nine fields quoted, in declaration order, on one line. This includes
     * ownPaperworkNumber and address verbatim, so the result holds the full personal record. A
     * null field appears as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "AgentRqusetData{" +
                "ownName='" + ownName + '\'' +
                ", gender='" + gender + '\'' +
                ", nation='" + nation + '\'' +
                ", birthday='" + birthday + '\'' +
                ", address='" + address + '\'' +
                ", signDept='" + signDept + '\'' +
                ", validPeriod='" + validPeriod + '\'' +
                ", ownPaperworkNumber='" + ownPaperworkNumber + '\'' +
                ", serviceID='" + serviceID + '\'' +
                '}';
    }
}
