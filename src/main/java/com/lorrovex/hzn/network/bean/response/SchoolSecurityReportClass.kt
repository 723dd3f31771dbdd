/*
 * Holds one class's safety report as Gson builds it from JSON, with "up" and "down" lists of
 * groups that each carry scored projects. The public getters sum every project's numberTotal or
 * moneyTotal across both lists, add a "+" to positive sums and pick a color resource by the sum's
 * sign. UpDownItem implements BRV's ItemExpand and ItemDepth, so an adapter can open a group into
 * its Project rows. All three levels implement Parcelable by hand, and each writeToParcel must
 * write fields in the exact order its Creator reads them.
 */
package com.lorrovex.hzn.network.bean.response

import android.os.Parcel
import android.os.Parcelable
import com.drake.brv.item.ItemDepth
import com.drake.brv.item.ItemExpand
import com.google.gson.annotations.SerializedName
import com.lorrovex.hzn.R

/**
 * 校园安全通报
 */
data class SchoolSecurityReportClass(
    @SerializedName("classId")
    val classId: String,
    @SerializedName("className")
    val className: String,
    @SerializedName("teacherName")
    val teacherName: String,
    @SerializedName("teacherKey")
    val teacherKey: String,
    @SerializedName("upList")
    val upList: MutableList<UpDownItem>,
    @SerializedName("downList")
    val downList: MutableList<UpDownItem>,
    @SerializedName("baseNumber")
    val baseNumber: String,
    @SerializedName("teacherImage")
    val teacherImage: String,
    @SerializedName("moneyTotal")
    val moneyTotal: Double,
    @SerializedName("numberTotal")
    val numberTotal: Double,
) : Parcelable {

    /**
     * 分数总分（上下两部分分别求和后相加）
     */
    private fun getItemNumberSum() : Double {

        // Flattens the projects of every up group into one list before adding. No groups, or
        // groups with empty project lists, give 0.0. The top-level numberTotal field is not used
        // here. Example: up projects 2.0 and -1.5 plus a down project 3.0 give 3.5.
        val collectionUp = ArrayList<UpDownItem.Project>()
        upList.forEach {
            collectionUp.addAll(it.project)
        }
        var itemNumberSum = 0.0
        collectionUp.forEach {
            itemNumberSum += it.numberTotal
        }

        val collectionDown = ArrayList<UpDownItem.Project>()
        downList.forEach {
            collectionDown.addAll(it.project)
        }
        var downNumberSum = 0.0
        collectionDown.forEach {
            downNumberSum += it.numberTotal
        }
        return itemNumberSum + downNumberSum
    }

    /**
     * 金额总额（上下两部分分别求和后相加）
     */
    private fun getItemMoneySum() : Double{

        // Same flatten-and-add as the number sum, applied to moneyTotal. Example: up projects 10.0
        // and -4.0 with no down groups give 6.0.
        val collectionUp = ArrayList<UpDownItem.Project>()
        upList.forEach {
            collectionUp.addAll(it.project)
        }
        var itemMoneySum = 0.0
        collectionUp.forEach {
            itemMoneySum += it.moneyTotal
        }

        val collectionDown = ArrayList<UpDownItem.Project>()
        downList.forEach {
            collectionDown.addAll(it.project)
        }
        var downMoneySum = 0.0
        collectionDown.forEach {
            downMoneySum += it.moneyTotal
        }
        return itemMoneySum + downMoneySum
    }

    /**
     * Each call to getItemNumberSum walks both lists again. Double.toString already puts "-" on
     * negatives, so 3.5 becomes "+3.5", -2.0 becomes "-2.0" and 0.0 stays "0.0".
     */
    fun getItemNumberTotal() :String {
        if (getItemNumberSum() > 0){
            return "+${getItemNumberSum()}"
        }
        return getItemNumberSum().toString()
    }

    /**
     * A positive sum maps to attendance_normal and a negative one to attendance_error. Exactly 0.0
     * falls through to text_gray_light.
     */
    fun getItemNumberColorId() : Int {
        if (getItemNumberSum() > 0){
            return R.color.attendance_normal
        }
        else if (getItemNumberSum() < 0){
            return R.color.attendance_error
        }
        return R.color.text_gray_light
    }

    /**
     * Formats the money sum with the same sign rule as getItemNumberTotal, so 6.0 becomes "+6.0".
     */
    fun getItemMoneyTotal() :String {
        if (getItemMoneySum() > 0){
            return "+${getItemMoneySum()}"
        }
        return getItemMoneySum().toString()
    }


    /**
     * Uses the same sign-to-color mapping as getItemNumberColorId, but applied to the money sum.
     */
    fun getItemMoneyColorId() : Int {
        if (getItemMoneySum() > 0){
            return R.color.attendance_normal
        }
        else if (getItemMoneySum() < 0){
            return R.color.attendance_error
        }
        return R.color.text_gray_light
    }

    data class UpDownItem(
        @SerializedName("id")
        val id: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("project")
        val project: MutableList<Project>,
    ) :Parcelable,ItemExpand,ItemDepth{

        /**
         * These adapter fields live only on the instance and are not written to the parcel. A copy
         * rebuilt from a parcel starts collapsed, at depth 0 and group position 0.
         */
        override var itemExpand: Boolean = false
        override var itemGroupPosition: Int = 0
        override var itemDepth: Int = 0
        /**
         * Returns the live project list, so expanding a group shows these Project rows.
         */
        override fun getItemSublist(): MutableList<*> {
            return project
        }
        data class Project(
            @SerializedName("key")
            val key: String,
            @SerializedName("title")
            val title: String,
            @SerializedName("numberTotal")
            val numberTotal: Double,
            @SerializedName("moneyTotal")
            val moneyTotal: Double,
        ) :Parcelable,ItemDepth{

            override var itemDepth: Int = 0

            /**
             * Adds score and money into one figure. Example: numberTotal 2.0 and moneyTotal -5.0
             * give -3.0.
             */
            fun getItemTotal() : Double{
                return numberTotal + moneyTotal
            }

            /**
             * Zero maps to text_black here, while the class-level getters use text_gray_light for
             * zero.
             */
            fun getItemTotalColor() : Int {
                if (getItemTotal() > 0){
                    return R.color.attendance_normal
                }
                else if (getItemTotal() < 0){
                    return R.color.attendance_error
                }
                return R.color.text_black
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The Creator below reads back key, title, numberTotal and moneyTotal in this same
             * order. Its !! calls expect both strings to be non-null.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(key)
                dest.writeString(title)
                dest.writeDouble(numberTotal)
                dest.writeDouble(moneyTotal)
            }

            class Creator : Parcelable.Creator<Project> {
                override fun createFromParcel(source: Parcel): Project {
                    return Project(
                        source.readString()!!,
                        source.readString()!!,
                        source.readDouble(),
                        source.readDouble()
                    )
                }

                override fun newArray(size: Int): Array<Project?> {
                    return arrayOfNulls(size)
                }

            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Project> = Creator()
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The project count comes first, followed by each project written inline with no
         * separator. The reader uses the count to know how many projects to rebuild.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(title)
            dest.writeInt(project.size)
            project.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        class Creator : Parcelable.Creator<UpDownItem> {
            /**
             * MutableList(n) runs its lambda n times in order, and each run consumes one Project's
             * fields from the parcel.
             */
            override fun createFromParcel(source: Parcel): UpDownItem {
                return UpDownItem(
                    source.readString()!!,
                    source.readString()!!,
                    MutableList(source.readInt()) { Project.CREATOR.createFromParcel(source) })
            }

            override fun newArray(size: Int): Array<UpDownItem?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UpDownItem> = Creator()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each list is written as its size followed by its elements, between the four leading strings
     * and the two trailing ones. The two doubles go out as moneyTotal and then numberTotal.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.classId)
        dest.writeString(this.className)
        dest.writeString(this.teacherName)
        dest.writeString(this.teacherKey)
        dest.writeInt(this.upList.size)
        this.upList.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(this.downList.size)
        this.downList.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(this.baseNumber)
        dest.writeString(this.teacherImage)
        dest.writeDouble(this.moneyTotal)
        dest.writeDouble(this.numberTotal)
    }

    class Creator : Parcelable.Creator<SchoolSecurityReportClass> {
        override fun createFromParcel(source: Parcel): SchoolSecurityReportClass {
            // Kotlin evaluates these positional arguments left to right, so the reads follow the
            // write order above and land in the matching constructor parameters. Adding a field
            // means changing the constructor, writeToParcel and this call at the same position.
            return SchoolSecurityReportClass(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                MutableList(source.readInt()) { UpDownItem.CREATOR.createFromParcel(source) },
                MutableList(source.readInt()) { UpDownItem.CREATOR.createFromParcel(source) },
                source.readString()!!,
                source.readString()!!,
                source.readDouble(),
                source.readDouble(),
            )
        }

        override fun newArray(size: Int): Array<SchoolSecurityReportClass?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SchoolSecurityReportClass> = Creator()
    }
}
