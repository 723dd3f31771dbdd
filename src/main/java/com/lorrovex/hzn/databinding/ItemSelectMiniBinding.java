/*
 * Declares a binding whose whole layout is one TextView, exposed as vContainer, and whose only
 * value is a String in mX. ItemSelectMiniBindingImpl implements setX.
 */
package com.lorrovex.hzn.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSelectMiniBinding extends ViewDataBinding {
  /**
   * Here the container is the TextView itself, and it also receives the text.
   */
  @NonNull
  public final TextView vContainer;

  @Bindable
  protected String mX;

  protected ItemSelectMiniBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView vContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vContainer = vContainer;
  }

  public abstract void setX(@Nullable String x);

  @Nullable
  public String getX() {
    return mX;
  }
}
