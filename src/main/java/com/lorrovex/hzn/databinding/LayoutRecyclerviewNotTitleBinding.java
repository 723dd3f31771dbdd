/*
 * Binds layout_recyclerview_not_title, whose root is itself the PageRefreshLayout holding a
 * RecyclerView. inflate builds the tree, and bind checks only for rv_main, throwing a
 * NullPointerException with its resource name if it is not found.
 */
package com.lorrovex.hzn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.lorrovex.hzn.R;

public final class LayoutRecyclerviewNotTitleBinding implements ViewBinding {
  @NonNull
  private final PageRefreshLayout rootView;

  /**
   * Always the same object as rootView; see bind.
   */
  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rvMain;

  private LayoutRecyclerviewNotTitleBinding(@NonNull PageRefreshLayout rootView, @NonNull PageRefreshLayout page, @NonNull RecyclerView rvMain) {
    this.rootView = rootView;
    this.page = page;
    this.rvMain = rvMain;
  }

  @Override
  @NonNull
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerviewNotTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerviewNotTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true, the view is added by addView, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.layout_recyclerview_not_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerviewNotTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only rv_main is searched for, since findChildViewById looks below the root and the refresh
      // layout is the root itself.
      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      // Both casts throw ClassCastException if the root view is not a PageRefreshLayout.
      return new LayoutRecyclerviewNotTitleBinding((PageRefreshLayout) rootView, (PageRefreshLayout) rootView, rvMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
