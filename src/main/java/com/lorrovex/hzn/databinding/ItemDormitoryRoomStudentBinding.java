/*
 * Declares the typed holder for the item_dormitory_room_student layout: eight public views and one
 * bound ApartStudent, with the concrete subclass providing setX and the binding logic. Inflate
 * overloads without a component fall back to DataBindingUtil's default. Like the deprecated
 * overloads, they reach ViewDataBinding.inflateInternal with this layout. The bind overloads go
 * through ViewDataBinding.bind with the same layout and cast the result.
 */
package com.lorrovex.hzn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.network.bean.response.ApartStudent;

public abstract class ItemDormitoryRoomStudentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStudentAvatar;

  @NonNull
  public final TextView tvCallTeacher;

  @NonNull
  public final TextView tvCheckRoom;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvFunction;

  @NonNull
  public final TextView tvStudentAvatarMask;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final LinearLayout vContainer;

  @Bindable
  protected ApartStudent mX;

  /**
   * The view arguments must arrive in the order the subclass's slot array supplies them. Swapping
   * two TextView arguments would still compile but would bind the wrong views.
   */
  protected ItemDormitoryRoomStudentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivStudentAvatar, TextView tvCallTeacher, TextView tvCheckRoom,
      TextView tvClassName, TextView tvFunction, TextView tvStudentAvatarMask,
      TextView tvStudentName, LinearLayout vContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStudentAvatar = ivStudentAvatar;
    this.tvCallTeacher = tvCallTeacher;
    this.tvCheckRoom = tvCheckRoom;
    this.tvClassName = tvClassName;
    this.tvFunction = tvFunction;
    this.tvStudentAvatarMask = tvStudentAvatarMask;
    this.tvStudentName = tvStudentName;
    this.vContainer = vContainer;
  }

  public abstract void setX(@Nullable ApartStudent x);

  @Nullable
  public ApartStudent getX() {
    return mX;
  }

  @NonNull
  public static ItemDormitoryRoomStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDormitoryRoomStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot set to true needs a non-null root. When it is false, the root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemDormitoryRoomStudentBinding>inflateInternal(inflater, R.layout.item_dormitory_room_student, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDormitoryRoomStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDormitoryRoomStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDormitoryRoomStudentBinding>inflateInternal(inflater, R.layout.item_dormitory_room_student, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static ItemDormitoryRoomStudentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDormitoryRoomStudentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemDormitoryRoomStudentBinding)bind(component, view, R.layout.item_dormitory_room_student);
  }
}
