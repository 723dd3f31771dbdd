/*
 * Declares the device-group header binding. vGroupContainer is its LinearLayout, and mX holds a
 * GetEnpAttdDevice.DeviceType, which ItemDeviceManageGroupBindingImpl stores and renders through
 * setX.
 */
package com.lorrovex.hzn.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorrovex.hzn.network.bean.oldresponse.GetEnpAttdDevice.DeviceType;

public abstract class ItemDeviceManageGroupBinding extends ViewDataBinding {
  /**
   * Passed in from the first mapped view, and public so code outside the binding can reach it
   * directly.
   */
  @NonNull
  public final LinearLayout vGroupContainer;

  @Bindable
  protected DeviceType mX;

  protected ItemDeviceManageGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout vGroupContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vGroupContainer = vGroupContainer;
  }

  public abstract void setX(@Nullable DeviceType x);

  @Nullable
  public DeviceType getX() {
    return mX;
  }
}
