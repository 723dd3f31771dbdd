/*
 * Collects the seven views of the userid_query_headview layout into one object with public final
 * fields: a CircleImageView and six text views. The inflate overloads inflate the layout and pass
 * its root to bind. bind finds each child by ID, stops at the first one that is missing and
 * reports it by resource name. Otherwise it builds the binding through the private constructor.
 * getRoot hands back the LinearLayout root for callers to place in a view hierarchy.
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
import com.lorrovex.hzn.views.CircleImageView;

public final class UseridQueryHeadviewBinding implements ViewBinding {

  /**
   * Exposed only through getRoot; it is the same view bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView queryHeadExport;

  @NonNull
  public final CircleImageView queryHeadImage;

  @NonNull
  public final TextView queryHeadModify;

  @NonNull
  public final TextView queryHeadModifyexport;

  @NonNull
  public final TextView queryHeadName;

  @NonNull
  public final TextView queryHeadPassword;

  @NonNull
  public final TextView queryHeadUserid;

  /**
   * Only bind calls this, and only after all seven lookups returned non-null views.
   */
  private UseridQueryHeadviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView queryHeadExport, @NonNull CircleImageView queryHeadImage,
      @NonNull TextView queryHeadModify, @NonNull TextView queryHeadModifyexport,
      @NonNull TextView queryHeadName, @NonNull TextView queryHeadPassword,
      @NonNull TextView queryHeadUserid) {
    this.rootView = rootView;
    this.queryHeadExport = queryHeadExport;
    this.queryHeadImage = queryHeadImage;
    this.queryHeadModify = queryHeadModify;
    this.queryHeadModifyexport = queryHeadModifyexport;
    this.queryHeadName = queryHeadName;
    this.queryHeadPassword = queryHeadPassword;
    this.queryHeadUserid = queryHeadUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UseridQueryHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UseridQueryHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the returned view is the layout root, not the parent,
    // which bind requires; attaching happens below.
    View root = inflater.inflate(R.layout.userid_query_headview, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UseridQueryHeadviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is export, image, modify, modifyexport, name, password, then userid. If only
    // query_head_password is absent, five lookups succeed, id stays at R.id.query_head_password,
    // and query_head_userid is not searched.
    missingId: {
      id = R.id.query_head_export;
      TextView queryHeadExport = ViewBindings.findChildViewById(rootView, id);
      if (queryHeadExport == null) {
        break missingId;
      }

      // The lookup result is cast to CircleImageView where it is assigned. If a view with this ID
      // exists but has another type, this throws ClassCastException rather than the missing-view
      // exception.
      id = R.id.query_head_image;
      CircleImageView queryHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (queryHeadImage == null) {
        break missingId;
      }

      id = R.id.query_head_modify;
      TextView queryHeadModify = ViewBindings.findChildViewById(rootView, id);
      if (queryHeadModify == null) {
        break missingId;
      }

      id = R.id.query_head_modifyexport;
      TextView queryHeadModifyexport = ViewBindings.findChildViewById(rootView, id);
      if (queryHeadModifyexport == null) {
        break missingId;
      }

      id = R.id.query_head_name;
      TextView queryHeadName = ViewBindings.findChildViewById(rootView, id);
      if (queryHeadName == null) {
        break missingId;
      }

      id = R.id.query_head_password;
      TextView queryHeadPassword = ViewBindings.findChildViewById(rootView, id);
      if (queryHeadPassword == null) {
        break missingId;
      }

      id = R.id.query_head_userid;
      TextView queryHeadUserid = ViewBindings.findChildViewById(rootView, id);
      if (queryHeadUserid == null) {
        break missingId;
      }

      return new UseridQueryHeadviewBinding((LinearLayout) rootView, queryHeadExport,
          queryHeadImage, queryHeadModify, queryHeadModifyexport, queryHeadName, queryHeadPassword,
          queryHeadUserid);
    }
    // id still holds the ID whose lookup returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
