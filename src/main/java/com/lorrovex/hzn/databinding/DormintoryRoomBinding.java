/*
 * Holds the dormintory_room layout: two RecyclerViews and a TextView under a LinearLayout root,
 * resolved once from an inflated or existing view. Both inflate overloads delegate to bind, and
 * bind either returns a holder with all three views or throws. Because the constructor is private,
 * the public fields are never null.
 */
package com.lorrovex.hzn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrovex.hzn.R;

public final class DormintoryRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dormitoryRoomRecy;

  @NonNull
  public final TextView personAdd;

  @NonNull
  public final RecyclerView personRecy;

  private DormintoryRoomBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dormitoryRoomRecy, @NonNull TextView personAdd,
      @NonNull RecyclerView personRecy) {
    this.rootView = rootView;
    this.dormitoryRoomRecy = dormitoryRoomRecy;
    this.personAdd = personAdd;
    this.personRecy = personRecy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DormintoryRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DormintoryRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the new root rather than the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dormintory_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DormintoryRoomBinding bind(@NonNull View rootView) {
    // Each lookup writes its id before searching. A null result breaks out of the labeled block
    // with that id still set, and the exception text then reports it.
    int id;
    missingId: {
      id = R.id.dormitory_room_recy;
      RecyclerView dormitoryRoomRecy = ViewBindings.findChildViewById(rootView, id);
      if (dormitoryRoomRecy == null) {
        break missingId;
      }

      id = R.id.person_add;
      TextView personAdd = ViewBindings.findChildViewById(rootView, id);
      if (personAdd == null) {
        break missingId;
      }

      id = R.id.person_recy;
      RecyclerView personRecy = ViewBindings.findChildViewById(rootView, id);
      if (personRecy == null) {
        break missingId;
      }

      // All three views were found. The root cast requires a LinearLayout.
      return new DormintoryRoomBinding((LinearLayout) rootView, dormitoryRoomRecy, personAdd,
          personRecy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
