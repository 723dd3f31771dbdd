package com.lorrovex.hzn.network

import androidx.appcompat.app.AppCompatActivity
import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.drake.net.utils.scope
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.lorrovex.hzn.Screens.waitUntil
import com.lorrovex.hzn.TestServer
import com.lorrovex.hzn.ui.extension.K2JCallbackImpl
import com.lorrovex.hzn.ui.extension.K2JDataEntity
import com.lorrovex.hzn.ui.extension.K2JNetwork
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.HznServer

/** The drake Net clients (request builders, K2JNetwork, scopes) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DrakeNetTest {
    private val server = TestServer.get()
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private class Probe(val relkey: String, val key: String)

    @Test
    fun theBuildersBodiesReachTheServerAndAnswersAreParsed() {
        server.route("Probe/3") { HznServer.answer(0, it.method, mapOf("list" to listOf(it.json))) }
        server.route("api/Probe") { HznServer.v1("0", "", it.params) }
        val answers = mutableListOf<Any>()
        activity.scope {
            answers += Post<ApiResponse<DataList<JsonObject>>>("Probe") { apiRequest(3, Probe("R1", "K1")) }.await()
            answers += Post<ApiResponse<DataList<JsonObject>>>("Probe") { apiRequestPut(3, Probe("R2", "K2")) }.await()
            answers += Post<String>("api/Probe") { builderV1(this, V1Server.GET_ENP_ATTD_DEVICE.params, "E1") }.await()
        }
        waitUntil { answers.size == 3 }
        val posted = answers[0] as ApiResponse<DataList<JsonObject>>
        assertEquals("POST", posted.message)
        assertEquals(JsonParser.parseString("""{"relkey":"R1","key":"K1","action":3}"""), posted.data.list[0])
        assertEquals("PUT", (answers[1] as ApiResponse<*>).message)
        assertEquals(JsonParser.parseString("""{"EnterpriseKey":"E1"}"""), JsonParser.parseString(answers[2] as String).asJsonObject["data"])
    }

    @Test
    fun aLoadEndReachesK2JCallbacksAndScopesShowItsMessage() {
        server.route("Probe/4") {
            val ok = it.param("relkey") == "R1"
            HznServer.answer(if (ok) 0 else 1, if (ok) "ok" else "没有更多数据", mapOf("list" to listOf(it.param("key"))))
        }
        var success: ApiResponse<*>? = null
        var end: String? = null
        fun callback(relkey: String) = object : K2JCallbackImpl<DataList<String>>() {
            override fun builder(request: BodyRequest) {
                request.apiRequest(4, Probe(relkey, "K"))
            }

            override fun onSuccess(result: ApiResponse<*>) {
                success = result
            }

            override fun onLoadEnd(message: String?) {
                end = message
            }
        }
        val type = object : TypeToken<K2JDataEntity<DataList<String>>>() {}.type
        K2JNetwork.call(activity, false, "Probe", type, callback("R1"))
        K2JNetwork.call(activity, true, "Probe", type, callback("R2"))
        waitUntil { success != null && end != null }
        assertEquals(listOf("K"), (success!!.data as DataList<*>).list)
        assertEquals("没有更多数据", end)

        activity.scope { Post<ApiResponse<Any>>("Probe") { apiRequest(4, Probe("R2", "K")) }.await().throwLoadEnd() }
        waitUntil { ShadowToast.getTextOfLatestToast() == "没有更多数据" }
    }
}
