/*
 * Provides the base for ViewBinding fragments. onCreateView creates the binding and returns its
 * root. onViewCreated then calls initView and initData in that order, after the view exists.
 */
package com.lorrovex.hzn.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.lorrovex.hzn.genBean.UserInfor
import com.lorrovex.hzn.utils.GetUser

/**
 * ViewBinding Fragment 基类：bindView 作为视图，创建后 initView、initData
 */
abstract class IBaseFragment<VB : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView and replaced each time the view is created again.
     */
    lateinit var viewBinding: VB

    /** 当前登录用户 */
    val user: UserInfor by lazy { GetUser.getinstans().userinfor!! }

    abstract fun bindView(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView()

    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = bindView(inflater, container)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view is created, so views from the binding are ready.
        initView()
        initData()
    }
}
