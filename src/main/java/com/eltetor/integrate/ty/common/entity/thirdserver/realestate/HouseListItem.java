/*
 * Holds one list item with eight strings and a canrequirment flag. The strings are verifyName,
 * paperworkNumber, Duedate, status, requirmentID, successTime, relationShip and rolling. It
 * implements Parcelable: writeToParcel flattens an item into a Parcel, and CREATOR rebuilds it by
 * calling the protected Parcel constructor. Both sides must use the same field order and types.
 * The public no-arg constructor leaves every string null and the flag false.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver.realestate;

import android.os.Parcel;
import android.os.Parcelable;

//房产证列表实体
public class HouseListItem implements Parcelable {
    private String verifyName;
    private String paperworkNumber;
    /**
     * Capitalised field, so setDuedate assigns it without this.; its parameter name differs in
     * case.
     */
    private String Duedate;
    private String status;
    private String requirmentID;
    /**
     * The explicit false matches the primitive default. A new item reads false until
     * setCanrequirment is called.
     */
    private boolean canrequirment = false;
    private String successTime;
    private String relationShip;
    /**
     * rolling is written to and read from the Parcel along with the other strings.
     */
    private String rolling;

    public String getRolling() {
        return rolling;
    }

    public void setRolling(String rolling) {
        this.rolling = rolling;
    }

    public String getRelationShip() {
        return relationShip;
    }

    public void setRelationShip(String relationShip) {
        this.relationShip = relationShip;
    }

    public String getSuccessTime() {
        return successTime;
    }

    public void setSuccessTime(String successTime) {
        this.successTime = successTime;
    }

    public boolean isCanrequirment() {
        return canrequirment;
    }

    public void setCanrequirment(boolean canrequirment) {
        this.canrequirment = canrequirment;
    }

    public String getRequirmentID() {
        return requirmentID;
    }

    public void setRequirmentID(String requirmentID) {
        this.requirmentID = requirmentID;
    }

    /**
     * Leaves out rolling, so two items that differ only in rolling print the same text.
     */
    @Override
    public String toString() {
        return "HouseListItem{" +
                "verifyName='" + verifyName + '\'' +
                ", paperworkNumber='" + paperworkNumber + '\'' +
                ", Duedate='" + Duedate + '\'' +
                ", status='" + status + '\'' +
                ", requirmentID='" + requirmentID + '\'' +
                ", canrequirment=" + canrequirment +
                ", successTime='" + successTime + '\'' +
                ", relationShip='" + relationShip + '\'' +
                '}';
    }

    public String getVerifyName() {
        return verifyName;
    }

    public void setVerifyName(String verifyName) {
        this.verifyName = verifyName;
    }

    public String getPaperworkNumber() {
        return paperworkNumber;
    }

    public void setPaperworkNumber(String paperworkNumber) {
        this.paperworkNumber = paperworkNumber;
    }

    public String getDuedate() {
        return Duedate;
    }

    public void setDuedate(String duedate) {
        Duedate = duedate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public HouseListItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: eight strings, then one byte for
     * canrequirment; adding or moving a field on one side only shifts every later read.
     */
    protected HouseListItem(Parcel in) {
        verifyName = in.readString();
        paperworkNumber = in.readString();
        Duedate = in.readString();
        status = in.readString();
        requirmentID = in.readString();
        successTime = in.readString();
        relationShip = in.readString();
        rolling = in.readString();
        // Any nonzero byte reads back as true. writeToParcel only ever writes 1 or 0, so a round
        // trip keeps the flag.
        canrequirment = in.readByte() != 0;
    }

    /**
     * Static field the Parcelable mechanism looks up by name to rebuild items. newArray only
     * allocates the array, leaving each slot null.
     */
    public static final Creator<HouseListItem> CREATOR = new Creator<HouseListItem>() {
        @Override
        public HouseListItem createFromParcel(Parcel in) {
            return new HouseListItem(in);
        }

        @Override
        public HouseListItem[] newArray(int size) {
            return new HouseListItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 8;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(verifyName);
        parcel.writeString(paperworkNumber);
        parcel.writeString(Duedate);
        parcel.writeString(status);
        parcel.writeString(requirmentID);
        parcel.writeString(successTime);
        parcel.writeString(relationShip);
        parcel.writeString(rolling);
        // The boolean goes out as a single byte, 1 for true and 0 for false, to match the readByte
        // call on the reading side.
        parcel.writeByte((byte) (canrequirment?1:0));
    }
}
