/*
 * Holds a teacher's identifier and two name fields under the server's own keys, and lets Android
 * pass it through a Parcel by reading the three strings back in the order writeToParcel writes
 * them.
 */
package com.lorrovex.hzn.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** 教师（字段名即服务端字段名）：JHXKEYA 教师标识，A01002、A01003 姓名等 */
public class TeaInfor implements Parcelable {
    private String JHXKEYA;
    private String A01002;
    private String A01003;

    public String getJHXKEYA() {
        return JHXKEYA;
    }

    public String getA01002() {
        return A01002;
    }

    public String getA01003() {
        return A01003;
    }

    /**
     * Reads JHXKEYA, A01002 and A01003 in that order; any mismatch with writeToParcel swaps values
     * between fields.
     */
    protected TeaInfor(Parcel in) {
        JHXKEYA = in.readString();
        A01002 = in.readString();
        A01003 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JHXKEYA);
        dest.writeString(A01002);
        dest.writeString(A01003);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeaInfor> CREATOR = new Creator<TeaInfor>() {
        @Override
        public TeaInfor createFromParcel(Parcel in) {
            return new TeaInfor(in);
        }

        @Override
        public TeaInfor[] newArray(int size) {
            return new TeaInfor[size];
        }
    };
}
