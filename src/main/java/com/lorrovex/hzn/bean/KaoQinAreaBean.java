/*
 * Carries an attendance area's name and its point data as a Parcelable with getters only.
 */
package com.lorrovex.hzn.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** 考勤区域：名称与各点（MapIngLat 列表的 JSON） */
public class KaoQinAreaBean implements Parcelable {
    private String areaName;
    private String areaData;

    public String getAreaName() {
        return areaName;
    }

    public String getAreaData() {
        return areaData;
    }

    /**
     * Reads the name, then the data, in the order writeToParcel writes them. The data stays a raw
     * string here and is not parsed.
     */
    protected KaoQinAreaBean(Parcel in) {
        areaName = in.readString();
        areaData = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(areaName);
        dest.writeString(areaData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KaoQinAreaBean> CREATOR = new Creator<KaoQinAreaBean>() {
        @Override
        public KaoQinAreaBean createFromParcel(Parcel in) {
            return new KaoQinAreaBean(in);
        }

        @Override
        public KaoQinAreaBean[] newArray(int size) {
            return new KaoQinAreaBean[size];
        }
    };
}
