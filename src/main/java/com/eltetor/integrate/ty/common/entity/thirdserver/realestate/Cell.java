/*
 * Holds one row of license data as twelve fields whose names are in upper snake case. The getters
 * and setters keep that same case, for example getDEPT_NAME and setROWNUM_. The fields mix types:
 * ten are strings or primitives that default to empty values, and one is a boxed Long. So only the
 * certificate date can be absent as null, while the validity bounds and row number read 0 when
 * never set.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver.realestate;

public class Cell {

    /**
     * Numeric fields are printed unquoted and string fields in quotes. So a null string shows as
     * 'null', and an unset certificate date shows as bare null.
     */
    @Override
    public String toString() {
        return "Cell{" +
                "DEPT_NAME='" + DEPT_NAME + '\'' +
                ", DEPT_ORGANIZE_CODE='" + DEPT_ORGANIZE_CODE + '\'' +
                ", CERTIFICATE_DATE=" + CERTIFICATE_DATE +
                ", LICENSE_NUMBER='" + LICENSE_NUMBER + '\'' +
                ", LICENSE_TYPE_NAME='" + LICENSE_TYPE_NAME + '\'' +
                ", LICENSE_NAME='" + LICENSE_NAME + '\'' +
                ", LICENSE_NO='" + LICENSE_NO + '\'' +
                ", LICENSE_TYPE_CODE='" + LICENSE_TYPE_CODE + '\'' +
                ", HOLDER_NAME='" + HOLDER_NAME + '\'' +
                ", VALID_PERIOD_BEGIN=" + VALID_PERIOD_BEGIN +
                ", ROWNUM_=" + ROWNUM_ +
                ", VALID_PERIOD_END=" + VALID_PERIOD_END +
                '}';
    }

    private String DEPT_NAME;
    private String DEPT_ORGANIZE_CODE;
    /**
     * Boxed Long, unlike the two validity bounds, so it stays null until setCERTIFICATE_DATE is
     * called. That setter takes a primitive long, so once a value is set it cannot be put back to
     * null through it.
     */
    private Long CERTIFICATE_DATE;
    private String LICENSE_NUMBER;
    private String LICENSE_TYPE_NAME;
    private String LICENSE_NAME;
    private String LICENSE_NO;
    private String LICENSE_TYPE_CODE;
    private String HOLDER_NAME;
    /**
     * Primitive long: an unset begin or end reads as 0, and a stored 0 cannot be told apart from
     * one that was never set.
     */
    private long VALID_PERIOD_BEGIN;
    /**
     * Plain int, defaulting to 0 when the source gives no row number.
     */
    private int ROWNUM_;
    private long VALID_PERIOD_END;


    public String getDEPT_NAME() {
        return DEPT_NAME;
    }

    public void setDEPT_NAME(String DEPT_NAME) {
        this.DEPT_NAME = DEPT_NAME;
    }

    public String getDEPT_ORGANIZE_CODE() {
        return DEPT_ORGANIZE_CODE;
    }

    public void setDEPT_ORGANIZE_CODE(String DEPT_ORGANIZE_CODE) {
        this.DEPT_ORGANIZE_CODE = DEPT_ORGANIZE_CODE;
    }

    /**
     * Null when the row has no certificate date.
     */
    public Long getCERTIFICATE_DATE() {
        return CERTIFICATE_DATE;
    }

    /**
     * The primitive argument is autoboxed into the Long field, so this call always leaves a
     * non-null value.
     */
    public void setCERTIFICATE_DATE(long CERTIFICATE_DATE) {
        this.CERTIFICATE_DATE = CERTIFICATE_DATE;
    }

    public String getLICENSE_NUMBER() {
        return LICENSE_NUMBER;
    }

    public void setLICENSE_NUMBER(String LICENSE_NUMBER) {
        this.LICENSE_NUMBER = LICENSE_NUMBER;
    }

    public String getLICENSE_TYPE_NAME() {
        return LICENSE_TYPE_NAME;
    }

    public void setLICENSE_TYPE_NAME(String LICENSE_TYPE_NAME) {
        this.LICENSE_TYPE_NAME = LICENSE_TYPE_NAME;
    }

    public String getLICENSE_NAME() {
        return LICENSE_NAME;
    }

    public void setLICENSE_NAME(String LICENSE_NAME) {
        this.LICENSE_NAME = LICENSE_NAME;
    }

    public String getLICENSE_NO() {
        return LICENSE_NO;
    }

    public void setLICENSE_NO(String LICENSE_NO) {
        this.LICENSE_NO = LICENSE_NO;
    }

    public String getLICENSE_TYPE_CODE() {
        return LICENSE_TYPE_CODE;
    }

    public void setLICENSE_TYPE_CODE(String LICENSE_TYPE_CODE) {
        this.LICENSE_TYPE_CODE = LICENSE_TYPE_CODE;
    }

    public String getHOLDER_NAME() {
        return HOLDER_NAME;
    }

    public void setHOLDER_NAME(String HOLDER_NAME) {
        this.HOLDER_NAME = HOLDER_NAME;
    }

    public long getVALID_PERIOD_BEGIN() {
        return VALID_PERIOD_BEGIN;
    }

    public void setVALID_PERIOD_BEGIN(long VALID_PERIOD_BEGIN) {
        this.VALID_PERIOD_BEGIN = VALID_PERIOD_BEGIN;
    }

    public int getROWNUM_() {
        return ROWNUM_;
    }

    public void setROWNUM_(int ROWNUM_) {
        this.ROWNUM_ = ROWNUM_;
    }

    public long getVALID_PERIOD_END() {
        return VALID_PERIOD_END;
    }

    public void setVALID_PERIOD_END(long VALID_PERIOD_END) {
        this.VALID_PERIOD_END = VALID_PERIOD_END;
    }

}
