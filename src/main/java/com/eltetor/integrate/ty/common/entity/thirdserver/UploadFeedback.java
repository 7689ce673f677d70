/*
 * Holds the six strings that make up one feedback entry; every field is text, pStatus included.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver;

/**
 * 发布反馈时随图片上传的反馈内容(以 JSON 放在表单字段 GpiFeedback 里)。
 * pStatus：0 公开，1 不公开。
 */
public class UploadFeedback {
    private String feedbackTypeId;
    private String title;
    private String content;
    /**
     * Position text is stored as given; its format is not checked here.
     */
    private String gePosition;
    private String userId;
    /**
     * pStatus is text, so "0" and "1" must be set as strings; any other value is stored without
     * complaint.
     */
    private String pStatus;

    public String getFeedbackTypeId() {
        return feedbackTypeId;
    }

    public void setFeedbackTypeId(String feedbackTypeId) {
        this.feedbackTypeId = feedbackTypeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGePosition() {
        return gePosition;
    }

    public void setGePosition(String gePosition) {
        this.gePosition = gePosition;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getpStatus() {
        return pStatus;
    }

    public void setpStatus(String pStatus) {
        this.pStatus = pStatus;
    }
}
