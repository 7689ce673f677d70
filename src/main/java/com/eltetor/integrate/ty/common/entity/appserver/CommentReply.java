/*
 * Plain holder for a reply's avatar url, nickname, text and time. Unlike Comment it is not
 * Parcelable, so it cannot go into an Intent as it stands.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

/**
 * 评论的回复。
 */
public class CommentReply {
    private String headUrl;
    private String nickName;
    private String content;
    /**
     * Kept as the text it was set with; nothing here parses it.
     */
    private String replyTime;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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
