/*
 * Shows a small list of strings at a given screen point and reports the tapped row's index.
 * onViewCreated builds the adapter once, and show() later swaps in the data and the callback
 * before opening the window at the point.
 */
package com.lorrovex.hzn.ui.popup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lorrovex.hzn.R
import com.lorrovex.hzn.databinding.PopupSelectMiniBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig

class SelectMiniPopup(context: Context) : BasePopupWindow(context) {

    init {
        setContentView(createPopupById(R.layout.popup_select_mini))
    }

    /**
     * Created in onViewCreated; show() uses it, so the content view must be bound first.
     */
    private lateinit var adapter: BindingAdapter

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val viewBinding = PopupSelectMiniBinding.bind(contentView)
        viewBinding.run {
            adapter = rvSheet.divider(R.drawable.item_asset_recycler_view_divider)
                .linear()
                .setup {
                    addType<String> { R.layout.item_select_mini }
                    onClick(R.id.v_container) {
                        // modelPosition is the index into the list passed to show(), and the
                        // callback runs before the popup dismisses.
                        onItemClick?.invoke(modelPosition)
                        dismiss()
                    }
                }
        }
    }

    private var onItemClick: ((Int) -> Unit)? = null

    fun show(x:Float,y:Float, data: List<String>, onItemClick: ((Int) -> Unit)) {
        adapter.models = data
        this.onItemClick = onItemClick
        // The coordinates are truncated, not rounded, so 12.9f becomes 12.
        showPopupWindow(x.toInt(),y.toInt())
    }

    /**
     * Slides down from the top over 200 ms and slides back up twice as fast, over 100 ms.
     */
    override fun onCreateShowAnimation(): Animation = AnimationHelper.asAnimation()
        .withTranslation(TranslationConfig().from(Direction.TOP).duration(200))
        .toShow()

    override fun onCreateDismissAnimation(): Animation = AnimationHelper.asAnimation()
        .withTranslation(TranslationConfig().to(Direction.TOP).duration(100)).toDismiss()
}
