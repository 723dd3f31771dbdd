/*
 * Holds one safety check record: what was found and where, who checked it and when, who received
 * it, and two image lists. image and dealImage are separate lists, each returned as stored and
 * null unless set from outside this class.
 */
package com.lorrovex.hzn.bean;

import java.util.List;

/** 安全检查记录（字段名即服务端字段名）：reciver 为接收人的 teaKey，reciverSign 为其签名图片，空为未签名 */
public class SecurityInfor {
    private String content;
    private String address;
    private String checkerName;
    private String checkTime;
    private String reciver;
    private String reciverName;
    private String reciverSign;
    private List<String> image;
    private List<String> dealImage;

    public String getContent() {
        return content;
    }

    public String getAddress() {
        return address;
    }

    public String getCheckerName() {
        return checkerName;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getReciver() {
        return reciver;
    }

    public String getReciverName() {
        return reciverName;
    }

    public String getReciverSign() {
        return reciverSign;
    }

    public List<String> getImage() {
        return image;
    }

    public List<String> getDealImage() {
        return dealImage;
    }
}
