/*
 * Stores function entries, function groups and per-key home flags in the greenDAO session, and
 * reads them back as lists for the UI. Almost every database call is wrapped in runCatching, so a
 * failure comes back as null, false or an empty list instead of an exception. loadHomeFunctions
 * joins the saved home flags to the stored entries by module flag. loadFunctionGroups attaches to
 * each group the entries whose comma-separated group key contains that group's key. syncFunctions
 * only starts a network request when a user is loaded.
 */
package com.lorrovex.hzn.gen

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.reflect.TypeToken
import com.lorrovex.hzn.genBean.FunctionGroup
import com.lorrovex.hzn.genBean.FunctionInfor
import com.lorrovex.hzn.genBean.HomeFunctionFlags
import com.lorrovex.hzn.network.bean.response.FunctionList
import com.lorrovex.hzn.ui.extension.K2JCallbackImpl
import com.lorrovex.hzn.ui.extension.K2JDataEntity
import com.lorrovex.hzn.ui.extension.K2JNetwork
import com.lorrovex.hzn.utils.GetUser

import es.dmoral.toasty.Toasty

object DBFunctions {

    /**
     * The getter runs on every access, so each call asks the manager for its current session.
     */
    private val dbSession: DaoSession get() = GreenDaoManager.getInstance().session

    fun syncFunctions(activity: AppCompatActivity, call: K2JCallbackImpl<FunctionList>) {
        val infor = GetUser.getinstans().userinfor
        // With no user loaded, a toast is shown and no request is made, so the callback is never
        // called.
        if (infor == null) {
            Toasty.error(activity, "功能模块同步异常").show()
            return
        }

        // The TypeToken keeps the generic type, so Gson can parse the response as the wrapped
        // FunctionList.
        val type = object : TypeToken<K2JDataEntity<FunctionList>>() {}.type
        K2JNetwork.call(activity, false,  "User", type, SyncFunctionsCallback(activity, call, infor))
    }

    @Suppress("unused")
    fun clear() = runCatching {
        dbSession.functionInforDao.deleteAll()
        dbSession.functionGroupDao.deleteAll()
    }.isSuccess

    fun find(modelFlag: String) = runCatching {
        // Returns null when no row matches, and also when unique() throws because several rows
        // match.
        dbSession.functionInforDao.queryBuilder().where(FunctionInforDao.Properties.ModuleFlag.eq(modelFlag)).unique()
    }.getOrNull()

    @Suppress("unused")
    fun all() = runCatching { dbSession.functionInforDao.queryBuilder().list() }.getOrNull()

    /**
     * Replaces every stored entry; returns false when the DAO is null or an exception occurs.
     */
    internal fun save(functions: List<FunctionInfor>) = runCatching {
        dbSession.functionInforDao?.let {
            it.deleteAll()
            it.insertInTx(functions)
            return@runCatching true
        }
        return@runCatching false
    }.getOrDefault(false)

    fun loadHomeFunctions(relKey: String) = runCatching {
        val flagsDao = dbSession.homeFunctionFlagsDao
        val inforDao = dbSession.functionInforDao

        // At most seven flags are read for the key, ordered by their order field.
        val flags = flagsDao.queryBuilder()
            .where(HomeFunctionFlagsDao.Properties.RelKey.eq(relKey))
            .orderAsc(HomeFunctionFlagsDao.Properties.Order)
            .limit(7).build().list()
        val infors = inforDao.queryBuilder().list()

        // Without saved home flags, fall back to the first seven functions
        return@runCatching if (flags.isEmpty()) {
            infors.take(7).toMutableList()
        } else {
            val array = arrayListOf<FunctionInfor>()
            // A flag with no matching entry is skipped, so three flags with one unknown module
            // flag give two entries.
            flags.sortedBy { it.order }.forEach { flag ->
                infors.firstOrNull { infor -> infor.moduleFlag == flag.modelFlag }?.let { array.add(it) }
            }
            array
        }
    }.getOrElse { arrayListOf() }

    /**
     * Copies the result into an ArrayList for callers written in Java.
     */
    fun loadHomeFunctionsJava(relKey: String) = arrayListOf<FunctionInfor>().apply {
        loadHomeFunctions(relKey).forEach { add(it) }
    }

    fun saveHomeFunctions(relKey: String, modelFlags: List<String>) = runCatching {
        val dao = dbSession.homeFunctionFlagsDao

        // Old flags for this key are deleted first, so saving again replaces the set and does not
        // add to it.
        dao.queryBuilder().where(HomeFunctionFlagsDao.Properties.RelKey.eq(relKey))
                .buildDelete().executeDeleteWithoutDetachingEntities()

        // The order is the list position, so ["a","b"] is stored as a=0 and b=1.
        val createFlags = modelFlags.mapIndexed { index, flag -> HomeFunctionFlags(relKey, flag, index) }

        dao.insertInTx(createFlags)
    }.isSuccess

    internal fun saveFunctionGroups(groups: List<FunctionGroup>) = runCatching {
        dbSession.functionGroupDao.deleteAll()
        dbSession.functionGroupDao.insertInTx(groups)
    }.isSuccess

    fun loadFunctionGroups() = runCatching {
        val functions = dbSession.functionInforDao.queryBuilder().build().list()
        val groups = dbSession.functionGroupDao.queryBuilder().build().list()

        val array = arrayListOf<FunctionList.Group>()
        for (group in groups) {
            // Matching uses whole items, so an entry with group key "g1,g2" appears in both groups
            // g1 and g2, but not in group g.
            val managers = functions.filter { item -> item.groupKey.split(",").contains(group.groupKey) }

            array.add(FunctionList.Group(group.groupDescribe, group.groupIcon, group.groupKey, group.groupName, managers))
        }
        array
    }.getOrElse { arrayListOf() }
}
