package com.lorrovex.hzn.network.bean.response

/**
 * 通知列表
 */
class NoticeList {

    /** 一条通知（首页缓存的内容） */
    class Notice
}
