package com.lorrovex.hzn.ui.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.lorrovex.hzn.R
import razerdp.basepopup.BasePopupWindow

/**
 * 询问弹窗：标题、内容，取消与确定；回调 true 为确定，false 为取消
 */
class AskPopup(context: Context) : BasePopupWindow(context) {

    private var showCancel = true
    private var callback: ((Boolean) -> Unit)? = null

    init {
        setContentView(createPopupById(R.layout.popup_ask))
        popupGravity = Gravity.CENTER
        setOutSideDismiss(false)
    }

    /** 是否显示取消按钮 */
    fun setShowCancel(show: Boolean) {
        showCancel = show
    }

    fun config(block: AskPopup.() -> Unit): AskPopup = apply(block)

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.findViewById<View>(R.id.tv_cancel).setOnClickListener { answer(false) }
        contentView.findViewById<View>(R.id.tv_confirm).setOnClickListener { answer(true) }
    }

    private fun answer(confirmed: Boolean) {
        dismiss()
        callback?.invoke(confirmed)
    }

    fun show(title: String, content: String, callback: ((Boolean) -> Unit)? = null) {
        this.callback = callback
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_content).text = content
        findViewById<View>(R.id.tv_cancel).isVisible = showCancel
        showPopupWindow()
    }
}
