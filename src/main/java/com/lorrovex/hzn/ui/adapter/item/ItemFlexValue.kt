/*
 * Exposes an item's image address, title and delete flag.
 */
package com.lorrovex.hzn.ui.adapter.item

/**
 * 流式列表的一项：图片地址（空为无图）、标题、是否可删除
 */
interface ItemFlexValue {
    fun getItemFlexImage(): String

    fun getItemFlexTitle(): String

    fun getItemFlexDelete(): Boolean
}
