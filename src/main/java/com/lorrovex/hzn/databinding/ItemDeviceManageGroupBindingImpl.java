/*
 * Renders a device-group header from a DeviceType. It shows the type's name, a line with online
 * and offline counts, and a label picked from two literals by itemExpand. setX marks bit 0x1 and
 * invalidateAll marks 0x2. executeBindings consumes the mask and rewrites all three TextViews
 * whenever either bit was set.
 */
package com.lorrovex.hzn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemDeviceManageGroupBindingImpl extends ItemDeviceManageGroupBinding {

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
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  // variables
  private long mDirtyFlags = -1L;

  public ItemDeviceManageGroupBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four views are mapped: index 0 becomes vGroupContainer, and indexes 1 to 3 become the name,
    // count and label TextViews.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemDeviceManageGroupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[0]
      );
    this.vGroupContainer.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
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
    // Id 2 routes to setX. Anything else returns false and leaves the binding untouched.
    if (2 == variableId) {
      setX((com.lorrovex.hzn.network.bean.oldresponse.GetEnpAttdDevice.DeviceType) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setX(@Nullable com.lorrovex.hzn.network.bean.oldresponse.GetEnpAttdDevice.DeviceType X) {
    this.mX = X;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  /**
   * No observable fields are registered, since the constructor passes a local field count of 0.
   * Changing itemExpand or the counts inside the same DeviceType reaches the views only after
   * another setX or invalidateAll.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset happen under one lock. A concurrent setX therefore cannot have its bit
    // wiped before this pass sees it or another pass is scheduled.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String xCodeAllName = null;
    int xOnlineDeviceCount = 0;
    int xOfflineDeviceCount = 0;
    // Defaults for a null x: both counts are zero and itemExpand is false.
    boolean xItemExpand = false;
    java.lang.String xCountText = null;
    java.lang.String xItemExpandJavaLangStringJavaLangString = null;
    com.lorrovex.hzn.network.bean.oldresponse.GetEnpAttdDevice.DeviceType x = mX;

    if ((dirtyFlags & 0x3L) != 0) {



                if (x != null) {
                    // read x.codeAllName
                    xCodeAllName = x.getCodeAllName();
                    // read x.onlineDeviceCount
                    xOnlineDeviceCount = x.getOnlineDeviceCount();
                    // read x.offlineDeviceCount
                    xOfflineDeviceCount = x.getOfflineDeviceCount();
                    // read x.itemExpand
                    xItemExpand = x.getItemExpand();
                }
                // Example: 3 online and 1 offline give "在线 3 / 离线 1". A null x still yields "在线 0
                // / 离线 0", because the counts default to 0.
                xCountText = ("在线 ") + (xOnlineDeviceCount) + (" / 离线 ") + (xOfflineDeviceCount);
                // True selects 收起 and false selects 展开, so a null x shows 展开.
                xItemExpandJavaLangStringJavaLangString = ((xItemExpand) ? ("收起") : ("展开"));
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, xCodeAllName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, xCountText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, xItemExpandJavaLangStringJavaLangString);
    }
  }
}
/* flag mapping
    flag 0 (0x1L): x
    flag 1 (0x2L): null
  flag mapping end*/
