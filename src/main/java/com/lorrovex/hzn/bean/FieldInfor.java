/*
 * Read-only form item holding three strings from the server, passed between components as a
 * Parcelable. Its only constructor is the protected Parcel one, which CREATOR uses.
 */
package com.lorrovex.hzn.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** 表单的一项（字段名即服务端字段名）：fieldId 字段标识，fieldName 名称，fieldValue 值 */
public class FieldInfor implements Parcelable {
    private String fieldId;
    private String fieldName;
    private String fieldValue;

    public String getfieldId() {
        return fieldId;
    }

    public String getfieldName() {
        return fieldName;
    }

    public String getfieldValue() {
        return fieldValue;
    }

    /**
     * Reads the three strings in the order writeToParcel writes them: id, name, then value.
     */
    protected FieldInfor(Parcel in) {
        fieldId = in.readString();
        fieldName = in.readString();
        fieldValue = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fieldId);
        dest.writeString(fieldName);
        dest.writeString(fieldValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FieldInfor> CREATOR = new Creator<FieldInfor>() {
        @Override
        public FieldInfor createFromParcel(Parcel in) {
            return new FieldInfor(in);
        }

        @Override
        public FieldInfor[] newArray(int size) {
            return new FieldInfor[size];
        }
    };
}
