/*
 * Resolves the fifteen required child views of activity_photo_collection_camera into typed final
 * fields, mixing two of this app's own view classes with a CameraX PreviewView and standard
 * widgets. inflate creates the view tree without letting the inflater attach it, adds it to the
 * parent if asked, then calls bind. bind looks up every id in order and either calls the private
 * constructor with all of them or throws, naming the first missing one.
 */
package com.lorrovex.hzn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.ui.view.CameraMaskView;
import com.lorrovex.hzn.ui.view.FocusView;

/**
 * Typed handles to every view that bind requires in activity_photo_collection_camera. The root
 * must be a FrameLayout.
 */
public final class ActivityPhotoCollectionCameraBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared with the app's CameraMaskView type, so the view under cmv_camera must be that class
   * or a subclass.
   */
  @NonNull
  public final CameraMaskView cmvCamera;

  @NonNull
  public final FocusView fvFocus;

  /**
   * ivCapture, ivCaptureCancel, ivCaptureCommit and ivHeaderBack are typed as TextView, so the
   * layout must use a TextView or a subclass for these ids, whatever their prefix suggests.
   */
  @NonNull
  public final TextView ivCapture;

  @NonNull
  public final TextView ivCaptureCancel;

  @NonNull
  public final TextView ivCaptureCommit;

  @NonNull
  public final TextView ivHeaderBack;

  @NonNull
  public final ImageView ivHeaderLast;

  @NonNull
  public final ImageView ivHeaderNext;

  @NonNull
  public final ImageView ivPreview;

  /**
   * A CameraX PreviewView; this class only holds the reference and does no camera setup.
   */
  @NonNull
  public final PreviewView pvCamera;

  /**
   * Typed as a plain ProgressBar, so any ProgressBar subclass in the layout fits.
   */
  @NonNull
  public final ProgressBar skvLoading;

  @NonNull
  public final TextView tvHeaderName;

  @NonNull
  public final TextView tvHeaderNameNext;

  /**
   * vPreview and vTouch are typed as plain View, so a view of any class under these ids passes
   * bind without a cast failure.
   */
  @NonNull
  public final View vPreview;

  @NonNull
  public final View vTouch;

  /**
   * Private, so bind is the only route to an instance; each argument has already passed the null
   * check there.
   */
  private ActivityPhotoCollectionCameraBinding(@NonNull FrameLayout rootView,
      @NonNull CameraMaskView cmvCamera, @NonNull FocusView fvFocus, @NonNull TextView ivCapture,
      @NonNull TextView ivCaptureCancel, @NonNull TextView ivCaptureCommit,
      @NonNull TextView ivHeaderBack, @NonNull ImageView ivHeaderLast,
      @NonNull ImageView ivHeaderNext, @NonNull ImageView ivPreview,
      @NonNull PreviewView pvCamera, @NonNull ProgressBar skvLoading,
      @NonNull TextView tvHeaderName, @NonNull TextView tvHeaderNameNext, @NonNull View vPreview,
      @NonNull View vTouch) {
    this.rootView = rootView;
    this.cmvCamera = cmvCamera;
    this.fvFocus = fvFocus;
    this.ivCapture = ivCapture;
    this.ivCaptureCancel = ivCaptureCancel;
    this.ivCaptureCommit = ivCaptureCommit;
    this.ivHeaderBack = ivHeaderBack;
    this.ivHeaderLast = ivHeaderLast;
    this.ivHeaderNext = ivHeaderNext;
    this.ivPreview = ivPreview;
    this.pvCamera = pvCamera;
    this.skvLoading = skvLoading;
    this.tvHeaderName = tvHeaderName;
    this.tvHeaderNameNext = tvHeaderNameNext;
    this.vPreview = vPreview;
    this.vTouch = vTouch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoCollectionCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoCollectionCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent,
    // and the addView below does the attaching when asked. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_photo_collection_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoCollectionCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below while id
    // still holds that lookup's id.
    missingId: {
      id = R.id.cmv_camera;
      // If a view is found but is not a CameraMaskView, the assignment throws ClassCastException
      // instead of taking the missing-view path.
      CameraMaskView cmvCamera = ViewBindings.findChildViewById(rootView, id);
      if (cmvCamera == null) {
        break missingId;
      }

      id = R.id.fv_focus;
      FocusView fvFocus = ViewBindings.findChildViewById(rootView, id);
      if (fvFocus == null) {
        break missingId;
      }

      id = R.id.iv_capture;
      TextView ivCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivCapture == null) {
        break missingId;
      }

      id = R.id.iv_capture_cancel;
      TextView ivCaptureCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptureCancel == null) {
        break missingId;
      }

      id = R.id.iv_capture_commit;
      TextView ivCaptureCommit = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptureCommit == null) {
        break missingId;
      }

      id = R.id.iv_header_back;
      TextView ivHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBack == null) {
        break missingId;
      }

      id = R.id.iv_header_last;
      ImageView ivHeaderLast = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderLast == null) {
        break missingId;
      }

      id = R.id.iv_header_next;
      ImageView ivHeaderNext = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderNext == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.pv_camera;
      PreviewView pvCamera = ViewBindings.findChildViewById(rootView, id);
      if (pvCamera == null) {
        break missingId;
      }

      id = R.id.skv_loading;
      ProgressBar skvLoading = ViewBindings.findChildViewById(rootView, id);
      if (skvLoading == null) {
        break missingId;
      }

      id = R.id.tv_header_name;
      TextView tvHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderName == null) {
        break missingId;
      }

      id = R.id.tv_header_name_next;
      TextView tvHeaderNameNext = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderNameNext == null) {
        break missingId;
      }

      id = R.id.v_preview;
      View vPreview = ViewBindings.findChildViewById(rootView, id);
      if (vPreview == null) {
        break missingId;
      }

      id = R.id.v_touch;
      View vTouch = ViewBindings.findChildViewById(rootView, id);
      if (vTouch == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeeded; the cast to FrameLayout throws
      // ClassCastException if the layout root is of another type.
      return new ActivityPhotoCollectionCameraBinding((FrameLayout) rootView, cmvCamera, fvFocus,
          ivCapture, ivCaptureCancel, ivCaptureCommit, ivHeaderBack, ivHeaderLast, ivHeaderNext,
          ivPreview, pvCamera, skvLoading, tvHeaderName, tvHeaderNameNext, vPreview, vTouch);
    }
    // For example, a layout that has every view before v_touch but lacks v_touch reaches this line
    // with id set to R.id.v_touch, and the message ends in id/v_touch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
