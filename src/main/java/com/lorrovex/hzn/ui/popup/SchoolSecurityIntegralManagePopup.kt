/*
 * Shows a bottom-anchored form for adding or editing one security integral item, where every
 * widget writes straight into the shared integralData as the user edits it. The type picker and
 * the multi-select user-type picker store their choice in integralData and then call refresh(),
 * which redraws every widget from integralData. show() must be called to register the delete and
 * success callbacks; it refreshes the form and then opens it. Confirm checks the required fields
 * before handing integralData back, and delete asks for confirmation before passing back
 * integralData.key.
 */
package com.lorrovex.hzn.ui.popup

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import androidx.core.view.isVisible
import com.drake.tooltip.toast
import com.google.gson.reflect.TypeToken
import com.lorrovex.hzn.R
import com.lorrovex.hzn.databinding.PopupSchoolSecurityIntegralManangeBinding
import com.lorrovex.hzn.network.bean.response.CodeBs
import com.lorrovex.hzn.network.bean.response.SecurityIntegral.Item
import com.lorrovex.hzn.ui.base.IBaseActivity
import com.lorrovex.hzn.ui.extension.cloneGson
import com.lorrovex.hzn.ui.view.tags
import razerdp.basepopup.BasePopupWindow
import razerdp.util.KeyboardUtils
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig

/**
 * A null modifyData puts the popup in add mode; a non-null one switches the titles to edit mode
 * and shows the delete button in refresh(). integralTypes and userTypes supply the two pickers'
 * choices.
 */
class SchoolSecurityIntegralManagePopup(
    private val activity: IBaseActivity<*>,
    private val integralTypes: List<CodeBs>,
    private val userTypes: List<CodeBs>,
    private val modifyData: Item?
) : BasePopupWindow(activity) {

    init {
        setContentView(createPopupById(R.layout.popup_school_security_integral_manange))
        setPriority(Priority.NORMAL)
        setOverlayMask(true)
        // Taps outside do not close the popup, so only cancel, confirm or delete close it.
        setOutSideDismiss(false)
        setKeyboardAdaptive(true)
    }

    /**
     * Bound in onViewCreated; refresh() reads it, so calling refresh() or show() before the
     * content view is bound throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: PopupSchoolSecurityIntegralManangeBinding

    /**
     * In edit mode this is the same object as modifyData, so each keystroke and selection changes
     * the caller's item at once.
     */
    val integralData = modifyData ?: Item()

    /**
     * Set only by show(); while null, confirm and delete still dismiss but notify no one.
     */
    private var callDelete: ((String) -> Unit)? = null
    private var callSuccess: ((Item) -> Unit)? = null

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        viewBinding = PopupSchoolSecurityIntegralManangeBinding.bind(contentView)
        viewBinding.run {

            // 启用开关
            swEnable.setOnCheckedChangeListener { buttonView, isChecked ->
                swEnable.text = if (isChecked) "启用" else "停用"
                // This also fires when refresh() changes isChecked, so enableId is always stored
                // as the string "1" or "0".
                integralData.enableId = if (swEnable.isChecked) "1" else "0"
            }

            // 项目类别
            tvIntegralType.setOnClickListener {
                KeyboardUtils.close(etTitle)
                BottomSheetPopup(activity).apply {

                    // allData keeps the original objects, while showData gets a JSON round-trip
                    // copy, so its items are distinct objects from those in integralTypes.
                    allData.addAll(integralTypes)
                    showData.addAll(
                        cloneGson.fromJson<List<CodeBs>>(
                            cloneGson.toJson(integralTypes),
                            object : TypeToken<List<CodeBs>>() {}.type
                        )
                    )
                    viewBinding.tvTitle.text = "选择项目类型"
                    adapter.models = showData
                    adapter.onClick(R.id.v_container) {
                        val item = getModel<CodeBs>()
                        integralData.typeId = item.codeALLID
                        integralData.typeText = item.codeAllName
                        // Qualified so the outer form redraws and tvIntegralType shows the newly
                        // chosen typeText.
                        this@SchoolSecurityIntegralManagePopup.refresh()
                        dismiss()
                    }
                }.showPopupWindow()
            }

            // 人员类别
            ivUserTypeAdd.setOnClickListener {
                KeyboardUtils.close(etTitle)
                // Items whose codeALLID matches an auth id open pre-checked. On confirm, the
                // shared userTypes flags are reset and auth is replaced by the selection, not
                // merged.
                BottomSheetMultiPopup(activity).show(
                    title = "选择人员类别",
                    data = this@SchoolSecurityIntegralManagePopup.userTypes,
                    checkHandler = { item ->
                        integralData.auth.isNotEmpty() && integralData.auth.firstOrNull { auth -> auth.id == item.codeALLID } != null
                    },
                    onItemClick = { _, items ->
                        this@SchoolSecurityIntegralManagePopup.userTypes.forEach { bs -> bs.itemCheck = false }
                        integralData.auth.clear()
                        integralData.auth.addAll(items.map { item -> Item.Auth(item.codeALLID, item.codeAllName) })
                        refresh()
                    }
                )
            }

            // 取消
            tvCancel.setOnClickListener { this@SchoolSecurityIntegralManagePopup.dismiss() }

            // 确认
            tvConfirm.setOnClickListener {
                // Checks only for null or blank text, not for a valid number, so number "abc"
                // passes while "  " fails; enableId is not checked.
                if (
                    integralData.title.isNullOrBlank() ||
                    integralData.number.isNullOrBlank() ||
                    integralData.typeId.isNullOrBlank() ||
                    integralData.auth.isEmpty()
                ) {
                    toast("请填写完整信息")
                } else {
                    // The popup closes before the callback, which receives the same integralData
                    // instance rather than a copy.
                    this@SchoolSecurityIntegralManagePopup.dismiss()
                    callSuccess?.invoke(integralData)
                }
            }

            // 项目名称
            etTitle.addTextChangedListener(object : TextWatcher {
                // refresh() calls setText on this field, which fires this watcher and writes the
                // same title back; a null Editable is stored as "".
                override fun afterTextChanged(s: Editable?) { integralData.title = s?.toString() ?: "" }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // 项目分值
            etNumber.addTextChangedListener(object : TextWatcher {
                // The score is kept as raw text, and confirm checks only that it is not blank.
                override fun afterTextChanged(s: Editable?) { integralData.number = s?.toString() ?: "" }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // 删除
            vDelete.setOnClickListener {
                AskPopup(activity).show(
                    "确认删除?",
                    "确认删除${integralData.title}?",
                ) { confirmed ->
                    if (confirmed) {
                        this@SchoolSecurityIntegralManagePopup.dismiss()
                        // vDelete is visible only in edit mode, so the key passed here belongs to
                        // modifyData.
                        callDelete?.invoke(integralData.key)
                    }
                }
            }
        }
    }

    /**
     * Slides in from the bottom over 200 ms and slides back down over 200 ms.
     */
    override fun onCreateShowAnimation(): Animation = AnimationHelper.asAnimation()
        .withTranslation(TranslationConfig().from(Direction.BOTTOM).duration(200))
        .toShow()

    override fun onCreateDismissAnimation(): Animation = AnimationHelper.asAnimation()
        .withTranslation(TranslationConfig().to(Direction.BOTTOM).duration(200))
        .toDismiss()

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Stores the callbacks and fills the form from integralData before the window becomes visible.
     */
    fun show(callDelete: (String) -> Unit, callSuccess: (Item) -> Unit) {
        this.callDelete = callDelete
        this.callSuccess = callSuccess
        refresh()
        showPopupWindow()
    }

    fun refresh() {
        viewBinding.run {
            tvTitle.text = if (modifyData == null) "新增项目" else "修改项目"
            tvConfirm.text = if (modifyData == null) "新增" else "修改"
            vDelete.isVisible = modifyData != null

            swEnable.isChecked = integralData.enableId == "1"

            // The tag row and the empty hint read itemAuthText, while confirm validates auth.
            tagUserTypes.tags(integralData.itemAuthText)

            etTitle.setText(integralData.title)
            etNumber.setText(integralData.number)
            tvIntegralType.setText(integralData.typeText)

            tagUserEmpty.isVisible = integralData.itemAuthText.isNullOrEmpty()
        }
    }
}
