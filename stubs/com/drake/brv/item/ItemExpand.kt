/* Stand-in for drake BRV's ItemExpand: a model whose sublist is shown below it while expanded. */
package com.drake.brv.item

interface ItemExpand {
    var itemExpand: Boolean
    var itemGroupPosition: Int
    fun getItemSublist(): List<Any?>?
}
