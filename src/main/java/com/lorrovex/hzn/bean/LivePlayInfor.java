/*
 * Read-only holder for a live stream's title and address, exposed only through getters.
 */
package com.lorrovex.hzn.bean;

/** 直播信息（字段名即服务端字段名）：liveTitle 标题，livePlay 直播流地址 */
public class LivePlayInfor {
    private String liveTitle;
    private String livePlay;

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getLivePlay() {
        return livePlay;
    }
}
