/*
 * Puts the String in mX straight into the TextView that forms the whole layout. setX stores it and
 * sets bit 0x1, and invalidateAll in the constructor sets 0x2. executeBindings clears the mask and
 * writes the text if either bit was set.
 */
package com.lorrovex.hzn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemSelectMiniBindingImpl extends ItemSelectMiniBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  // variables
  private long mDirtyFlags = -1L;

  public ItemSelectMiniBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Only one view is collected, and index 0 becomes vContainer.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemSelectMiniBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[0]
      );
    this.vContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      // The cast to String accepts null; any other type throws ClassCastException.
      setX((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setX(@Nullable java.lang.String X) {
    this.mX = X;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Unlike the other item bindings, no field is read from x, so no null guard is needed; a null
    // x clears the text.
    java.lang.String x = mX;
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        // The adapter skips the write when the new text matches what the view already shows, so
        // rebinding the same String leaves the view alone.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vContainer, x);
    }
  }
}
/* flag mapping
    flag 0 (0x1L): x
    flag 1 (0x2L): null
  flag mapping end*/
