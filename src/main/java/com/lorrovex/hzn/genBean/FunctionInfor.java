/*
 * Holds a module key, module flag and group key as a greenDAO entity that can also be sent in an
 * Android Parcel. writeToParcel writes the three strings and the Parcel constructor reads them
 * back in the same order. CREATOR uses that constructor to rebuild instances and newArray to build
 * arrays.
 */
package com.lorrovex.hzn.genBean;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;

/** 功能模块 */
@Entity
public class FunctionInfor implements Parcelable {
    private String moduleKey;
    private String moduleFlag;
    private String groupKey;

    /**
     * The three String parameters are taken by position, so a swapped call compiles and silently
     * stores the values in the wrong fields.
     */
    public FunctionInfor(String moduleKey, String moduleFlag, String groupKey) {
        this.moduleKey = moduleKey;
        this.moduleFlag = moduleFlag;
        this.groupKey = groupKey;
    }

    public FunctionInfor() {
    }

    public String getModuleKey() {
        return this.moduleKey;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public String getModuleFlag() {
        return this.moduleFlag;
    }

    public void setModuleFlag(String moduleFlag) {
        this.moduleFlag = moduleFlag;
    }

    public String getGroupKey() {
        return this.groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    /**
     * Must read in writeToParcel's order, moduleKey, moduleFlag, groupKey; a new field must go at
     * the same place in both.
     */
    protected FunctionInfor(Parcel in) {
        this.moduleKey = in.readString();
        this.moduleFlag = in.readString();
        this.groupKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.moduleKey);
        dest.writeString(this.moduleFlag);
        dest.writeString(this.groupKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FunctionInfor> CREATOR = new Creator<FunctionInfor>() {
        @Override
        public FunctionInfor createFromParcel(Parcel source) {
            return new FunctionInfor(source);
        }

        @Override
        public FunctionInfor[] newArray(int size) {
            return new FunctionInfor[size];
        }
    };
}
