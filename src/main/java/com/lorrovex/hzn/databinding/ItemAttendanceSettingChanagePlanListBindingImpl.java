/*
 * Copies an AttdPlan5's name into a row's TextView. setX stores the value, sets dirty bit 0x1 and
 * asks for a rebind. invalidateAll runs at the end of the constructor and sets bit 0x2, so a new
 * row binds even if setX is never called. executeBindings later reads and clears the mask under
 * the object's lock and, if either bit was set, pushes the name to the view.
 */
package com.lorrovex.hzn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemAttendanceSettingChanagePlanListBindingImpl extends ItemAttendanceSettingChanagePlanListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  // variables
  private long mDirtyFlags = -1L;

  public ItemAttendanceSettingChanagePlanListBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings gathers two views from the inflated layout. The casts below expect index 0 to be
    // a LinearLayout and index 1 a TextView; any other view type throws ClassCastException.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemAttendanceSettingChanagePlanListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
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
    // Id 2 is the same property id that setX reports through notifyPropertyChanged. Any other id
    // is refused with false, so the caller knows this layout has no such variable.
    if (2 == variableId) {
      setX((com.lorrovex.hzn.network.bean.request.AttdPlan5) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setX(@Nullable com.lorrovex.hzn.network.bean.request.AttdPlan5 X) {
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
    java.lang.String xName = null;
    com.lorrovex.hzn.network.bean.request.AttdPlan5 x = mX;

    // Mask 0x3 tests both bits. With x null, xName stays null and setText clears the text, so
    // clearing the plan empties the row instead of leaving an old name.
    if ((dirtyFlags & 0x3L) != 0) {



                if (x != null) {
                    // read x.name
                    xName = x.getName();
                }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, xName);
    }
  }
}
/* flag mapping
    flag 0 (0x1L): x
    flag 1 (0x2L): null
  flag mapping end*/
