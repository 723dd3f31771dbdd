/*
 * Binds the multi-select bottom-sheet layout, whose LinearLayout root holds a close icon, a
 * RecyclerView and four text views for title, select-all, selected count and confirm. There is no
 * inflate method, so callers inflate the layout elsewhere and hand its root to bind. bind checks
 * all six children before building the instance.
 */
package com.lorrovex.hzn.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrovex.hzn.R;

public final class PopupBottomSheetMultiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvSheet;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all six views already found.
   */
  private PopupBottomSheetMultiBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull RecyclerView rvSheet, @NonNull TextView tvConfirm, @NonNull TextView tvSelectAll, @NonNull TextView tvSelectCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvSheet = rvSheet;
    this.tvConfirm = tvConfirm;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectCount = tvSelectCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBottomSheetMultiBinding bind(@NonNull View rootView) {
    // Set to each id before its lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_sheet;
      RecyclerView rvSheet = ViewBindings.findChildViewById(rootView, id);
      if (rvSheet == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new PopupBottomSheetMultiBinding((LinearLayout) rootView, ivClose, rvSheet, tvConfirm, tvSelectAll, tvSelectCount, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the failure message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
