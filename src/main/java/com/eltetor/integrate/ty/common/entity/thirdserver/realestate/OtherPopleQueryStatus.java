/*
 * Holds twelve string fields about one person and a request. They are verifyName, paperworkNumber,
 * Duedate, userID, serviceID, gender, nation, birthday, address, signDept, validPeriod and
 * relationShip. Each has a plain getter and setter with no validation or conversion, so dates and
 * periods stay raw text and every field starts null. Six person fields share names with
 * AgentRqusetData: gender, nation, birthday, address, signDept and validPeriod. The name and
 * paperwork number are called verifyName and paperworkNumber here rather than ownName and
 * ownPaperworkNumber, so those two must be mapped by hand when copying between the classes.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver.realestate;

public class OtherPopleQueryStatus {
    private String verifyName;
    private String paperworkNumber;
    /**
     * Capitalised field, so setDuedate assigns it without this.; its parameter is lowercase and
     * does not shadow it.
     */
    private String Duedate;
    private String userID;
    private String serviceID;
    private String gender;
    private String nation;
    private String birthday;
    private String address;
    private String signDept;
    private String validPeriod;
    private String relationShip;

    /**
     * Prints all twelve fields quoted, in declaration order, including address and paperworkNumber
     * as stored. A null field shows as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "OtherPopleQueryStatus{" +
                "verifyName='" + verifyName + '\'' +
                ", paperworkNumber='" + paperworkNumber + '\'' +
                ", Duedate='" + Duedate + '\'' +
                ", userID='" + userID + '\'' +
                ", serviceID='" + serviceID + '\'' +
                ", gender='" + gender + '\'' +
                ", nation='" + nation + '\'' +
                ", birthday='" + birthday + '\'' +
                ", address='" + address + '\'' +
                ", signDept='" + signDept + '\'' +
                ", validPeriod='" + validPeriod + '\'' +
                ", relationShip='" + relationShip + '\'' +
                '}';
    }

    public String getVerifyName() {
        return verifyName;
    }

    public void setVerifyName(String verifyName) {
        this.verifyName = verifyName;
    }

    public String getPaperworkNumber() {
        return paperworkNumber;
    }

    public void setPaperworkNumber(String paperworkNumber) {
        this.paperworkNumber = paperworkNumber;
    }

    public String getDuedate() {
        return Duedate;
    }

    public void setDuedate(String duedate) {
        Duedate = duedate;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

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

    public String getRelationShip() {
        return relationShip;
    }

    public void setRelationShip(String relationShip) {
        this.relationShip = relationShip;
    }
}
