/*
 * Pairs an applicant name with a paperwork number through plain accessors, with no checks on
 * either.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver.realestate;

public class Data {
    private String applicantName;

    private String paperworkNumber;

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public String getPaperworkNumber() {
        return paperworkNumber;
    }

    public void setPaperworkNumber(String paperworkNumber) {
        this.paperworkNumber = paperworkNumber;
    }

    /**
     * The printed label is DataList rather than the class name Data, so look for that prefix when
     * reading logs.
     */
    @Override
    public String toString() {
        return "DataList{" +
                "applicantName='" + applicantName + '\'' +
                ", paperworkNumber='" + paperworkNumber + '\'' +
                '}';
    }
}
