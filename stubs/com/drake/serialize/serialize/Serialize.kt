/*
 * Stand-in for com.drake.serialize (Serialize), whose MMKV store cannot load its native library
 * here: the `serial` property delegate over the application's SharedPreferences, each value kept
 * as its Gson JSON under the given name.
 */
package com.drake.serialize.serialize

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** 属性委托：读写名为 name 的本地值，未写过时读到 default */
inline fun <reified V : Any> serial(default: V, name: String): ReadWriteProperty<Any, V> = SerialDelegate(default, V::class.javaObjectType, name)

@PublishedApi
internal class SerialDelegate<V>(private val default: V, private val type: Class<V>, private val name: String) : ReadWriteProperty<Any, V> {
    // The running application, looked up on each use as MMKV's files belong to it
    private val prefs
        get() = (Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application)
            .getSharedPreferences("serialize", Context.MODE_PRIVATE)

    override fun getValue(thisRef: Any, property: KProperty<*>): V =
        prefs.getString(name, null)?.let { gson.fromJson(it, type) } ?: default

    override fun setValue(thisRef: Any, property: KProperty<*>, value: V) {
        prefs.edit().putString(name, gson.toJson(value)).apply()
    }

    private companion object {
        val gson = Gson()
    }
}
