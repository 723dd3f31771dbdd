/*
 * Holds one attendance device that Gson reads from JSON and that moves between Android components
 * as a Parcelable, with only its constructor properties parcelled.
 */
package com.lorrovex.hzn.network.bean.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorrovex.hzn.network.bean.request.AttdPlan5
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class AttendanceDevice(@SerializedName("apart") val apart: String?, @Deprecated("老版本考勤(默认考勤方案)") @SerializedName("defaultplanName") val defaultplanName: String, @SerializedName("getuiId") val getuiId: String?, @Deprecated("老版本考勤(走读考勤方案)") @SerializedName("goplanName") val goplanName: String, @SerializedName("id") val id: String, @SerializedName("key") val key: String, @Deprecated("老版本考勤(宿舍考勤方案)") @SerializedName("liveplanName") val liveplanName: String, @SerializedName("name") val name: String, @SerializedName("type") val type: String, @SerializedName("plans") val plans: List<AttdPlan5>) :Parcelable {
  @Transient @IgnoredOnParcel var itemCheck: Boolean = false
}
