/*
 * Holds a logged-in user's ten string fields as a greenDAO entity that can also be passed in an
 * Android Parcel. UserInforDao reads rows through the ten-argument constructor and writes them
 * through the getters. writeToParcel and the Parcel constructor move the same fields in the same
 * order, and CREATOR uses that constructor to rebuild instances.
 */
package com.lorrovex.hzn.genBean;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;

/** 登录用户 */
@Entity
public class UserInfor implements Parcelable {
    /**
     * Field order here matches the USER_INFOR column order and the constructor's parameter order,
     * with relKey first and enterpriseName tenth.
     */
    private String relKey;
    private String teaKey;
    private String teaName;
    private String teaEnterpriseKey;
    private String userID;
    private String userKey;
    /**
     * The field and its accessors keep the capitalised name HXPassword, which gives getHXPassword
     * and the HXPASSWORD column.
     */
    private String HXPassword;
    private String userName;
    private String groupKey;
    private String enterpriseName;

    /**
     * The ten String parameters are matched only by position, so a swapped argument compiles and
     * stores the value under the wrong field; UserInforDao.readEntity relies on this exact order.
     */
    public UserInfor(String relKey, String teaKey, String teaName, String teaEnterpriseKey, String userID, String userKey, String HXPassword, String userName, String groupKey, String enterpriseName) {
        this.relKey = relKey;
        this.teaKey = teaKey;
        this.teaName = teaName;
        this.teaEnterpriseKey = teaEnterpriseKey;
        this.userID = userID;
        this.userKey = userKey;
        this.HXPassword = HXPassword;
        this.userName = userName;
        this.groupKey = groupKey;
        this.enterpriseName = enterpriseName;
    }

    /**
     * Leaves every field null until the setters run.
     */
    public UserInfor() {
    }

    public String getRelKey() {
        return this.relKey;
    }

    public void setRelKey(String relKey) {
        this.relKey = relKey;
    }

    public String getTeaKey() {
        return this.teaKey;
    }

    public void setTeaKey(String teaKey) {
        this.teaKey = teaKey;
    }

    public String getTeaName() {
        return this.teaName;
    }

    public void setTeaName(String teaName) {
        this.teaName = teaName;
    }

    public String getTeaEnterpriseKey() {
        return this.teaEnterpriseKey;
    }

    public void setTeaEnterpriseKey(String teaEnterpriseKey) {
        this.teaEnterpriseKey = teaEnterpriseKey;
    }

    public String getUserID() {
        return this.userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserKey() {
        return this.userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getHXPassword() {
        return this.HXPassword;
    }

    public void setHXPassword(String HXPassword) {
        this.HXPassword = HXPassword;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGroupKey() {
        return this.groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String getEnterpriseName() {
        return this.enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    /**
     * Reads the ten strings in the order writeToParcel writes them; a field added to only one side
     * shifts every later value by one.
     */
    protected UserInfor(Parcel in) {
        this.relKey = in.readString();
        this.teaKey = in.readString();
        this.teaName = in.readString();
        this.teaEnterpriseKey = in.readString();
        this.userID = in.readString();
        this.userKey = in.readString();
        this.HXPassword = in.readString();
        this.userName = in.readString();
        this.groupKey = in.readString();
        this.enterpriseName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.relKey);
        dest.writeString(this.teaKey);
        dest.writeString(this.teaName);
        dest.writeString(this.teaEnterpriseKey);
        dest.writeString(this.userID);
        dest.writeString(this.userKey);
        dest.writeString(this.HXPassword);
        dest.writeString(this.userName);
        dest.writeString(this.groupKey);
        dest.writeString(this.enterpriseName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild UserInfor objects from a
     * Parcel.
     */
    public static final Creator<UserInfor> CREATOR = new Creator<UserInfor>() {
        @Override
        public UserInfor createFromParcel(Parcel source) {
            return new UserInfor(source);
        }

        @Override
        public UserInfor[] newArray(int size) {
            return new UserInfor[size];
        }
    };
}
