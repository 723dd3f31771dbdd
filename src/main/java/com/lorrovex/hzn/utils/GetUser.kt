package com.lorrovex.hzn.utils

import com.lorrovex.hzn.gen.GreenDaoManager
import com.lorrovex.hzn.genBean.UserInfor

/** 当前登录的用户 */
class GetUser private constructor() {

    /** UserInfor 表的第一行（登录时写入），未登录时为 null */
    val userinfor: UserInfor?
        @JvmName("getuserinfor")
        get() = GreenDaoManager.getInstance().session.userInforDao.queryBuilder().list().firstOrNull()

    companion object {
        private val instans = GetUser()

        @JvmStatic
        fun getinstans() = instans
    }
}
