/*
 * Holds seven fields with plain accessors: chanId, picUrl, writeTime, cruser and title as strings,
 * and docId and id as ints. No field is checked or converted when set.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver.realestate;

public class Topics {
    private String chanId;
    private String picUrl;
    private String writeTime;
    /**
     * docId and id are primitive ints, so both read 0 when never set.
     */
    private int docId;
    private String cruser;
    private int id;
    private String title;

    /**
     * Prints chanId last although it is declared first, and labels the id value idCardNo. Search
     * logs for that label when looking for id.
     */
    @Override
    public String toString() {
        return "Topics{" +
                "picUrl='" + picUrl + '\'' +
                ", writeTime='" + writeTime + '\'' +
                ", docId=" + docId +
                ", cruser='" + cruser + '\'' +
                ", idCardNo=" + id +
                ", title='" + title + '\'' +
                ", chanId='" + chanId + '\'' +
                '}';
    }

    public String getChanId() {
        return chanId;
    }

    public void setChanId(String chanId) {
        this.chanId = chanId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getWriteTime() {
        return writeTime;
    }

    public void setWriteTime(String writeTime) {
        this.writeTime = writeTime;
    }

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public String getCruser() {
        return cruser;
    }

    public void setCruser(String cruser) {
        this.cruser = cruser;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
