/*
 * Holds six fields with plain accessors: hasFile, base64, retCode and fileType as strings, and
 * state and statusCode as ints. No field is checked or converted when set.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver.realestate;

public class GetPdfInfo {
    /**
     * Kept as a String, not a boolean, so callers must compare its text rather than test it as
     * true or false.
     */
    private String hasFile;
    /**
     * Holds the whole encoded content as one string. toString prints it in full, so the output
     * grows with the size of the file.
     */
    private String base64;
    /**
     * state and statusCode are primitive ints, so each reads 0 when the source never set it.
     */
    private int state;
    private String retCode;
    private String fileType;
    private int statusCode;


    @Override
    public String toString() {
        return "GetPdfInfo{" +
                "hasFile='" + hasFile + '\'' +
                ", base64='" + base64 + '\'' +
                ", state=" + state +
                ", retCode='" + retCode + '\'' +
                ", fileType='" + fileType + '\'' +
                ", statusCode='" + statusCode + '\'' +
                '}';
    }

    public String getHasFile() {
        return hasFile;
    }

    public void setHasFile(String hasFile) {
        this.hasFile = hasFile;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
