/*
 * Maps an ApartStudent onto the item's views: texts, text colors, a background drawable, the
 * avatar image and visibility. setX stores the object and sets dirty bit 0x1, invalidateAll sets
 * bit 0x2, and the framework later runs executeBindings. executeBindings clears the mask under the
 * lock, reads every getter once and applies all values in one pass. The negated check-in flag goes
 * to setInvisible on five views, the flag itself goes to setVisibility on one view, and the leave
 * flag goes to setVisibility on the avatar mask.
 */
package com.lorrovex.hzn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.ui.extension.GlideExtensionKt;

public class ItemDormitoryRoomStudentBindingImpl extends ItemDormitoryRoomStudentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only these two views have ids without expressions. Slots 14 and 15 come after slots 0 to 13,
    // which hold the root and the bound views.
    sViewsWithIds.put(R.id.v_container, 14);
    sViewsWithIds.put(R.id.tv_check_room, 15);
  }

  // views
  @NonNull
  private final com.lihang.ShadowLayout mboundView0;
  /**
   * These views are bound by expressions but have no public field. The digit in each name is the
   * view's slot in the mapBindings array.
   */
  @NonNull
  private final android.widget.TextView mboundView10;
  @NonNull
  private final android.widget.LinearLayout mboundView11;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView6;
  @NonNull
  private final android.widget.TextView mboundView8;
  @NonNull
  private final android.widget.TextView mboundView9;
  // variables
  private long mDirtyFlags = -1L;

  public ItemDormitoryRoomStudentBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 slots: the root, thirteen bound views and the two id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ItemDormitoryRoomStudentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the holder's declared order, so slots are passed out of sequence:
    // bindings[12] becomes tvCallTeacher, and bindings[15] becomes tvCheckRoom.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[5]
      , (android.widget.LinearLayout) bindings[14]
      );
    // Tags are reset only on views that have expressions. tvCheckRoom and vContainer, found by id,
    // are not reset here.
    this.ivStudentAvatar.setTag(null);
    this.mboundView0 = (com.lihang.ShadowLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView10 = (android.widget.TextView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (android.widget.LinearLayout) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView8 = (android.widget.TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (android.widget.TextView) bindings[9];
    this.mboundView9.setTag(null);
    this.tvCallTeacher.setTag(null);
    this.tvClassName.setTag(null);
    this.tvFunction.setTag(null);
    this.tvStudentAvatarMask.setTag(null);
    this.tvStudentName.setTag(null);
    setRootTag(root);
    // Starts with bit 0x2 set, so the first executeBindings fills every view even while the
    // student is still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true while any bit is set, that is, from invalidateAll or setX until
      // executeBindings clears the mask.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 2 is accepted. The cast throws ClassCastException if the value is not an
    // ApartStudent, and a null value is passed on as null.
    if (2 == variableId) {
      setX((com.lorrovex.hzn.network.bean.response.ApartStudent) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setX(@Nullable com.lorrovex.hzn.network.bean.response.ApartStudent X) {
    // The field is written before the dirty bit is set, so the executeBindings that the bit
    // triggers reads the new object.
    this.mX = X;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of property id 2 are told first; then a rebind is scheduled rather than run here.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The mask is copied and cleared under the lock. A setX that lands while views are being
    // filled sets a fresh bit, which leads to another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String xTeacherPhone = null;
    java.lang.String xClassName = null;
    java.lang.String xTeacherPhoneText = null;
    java.lang.String xParentPhoneText = null;
    int xMethodStudyColor = 0;
    java.lang.String xCheckInTime = null;
    java.lang.String xMethodStudy = null;
    int xStateColor = 0;
    java.lang.String xBedId = null;
    java.lang.String xBedIdText = null;
    com.lorrovex.hzn.network.bean.response.ApartStudent x = mX;
    java.lang.String xCheckInTimeText = null;
    java.lang.Object xStudentImage = null;
    boolean xIsLeave = false;
    android.graphics.drawable.Drawable xStateButtonBackground = null;
    java.lang.String xParentPhone = null;
    java.lang.String xStateText = null;
    java.lang.String xStateButtonText = null;
    java.lang.String xStudentName = null;
    boolean xIsInCheck = false;
    boolean xIsNotInCheck = false;

    // 0x3 covers both the variable bit and the invalidate bit, so either one causes every getter
    // to be read; no single field is re-read on its own.
    if ((dirtyFlags & 0x3L) != 0) {



                // With x null, the getters are skipped: strings stay null, colors stay 0 and both
                // flags stay false, which makes xIsNotInCheck true.
                if (x != null) {
                    // read x.teacher_phone
                    xTeacherPhone = x.getTeacherPhone();
                    // read x.class_name
                    xClassName = x.getClassName();
                    // read x.in_check
                    xIsInCheck = x.isInCheck();
                    // read x.getParentPhone
                    xParentPhone = x.getParentPhone();
                    // read x.student_name
                    xStudentName = x.getStudentName();
                    // read x.state_button_text
                    xStateButtonText = x.getStateButtonText();
                    // read x.is_leave
                    xIsLeave = x.isLeave();
                    // read x.state_button_background
                    xStateButtonBackground = x.getStateButtonBackground();
                    // read x.state_text
                    xStateText = x.getStateText();
                    // read x.getMethodStudyColor
                    xMethodStudyColor = x.getMethodStudyColor();
                    // read x.getCheckInTime
                    xCheckInTime = x.getCheckInTime();
                    // read x.student_image
                    xStudentImage = x.getStudentImage();
                    // read x.getStateColor
                    xStateColor = x.getStateColor();
                    // read x.bed_id
                    xBedId = x.getBedId();
                    // read x.getMethodStudy
                    xMethodStudy = x.getMethodStudy();
                }
                // read ("班主任: ") + (x.teacher_phone)
                xTeacherPhoneText = ("班主任: ") + (xTeacherPhone);
                // read ("家长电话: ") + (x.getParentPhone)
                xParentPhoneText = ("家长电话: ") + (xParentPhone);
                // read ("入住时间: ") + (x.getCheckInTime)
                xCheckInTimeText = ("入住时间: ") + (xCheckInTime);
                // read ("床位: ") + (x.getBedId)
                xBedIdText = ("床位: ") + (xBedId);
                // read !x.in_check
                xIsNotInCheck = !xIsInCheck;
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        // Apart from the view and the image object, which may be null, the arguments are fixed:
        // nine nulls, the head_portrait_round mipmap and true.
        GlideExtensionKt.setImageUrl(this.ivStudentAvatar, xStudentImage, null, R.mipmap.head_portrait_round, null, null, null, null, true, null, null, null, null);
        // Visibility calls receive the negated check flag boxed as a Boolean, so a student whose
        // isInCheck is false gives true here.
        com.lorrovex.hzn.ui.extension.DataBindingHelperKt.setInvisible(this.mboundView10, Boolean.valueOf(xIsNotInCheck));
        // The labels are built by plain string concatenation, so a null phone or time shows as the
        // prefix followed by the text "null". For a null student, every labelled view reads that
        // way.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, xParentPhoneText);
        com.lorrovex.hzn.ui.extension.DataBindingHelperKt.setInvisible(this.mboundView11, Boolean.valueOf(xIsNotInCheck));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, xMethodStudy);
        // setTextColor takes a packed ARGB int, and the default of 0 used when x is null is fully
        // transparent.
        this.mboundView3.setTextColor(xMethodStudyColor);
        com.lorrovex.hzn.ui.extension.DataBindingHelperKt.setInvisible(this.mboundView4, Boolean.valueOf(xIsNotInCheck));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, xStateText);
        this.mboundView4.setTextColor(xStateColor);
        // This is the only view driven by the un-negated check flag, and it goes through
        // setVisibility rather than setInvisible.
        com.lorrovex.hzn.ui.extension.DataBindingHelperKt.setVisibility(this.mboundView6, xIsInCheck);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, xBedIdText);
        com.lorrovex.hzn.ui.extension.DataBindingHelperKt.setInvisible(this.mboundView9, Boolean.valueOf(xIsNotInCheck));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, xCheckInTimeText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCallTeacher, xTeacherPhoneText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClassName, xClassName);
        // The background and the text come from the same student, so a null student sets a null
        // background drawable and null text.
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvFunction, xStateButtonBackground);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFunction, xStateButtonText);
        // The avatar mask follows the leave flag, regardless of the check flag.
        com.lorrovex.hzn.ui.extension.DataBindingHelperKt.setVisibility(this.tvStudentAvatarMask, xIsLeave);
        com.lorrovex.hzn.ui.extension.DataBindingHelperKt.setInvisible(this.tvStudentName, Boolean.valueOf(xIsNotInCheck));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStudentName, xStudentName);
    }
  }
}
/* flag mapping
    flag 0 (0x1L): x
    flag 1 (0x2L): null
  flag mapping end*/
