/*
 * Holds a code item for a multi-select bottom sheet, which lists it by codeAllName and keeps its
 * checked state. Helpers test whether the item is a parent and convert a CodeInfor into one.
 */
package com.lorrovex.hzn.network.bean.response

import com.google.gson.annotations.SerializedName
import com.lorrovex.hzn.bean.CodeInfor
import com.lorrovex.hzn.ui.popup.BottomSheetMultiItem

/**
 * 代码项（多选弹窗的一项，显示 codeAllName）；prtCode 为上级代码，上级的 prtCode 即其自身 codeALLID
 */
data class CodeBs(
    @SerializedName("codeALLID")
    val codeALLID: String,
    @SerializedName("codeAllName")
    val codeAllName: String,
    @SerializedName("prtCode")
    val prtCode: String?
) : BottomSheetMultiItem {
    /**
     * The sheet's text is just codeAllName.
     */
    override val itemText: String
        get() = codeAllName

    /**
     * Unlike the constructor fields, this is a mutable body property; it starts false.
     */
    @SerializedName("itemCheck")
    override var itemCheck: Boolean = false
}

/** 是否为上级 */
fun CodeBs.isParent(): Boolean = codeALLID == prtCode

/**
 * Copies the three code fields, and itemCheck starts out false.
 */
fun CodeInfor.toCodeBs(): CodeBs = CodeBs(codeALLID, codeAllName, prtCode)
