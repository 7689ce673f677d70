/*
 * Holds three strings with plain getters and setters: estatelApplyStatus, nationalityApplyStatus
 * and EstatelApplyDays. toString quotes all three, and no value is checked or parsed.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver.realestate;

public class RelastateInformation {
    private String estatelApplyStatus;
    private String nationalityApplyStatus;
    /**
     * Capitalised field, so setEstatelApplyDays assigns it without this.; its parameter name is
     * lowercase. The day count stays text, so callers parse it themselves and must handle null.
     */
    private String EstatelApplyDays;

    public String getEstatelApplyDays() {
        return EstatelApplyDays;
    }

    public void setEstatelApplyDays(String estatelApplyDays) {
        EstatelApplyDays = estatelApplyDays;
    }

    @Override
    public String toString() {
        return "RelastateInformation{" +
                "estatelApplyStatus='" + estatelApplyStatus + '\'' +
                ", nationalityApplyStatus='" + nationalityApplyStatus + '\'' +
                ", EstatelApplyDays='" + EstatelApplyDays + '\'' +
                '}';
    }

    public String getEstatelApplyStatus() {
        return estatelApplyStatus;
    }

    public void setEstatelApplyStatus(String estatelApplyStatus) {
        this.estatelApplyStatus = estatelApplyStatus;
    }

    public String getNationalityApplyStatus() {
        return nationalityApplyStatus;
    }

    public void setNationalityApplyStatus(String nationalityApplyStatus) {
        this.nationalityApplyStatus = nationalityApplyStatus;
    }
}
