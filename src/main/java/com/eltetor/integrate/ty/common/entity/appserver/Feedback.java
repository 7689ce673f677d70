/*
 * Holds one feedback item and moves it between screens as a Parcelable, writing and reading its
 * fields in one fixed order. Through EditListener it gives its id as the key that an editing list
 * selects by.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltetor.integrate.ty.common.listener.EditListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈：标题、内容、图片地址、类型、位置与回复数；整条经 Intent 传给详情页，编辑列表按 id 选中。
 */
public class Feedback implements Parcelable, EditListener {
    private String id;
    private String title;
    private String content;
    /**
     * Starts as an empty list, and the setter turns null into an empty list, so neither the
     * default nor setImageUrls leaves this field null.
     */
    private List<String> imageUrls = new ArrayList<>();
    private String creatTime;
    private String feedbackType;
    private String gePosition;
    private int replyCount;

    public Feedback() {
    }

    /**
     * Must mirror writeToParcel field for field. A reordered or added field shifts every later
     * value.
     */
    protected Feedback(Parcel in) {
        id = in.readString();
        title = in.readString();
        content = in.readString();
        // Pairs with writeStringList in writeToParcel and gives back a new ArrayList.
        imageUrls = in.createStringArrayList();
        creatTime = in.readString();
        feedbackType = in.readString();
        gePosition = in.readString();
        replyCount = in.readInt();
    }

    public static final Creator<Feedback> CREATOR = new Creator<Feedback>() {
        @Override
        public Feedback createFromParcel(Parcel in) {
            return new Feedback(in);
        }

        @Override
        public Feedback[] newArray(int size) {
            return new Feedback[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeStringList(imageUrls);
        dest.writeString(creatTime);
        dest.writeString(feedbackType);
        dest.writeString(gePosition);
        dest.writeInt(replyCount);
    }

    @Override
    public String getEditId() {
        return id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Returns the internal list itself, so changes the caller makes alter this Feedback.
     */
    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        // Copies the given list so later changes to the caller's list do not reach this object. A
        // null list becomes an empty one.
        this.imageUrls = imageUrls == null ? new ArrayList<String>() : new ArrayList<>(imageUrls);
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getFeedbackType() {
        return feedbackType;
    }

    public void setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
    }

    public String getGePosition() {
        return gePosition;
    }

    public void setGePosition(String gePosition) {
        this.gePosition = gePosition;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }
}
