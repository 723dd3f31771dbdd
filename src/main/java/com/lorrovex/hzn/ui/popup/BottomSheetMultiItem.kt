package com.lorrovex.hzn.ui.popup

/**
 * 多选底部弹窗的一项
 */
interface BottomSheetMultiItem {
    /** 显示的文字 */
    val itemText: String

    /** 是否选中 */
    var itemCheck: Boolean
}
