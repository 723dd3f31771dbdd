/*
 * One student attendance record as received from the server, with getters for its fields and a
 * settable isshow display flag. Implementing Serializable lets it be put into an Intent or Bundle.
 */
package com.lorrovex.hzn.bean;

import java.io.Serializable;
import java.util.List;

/** 学生考勤记录（字段名即服务端字段名） */
public class NewStudentKaoqinInforTwo implements Serializable {
    private String key;
    private String name;
    private String org;
    /** 考勤时间 yyyy-MM-dd HH:mm:ss */
    private String time;
    /** 考勤类型（进校、离校 ……） */
    private String type;
    private String deviceName;
    private List<String> images;
    /** 是否显示详情（界面状态） */
    private Boolean isshow = true;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getOrg() {
        return org;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public List<String> getImages() {
        return images;
    }

    public Boolean getIsshow() {
        return isshow;
    }

    public void setIsshow(Boolean isshow) {
        this.isshow = isshow;
    }
}
