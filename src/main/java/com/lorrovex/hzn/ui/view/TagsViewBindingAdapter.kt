/*
 * Data binding for the tags attribute: clears the existing tags, then adds the list.
 */
@file:JvmName("TagsViewKt")

package com.lorrovex.hzn.ui.view

import androidx.databinding.BindingAdapter

@BindingAdapter("tags")
    fun TagsView.tags(tag : List<String>) {
        cleanTag()
        addTags(tag)
}
