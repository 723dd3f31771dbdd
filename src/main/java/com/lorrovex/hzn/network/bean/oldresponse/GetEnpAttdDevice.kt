/*
 * Gson maps the old device endpoint's response: the devices in data and the device types in
 * deviceType. Each DeviceType can carry its own devices as the sublist of an expandable BRV group.
 * Each Data is Parcelable, so one device can be put into an Intent or Bundle.
 */
package com.lorrovex.hzn.network.bean.oldresponse

import android.os.Parcelable
import com.drake.brv.item.ItemExpand
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 学校的考勤设备（旧版接口）
 */
class GetEnpAttdDevice(
    @SerializedName("type") val type: String,
    @SerializedName("message") val message: String,
    /** 设备类型 */
    @SerializedName("deviceType") val deviceType: MutableList<DeviceType>,
    /** 设备 */
    @SerializedName("data") val data: List<Data>,
) {
    /**
     * A device belongs to this type when its attdDeviceType equals codeALLID.
     */
    class DeviceType(
        @SerializedName("codeALLID") val codeALLID: String,
        @SerializedName("codeAllName") val codeAllName: String,
    ) : ItemExpand {
        /** 该类型的设备 */
        @Transient var itemDevices: List<Data>? = null
        @Transient var onlineDeviceCount: Int = 0
        @Transient var offlineDeviceCount: Int = 0
        @Transient override var itemExpand: Boolean = false
        @Transient override var itemGroupPosition: Int = 0
        /**
         * Returns itemDevices as the group's children; it stays null until assigned.
         */
        override fun getItemSublist(): List<Any?>? = itemDevices
    }

    /**
     * Parcelize generates the Parcelable code from the four constructor properties.
     */
    @Parcelize
    data class Data(
        @SerializedName("attdDeviceID") val attdDeviceID: String,
        @SerializedName("attdDeviceName") val attdDeviceName: String,
        /** 设备类型（DeviceType.codeALLID） */
        @SerializedName("attdDeviceType") val attdDeviceType: String,
        /** 状态："0" 离线 */
        @SerializedName("attdDeviceZT") val attdDeviceZT: String?,
    ) : Parcelable
}
