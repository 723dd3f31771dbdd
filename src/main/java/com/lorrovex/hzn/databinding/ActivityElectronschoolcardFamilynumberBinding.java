/*
 * Gives typed access to the thirteen required views of the
 * activity_electronschoolcard_familynumber layout under a LinearLayout root: five ImageViews and
 * eight TextViews. inflate builds the view tree and passes it to bind. bind resolves each id in a
 * fixed order and either builds the binding through the private constructor or throws, naming the
 * first id it could not find.
 */
package com.lorrovex.hzn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrovex.hzn.R;

public final class ActivityElectronschoolcardFamilynumberBinding implements ViewBinding {
  /**
   * The root of the inflated layout; getRoot hands it out, and the constructor receives it already
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEfBack;

  @NonNull
  public final ImageView ivEfEdit1;

  @NonNull
  public final ImageView ivEfEdit2;

  @NonNull
  public final ImageView ivEfEdit3;

  @NonNull
  public final ImageView ivEfSOSEdit;

  @NonNull
  public final TextView tvEfName1;

  @NonNull
  public final TextView tvEfName2;

  @NonNull
  public final TextView tvEfName3;

  @NonNull
  public final TextView tvEfNumber1;

  @NonNull
  public final TextView tvEfNumber2;

  @NonNull
  public final TextView tvEfNumber3;

  @NonNull
  public final TextView tvEfSOSNumber;

  @NonNull
  public final TextView tvEfSubmit;

  private ActivityElectronschoolcardFamilynumberBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEfBack, @NonNull ImageView ivEfEdit1, @NonNull ImageView ivEfEdit2, @NonNull ImageView ivEfEdit3, @NonNull ImageView ivEfSOSEdit, @NonNull TextView tvEfName1, @NonNull TextView tvEfName2, @NonNull TextView tvEfName3, @NonNull TextView tvEfNumber1, @NonNull TextView tvEfNumber2, @NonNull TextView tvEfNumber3, @NonNull TextView tvEfSOSNumber, @NonNull TextView tvEfSubmit) {
    this.rootView = rootView;
    this.ivEfBack = ivEfBack;
    this.ivEfEdit1 = ivEfEdit1;
    this.ivEfEdit2 = ivEfEdit2;
    this.ivEfEdit3 = ivEfEdit3;
    this.ivEfSOSEdit = ivEfSOSEdit;
    this.tvEfName1 = tvEfName1;
    this.tvEfName2 = tvEfName2;
    this.tvEfName3 = tvEfName3;
    this.tvEfNumber1 = tvEfNumber1;
    this.tvEfNumber2 = tvEfNumber2;
    this.tvEfNumber3 = tvEfNumber3;
    this.tvEfSOSNumber = tvEfSOSNumber;
    this.tvEfSubmit = tvEfSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElectronschoolcardFamilynumberBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut that inflates with no parent and no attaching, so nothing outside the layout
    // supplies the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElectronschoolcardFamilynumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater, because
    // inflating with attach set to true would return the parent instead of the layout root that
    // bind needs. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_electronschoolcard_familynumber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElectronschoolcardFamilynumberBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the id of the view that was
    // missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first missing view; e.g. if both iv_ef_back and
      // tv_ef_submit are absent, only iv_ef_back is reported.
      id = R.id.iv_ef_back;
      ImageView ivEfBack = ViewBindings.findChildViewById(rootView, id);
      if (ivEfBack == null) {
        break missingId;
      }

      id = R.id.iv_ef_edit1;
      ImageView ivEfEdit1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEfEdit1 == null) {
        break missingId;
      }

      id = R.id.iv_ef_edit2;
      ImageView ivEfEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEfEdit2 == null) {
        break missingId;
      }

      id = R.id.iv_ef_edit3;
      ImageView ivEfEdit3 = ViewBindings.findChildViewById(rootView, id);
      if (ivEfEdit3 == null) {
        break missingId;
      }

      id = R.id.iv_ef_SOSEdit;
      ImageView ivEfSOSEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEfSOSEdit == null) {
        break missingId;
      }

      id = R.id.tv_ef_name1;
      TextView tvEfName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEfName1 == null) {
        break missingId;
      }

      id = R.id.tv_ef_name2;
      TextView tvEfName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEfName2 == null) {
        break missingId;
      }

      id = R.id.tv_ef_name3;
      TextView tvEfName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvEfName3 == null) {
        break missingId;
      }

      id = R.id.tv_ef_number1;
      TextView tvEfNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEfNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_ef_number2;
      TextView tvEfNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEfNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_ef_number3;
      TextView tvEfNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (tvEfNumber3 == null) {
        break missingId;
      }

      id = R.id.tv_ef_SOSNumber;
      TextView tvEfSOSNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvEfSOSNumber == null) {
        break missingId;
      }

      id = R.id.tv_ef_submit;
      TextView tvEfSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvEfSubmit == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityElectronschoolcardFamilynumberBinding((LinearLayout) rootView, ivEfBack, ivEfEdit1, ivEfEdit2, ivEfEdit3, ivEfSOSEdit, tvEfName1, tvEfName2, tvEfName3, tvEfNumber1, tvEfNumber2, tvEfNumber3, tvEfSOSNumber, tvEfSubmit);
    }
    // Converts the numeric id to a readable resource name for the message; e.g. a missing
    // tv_ef_submit gives a message ending in id/tv_ef_submit.
    String missingId = rootView.getResources().getResourceName(id);
    // The method never returns null: it either returns a complete binding or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
