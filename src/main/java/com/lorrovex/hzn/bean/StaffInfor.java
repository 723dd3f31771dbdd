/*
 * Holds one staff whereabouts entry and lets Android move it through a Parcel. The Parcel
 * constructor reads nine strings and then a string list, in the same order writeToParcel writes
 * them, and CREATOR rebuilds single instances or arrays.
 */
package com.lorrovex.hzn.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** 人员去向的一条记录（字段名即服务端字段名） */
public class StaffInfor implements Parcelable {
    /** 人员标识 */
    private String keyb;
    /** 姓名 */
    private String name;
    /** 头像地址 */
    private String imgUrl;
    /** 去向类型 */
    private String type;
    /** 去向地址 */
    private String address;
    /** 事由 */
    private String reason;
    /** 预计结束时间 */
    private String endTime;
    /** 登记时的位置 */
    private String location;
    /** 登记时间 */
    private String time;
    /** 照片地址 */
    private List<String> images;

    public String getKeyb() {
        return keyb;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public String getReason() {
        return reason;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLocation() {
        return location;
    }

    public String getTime() {
        return time;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * The read order must match writeToParcel field for field; e.g. adding a field after time on
     * one side only would make images read from the wrong position.
     */
    protected StaffInfor(Parcel in) {
        keyb = in.readString();
        name = in.readString();
        imgUrl = in.readString();
        type = in.readString();
        address = in.readString();
        reason = in.readString();
        endTime = in.readString();
        location = in.readString();
        time = in.readString();
        // Pairs with writeStringList below: a null list is written as length -1 and read back as
        // null, and an empty list comes back as a new empty ArrayList.
        images = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyb);
        dest.writeString(name);
        dest.writeString(imgUrl);
        dest.writeString(type);
        dest.writeString(address);
        dest.writeString(reason);
        dest.writeString(endTime);
        dest.writeString(location);
        dest.writeString(time);
        dest.writeStringList(images);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<StaffInfor> CREATOR = new Creator<StaffInfor>() {
        @Override
        public StaffInfor createFromParcel(Parcel in) {
            return new StaffInfor(in);
        }

        @Override
        public StaffInfor[] newArray(int size) {
            // newArray only allocates the array; every slot starts null.
            return new StaffInfor[size];
        }
    };
}
