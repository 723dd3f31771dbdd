/*
 * Binds the student_query_layout views to typed fields on one object with final fields: a text
 * view, a delete image, an edit field and a RecyclerView. Either inflate overload ends in bind,
 * which looks up the four required children in a fixed order and throws if any is absent. A
 * returned binding therefore always holds non-null views.
 */
package com.lorrovex.hzn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrovex.hzn.R;

public final class StudentQueryLayoutBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView applyCommt;

  @NonNull
  public final ImageView studentApplyQueryDelete;

  @NonNull
  public final EditText studentApplyQueryEdit;

  @NonNull
  public final RecyclerView studentApplyQueryRecy;

  /**
   * Called only from bind, after each argument has been checked against null.
   */
  private StudentQueryLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView applyCommt,
      @NonNull ImageView studentApplyQueryDelete, @NonNull EditText studentApplyQueryEdit,
      @NonNull RecyclerView studentApplyQueryRecy) {
    this.rootView = rootView;
    this.applyCommt = applyCommt;
    this.studentApplyQueryDelete = studentApplyQueryDelete;
    this.studentApplyQueryEdit = studentApplyQueryEdit;
    this.studentApplyQueryRecy = studentApplyQueryRecy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentQueryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentQueryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the layout root itself, which bind
    // casts to LinearLayout; the parent is still used for layout params.
    View root = inflater.inflate(R.layout.student_query_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentQueryLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run apply_commt, then the delete image, the edit field and the RecyclerView. If,
    // say, the edit field is absent, the first two succeed, id is left at
    // R.id.student_apply_query_edit, and the RecyclerView is never searched for.
    missingId: {
      id = R.id.apply_commt;
      TextView applyCommt = ViewBindings.findChildViewById(rootView, id);
      if (applyCommt == null) {
        break missingId;
      }

      id = R.id.student_apply_query_delete;
      ImageView studentApplyQueryDelete = ViewBindings.findChildViewById(rootView, id);
      if (studentApplyQueryDelete == null) {
        break missingId;
      }

      id = R.id.student_apply_query_edit;
      EditText studentApplyQueryEdit = ViewBindings.findChildViewById(rootView, id);
      if (studentApplyQueryEdit == null) {
        break missingId;
      }

      id = R.id.student_apply_query_recy;
      RecyclerView studentApplyQueryRecy = ViewBindings.findChildViewById(rootView, id);
      if (studentApplyQueryRecy == null) {
        break missingId;
      }

      return new StudentQueryLayoutBinding((LinearLayout) rootView, applyCommt,
          studentApplyQueryDelete, studentApplyQueryEdit, studentApplyQueryRecy);
    }
    // Only reached through a break, so id here always holds the ID of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
