package com.lorrovex.hzn.ui.popup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.lorrovex.hzn.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig

/**
 * 底部卡片询问弹窗：标题、内容，取消/确定回调 false/true
 */
class BottomCardAskPopup(context: Context) : BasePopupWindow(context) {

    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private var callback: ((Boolean) -> Unit)? = null

    init {
        setContentView(createPopupById(R.layout.popup_bottom_card_ask))
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        tvTitle = contentView.findViewById(R.id.tv_ask_title)!!
        tvContent = contentView.findViewById(R.id.tv_ask_content)!!
        contentView.findViewById<View>(R.id.tv_ask_cancel)!!.setOnClickListener { answer(false) }
        contentView.findViewById<View>(R.id.tv_ask_confirm)!!.setOnClickListener { answer(true) }
    }

    private fun answer(ok: Boolean) {
        dismiss()
        callback?.invoke(ok)
    }

    fun show(block: BottomCardAskPopup.() -> Unit) {
        block()
        showPopupWindow()
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }

    fun setContext(content: String) {
        tvContent.text = content
        tvContent.visibility = View.VISIBLE
    }

    fun setCallback(callback: (Boolean) -> Unit) {
        this.callback = callback
    }

    override fun onCreateShowAnimation(): Animation = AnimationHelper.asAnimation()
        .withTranslation(TranslationConfig().from(Direction.BOTTOM).duration(200)).toShow()

    override fun onCreateDismissAnimation(): Animation = AnimationHelper.asAnimation()
        .withTranslation(TranslationConfig().to(Direction.BOTTOM).duration(200)).toDismiss()
}
