/*
 * Fills the attendance-plan item by writing the device's name into the one TextView that has no
 * public field; the list and the change row are only exposed. Pending work is tracked in a bit
 * mask: setX sets bit 0x1, invalidateAll sets bit 0x2, and executeBindings clears both and
 * re-reads the name when either was set. Every access to the mask holds this object's lock.
 */
package com.lorrovex.hzn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrovex.hzn.R;

public class ItemAttendanceSettingChanagePlanBindingImpl extends ItemAttendanceSettingChanagePlanBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // These views carry ids but no binding expression. The values are their slots in the array
    // that mapBindings fills, next to slot 0 for the root and slot 1 for the bound TextView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_plan, 2);
    sViewsWithIds.put(R.id.v_change, 3);
  }

  // views
  @NonNull
  private final android.widget.TextView mboundView1;
  // variables
  private long mDirtyFlags = -1L;

  public ItemAttendanceSettingChanagePlanBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the size of that slot array: the root, the bound text, the list and the change row.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemAttendanceSettingChanagePlanBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Passes 0 local fields because no observable field is tracked, which is why onFieldChange
    // never reports a change.
    super(bindingComponent, root, 0
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (android.widget.LinearLayout) bindings[3]
      , (com.lihang.ShadowLayout) bindings[0]
      );
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.vContainer.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass writes the current value of mX into the view, even
    // if setX is never called.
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
    // 2 is the only variable id this binding accepts; any other id is rejected by returning false.
    if (2 == variableId) {
      setX((com.lorrovex.hzn.network.bean.response.AttendanceDevice) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setX(@Nullable com.lorrovex.hzn.network.bean.response.AttendanceDevice X) {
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
    // When x is null, xName stays null and the TextView is given null text.
    com.lorrovex.hzn.network.bean.response.AttendanceDevice x = mX;
    java.lang.String xName = null;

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
