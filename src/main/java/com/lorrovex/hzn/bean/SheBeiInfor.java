/*
 * Holds one attendance device plus a selection flag set by the UI; ischeck is a Boolean object, so
 * it starts null, and unboxing it without a check throws NullPointerException.
 */
package com.lorrovex.hzn.bean;

/** 考勤设备（字段名即服务端字段名） */
public class SheBeiInfor {
    private String attdDeviceID;
    private String attdDeviceName;
    /** 是否选中（界面状态） */
    private Boolean ischeck;

    public String getAttdDeviceID() {
        return attdDeviceID;
    }

    public String getAttdDeviceName() {
        return attdDeviceName;
    }

    public Boolean getIscheck() {
        return ischeck;
    }

    public void setIscheck(Boolean ischeck) {
        this.ischeck = ischeck;
    }
}
