/*
 * A Parcelable holder for one picture source that can be passed between Android components.
 * writeToParcel writes type, resId and path, and CREATOR rebuilds the object through the protected
 * constructor.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture to show: by type, an image resource (resId) or a URL or file path (path).
 */
public class MyPicture implements Parcelable {
    private int type;
    private int resId;
    private String path;

    public MyPicture() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them (type, resId, path);
     * changing one order without the other would mix up the values.
     */
    protected MyPicture(Parcel in) {
        type = in.readInt();
        resId = in.readInt();
        path = in.readString();
    }

    public static final Creator<MyPicture> CREATOR = new Creator<MyPicture>() {
        @Override
        public MyPicture createFromParcel(Parcel in) {
            return new MyPicture(in);
        }

        @Override
        public MyPicture[] newArray(int size) {
            return new MyPicture[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(resId);
        dest.writeString(path);
    }
}
