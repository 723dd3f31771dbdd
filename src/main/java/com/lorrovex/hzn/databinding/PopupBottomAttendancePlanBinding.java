/*
 * Wraps an already inflated attendance-plan popup view. bind finds a RecyclerView and two
 * TextViews by id below the LinearLayout root and keeps them in fields. If any id is not found, it
 * throws a NullPointerException that names that id.
 */
package com.lorrovex.hzn.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrovex.hzn.R;

public final class PopupBottomAttendancePlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPlan;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView vConfirm;

  private PopupBottomAttendancePlanBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPlan, @NonNull TextView tvSelectAll, @NonNull TextView vConfirm) {
    this.rootView = rootView;
    this.rvPlan = rvPlan;
    this.tvSelectAll = tvSelectAll;
    this.vConfirm = vConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBottomAttendancePlanBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order rv_plan, tv_select_all, v_confirm. A break leaves id on the view
    // that was not found, so the message names it.
    missingId: {
      id = R.id.rv_plan;
      RecyclerView rvPlan = ViewBindings.findChildViewById(rootView, id);
      if (rvPlan == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.v_confirm;
      TextView vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      // Reached only once all three views are found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new PopupBottomAttendancePlanBinding((LinearLayout) rootView, rvPlan, tvSelectAll, vConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
