/*
 * Wraps the dialog_electronschoolcard_bind layout and keeps direct references to its four
 * EditTexts, the type row and four TextViews, so callers avoid repeated lookups. Both inflate
 * overloads end in bind. bind resolves every required view once and either builds the holder or
 * throws, naming the first view it could not find. The root must be a LinearLayout, and the holder
 * does not change after construction.
 */
package com.lorrovex.hzn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrovex.hzn.R;

public final class DialogElectronschoolcardBindBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is private, so callers reach the other
   * views only through the public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEbIc;

  @NonNull
  public final EditText etEbImei;

  @NonNull
  public final EditText etEbName;

  @NonNull
  public final EditText etEbPhone;

  @NonNull
  public final LinearLayout llEbType;

  @NonNull
  public final TextView tvEbBind;

  @NonNull
  public final TextView tvEbCancel;

  @NonNull
  public final TextView tvEbT4;

  @NonNull
  public final TextView tvEbType;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * found.
   */
  private DialogElectronschoolcardBindBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etEbIc, @NonNull EditText etEbImei, @NonNull EditText etEbName,
      @NonNull EditText etEbPhone, @NonNull LinearLayout llEbType, @NonNull TextView tvEbBind,
      @NonNull TextView tvEbCancel, @NonNull TextView tvEbT4, @NonNull TextView tvEbType) {
    this.rootView = rootView;
    this.etEbIc = etEbIc;
    this.etEbImei = etEbImei;
    this.etEbName = etEbName;
    this.etEbPhone = etEbPhone;
    this.llEbType = llEbType;
    this.tvEbBind = tvEbBind;
    this.tvEbCancel = tvEbCancel;
    this.tvEbT4 = tvEbT4;
    this.tvEbType = tvEbType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogElectronschoolcardBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root's layout parameters are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogElectronschoolcardBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, because LayoutInflater
    // would otherwise return the parent instead of the new root. The root is added by hand
    // instead, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_electronschoolcard_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogElectronschoolcardBindBinding bind(@NonNull View rootView) {
    // id always holds the resource currently being looked up, so after a break it names the
    // missing view. For example, if et_eb_ic is found but et_eb_imei is not, the exception reports
    // et_eb_imei.
    int id;
    missingId: {
      id = R.id.et_eb_ic;
      EditText etEbIc = ViewBindings.findChildViewById(rootView, id);
      if (etEbIc == null) {
        break missingId;
      }

      id = R.id.et_eb_imei;
      EditText etEbImei = ViewBindings.findChildViewById(rootView, id);
      if (etEbImei == null) {
        break missingId;
      }

      id = R.id.et_eb_name;
      EditText etEbName = ViewBindings.findChildViewById(rootView, id);
      if (etEbName == null) {
        break missingId;
      }

      id = R.id.et_eb_phone;
      EditText etEbPhone = ViewBindings.findChildViewById(rootView, id);
      if (etEbPhone == null) {
        break missingId;
      }

      id = R.id.ll_eb_type;
      LinearLayout llEbType = ViewBindings.findChildViewById(rootView, id);
      if (llEbType == null) {
        break missingId;
      }

      id = R.id.tv_eb_bind;
      TextView tvEbBind = ViewBindings.findChildViewById(rootView, id);
      if (tvEbBind == null) {
        break missingId;
      }

      id = R.id.tv_eb_cancel;
      TextView tvEbCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvEbCancel == null) {
        break missingId;
      }

      id = R.id.tv_eb_t4;
      TextView tvEbT4 = ViewBindings.findChildViewById(rootView, id);
      if (tvEbT4 == null) {
        break missingId;
      }

      id = R.id.tv_eb_type;
      TextView tvEbType = ViewBindings.findChildViewById(rootView, id);
      if (tvEbType == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new DialogElectronschoolcardBindBinding((LinearLayout) rootView, etEbIc, etEbImei,
          etEbName, etEbPhone, llEbType, tvEbBind, tvEbCancel, tvEbT4, tvEbType);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
