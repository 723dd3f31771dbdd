/*
 * Holds typed references to the views of the popup_school_security_integral_manange layout, so
 * callers can reach its two EditTexts, the switch, the tag list and the text views without
 * repeated lookups. The one-argument inflate calls the three-argument inflate, which inflates the
 * layout and hands the root to bind. bind resolves every required child by ID and passes them all
 * to the private constructor. Fields are final and the constructor is called only from bind, so a
 * binding either holds every view or is never created.
 */
package com.lorrovex.hzn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.ui.view.TagsView;

public final class PopupSchoolSecurityIntegralManangeBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot; bind casts the view it receives to LinearLayout, so
   * the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivUserTypeAdd;

  @NonNull
  public final SwitchMaterial swEnable;

  @NonNull
  public final TextView tagUserEmpty;

  @NonNull
  public final TagsView tagUserTypes;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvIntegralType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vDelete;

  /**
   * Stores each view as given; its only caller, bind, has already rejected nulls, so the NonNull
   * annotations hold for every instance.
   */
  private PopupSchoolSecurityIntegralManangeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNumber, @NonNull EditText etTitle, @NonNull ImageView ivUserTypeAdd,
      @NonNull SwitchMaterial swEnable, @NonNull TextView tagUserEmpty,
      @NonNull TagsView tagUserTypes, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvIntegralType, @NonNull TextView tvTitle, @NonNull LinearLayout vDelete) {
    this.rootView = rootView;
    this.etNumber = etNumber;
    this.etTitle = etTitle;
    this.ivUserTypeAdd = ivUserTypeAdd;
    this.swEnable = swEnable;
    this.tagUserEmpty = tagUserEmpty;
    this.tagUserTypes = tagUserTypes;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvIntegralType = tvIntegralType;
    this.tvTitle = tvTitle;
    this.vDelete = vDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSchoolSecurityIntegralManangeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated with no parent to supply layout params, and it is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSchoolSecurityIntegralManangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater build layout params for that
    // parent. It still returns the layout's own root rather than the parent, and bind needs that
    // root to cast and search.
    View root = inflater.inflate(R.layout.popup_school_security_integral_manange, parent, false);
    // Attaching is done by hand here instead; a true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSchoolSecurityIntegralManangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so a break out of this block leaves id set to the
    // first view that could not be found. Checks run in the order below, so only the first missing
    // view is reported. For example, if et_number and et_title exist but iv_user_type_add does
    // not, the block exits with id equal to R.id.iv_user_type_add and the later eight views are
    // never looked up.
    missingId: {
      id = R.id.et_number;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_user_type_add;
      ImageView ivUserTypeAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivUserTypeAdd == null) {
        break missingId;
      }

      id = R.id.sw_enable;
      SwitchMaterial swEnable = ViewBindings.findChildViewById(rootView, id);
      if (swEnable == null) {
        break missingId;
      }

      id = R.id.tag_user_empty;
      TextView tagUserEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tagUserEmpty == null) {
        break missingId;
      }

      id = R.id.tag_user_types;
      TagsView tagUserTypes = ViewBindings.findChildViewById(rootView, id);
      if (tagUserTypes == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_integral_type;
      TextView tvIntegralType = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_delete;
      LinearLayout vDelete = ViewBindings.findChildViewById(rootView, id);
      if (vDelete == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new PopupSchoolSecurityIntegralManangeBinding((LinearLayout) rootView, etNumber,
          etTitle, ivUserTypeAdd, swEnable, tagUserEmpty, tagUserTypes, tvCancel, tvConfirm,
          tvIntegralType, tvTitle, vDelete);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
