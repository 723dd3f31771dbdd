package com.lorrovex.hzn.ui.popup

import android.content.Context
import android.view.animation.Animation
import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lorrovex.hzn.R
import com.lorrovex.hzn.databinding.PopupBottomSheetBinding
import com.lorrovex.hzn.network.bean.response.CodeBs
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig

/**
 * 底部单选弹窗：列出 showData（显示 codeAllName），点击由调用方在 adapter.onClick(R.id.v_container) 中处理
 */
class BottomSheetPopup(context: Context) : BasePopupWindow(context) {
    /** 全部项 */
    val allData = mutableListOf<CodeBs>()

    /** 显示的项 */
    val showData = mutableListOf<CodeBs>()

    val viewBinding: PopupBottomSheetBinding
    val adapter: BindingAdapter

    init {
        setContentView(createPopupById(R.layout.popup_bottom_sheet))
        setOverlayMask(true)
        viewBinding = PopupBottomSheetBinding.bind(contentView)
        adapter = viewBinding.rvSheet.linear().setup {
            addType<CodeBs>(R.layout.item_popup_bottom_sheet)
            onBind { findView<TextView>(R.id.v_container).text = getModel<CodeBs>().codeAllName }
        }
    }

    override fun onCreateShowAnimation(): Animation = AnimationHelper.asAnimation()
        .withTranslation(TranslationConfig().from(Direction.BOTTOM).duration(200))
        .toShow()

    override fun onCreateDismissAnimation(): Animation = AnimationHelper.asAnimation()
        .withTranslation(TranslationConfig().to(Direction.BOTTOM).duration(200))
        .toDismiss()
}
