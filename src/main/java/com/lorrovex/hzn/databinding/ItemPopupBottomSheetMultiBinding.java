/*
 * Declares the binding for one checkable popup row. vContainer is the row's LinearLayout, and mX
 * holds a BottomSheetMultiItem, which ItemPopupBottomSheetMultiBindingImpl stores and renders
 * through setX.
 */
package com.lorrovex.hzn.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorrovex.hzn.ui.popup.BottomSheetMultiItem;

public abstract class ItemPopupBottomSheetMultiBinding extends ViewDataBinding {
  /**
   * Taken from the first mapped view by the subclass constructor.
   */
  @NonNull
  public final LinearLayout vContainer;

  @Bindable
  protected BottomSheetMultiItem mX;

  protected ItemPopupBottomSheetMultiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout vContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vContainer = vContainer;
  }

  public abstract void setX(@Nullable BottomSheetMultiItem x);

  @Nullable
  public BottomSheetMultiItem getX() {
    return mX;
  }
}
