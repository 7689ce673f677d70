/*
 * Holds a user's profile and identity-card details as strings and lets Android pass it between
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the same 21
 * fields in the same order, because a Parcel is read back by position; CREATOR wraps that
 * constructor for the framework. A second constructor fills the identity-card fields from a
 * WxAuthInfo, and the remaining methods are plain accessors.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltetor.integrate.modules.auth.wx.entity.WxAuthInfo;

public class User implements Parcelable {
    /**
     * The first thirteen fields, id through sex, default to an empty string, so their getters
     * return "" rather than null on a freshly built User.
     */
    private String id = "";
    private String telephone = "";
    private String nickName = "";
    private String userName = "";
    private String idCard = "";
    private String integral = "";
    private String trueState = "";
    private String headUrl = "";
    private String corporateName = "";
    private String fixedTelephone = "";
    private String region = "";
    private String post = "";
    private String sex = "";
    /**
     * From nation on, fields start as null, so their getters can return null until a setter, a
     * parcel or the WxAuthInfo constructor fills them.
     */
    private String nation;
    /**
     * The ID_ fields receive address, birthday, authority and validDatePeriod respectively when
     * built from a WxAuthInfo.
     */
    private String ID_address;
    private String ID_birth;
    private String ID_authority;
    private String ID_valid_date;
    private String estatelApplyStatus;
    private String nationalityApplyStatus;
    /**
     * Neither constructor sets the three application fields; only their setters or a parcel do.
     */
    private String estatelApplyDays;


    /**
     * Lists all 21 fields in declaration order; a null field appears as the text null, while an
     * unset leading field appears as an empty pair of quotes.
     */
    @Override
    public String toString() {
        return "User{" +
                "id='" + id + '\'' +
                ", telephone='" + telephone + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userName='" + userName + '\'' +
                ", idCard='" + idCard + '\'' +
                ", integral='" + integral + '\'' +
                ", trueState='" + trueState + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", corporateName='" + corporateName + '\'' +
                ", fixedTelephone='" + fixedTelephone + '\'' +
                ", region='" + region + '\'' +
                ", post='" + post + '\'' +
                ", sex='" + sex + '\'' +
                ", nation='" + nation + '\'' +
                ", ID_address='" + ID_address + '\'' +
                ", ID_birth='" + ID_birth + '\'' +
                ", ID_authority='" + ID_authority + '\'' +
                ", ID_valid_date='" + ID_valid_date + '\'' +
                ", estatelApplyStatus='" + estatelApplyStatus + '\'' +
                ", nationalityApplyStatus='" + nationalityApplyStatus + '\'' +
                ", estatelApplyDays='" + estatelApplyDays + '\'' +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; because parcel strings carry no
     * names, adding, removing or reordering a field in only one of the two methods shifts every
     * later value into the wrong field.
     */
    protected User(Parcel in) {
        id = in.readString();
        telephone = in.readString();
        nickName = in.readString();
        userName = in.readString();
        idCard = in.readString();
        integral = in.readString();
        trueState = in.readString();
        headUrl = in.readString();
        corporateName = in.readString();
        fixedTelephone = in.readString();
        region = in.readString();
        post = in.readString();
        sex = in.readString();
        nation = in.readString();
        ID_address = in.readString();
        ID_birth = in.readString();
        ID_authority = in.readString();
        // The three application fields, estatelApplyStatus, nationalityApplyStatus and
        // estatelApplyDays, are read last, after ID_valid_date.
        ID_valid_date = in.readString();
        estatelApplyStatus = in.readString();
        nationalityApplyStatus = in.readString();
        estatelApplyDays = in.readString();
    }

    /**
     * Lets the Android framework rebuild a User from a Parcel through the Parcel constructor and
     * allocate typed arrays when reading User arrays.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public User() {
    }

    /**
     * Copies identity-card data from a WxAuthInfo: card number, name, mobile phone, sex, nation
     * and the ID_ fields; id, nickName and the other profile fields keep their defaults, and a
     * null argument leaves the object as the no-argument constructor would.
     */
    public User(WxAuthInfo wxAuthInfo) {
        if(wxAuthInfo != null) {
            // A null source value here replaces the empty-string default with null, so idCard,
            // userName, telephone and sex can become null through this path.
            this.idCard = wxAuthInfo.idCardNo;
            this.userName = wxAuthInfo.name;
            this.telephone = wxAuthInfo.mobilePhone;
            this.sex = wxAuthInfo.sex;
            this.nation = wxAuthInfo.nation;
            this.ID_address = wxAuthInfo.address;
            this.ID_birth = wxAuthInfo.birthday;
            this.ID_authority = wxAuthInfo.authority;
            this.ID_valid_date = wxAuthInfo.validDatePeriod;
        }
    }

    public String getNationalityApplyStatus() {
        return nationalityApplyStatus;
    }

    public void setNationalityApplyStatus(String nationalityApplyStatus) {
        this.nationalityApplyStatus = nationalityApplyStatus;
    }

    public void setEstatelApplyStatus(String estatelApplyStatus) {
        this.estatelApplyStatus = estatelApplyStatus;
    }

    public void setEstatelApplyDays(String estatelApplyDays) {
        this.estatelApplyDays = estatelApplyDays;
    }

    public String getEstatelApplyStatus() {
        return estatelApplyStatus;
    }

    public String getEstatelApplyDays() {
        return estatelApplyDays;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setID_address(String ID_address) {
        this.ID_address = ID_address;
    }

    public void setID_birth(String ID_birth) {
        this.ID_birth = ID_birth;
    }

    public void setID_authority(String ID_authority) {
        this.ID_authority = ID_authority;
    }

    public void setID_valid_date(String ID_valid_date) {
        this.ID_valid_date = ID_valid_date;
    }

    public String getNation() {
        return nation;
    }

    public String getID_address() {
        return ID_address;
    }

    public String getID_birth() {
        return ID_birth;
    }

    public String getID_authority() {
        return ID_authority;
    }

    public String getID_valid_date() {
        return ID_valid_date;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Returns "" until set, but can return null after setId(null) or after unparcelling a User
     * whose id was null.
     */
    public String getId() {
        return id;
    }


    public void setId(String id) {
        this.id = id;
    }


    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getTrueState() {
        return trueState;
    }

    public void setTrueState(String trueState) {
        this.trueState = trueState;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getFixedTelephone() {
        return fixedTelephone;
    }

    public void setFixedTelephone(String fixedTelephone) {
        this.fixedTelephone = fixedTelephone;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }


    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 21 fields in declaration order, matching the Parcel constructor's reads; the
     * flags argument i does not change what is written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(telephone);
        parcel.writeString(nickName);
        parcel.writeString(userName);
        parcel.writeString(idCard);
        parcel.writeString(integral);
        parcel.writeString(trueState);
        parcel.writeString(headUrl);
        parcel.writeString(corporateName);
        parcel.writeString(fixedTelephone);
        parcel.writeString(region);
        parcel.writeString(post);
        parcel.writeString(sex);
        parcel.writeString(nation);
        parcel.writeString(ID_address);
        parcel.writeString(ID_birth);
        parcel.writeString(ID_authority);
        parcel.writeString(ID_valid_date);
        // The three application fields are written last, so a new field appended after
        // estatelApplyDays must also be read after it in the Parcel constructor.
        parcel.writeString(estatelApplyStatus);
        parcel.writeString(nationalityApplyStatus);
        parcel.writeString(estatelApplyDays);
    }
}
