/*
 * Covers two response beans, SchoolSecurityRecord and SchoolSecurityReportClass. Each is parsed by
 * Gson from loosely written JSON and sent through a Parcel round trip compared by equals. Their
 * display getters are checked for titles with spans, image URLs, signed totals and colour ids. A
 * third test checks that security0Put switches a BodyRequest to PUT and fills its data with the
 * given people.
 */
package com.lorrovex.hzn.network.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import com.drake.net.request.BodyRequest
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.lorrovex.hzn.R
import com.lorrovex.hzn.network.ApiConfig
import com.lorrovex.hzn.network.bean.request.security0Put
import com.lorrovex.hzn.network.bean.response.SchoolSecurityRecord
import com.lorrovex.hzn.network.bean.response.SchoolSecurityReportClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The beans as their callers get them from the server, show them and hand them between screens; a request builder's body. */
@RunWith(RobolectricTestRunner::class)
class BeansTest {
    private val gson = Gson()

    /**
     * The parcel is rewound to position 0 before reading, because createFromParcel reads from the
     * current position, which sits at the end after writing; the parcel is recycled once the copy
     * exists.
     */
    private fun <T : Parcelable> T.acrossAParcel(creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun aSecurityRecordShowsItsTitleAndPeopleAndCrossesAParcel() {
        // The names are unquoted and the strings single-quoted, which Gson's fromJson accepts
        // because it reads leniently.
        val json = "{aparts:[],date:'d',images:['a.png'],key:'k',memo:'m',money:'10',number:'5',orgs:[{id:'o',name:'n'}],projectKey:'p',projectTitle:'其它'," +
            "sign:'',students:[{id:'s',name:'n'}],teacherImage:'',teacherKey:'t',teacherName:'tn',userImage:'',userKey:'u',userName:'un',stateId:'1',stateText:'st'}"
        val record = gson.fromJson(json, SchoolSecurityRecord::class.java)
        assertEquals(record, record.acrossAParcel(SchoolSecurityRecord.CREATOR))
        // Without the leader flag the title is only the project title, the memo in parentheses and
        // a trailing newline.
        assertEquals("其它 (m)\n", record.itemMixedTitle.toString())
        record.isLeader = true
        val title = record.itemMixedTitle as Spanned
        // As leader, a second line is added from number '5' and money '10', giving "分值: 5   金额:
        // 10".
        assertEquals("其它 (m)\n分值: 5   金额: 10", title.toString())
        val scores = title.toString().indexOf("分值")
        // Exactly one RelativeSizeSpan exists, and it starts where the score line begins.
        assertEquals(scores, title.getSpanStart(title.getSpans(0, title.length, RelativeSizeSpan::class.java).single()))
        assertEquals(0xFF858585.toInt(), title.getSpans(scores, title.length, ForegroundColorSpan::class.java).single().foregroundColor)
        val student = SchoolSecurityRecord.IdName("S0001", "n")
        // The URL is baseUrl + "DataImages/" + id + ".jpg"; turning itemShowImage off gives an
        // empty string instead.
        assertEquals(ApiConfig.baseUrl + "DataImages/S0001.jpg", student.getItemFlexImage())
        student.itemShowImage = false
        assertEquals("", student.getItemFlexImage())
    }

    @Test
    fun aClassReportSumsItsProjectsWithSignAndColour() {
        val report = gson.fromJson("{classId:'c',className:'cn',teacherName:'tn',teacherKey:'t',baseNumber:'100',teacherImage:'',moneyTotal:0,numberTotal:0," +
            "upList:[{id:'1',title:'up',project:[{key:'a',title:'a',numberTotal:3,moneyTotal:0.5}]}]," +
            "downList:[{id:'2',title:'down',project:[{key:'b',title:'b',numberTotal:-1,moneyTotal:-0.5},{key:'c',title:'c',numberTotal:0,moneyTotal:0}]}]}",
            SchoolSecurityReportClass::class.java)
        assertEquals(report, report.acrossAParcel(SchoolSecurityReportClass.CREATOR))
        // The project totals are summed across both lists: 3 + (-1) + 0 = 2, shown with a plus
        // sign as "+2.0". Money gives 0.5 - 0.5 + 0 = 0, shown unsigned as "0.0" in the light gray
        // colour.
        assertEquals("+2.0", report.getItemNumberTotal())
        assertEquals(R.color.attendance_normal, report.getItemNumberColorId())
        assertEquals("0.0", report.getItemMoneyTotal())
        assertEquals(R.color.text_gray_light, report.getItemMoneyColorId())
        val late = report.downList[0].project
        // A negative project total maps to attendance_error and a zero total to text_black.
        assertEquals(listOf(R.color.attendance_error, R.color.text_black), late.map { it.getItemTotalColor() })
        assertEquals(late, report.downList[0].getItemSublist())
    }

    @Test
    fun aSecurityRecordIsAddedWithItsPeopleAsIdAndName() {
        // The request starts as POST; the builder must turn it into PUT and return action 0.
        val request = BodyRequest("Security", "POST")
        val add = request.security0Put("R0001", "T0001", "P1", "5", "m", mutableListOf(SchoolSecurityRecord.IdName("C0101", "c")), mutableListOf(), mutableListOf())
        assertEquals(listOf("PUT", "0"), listOf(request.method, add.action.toString()))
        // Each person is serialised as an id/name object, and the empty lists stay in the body as
        // [].
        assertEquals(JsonParser.parseString("{relkey:'R0001',teacher:'T0001',project:'P1',number:'5',memo:'m',orgs:[{id:'C0101',name:'c'}],aparts:[],students:[]}"),
            gson.toJsonTree(add.data))
    }
}
