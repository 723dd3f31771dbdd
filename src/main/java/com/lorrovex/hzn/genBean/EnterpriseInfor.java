/*
 * Holds an enterprise number and name as a greenDAO entity that can also travel in an Android
 * Parcel. writeToParcel writes the two strings, the Parcel constructor reads them back in the same
 * order, and CREATOR uses that constructor to rebuild instances.
 */
package com.lorrovex.hzn.genBean;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;

/** 单位（学校） */
@Entity
public class EnterpriseInfor implements Parcelable {
    private String enterpriseNO;
    private String enterpriseName;

    public EnterpriseInfor(String enterpriseNO, String enterpriseName) {
        this.enterpriseNO = enterpriseNO;
        this.enterpriseName = enterpriseName;
    }

    public EnterpriseInfor() {
    }

    public String getEnterpriseNO() {
        return this.enterpriseNO;
    }

    public void setEnterpriseNO(String enterpriseNO) {
        this.enterpriseNO = enterpriseNO;
    }

    public String getEnterpriseName() {
        return this.enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    /**
     * Reads must follow writeToParcel's order, enterpriseNO then enterpriseName; swapping either
     * side would swap the two values on arrival.
     */
    protected EnterpriseInfor(Parcel in) {
        this.enterpriseNO = in.readString();
        this.enterpriseName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.enterpriseNO);
        dest.writeString(this.enterpriseName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name when unparceling, so it must keep that
     * name.
     */
    public static final Creator<EnterpriseInfor> CREATOR = new Creator<EnterpriseInfor>() {
        @Override
        public EnterpriseInfor createFromParcel(Parcel source) {
            return new EnterpriseInfor(source);
        }

        @Override
        public EnterpriseInfor[] newArray(int size) {
            return new EnterpriseInfor[size];
        }
    };
}
