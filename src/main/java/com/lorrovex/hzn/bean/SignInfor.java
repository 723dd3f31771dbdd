/*
 * Holds one staff attendance punch with getters only; it is Serializable, so a whole record can be
 * passed in an Intent or Bundle.
 */
package com.lorrovex.hzn.bean;

import java.io.Serializable;

/** 职工考勤记录（字段名即服务端字段名） */
public class SignInfor implements Serializable {
    private String key;
    private String teaKey;
    private String teaName;
    /** 打卡时间 yyyy-MM-dd HH:mm:ss */
    private String time;
    /** 考勤类型（代码） */
    private String signType;
    private String signTypeName;
    /** 设备类别："02" 手机，"03" 刷卡 */
    private String category;
    private String deviceName;
    private String address;
    /** 打卡照片 */
    private String image;
    private String memo;

    public String getKey() {
        return key;
    }

    public String getTeaName() {
        return teaName;
    }

    public String getTime() {
        return time;
    }

    public String getSignType() {
        return signType;
    }

    public String getSignTypeName() {
        return signTypeName;
    }

    public String getCategory() {
        return category;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getAddress() {
        return address;
    }

    public String getImage() {
        return image;
    }

    public String getMemo() {
        return memo;
    }
}
