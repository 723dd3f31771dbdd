package com.lorrovex.hzn.ui.popup

/**
 * 只有文字的多选项
 */
class NormalBottomSheetMultiItem(override val itemText: String) : BottomSheetMultiItem {
    override var itemCheck: Boolean = false
}
