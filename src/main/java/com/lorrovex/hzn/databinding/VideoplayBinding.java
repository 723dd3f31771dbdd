/*
 * Gives typed access to the videoplay layout, whose LinearLayout root must contain a VideoView
 * with ID videoplay. Both inflate overloads end in bind, which returns a binding only when that
 * one child is found.
 */
package com.lorrovex.hzn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrovex.hzn.R;

public final class VideoplayBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoView videoplay;

  private VideoplayBinding(@NonNull LinearLayout rootView, @NonNull VideoView videoplay) {
    this.rootView = rootView;
    this.videoplay = videoplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the layout root is returned for bind; a true flag later
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.videoplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoplayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single required view, the block either builds the binding or breaks with id equal to
    // R.id.videoplay, and that resource name goes into the exception message.
    missingId: {
      id = R.id.videoplay;
      VideoView videoplay = ViewBindings.findChildViewById(rootView, id);
      if (videoplay == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new VideoplayBinding((LinearLayout) rootView, videoplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
