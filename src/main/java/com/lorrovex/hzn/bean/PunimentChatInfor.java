/*
 * Holds one message of an appeal exchange, exposed through getters only; every field is null until
 * set from outside this class.
 */
package com.lorrovex.hzn.bean;

import java.util.List;

/** 申诉的一条消息：time 为 "yyyy-MM-dd HH:mm:ss"，files 为图片地址 */
public class PunimentChatInfor {
    private String time;
    private String content;
    private List<String> files;
    private String fromName;

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public List<String> getFiles() {
        return files;
    }

    public String getFromName() {
        return fromName;
    }
}
