/*
 * Stand-in for drake BRV's BindingAdapter (com.github.liangjingkanji:BRV), which the registry does
 * not serve: a RecyclerView adapter over a list of models, one row layout per model type. A row
 * whose layout is a data-binding layout is bound through the program's binding classes (variable
 * BRV.modelId); onBind, click and checked callbacks; expandable groups (ItemExpand).
 */
package com.drake.brv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.item.ItemDepth
import com.drake.brv.item.ItemExpand
import com.drake.brv.utils.BRV

class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** model type -> its row layout (by position) */
    val typePool = LinkedHashMap<Class<*>, Any?.(Int) -> Int>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickListeners = LinkedHashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private val longClickListeners = LinkedHashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private var onChecked: ((Int, Boolean, Boolean) -> Unit)? = null
    private val checkedPositions = mutableListOf<Int>()

    val headers: MutableList<Any?> = mutableListOf()
    val footers: MutableList<Any?> = mutableListOf()
    val headerCount get() = headers.size
    private var _models: MutableList<Any?>? = null

    /** The models in rows (an expanded group's sublist follows it); setting them drops the checked state. */
    var models: List<Any?>?
        get() = _models
        @JvmName("assignModels") set(value) {
            _models = value?.let { flatten(it, 0) }
            checkedPositions.clear()
            notifyDataSetChanged()
        }

    fun setModels(models: List<Any?>?) {
        this.models = models
    }

    fun addModels(models: List<Any?>?) {
        val list = _models ?: mutableListOf<Any?>().also { _models = it }
        val start = headerCount + list.size
        val added = flatten(models.orEmpty(), 0)
        list.addAll(added)
        notifyItemRangeInserted(start, added.size)
    }

    val modelCount get() = _models?.size ?: 0
    val checkedCount get() = checkedPositions.size
    val checkedPosition: List<Int> get() = checkedPositions.toList()

    fun isHeader(position: Int) = position in 0 until headerCount
    fun isFooter(position: Int) = position >= headerCount + modelCount && position < itemCount

    inline fun <reified M> addType(layout: Int) {
        typePool[M::class.java] = { layout }
    }

    inline fun <reified M> addType(noinline block: Any?.(Int) -> Int) {
        typePool[M::class.java] = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        // These listeners fire on every tap. BRV's onClick drops taps that come within its
        // clickThrottle interval (500 ms by default), and its onFastClick is the form without that
        // limit.
        for (i in id) clickListeners[i] = block
    }

    fun onLongClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) longClickListeners[i] = block
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = item(position) as M

    fun setChecked(position: Int, checked: Boolean) {
        if (checkedPositions.contains(position) == checked) return
        if (checked) checkedPositions.add(position) else checkedPositions.remove(position)
        onChecked?.invoke(position, checked, checkedCount == modelCount)
    }

    fun checkedAll(checked: Boolean = true) {
        for (i in 0 until modelCount) setChecked(i, checked)
    }

    private fun item(position: Int): Any? = when {
        isHeader(position) -> headers[position]
        isFooter(position) -> footers[position - headerCount - modelCount]
        else -> _models!![position - headerCount]
    }

    private fun flatten(list: List<Any?>, depth: Int): MutableList<Any?> {
        val out = mutableListOf<Any?>()
        for (m in list) {
            // flatten sets itemDepth but never itemGroupPosition, which BRV's flattening fills in
            // for each ItemExpand model. Here that field keeps whatever the model already holds.
            if (m is ItemDepth) m.itemDepth = depth
            out.add(m)
            if (m is ItemExpand && m.itemExpand) out.addAll(flatten(m.getItemSublist().orEmpty(), depth + 1))
        }
        return out
    }

    override fun getItemCount() = headerCount + modelCount + footers.size

    override fun getItemViewType(position: Int): Int {
        val model = item(position)
        val block = model?.let { typePool[it.javaClass] } ?: typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: throw NoSuchElementException("No layout for the model type ${model?.javaClass?.name} at $position")
        return model.block(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Only a processed data-binding layout (root tag "layout/...") has a binding class.
        val binding: ViewDataBinding? = if ((view.tag as? String)?.startsWith("layout/") == true) DataBindingUtil.bind(view) else null
        val holder = BindingViewHolder(view, binding)
        for ((id, block) in clickListeners) view.findViewById<View>(id)?.setOnClickListener { holder.block(id) }
        for ((id, block) in longClickListeners) view.findViewById<View>(id)?.setOnLongClickListener { holder.block(id); true }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder._data = item(position)
        holder.binding?.run {
            setVariable(BRV.modelId, holder._data)
            executePendingBindings()
        }
        onBind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View, val binding: ViewDataBinding?) : RecyclerView.ViewHolder(itemView) {
        /** The model of this row */
        var _data: Any? = null

        /** The position among the models (headers not counted) */
        val modelPosition get() = bindingAdapterPosition - headerCount

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        fun <V : View> findView(id: Int): V = itemView.findViewById<V>(id)!!

        /** Shows or hides the sublist of this row's group. */
        fun expandOrCollapse() {
            val group = _data as? ItemExpand ?: return
            val list = _models ?: return
            val position = bindingAdapterPosition
            if (group.itemExpand) {
                val count = flatten(group.getItemSublist().orEmpty(), 0).size
                repeat(count) { list.removeAt(position - headerCount + 1) }
                group.itemExpand = false
                notifyItemRangeRemoved(position + 1, count)
            } else {
                val children = flatten(group.getItemSublist().orEmpty(), ((group as? ItemDepth)?.itemDepth ?: 0) + 1)
                group.itemExpand = true
                list.addAll(position - headerCount + 1, children)
                notifyItemRangeInserted(position + 1, children.size)
            }
            notifyItemChanged(position)
        }
    }
}
