/*
 * Wraps the userud_query_itemview layout, a LinearLayout root holding two text views, so code can
 * reach both through typed fields. inflate creates the layout and delegates to bind, which
 * requires both children to exist and otherwise throws with the missing view's resource name.
 */
package com.lorrovex.hzn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrovex.hzn.R;

public final class UserudQueryItemviewBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView queryItemCompany;

  @NonNull
  public final TextView queryItemName;

  private UserudQueryItemviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView queryItemCompany, @NonNull TextView queryItemName) {
    this.rootView = rootView;
    this.queryItemCompany = queryItemCompany;
    this.queryItemName = queryItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserudQueryItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserudQueryItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the layout root, not the parent, is returned and can be
    // cast in bind.
    View root = inflater.inflate(R.layout.userud_query_itemview, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserudQueryItemviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If query_item_company is missing, the block exits at once with id still set to it.
    // query_item_name is then not checked, and the message names the company view.
    missingId: {
      id = R.id.query_item_company;
      TextView queryItemCompany = ViewBindings.findChildViewById(rootView, id);
      if (queryItemCompany == null) {
        break missingId;
      }

      id = R.id.query_item_name;
      TextView queryItemName = ViewBindings.findChildViewById(rootView, id);
      if (queryItemName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound view is not a LinearLayout.
      return new UserudQueryItemviewBinding((LinearLayout) rootView, queryItemCompany,
          queryItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
