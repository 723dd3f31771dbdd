/*
 * Shows a popup that slides up from the bottom with a two-column grid of checkable rows, and
 * returns the chosen rows when confirm is tapped. A show call fills the adapter, pre-checks the
 * rows its checkHandler accepts, and wires the confirm button. Taps and the select-all button
 * change the adapter's checked state. Its onChecked listener copies that state into each row's
 * itemCheck and the counter text. When autoCheckCodeBsPrt is set and the rows are CodeBs,
 * recursionIsSelect links rows to their children and parent through codeALLID and prtCode, and
 * confirm merges fully checked groups into their parent row.
 */
package com.lorrovex.hzn.ui.popup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.blankj.utilcode.util.ScreenUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.tooltip.toast
import com.lorrovex.hzn.R
import com.lorrovex.hzn.databinding.PopupBottomSheetMultiBinding
import com.lorrovex.hzn.network.bean.response.CodeBs
import com.lorrovex.hzn.network.bean.response.isParent
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig

class BottomSheetMultiPopup(context: Context) : BasePopupWindow(context) {
    private lateinit var viewBinding: PopupBottomSheetMultiBinding
    private lateinit var adapter: BindingAdapter

    //是否 设置 当下级有一个不选中时，上级也必须不选中
    private var autoCheckCodeBsPrt:Boolean=false
    //所有CodeBs的上级数据源
    private val allParentCodeBs=mutableListOf<CodeBs>()
    init {
        setContentView(createPopupById(R.layout.popup_bottom_sheet_multi))
        // Limits the sheet to 90% of the app screen height, so a 2000 px screen gives at most 1800
        // px.
        setMaxHeight((ScreenUtils.getAppScreenHeight() * 0.9f).toInt())
        setOverlayMask(true)
    }
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        viewBinding = PopupBottomSheetMultiBinding.bind(contentView)
        adapter = viewBinding.rvSheet.grid(2).setup {
            addType<BottomSheetMultiItem>(R.layout.item_popup_bottom_sheet_multi)
            onClick(R.id.v_container) {
                val sheetItem = getModel<BottomSheetMultiItem>()
                val isSelect=!sheetItem.itemCheck
                // Only the adapter's checked state changes here. The onChecked listener then
                // writes itemCheck, so the sibling counts in recursionIsSelect see the new value.
                this@setup.setChecked(modelPosition, isSelect)
                recursionIsSelect(this@setup,isSelect,sheetItem)
            }
            onChecked { position, checked, isAll ->
                val sheetItem = getModel<BottomSheetMultiItem>(position)
                sheetItem.itemCheck = checked
                notifyItemChanged(position)

                // Both labels are refreshed on every check change, so they stay in step with taps,
                // select-all and the pre-checks made in show.
                viewBinding.tvSelectCount.text = "已选择 ${checkedCount}/${modelCount}"
                viewBinding.tvSelectAll.text = if (isAll) "取消全选" else "全选"
            }
        }

        viewBinding.ivClose.setOnClickListener { dismiss() }
        // Checks every row unless all are already checked; in that case it unchecks them all.
        viewBinding.tvSelectAll.setOnClickListener { adapter.checkedAll(adapter.modelCount != adapter.checkedCount) }
    }

    /**
     * Does nothing unless autoCheckCodeBsPrt is set and the row is a CodeBs. Children are the
     * non-parent rows whose prtCode equals this row's codeALLID. The parent is the first row whose
     * codeALLID equals this row's prtCode, and it is only looked for when this row is not a
     * parent. Only one level is handled: rows checked from here do not run this again.
     */
    private fun recursionIsSelect(rvAdapter: BindingAdapter,isSelect: Boolean, sheetItem: Any?) {
        if(!autoCheckCodeBsPrt)return
        if(sheetItem!is CodeBs)return
        //获取接口数据源
        val models = (rvAdapter.models as? List<CodeBs>)
        //获取选择条目的所有子项
        val itemChilds=models?.withIndex()?.filter { (_, codeBs) ->
            !codeBs.isParent() && codeBs.prtCode == sheetItem.codeALLID
        }?.map { it.index }

        //获取选择条目的父级
        val parent=models?.firstOrNull {
            !sheetItem.isParent()&& it.codeALLID == sheetItem.prtCode
        }
        if(isSelect){
            itemChilds?.forEach {
                rvAdapter.setChecked(it,true)
            }
            // Siblings are the rows under the same parent, leaving out rows whose codeALLID equals
            // their own prtCode. The parent is checked only when at least one sibling exists and
            // all are checked, so 3 of 3 checks it and 2 of 3 does not.
            val parentChilds=models?.filter { it.codeALLID != it.prtCode && it.prtCode==parent?.codeALLID }
            val siblingCount=parentChilds?.count()
            val siblingSelectCount=parentChilds?.count {it.itemCheck }
            if((siblingSelectCount?:0)>0&&siblingCount==siblingSelectCount){
                val indexOfFirst = models?.indexOfFirst { it.codeALLID == parent?.codeALLID }
                if(indexOfFirst!=-1){
                    if (indexOfFirst != null) {
                        rvAdapter.setChecked(indexOfFirst,true)
                    }
                    return
                }
            }


        }else{
            if((itemChilds?.size?:0)>0){
                //弹窗询问是否取消所有子项
                BottomCardAskPopup(context).show {
                    setTitle("取消全部子项?")
                    setContext("当前选项有关联子项，是否跟随取消")
                    setCallback{
                        if(it&&itemChilds!=null){
                            itemChilds.forEach { position->
                                rvAdapter.setChecked(position,false)
                            }
                        }
                    }
                }

            }
            // Unchecking any row also unchecks its parent, so a parent is never left checked over
            // a partly checked group.
            val parentItem = models?.indexOfFirst { it.codeALLID == parent?.codeALLID }
            if(parentItem!=-1){
                if (parentItem != null) {
                    rvAdapter.setChecked(parentItem,false)
                }
            }
        }

    }

    /**
     * @param checkHandler 检查是否有初选 初始化选中状态
     */
    fun show(
        title: String,
        data: Array<String>, mustSelect: Boolean = false, checkHandler: (String) -> Boolean = { false },
        onItemClick: (codes: List<Int>, List<String>) -> Unit
    ) {
        // The array form keeps autoCheckCodeBsPrt off, so rows come back by position and text.
        show(title, data.map { NormalBottomSheetMultiItem(it) }, mustSelect = mustSelect, checkHandler = { checkHandler(it.itemText) }) { codes, result ->
            onItemClick(codes, result.map { it.itemText })
        }
    }


    fun <T : BottomSheetMultiItem> show(
        title: String,
        data: List<T>,
        autoCheckCodeBsPrt: Boolean=false,
        mustSelect: Boolean = false, checkHandler: (T) -> Boolean = { false },
        onItemClick: (codes: List<Int>, List<T>) -> Unit
    ) {
        this.autoCheckCodeBsPrt=autoCheckCodeBsPrt
        // Parent rows are collected anew on each show so that confirm can group checked children
        // under them.
        allParentCodeBs.clear()
        if(autoCheckCodeBsPrt) {
            data.forEach {
                if(it is CodeBs &&it.isParent()){
                    allParentCodeBs.add(it)
                }
            }
        }
        val codes = arrayListOf<Int>()
        // Rows accepted by checkHandler are marked now, and their indices are kept so they can be
        // checked once the adapter holds the data.
        data.forEachIndexed { index, item ->
            if (checkHandler(item)) {
                item.itemCheck = true
                codes.add(index)
            }
        }

        viewBinding.tvTitle.text = title
        // Starts at zero. Each setChecked below passes through onChecked, which rewrites this
        // text.
        viewBinding.tvSelectCount.text = "已选择 0/${data.size}"

        // Models must be assigned before setChecked so that the pre-checked positions exist in the
        // adapter.
        adapter.models = data
        codes.forEach {
            adapter.setChecked(it, true)
            // Pre-checked rows also check their children and, when complete, their parent, just as
            // a tap would.
            recursionIsSelect(adapter,true, data[it])
        }
        viewBinding.tvConfirm.setOnClickListener {
            // With mustSelect, confirming with nothing checked shows a toast and leaves the popup
            // open.
            if (mustSelect && adapter.checkedCount == 0) {
                toast("未选择任何选项")
                return@setOnClickListener
            }
            dismiss()
            if(this.autoCheckCodeBsPrt){
                val executeModels = adapter.models as? List<CodeBs>
                val executeCbsCheckedItems = executeModels?.filter { it.itemCheck }
                val returnSet = mutableListOf<CodeBs>()
                allParentCodeBs.forEach { allParentItem->
                    if (executeModels == null || executeCbsCheckedItems == null) return@forEach
                    var isCheckParent=false
                    val executeCounts = executeCbsCheckedItems.count { checkItem->
                        when{
                            checkItem.prtCode==allParentItem.codeALLID->{
                                if(checkItem.isParent()){
                                    isCheckParent=true
                                }
                                true
                            }
                            else->false
                        }
                    }

                    if(executeCounts>0){
                        // Counts rows under this parent. If 4 rows have this prtCode and 3
                        // non-parent ones are checked, 4 == 3+1, so only the parent is returned.
                        // If 2 are checked, 4 != 3, so those 2 rows are returned. When a checked
                        // row is itself a parent, no 1 is added.
                        if(executeModels.count {it.prtCode==allParentItem.codeALLID}==executeCounts+(if(isCheckParent)0 else 1)){
                            returnSet.add(allParentItem)
                        }else{
                            val filter = executeCbsCheckedItems.filter { it.prtCode==allParentItem.codeALLID }
                            returnSet.addAll(filter)
                        }
                    }
                }
                val items=returnSet as List<T>
                // In grouped mode the codes list is empty and only the rows are returned.
                onItemClick(listOf(),items)

            }else{
                // The positions and the filtered rows both come from the adapter, so they describe
                // the same selection.
                val checkedPosition = adapter.checkedPosition
                val filter = (adapter.models as List<T>).filter { it.itemCheck }
                onItemClick(checkedPosition,filter)
            }


        }
        showPopupWindow()
    }

    /**
     * Slides in from the bottom over 200 ms; the dismiss animation below mirrors it.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig().from(Direction.BOTTOM).duration(200)).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig().to(Direction.BOTTOM).duration(200)).toDismiss()
    }
}
