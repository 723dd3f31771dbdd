/*
 * Exercises DBFunctions against the test server. A sync call fetches the signed-in user's function
 * modules, and later queries read them back from greenDAO. The callback object copies the synced
 * list or the end message into two fields. The tests poll those fields with waitUntil, so their
 * assertions run only after the asynchronous result has arrived.
 */
package com.lorrovex.hzn.gen

import androidx.appcompat.app.AppCompatActivity
import com.lorrovex.hzn.Screens.waitUntil
import com.lorrovex.hzn.SignIn
import com.lorrovex.hzn.network.ApiResponse
import com.lorrovex.hzn.network.bean.response.FunctionList
import com.lorrovex.hzn.ui.extension.K2JCallbackImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The signed-in user's function modules synced from the server into greenDAO, then found, grouped and pinned to the home page. */
@RunWith(RobolectricTestRunner::class)
class DBFunctionsTest {
    /**
     * JUnit builds a fresh instance for each test method, so each test gets its own activity and
     * starts with both result fields null.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private var synced: FunctionList? = null
    private var refused: String? = null
    /**
     * onSuccess keeps the payload for the success path; onLoadEnd keeps the message, which the
     * refusal test waits on.
     */
    private val callback = object : K2JCallbackImpl<FunctionList>() {
        override fun onSuccess(result: ApiResponse<*>) {
            synced = result.data as FunctionList
        }

        override fun onLoadEnd(message: String?) {
            refused = message
        }
    }

    @Test
    fun theUsersFunctionsAreSyncedFoundGroupedAndPinned() {
        val user = SignIn.signIn()
        DBFunctions.syncFunctions(activity, callback)
        waitUntil { synced != null }
        assertEquals(listOf("OFF_KQ", "OFF_XSDA", "OFF_AQJC"), DBFunctions.all()!!.map { it.moduleFlag })
        // groupKey holds comma-separated group keys, so OFF_XSDA, with "FG1,FG2", is listed under
        // both groups in the map below.
        assertEquals("FG1,FG2", DBFunctions.find("OFF_XSDA")!!.groupKey)
        assertEquals(mapOf("FG1" to listOf("OFF_KQ", "OFF_XSDA"), "FG2" to listOf("OFF_XSDA", "OFF_AQJC")),
            DBFunctions.loadFunctionGroups().associate { it.groupKey to it.managers.map { f -> f.moduleFlag } })
        assertEquals(3, DBFunctions.loadHomeFunctions(user.relKey).size)
        // OFF_GONE is not a synced module, yet the save still reports true; reading back keeps
        // only the two known flags, in the order they were given.
        assertTrue(DBFunctions.saveHomeFunctions(user.relKey, listOf("OFF_AQJC", "OFF_GONE", "OFF_KQ")))
        assertEquals(listOf("OFF_AQJC", "OFF_KQ"), DBFunctions.loadHomeFunctionsJava(user.relKey).map { it.moduleFlag })
    }

    @Test
    fun nothingIsSyncedWithoutAUserOrForOneTheServerDoesNotKnow() {
        // No user is stored yet, so the sync fails at once with a toast and needs no wait.
        DBFunctions.syncFunctions(activity, callback)
        assertEquals("功能模块同步异常", ShadowToast.getTextOfLatestToast())
        val dao = GreenDaoManager.getInstance().session.userInforDao
        // deleteAll before the insert leaves the R9999 user as the only stored row, so the sync
        // uses a relKey the server refuses.
        val stranger = SignIn.signIn().apply { relKey = "R9999" }
        dao.deleteAll()
        dao.insert(stranger)
        DBFunctions.syncFunctions(activity, callback)
        waitUntil { refused != null }
        assertEquals("用户不存在", refused)
        assertTrue(DBFunctions.all()!!.isEmpty())
    }
}
