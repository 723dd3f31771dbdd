/*
 * Declares the device-row binding. vContainer is the row's LinearLayout, and mX holds one
 * GetEnpAttdDevice.Data, which ItemDeviceManageBindingImpl stores and renders through setX.
 */
package com.lorrovex.hzn.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorrovex.hzn.network.bean.oldresponse.GetEnpAttdDevice.Data;

public abstract class ItemDeviceManageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout vContainer;

  /**
   * Null until setX is called. The Impl's executeBindings treats null as no name and shows the 在线
   * status.
   */
  @Bindable
  protected Data mX;

  protected ItemDeviceManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout vContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vContainer = vContainer;
  }

  public abstract void setX(@Nullable Data x);

  @Nullable
  public Data getX() {
    return mX;
  }
}
