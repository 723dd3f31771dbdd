/*
 * Holds the one bindable value for a plan-list row, an AttdPlan5 kept in mX.
 * ItemAttendanceSettingChanagePlanListBindingImpl implements setX, which stores the value and
 * schedules the row's text refresh.
 */
package com.lorrovex.hzn.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorrovex.hzn.network.bean.request.AttdPlan5;

public abstract class ItemAttendanceSettingChanagePlanListBinding extends ViewDataBinding {
  @Bindable
  protected AttdPlan5 mX;

  protected ItemAttendanceSettingChanagePlanListBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setX(@Nullable AttdPlan5 x);

  @Nullable
  public AttdPlan5 getX() {
    return mX;
  }
}
