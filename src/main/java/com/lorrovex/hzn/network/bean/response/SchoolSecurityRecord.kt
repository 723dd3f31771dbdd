/*
 * Holds one record of the school security work record list, filled from JSON by Gson and passed
 * between Android components as a Parcelable. The parcel constructor must read fields in exactly
 * the order writeToParcel writes them. Each IdName list goes out as a count followed by each
 * element's id and name. isLeader is not parceled, so a record rebuilt from a parcel has it back
 * at false. The nested IdName also serves as an adapter item, exposing an image, a title and a
 * delete flag.
 */
package com.lorrovex.hzn.network.bean.response

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName
import com.brarelia.spannablex.spannable
import com.lorrovex.hzn.network.ApiConfig
import com.lorrovex.hzn.ui.adapter.item.ItemFlexValue

/**
 * 校园安全工作记录页面记录列表的记录
 */
data class SchoolSecurityRecord(
    @SerializedName("aparts")
    val aparts: List<IdName>,
    @SerializedName("date")
    val date: String,
    @SerializedName("images")
    val images: List<String>,
    @SerializedName("key")
    val key: String,
    @SerializedName("memo")
    val memo: String,
    @SerializedName("money")
    val money: String,
    @SerializedName("number")
    val number: String,
    @SerializedName("orgs")
    val orgs: List<IdName>,
    @SerializedName("projectKey")
    val projectKey: String,
    @SerializedName("projectTitle")
    val projectTitle: String,
    @SerializedName("sign")
    val sign: String,
    @SerializedName("students")
    val students: List<IdName>,
    @SerializedName("teacherImage")
    val teacherImage: String,
    @SerializedName("teacherKey")
    val teacherKey: String,
    @SerializedName("teacherName")
    val teacherName: String,
    @SerializedName("userImage")
    val userImage: String,
    @SerializedName("userKey")
    val userKey: String,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("stateId")
    val stateId: String,
    @SerializedName("stateText")
    val stateText: String
) : Parcelable {

    /**
     * 是否是负责人
     * 默认值 false
     */
    var isLeader: Boolean? = false

    // 完整的显示标题, 负责人额外显示分值和金额
    val itemMixedTitle: CharSequence
        get() = spannable {
            // The project title is always the first line; the memo is appended only when the title
            // is one of the two spellings of "other", e.g. "其它" with memo "fence" gives "其它
            // (fence)".
            text(projectTitle)
            if (projectTitle == "其它" || projectTitle == "其他") {
                text(" ($memo)")
            }
            // The line break is emitted for every record, so a non-leader title ends with an empty
            // second line.
            newline()
            // A null isLeader is treated like false, so only an explicit true shows the score and
            // amount line.
            if (isLeader == true) {
                "分值: $number   金额: $money".span {
                    relativeSize(0.75f)
                    color("#858585")
                }
            }
        }

    /**
     * Reads fields in writeToParcel's order. Each `!!` throws if a string was written as null.
     * Each list is rebuilt by reading its count, then creating that many IdName entries from the
     * same parcel.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { IdName.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        List(parcel.readInt()) { IdName.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        List(parcel.readInt()) { IdName.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size is written first so the reading constructor knows how many IdName entries
        // follow.
        parcel.writeInt(aparts.size)
        for (value in aparts) {
            value.writeToParcel(parcel, flags)
        }
        parcel.writeString(date)
        // Paired with createStringArrayList in the parcel constructor.
        parcel.writeStringList(images)
        parcel.writeString(key)
        parcel.writeString(memo)
        parcel.writeString(money)
        parcel.writeString(number)
        parcel.writeInt(orgs.size)
        for (value in orgs) {
            value.writeToParcel(parcel, flags)
        }
        parcel.writeString(projectKey)
        parcel.writeString(projectTitle)
        parcel.writeString(sign)
        parcel.writeInt(students.size)
        for (value in students) {
            value.writeToParcel(parcel, flags)
        }
        parcel.writeString(teacherImage)
        parcel.writeString(teacherKey)
        parcel.writeString(teacherName)
        parcel.writeString(userImage)
        parcel.writeString(userKey)
        parcel.writeString(userName)
        parcel.writeString(stateId)
        parcel.writeString(stateText)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SchoolSecurityRecord> {
        override fun createFromParcel(parcel: Parcel): SchoolSecurityRecord {
            return SchoolSecurityRecord(parcel)
        }

        override fun newArray(size: Int): Array<SchoolSecurityRecord?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SchoolSecurityRecord> = Creator()
    }

    /**
     * An id and name pair used for departments, organisations and students. Equality comes from
     * the data class over id and name only, not the display flags.
     */
    data class IdName(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String
    ) : BaseObservable(), ItemFlexValue, Parcelable {

        /**
         *  -----------------------------------------------------------------------------------------
         *  以下内容属于 [ItemFlexValue] 的属性 用于适配器的状态直接从对象内读取
         */

        @Transient
        var itemShowImage: Boolean = true

        /**
         * Like itemShowImage, this flag is transient, so Gson skips it, and it is not parceled, so
         * it is back at true after unparceling.
         */
        @Transient
        var itemShowDelete: Boolean = true

        /**
         * Hidden images give an empty string; otherwise the address is built from the id through
         * ApiConfig.
         */
        override fun getItemFlexImage(): String {
            return if (itemShowImage) {
                ApiConfig.getJoinImageAddress(id)
            } else {
                ""
            }
        }

        override fun getItemFlexTitle(): String {
            return name
        }

        override fun getItemFlexDelete(): Boolean {
            return itemShowDelete
        }

        /**
         * end
         */


        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        )

        /**
         * id then name, matching the order the parcel constructor reads them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<IdName> {
            override fun createFromParcel(parcel: Parcel): IdName {
                return IdName(parcel)
            }

            override fun newArray(size: Int): Array<IdName?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IdName> = Creator()
        }
    }
}
