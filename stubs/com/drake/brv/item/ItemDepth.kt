/* Stand-in for drake BRV's ItemDepth: the nesting depth the adapter gives a model of an expandable list. */
package com.drake.brv.item

interface ItemDepth {
    var itemDepth: Int
}
