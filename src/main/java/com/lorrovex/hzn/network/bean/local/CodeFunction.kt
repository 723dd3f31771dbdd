package com.lorrovex.hzn.network.bean.local

/**
 * 功能码：flag 为提交的值，name 为显示的名称
 */
data class CodeFunction(val flag: String, val name: String)
