/*
 * Holds a reply's kind, first-reply marker, text and time. replyType and feedbackFirst are
 * Strings, so their codes are held as text such as "1", not as numbers.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

/**
 * 反馈的一条回复：replyType 0 回复(feedbackFirst 为 1 时是官方首次回复)，1 追问，2 评价。
 */
public class FeedbackReply {
    private String replyType;
    private String feedbackFirst;
    private String content;
    /**
     * Stored as given; nothing here parses or formats it.
     */
    private String replyTime;

    public String getReplyType() {
        return replyType;
    }

    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }

    public String getFeedbackFirst() {
        return feedbackFirst;
    }

    public void setFeedbackFirst(String feedbackFirst) {
        this.feedbackFirst = feedbackFirst;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }
}
