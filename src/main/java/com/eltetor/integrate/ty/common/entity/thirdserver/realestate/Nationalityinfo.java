/*
 * Holds eight fields behind plain accessors: six strings (serviceNum, cqzh, dh, xm, zjhm, zzdz),
 * an int status and a canrequirment flag. No field is checked or converted, and every string
 * starts as null.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver.realestate;

public class Nationalityinfo {
    private String serviceNum;
    private String cqzh;
    private String dh;
    private String xm;
    private String zjhm;
    private String zzdz;
    /**
     * Primitive int, so it reads 0 when the source never set it. toString wraps it in quotes like
     * the string fields.
     */
    private int status;
    /**
     * A primitive boolean already defaults to false, so the initializer changes no behaviour. It
     * only makes the start value visible.
     */
    private boolean canrequirment =false;

    public boolean isCanrequirment() {
        return canrequirment;
    }

    public void setCanrequirment(boolean canrequirment) {
        this.canrequirment = canrequirment;
    }

    /**
     * Prints all eight fields in declaration order, with canrequirment unquoted and every other
     * field quoted.
     */
    @Override
    public String toString() {
        return "Nationalityinfo{" +
                "serviceNum='" + serviceNum + '\'' +
                ", cqzh='" + cqzh + '\'' +
                ", dh='" + dh + '\'' +
                ", xm='" + xm + '\'' +
                ", zjhm='" + zjhm + '\'' +
                ", zzdz='" + zzdz + '\'' +
                ", status='" + status + '\'' +
                ", canrequirment=" + canrequirment +
                '}';
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    public String getCqzh() {
        return cqzh;
    }

    public void setCqzh(String cqzh) {
        this.cqzh = cqzh;
    }

    public String getDh() {
        return dh;
    }

    public void setDh(String dh) {
        this.dh = dh;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getZzdz() {
        return zzdz;
    }

    public void setZzdz(String zzdz) {
        this.zzdz = zzdz;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
