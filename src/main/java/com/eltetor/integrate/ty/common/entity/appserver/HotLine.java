/*
 * Holds a hotline's title and phone number, and writes both into a Parcel with the title first.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条热线：名称与号码，经 Intent 传给热线详情页。
 */
public class HotLine implements Parcelable {
    private String title;
    private String phoneNumber;

    public HotLine() {
    }

    /**
     * Reads title, then phoneNumber, the order writeToParcel writes them. Swapping the order on
     * either side would swap the two values.
     */
    protected HotLine(Parcel in) {
        title = in.readString();
        phoneNumber = in.readString();
    }

    /**
     * Android uses this field to rebuild HotLine objects and arrays from a Parcel.
     */
    public static final Creator<HotLine> CREATOR = new Creator<HotLine>() {
        @Override
        public HotLine createFromParcel(Parcel in) {
            return new HotLine(in);
        }

        @Override
        public HotLine[] newArray(int size) {
            return new HotLine[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(phoneNumber);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
