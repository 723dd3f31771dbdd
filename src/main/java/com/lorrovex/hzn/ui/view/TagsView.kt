/*
 * Shows a horizontally scrolling row of text tags inside one internal LinearLayout. Style values
 * come from XML attributes at construction or from the public fields. They are applied when each
 * tag is created, and again to all tags on updateStyle. Each tag's background is picked by its
 * position in tagBackgrounds, reusing the last entry past the end. A click is mapped back to the
 * tag's child index and passed to the listener set through setOnItemClickListener.
 */
package com.lorrovex.hzn.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.lorrovex.hzn.R

/**
 * 标签
 */
class TagsView: HorizontalScrollView {

    companion object{
        private const val UNDEFINE_DIMEN = -1
    }

    constructor(context: Context) : this(context,null)
    constructor(context: Context,attrs: AttributeSet? = null) : this(context,attrs,0)
    constructor(context: Context,attrs: AttributeSet? = null,defStyleAttr:Int = 0) : super(context,attrs,defStyleAttr) {

        // initAttributeSet reads this field, not the parameter, so it must be set before that
        // call.
        this.attrs = attrs

        rootView = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }

        initAttributeSet()

        // A HorizontalScrollView holds only one direct child, so tags are added to rootView rather
        // than to this view.
        addView(rootView)
    }

    private val attrs : AttributeSet?
    private val rootView : LinearLayout
    var tagPaddingBottom = 0
    var tagPaddingEnd = 0
    var tagPaddingStart = 0
    var tagPaddingTop = 0
    var tagFirstMarginStart = 0
    var tagMarginEnd = 0
    var textSize = 11f
    var textColor =Color.BLACK

    /**
     * Must hold at least one id before any tag is styled, because readBackground falls back to the
     * last entry. Without attrs it starts empty until setTagBackgrounds is called.
     */
    val tagBackgrounds = mutableListOf<Int>()

    private fun initAttributeSet() {
        if (attrs == null) {
            return
        }
        context.obtainStyledAttributes(attrs, R.styleable.TagsView).apply {
            // Read as a pixel dimension and later applied with COMPLEX_UNIT_PX, so the default 11f
            // also counts as pixels.
            textSize = getDimension(R.styleable.TagsView_tagTextSize,textSize)
            textColor = getColor(R.styleable.TagsView_tagTextColor,textColor)
            // A missing tagBackground attribute adds resource id 0.
            tagBackgrounds.add(getResourceId(R.styleable.TagsView_tagBackground,0))
            tagFirstMarginStart = getDimensionPixelSize(R.styleable.TagsView_tagFirstMarginStart,tagFirstMarginStart)
            tagPaddingStart = getDimensionPixelSize(R.styleable.TagsView_tagPaddingStart,tagPaddingStart)
            tagPaddingTop = getDimensionPixelSize(R.styleable.TagsView_tagPaddingTop,tagPaddingTop)
            tagPaddingEnd = getDimensionPixelSize(R.styleable.TagsView_tagPaddingEnd,tagPaddingEnd)
            tagPaddingBottom = getDimensionPixelSize(R.styleable.TagsView_tagPaddingBottom,tagPaddingBottom)
            tagMarginEnd = getDimensionPixelSize(R.styleable.TagsView_tagMarginEnd,tagMarginEnd)
        }.recycle()
    }

    private fun createTextView(tag : String): TextView {
        return TextView(context).apply {
            id = generateViewId()
            layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                // childCount is read before the new tag is added, so only a tag added to an empty
                // row, including the first one after cleanTag, gets tagFirstMarginStart.
                setMargins(if(this@TagsView.rootView.childCount == 0) tagFirstMarginStart else 0,0,tagMarginEnd,0)
            }
            // True here because the tag is not yet added, so its future index equals the current
            // childCount.
            buildTextViewStyle(this,true)
            setOnClickListener(::onItemClick)
            text = tag
        }

    }

    private fun onItemClick(view: View?) {
        view?.let { v ->
            rootView.children.forEachIndexed{ index,view ->
                if(view.id == v.id){
                    // The index is the tag's position among rootView's children: for example, the
                    // third tag gives 2. The ids from generateViewId make this match unique, and
                    // return ends the scan at the first match.
                    onItemClickListener?.invoke(view,index)
                    return
                }
            }
        }
    }


    private fun buildTextViewStyle(tv: TextView,isAddBefore : Boolean) {
        tv.setPadding(tagPaddingStart,tagPaddingTop,tagPaddingEnd,tagPaddingBottom)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
        tv.setBackgroundResource(readBackground(tv,isAddBefore))
        tv.setTextColor(textColor)
    }

    private fun readBackground(tv: TextView,isAddBefore : Boolean) : Int{
        // Example: with backgrounds [a, b], tags at indexes 0, 1 and 2 get a, b and b.
        val index = if(isAddBefore) rootView.childCount else rootView.indexOfChild(tv)
        if(tagBackgrounds.size > index){
            return tagBackgrounds[index]
        }
        return tagBackgrounds[tagBackgrounds.size - 1]
    }


    fun setTagBackgrounds(vararg resId: Int){
        tagBackgrounds.clear()
        // Tags that already exist keep their old backgrounds until updateStyle runs.
        tagBackgrounds.addAll(resId.toMutableList())
    }

    fun cleanTag(){
        rootView.removeAllViews()
    }

    fun addTag(tags : String, split : String = ""){
        // A non-blank separator splits the text, so "x,y" with "," gives two tags; parts are not
        // trimmed. A blank separator adds the whole string as one tag.
        addTags(if(split.isNotBlank()) tags.split(split) else listOf(tags))
    }

    /**
     * Appends after any existing tags, without clearing them first.
     */
    fun addTags(tags : List<String>){
        tags.forEach { tag ->
            rootView.addView(createTextView(tag))
        }
    }


    private var onItemClickListener : ((view : View,index : Int) -> Unit)? = null

    fun setOnItemClickListener(onItemClickListener: (view: View, index: Int) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Applies the current field values to every TextView child, taking backgrounds from each
     * child's present index.
     */
    @Synchronized
    fun updateStyle() {
        rootView.children.forEach {
            if(it is TextView){
                buildTextViewStyle(it,false)
            }
        }
    }


}
