/*
 * Write-only holder for a meeting topic and its reporter id. Values go in through the two setters,
 * and there are no getters.
 */
package com.lorrovex.hzn.bean;

/** 会议议题（字段名即服务端字段名）：title 议题，user 汇报人标识 */
public class MeetinYitiInfor {
    private String title;
    private String user;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
