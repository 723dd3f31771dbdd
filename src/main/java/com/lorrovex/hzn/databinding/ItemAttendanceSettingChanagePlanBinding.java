/*
 * Declares the typed view holder for the item_attendance_setting_chanage_plan layout, whose one
 * bound variable is an AttendanceDevice; the concrete subclass supplies setX and the rebinding
 * logic. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout, and
 * every bind overload ends in ViewDataBinding.bind with it. When no component is passed,
 * DataBindingUtil's default component is used. The public view fields are final and are set once
 * by the constructor.
 */
package com.lorrovex.hzn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.network.bean.response.AttendanceDevice;
import com.lihang.ShadowLayout;

public abstract class ItemAttendanceSettingChanagePlanBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPlan;

  @NonNull
  public final LinearLayout vChange;

  @NonNull
  public final ShadowLayout vContainer;

  @Bindable
  protected AttendanceDevice mX;

  /**
   * _localFieldCount tells the base class how many observable fields it must track. Subclasses
   * pass the count their bindings need.
   */
  protected ItemAttendanceSettingChanagePlanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvPlan, LinearLayout vChange, ShadowLayout vContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPlan = rvPlan;
    this.vChange = vChange;
    this.vContainer = vContainer;
  }

  public abstract void setX(@Nullable AttendanceDevice x);

  @Nullable
  public AttendanceDevice getX() {
    return mX;
  }

  @NonNull
  public static ItemAttendanceSettingChanagePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAttendanceSettingChanagePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged. Attaching therefore follows
    // LayoutInflater rules: attachToRoot set to true needs a non-null root.
    return ViewDataBinding.<ItemAttendanceSettingChanagePlanBinding>inflateInternal(inflater, R.layout.item_attendance_setting_chanage_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAttendanceSettingChanagePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAttendanceSettingChanagePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAttendanceSettingChanagePlanBinding>inflateInternal(inflater, R.layout.item_attendance_setting_chanage_plan, null, false, component);
  }

  public static ItemAttendanceSettingChanagePlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAttendanceSettingChanagePlanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the binding class for this layout id and view, and
    // the cast assumes the result is this holder type.
    return (ItemAttendanceSettingChanagePlanBinding)bind(component, view, R.layout.item_attendance_setting_chanage_plan);
  }
}
