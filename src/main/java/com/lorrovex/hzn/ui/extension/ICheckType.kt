package com.lorrovex.hzn.ui.extension

/**
 * 可选的类型：全部、人员、组织、组织最后一级、全部且最后一级
 */
enum class ICheckType {
    ALL, PERSON, ORG, ORG_LAST, ALL_LAST
}
