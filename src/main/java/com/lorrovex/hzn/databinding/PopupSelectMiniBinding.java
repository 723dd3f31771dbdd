/*
 * Binds a small select popup whose FrameLayout root holds one RecyclerView; bind finds that list
 * by id, and getRoot returns the root that was passed in.
 */
package com.lorrovex.hzn.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrovex.hzn.R;

public final class PopupSelectMiniBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvSheet;

  private PopupSelectMiniBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvSheet) {
    this.rootView = rootView;
    this.rvSheet = rvSheet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectMiniBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, leaving this block by break always means rv_sheet was not found under
    // rootView.
    missingId: {
      id = R.id.rv_sheet;
      RecyclerView rvSheet = ViewBindings.findChildViewById(rootView, id);
      if (rvSheet == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root, unlike the LinearLayout roots of the other popup
      // bindings.
      return new PopupSelectMiniBinding((FrameLayout) rootView, rvSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
