/*
 * Holds typed references to the views of the attendance push-time popup: a LinearLayout root with
 * a delete icon, four radio buttons, two radio groups and three text views. The static bind method
 * looks up each required id under an already inflated root. Only when all ten are found does it
 * call the private constructor, which stores them in public final fields. getRoot hands back that
 * same LinearLayout.
 */
package com.lorrovex.hzn.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrovex.hzn.R;

public final class PopupBottomAttendanceSettingPushConfigTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RadioButton rbDormNotArrive;

  @NonNull
  public final RadioButton rbDormNotLeave;

  @NonNull
  public final RadioButton rbSchoolGateNotArrive;

  @NonNull
  public final RadioButton rbSchoolGateNotLeave;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTime;

  /**
   * Found by id like the radio buttons; nothing in this class ties any button to either group.
   */
  @NonNull
  public final RadioGroup vDorm;

  @NonNull
  public final RadioGroup vSchoolGate;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private PopupBottomAttendanceSettingPushConfigTimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete, @NonNull RadioButton rbDormNotArrive, @NonNull RadioButton rbDormNotLeave, @NonNull RadioButton rbSchoolGateNotArrive, @NonNull RadioButton rbSchoolGateNotLeave, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTime, @NonNull RadioGroup vDorm, @NonNull RadioGroup vSchoolGate) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.rbDormNotArrive = rbDormNotArrive;
    this.rbDormNotLeave = rbDormNotLeave;
    this.rbSchoolGateNotArrive = rbSchoolGateNotArrive;
    this.rbSchoolGateNotLeave = rbSchoolGateNotLeave;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTime = tvTime;
    this.vDorm = vDorm;
    this.vSchoolGate = vSchoolGate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBottomAttendanceSettingPushConfigTimeBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so when the block is left by break it still names the
    // view that was missing.
    int id;
    // Labelled block: every failed lookup breaks out to the throw below, and reaching the return
    // inside means all ten views were found.
    missingId: {
      id = R.id.iv_delete;
      // A null result means no view with this id exists under rootView, for example when the
      // layout changed or the wrong root was passed.
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rb_dorm_not_arrive;
      RadioButton rbDormNotArrive = ViewBindings.findChildViewById(rootView, id);
      if (rbDormNotArrive == null) {
        break missingId;
      }

      id = R.id.rb_dorm_not_leave;
      RadioButton rbDormNotLeave = ViewBindings.findChildViewById(rootView, id);
      if (rbDormNotLeave == null) {
        break missingId;
      }

      id = R.id.rb_school_gate_not_arrive;
      RadioButton rbSchoolGateNotArrive = ViewBindings.findChildViewById(rootView, id);
      if (rbSchoolGateNotArrive == null) {
        break missingId;
      }

      id = R.id.rb_school_gate_not_leave;
      RadioButton rbSchoolGateNotLeave = ViewBindings.findChildViewById(rootView, id);
      if (rbSchoolGateNotLeave == null) {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_dorm;
      RadioGroup vDorm = ViewBindings.findChildViewById(rootView, id);
      if (vDorm == null) {
        break missingId;
      }

      id = R.id.v_school_gate;
      RadioGroup vSchoolGate = ViewBindings.findChildViewById(rootView, id);
      if (vSchoolGate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new PopupBottomAttendanceSettingPushConfigTimeBinding((LinearLayout) rootView, ivDelete, rbDormNotArrive, rbDormNotLeave, rbSchoolGateNotArrive, rbSchoolGateNotLeave, tvCancel, tvConfirm, tvTime, vDorm, vSchoolGate);
    }
    // Only the first missing id in lookup order is reported; if both iv_delete and tv_time are
    // absent, the message names iv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
