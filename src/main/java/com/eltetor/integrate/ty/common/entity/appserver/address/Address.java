/*
 * Stores a three-level address as six strings: a name and a code for province and for city, plus
 * area and addrCode. Nothing here checks that a code belongs to its name or that the levels agree,
 * so callers must set matching pairs.
 */
package com.eltetor.integrate.ty.common.entity.appserver.address;

/**
 * 省/市/区地址及其编码。
 */
public class Address {
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String area;
    private String addrCode;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddrCode(String addrCode) {
        this.addrCode = addrCode;
    }
}
