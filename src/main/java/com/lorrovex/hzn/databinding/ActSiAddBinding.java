/*
 * Gives typed access to the twelve required views of the act_si_add layout under a LinearLayout
 * root. An instance comes from inflate, which inflates the layout and passes the result to bind,
 * or from bind called directly on a view already inflated. bind looks up each view by its resource
 * id and either builds the binding or throws. The fields are final and set once in the private
 * constructor, so a binding always reflects the view tree it was built from.
 */
package com.lorrovex.hzn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrovex.hzn.R;

public final class ActSiAddBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot; it is a LinearLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addSecurityAddpic;

  @NonNull
  public final TextView addSecurityChoiceOrg;

  @NonNull
  public final TextView addSecurityCommit;

  @NonNull
  public final EditText addSecurityContentEdit;

  @NonNull
  public final EditText addSecurityContentEdit2;

  @NonNull
  public final TextView addSecurityContentSelect;

  @NonNull
  public final RecyclerView addSecurityPicrecy;

  @NonNull
  public final EditText addSecurityPosEdit;

  @NonNull
  public final TextView backText;

  @NonNull
  public final RadioGroup rgIaRadio;

  @NonNull
  public final LinearLayout rlIaPosition;

  @NonNull
  public final LinearLayout rlSaEdit2;

  /**
   * Private, so bind is the only way to build one; every view it receives has already passed the
   * null check.
   */
  private ActSiAddBinding(@NonNull LinearLayout rootView, @NonNull TextView addSecurityAddpic, @NonNull TextView addSecurityChoiceOrg, @NonNull TextView addSecurityCommit, @NonNull EditText addSecurityContentEdit, @NonNull EditText addSecurityContentEdit2, @NonNull TextView addSecurityContentSelect, @NonNull RecyclerView addSecurityPicrecy, @NonNull EditText addSecurityPosEdit, @NonNull TextView backText, @NonNull RadioGroup rgIaRadio, @NonNull LinearLayout rlIaPosition, @NonNull LinearLayout rlSaEdit2) {
    this.rootView = rootView;
    this.addSecurityAddpic = addSecurityAddpic;
    this.addSecurityChoiceOrg = addSecurityChoiceOrg;
    this.addSecurityCommit = addSecurityCommit;
    this.addSecurityContentEdit = addSecurityContentEdit;
    this.addSecurityContentEdit2 = addSecurityContentEdit2;
    this.addSecurityContentSelect = addSecurityContentSelect;
    this.addSecurityPicrecy = addSecurityPicrecy;
    this.addSecurityPosEdit = addSecurityPosEdit;
    this.backText = backText;
    this.rgIaRadio = rgIaRadio;
    this.rlIaPosition = rlIaPosition;
    this.rlSaEdit2 = rlSaEdit2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSiAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSiAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // and return the layout root itself; the addView below does the attaching when asked. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.act_si_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSiAddBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails, id still holds the missing view's id and the
    // message below can name it.
    int id;
    missingId: {
      id = R.id.add_security_addpic;
      // findChildViewById returns null when no matching view exists, which breaks out of the
      // block; because the result is assigned to a TextView local, a view of another class under
      // this id throws ClassCastException instead.
      TextView addSecurityAddpic = ViewBindings.findChildViewById(rootView, id);
      if (addSecurityAddpic == null) {
        break missingId;
      }

      id = R.id.add_security_choice_org;
      TextView addSecurityChoiceOrg = ViewBindings.findChildViewById(rootView, id);
      if (addSecurityChoiceOrg == null) {
        break missingId;
      }

      id = R.id.add_security_commit;
      TextView addSecurityCommit = ViewBindings.findChildViewById(rootView, id);
      if (addSecurityCommit == null) {
        break missingId;
      }

      id = R.id.add_security_content_edit;
      EditText addSecurityContentEdit = ViewBindings.findChildViewById(rootView, id);
      if (addSecurityContentEdit == null) {
        break missingId;
      }

      id = R.id.add_security_content_edit2;
      EditText addSecurityContentEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (addSecurityContentEdit2 == null) {
        break missingId;
      }

      id = R.id.add_security_content_select;
      TextView addSecurityContentSelect = ViewBindings.findChildViewById(rootView, id);
      if (addSecurityContentSelect == null) {
        break missingId;
      }

      id = R.id.add_security_picrecy;
      RecyclerView addSecurityPicrecy = ViewBindings.findChildViewById(rootView, id);
      if (addSecurityPicrecy == null) {
        break missingId;
      }

      id = R.id.add_security_pos_edit;
      EditText addSecurityPosEdit = ViewBindings.findChildViewById(rootView, id);
      if (addSecurityPosEdit == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.rg_ia_radio;
      RadioGroup rgIaRadio = ViewBindings.findChildViewById(rootView, id);
      if (rgIaRadio == null) {
        break missingId;
      }

      id = R.id.rl_ia_position;
      LinearLayout rlIaPosition = ViewBindings.findChildViewById(rootView, id);
      if (rlIaPosition == null) {
        break missingId;
      }

      id = R.id.rl_sa_edit2;
      LinearLayout rlSaEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (rlSaEdit2 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActSiAddBinding((LinearLayout) rootView, addSecurityAddpic, addSecurityChoiceOrg, addSecurityCommit, addSecurityContentEdit, addSecurityContentEdit2, addSecurityContentSelect, addSecurityPicrecy, addSecurityPosEdit, backText, rgIaRadio, rlIaPosition, rlSaEdit2);
    }
    // getResourceName turns the numeric id into its package:type/name form; e.g. a missing
    // back_text gives a name ending in :id/back_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers of inflate and bind see a missing view as a
    // failure that carries the view's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
