/*
 * Declares the plan row that pairs a name with a check state. vContainer exposes the row's
 * LinearLayout, and mX holds the AttdPlan5, which is set through the abstract setX that
 * ItemAttendanceTimeMiniBindingImpl implements.
 */
package com.lorrovex.hzn.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorrovex.hzn.network.bean.request.AttdPlan5;

public abstract class ItemAttendanceTimeMiniBinding extends ViewDataBinding {
  /**
   * Supplied by the subclass constructor from the first mapped view.
   */
  @NonNull
  public final LinearLayout vContainer;

  @Bindable
  protected AttdPlan5 mX;

  protected ItemAttendanceTimeMiniBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout vContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vContainer = vContainer;
  }

  public abstract void setX(@Nullable AttdPlan5 x);

  @Nullable
  public AttdPlan5 getX() {
    return mX;
  }
}
