/*
 * Provides the base for ViewBinding activities. onCreate asks preInit, then sets the binding's
 * root as content and calls initView and then initData, so both can use viewBinding. It also
 * offers typed startActivity helpers and a result helper with a callback, which registers a
 * one-time launcher under a counter-based key.
 */
package com.lorrovex.hzn.ui.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.lorrovex.hzn.R
import com.lorrovex.hzn.genBean.UserInfor
import com.lorrovex.hzn.utils.GetUser
import kotlin.reflect.KClass

/**
 * ViewBinding 页面基类：preInit 通过后 bindView 设为页面，再 initView、initData
 */
abstract class IBaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Set in onCreate only when preInit returns true; reading it before that throws.
     */
    lateinit var viewBinding: VB

    /** 当前登录用户 */
    val user: UserInfor by lazy { GetUser.getinstans().userinfor!! }

    abstract fun bindView(): VB

    abstract fun initView()

    abstract fun initData()

    /** 返回 false 时不再初始化页面 */
    open fun preInit(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning false skips all of the setup below, so viewBinding is never set.
        if (!preInit()) return
        viewBinding = bindView()
        setContentView(viewBinding.root)
        // initView runs before initData, so data loading can rely on the views being set up.
        initView()
        initData()
    }

    /** 标题写在布局的 tv_title 上 */
    fun setTitle(title: String) {
        // super also sets the activity title. Layouts without tv_title just skip the text.
        super.setTitle(title)
        findViewById<TextView>(R.id.tv_title)?.text = title
    }

    fun startActivity(clazz: KClass<out Activity>, intentBuilder: Intent.() -> Unit = {}) {
        // intentBuilder can add extras or flags before the start; by default it does nothing.
        startActivity(Intent(this, clazz.java).apply(intentBuilder))
    }

    /** 打开页面，关闭时把 resultCode 和返回的 Intent 交给 callback */
    fun startActivityForResult(
        clazz: KClass<out Activity>,
        intentBuilder: Intent.() -> Unit = {},
        callback: (Int, Intent?) -> Unit
    ) {
        // lateinit lets the callback refer to its own launcher.
        lateinit var launcher: ActivityResultLauncher<Intent>
        // Registering on activityResultRegistry directly also works after onCreate. The counter
        // gives each call a distinct key, for example "IBaseActivity#3".
        launcher = activityResultRegistry.register("IBaseActivity#${++requests}", ActivityResultContracts.StartActivityForResult()) {
            // Unregisters before the callback, so each launcher delivers one result and leaves
            // nothing registered.
            launcher.unregister()
            callback(it.resultCode, it.data)
        }
        launcher.launch(Intent(this, clazz.java).apply(intentBuilder))
    }

    private companion object {
        /**
         * Shared by every IBaseActivity, so keys stay distinct across pages.
         */
        var requests = 0
    }
}
