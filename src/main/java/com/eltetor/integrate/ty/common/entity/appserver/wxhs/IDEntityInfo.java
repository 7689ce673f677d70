/*
 * Holds one person's identity-card details, phone and a validatedata string as plain string
 * fields, with a getter and setter for each and a toString that labels them. Every field starts as
 * null, unlike User's leading fields, so any getter can return null until its setter runs.
 */
package com.eltetor.integrate.ty.common.entity.appserver.wxhs;

public class IDEntityInfo {
    private String id;
    private String phone;
    private String name;
    private String sex;
    private String nation;
    private String ID_address;
    private String ID_birth;
    private String ID_authority;
    private String ID_valid_date;
    /**
     * validatedata has no matching field in User and is printed last by toString under its own
     * name.
     */
    private String validatedata;

    /**
     * Labels six fields with names other than their own, the same names WxAuthInfo uses: id as
     * idCardNo, phone as mobilePhone, ID_address as address, ID_birth as birthday, ID_authority as
     * authority and ID_valid_date as validDatePeriod. Searching this output for the field names
     * will not find those values.
     */
    @Override
    public String toString() {
        return "IDEntityInfo{" +
                "idCardNo='" + id + '\'' +
                ", mobilePhone='" + phone + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", nation='" + nation + '\'' +
                ", address='" + ID_address + '\'' +
                ", birthday='" + ID_birth + '\'' +
                ", authority='" + ID_authority + '\'' +
                ", validDatePeriod='" + ID_valid_date + '\'' +
                ", validatedata='" + validatedata + '\'' +
                '}';
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setID_address(String ID_address) {
        this.ID_address = ID_address;
    }

    public void setID_birth(String ID_birth) {
        this.ID_birth = ID_birth;
    }

    public void setID_authority(String ID_authority) {
        this.ID_authority = ID_authority;
    }

    public void setID_valid_date(String ID_valid_date) {
        this.ID_valid_date = ID_valid_date;
    }

    public void setValidatedata(String validatedata) {
        this.validatedata = validatedata;
    }

    public String getNation() {
        return nation;
    }

    public String getID_address() {
        return ID_address;
    }

    public String getID_birth() {
        return ID_birth;
    }

    public String getID_authority() {
        return ID_authority;
    }

    public String getID_valid_date() {
        return ID_valid_date;
    }

    public String getValidatedata() {
        return validatedata;
    }

    /**
     * Returns the value that toString shows under idCardNo.
     */
    public String getId() {
        return id;
    }

    /**
     * Returns the value that toString shows under mobilePhone.
     */
    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
