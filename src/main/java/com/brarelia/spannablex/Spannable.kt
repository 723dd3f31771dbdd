/*
 * A small builder for styled text. spannable runs the block on a fresh SpannableBuilder and
 * returns its text. Plain pieces are appended as they are. String.span appends the string and
 * applies every span that its SpanStyle block collected, over exactly that string's range.
 */
package com.brarelia.spannablex

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan

/**
 * 构建富文本：spannable { text("a"); newline(); "b".span { color("#858585") } }
 */
fun spannable(block: SpannableBuilder.() -> Unit): CharSequence = SpannableBuilder().apply(block).builder

class SpannableBuilder {
    internal val builder = SpannableStringBuilder()

    /** 追加普通文字 */
    fun text(text: CharSequence) {
        builder.append(text)
    }

    /** 换行 */
    fun newline() {
        builder.append("\n")
    }

    /** 追加带样式的文字 */
    fun String.span(block: SpanStyle.() -> Unit) {
        // The start is taken before appending, so start to builder.length covers only this string.
        val start = builder.length
        builder.append(this)
        // EXCLUSIVE_EXCLUSIVE keeps text appended later at either edge from taking on this style.
        SpanStyle().apply(block).spans.forEach { builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
}

class SpanStyle {
    /**
     * Spans are applied in the order the block adds them, so "b".span { color(...);
     * relativeSize(1.2f) } styles "b" with both.
     */
    internal val spans = mutableListOf<Any>()

    /** 相对字号 */
    fun relativeSize(proportion: Float) {
        spans.add(RelativeSizeSpan(proportion))
    }

    /** 文字颜色，如 "#858585" */
    fun color(color: String) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as
        // "858585" without the '#'.
        spans.add(ForegroundColorSpan(Color.parseColor(color)))
    }
}
