/*
 * Reports which edition the build is and picks a version edition string and display titles to
 * match. isProperty and isSandbox always return false and isGovernment always returns true, and
 * isManage follows isSandbox, so every method takes its government branch. The throwing branches
 * are only reached if all three checks return false.
 */
package com.lorrovex.hzn.mp

import com.lorrovex.hzn.BuildConfig

object ManageProperty {
    private const val UPGRADE_MANAGE_EDITION = "3"
    private const val UPGRADE_PROPERTY_EDITION = "30"
    private const val UPGRADE_GOVERNMENT_EDITION = "31"


    /**
     * True when the application id begins with the debug package prefix.
     */
    fun isDebug() = BuildConfig.APPLICATION_ID.startsWith("com.lorrovex.hzndebug")


    fun isManage() = isSandbox()

    fun isProperty() = false

    fun isGovernment() = true

    fun isSandbox() = false

    /**
     * The checks run in the order manage, property, government, and the first one that is true
     * decides the result.
     */
    fun getAppVersionEdition(): String {
        if (isManage()) return UPGRADE_MANAGE_EDITION
        if (isProperty()) return UPGRADE_PROPERTY_EDITION
        if (isGovernment()) return UPGRADE_GOVERNMENT_EDITION

        throw IllegalArgumentException("Unknown 'ProductFlavors': ${BuildConfig.APPLICATION_ID}")
    }

    fun getDefineAllTitle() = if (isManage()) "全校"
    else if (isProperty()) "全部"
    else if (isGovernment()) "全部"
    else throw IllegalArgumentException("Unknown 'ProductFlavors': ${BuildConfig.APPLICATION_ID}")

    fun getDefineManagerTitle() = if (isManage()) "教师"
    else if (isProperty()) "员工"
    else if (isGovernment()) "人员"
    else throw IllegalArgumentException("Unknown 'ProductFlavors': ${BuildConfig.APPLICATION_ID}")

    fun getDefineUserTitle() = if (isManage()) "学生"
    else if (isProperty()) "业主"
    else if (isGovernment()) "居民"
    else throw IllegalArgumentException("Unknown 'ProductFlavors': ${BuildConfig.APPLICATION_ID}")
}
