/*
 * Stores a comment's fields and writes them into a Parcel in a fixed order, which the Parcel
 * constructor reads back in the same order.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资讯评论；以 Parcelable 传给评论详情页。
 */
public class Comment implements Parcelable {
    protected String id;
    private String headUrl;
    private String nickName;
    private String content;
    private String commentTime;
    /**
     * Stays 0 when never set.
     */
    private int crCount;

    public Comment() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, headUrl, nickName, content,
     * commentTime, crCount. A new field must go at the same position in both methods, or every
     * later value shifts.
     */
    protected Comment(Parcel in) {
        id = in.readString();
        headUrl = in.readString();
        nickName = in.readString();
        content = in.readString();
        commentTime = in.readString();
        crCount = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild Comment objects and arrays from a
     * Parcel.
     */
    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset strings come back as null.
        dest.writeString(id);
        dest.writeString(headUrl);
        dest.writeString(nickName);
        dest.writeString(content);
        dest.writeString(commentTime);
        dest.writeInt(crCount);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public int getCrCount() {
        return crCount;
    }

    public void setCrCount(int crCount) {
        this.crCount = crCount;
    }
}
