/*
 * Binds the dialog_pickup_confirm_condition layout: agree and cancel buttons and three
 * RelativeLayout rows whose ids start with view_link_condition, all inside a LinearLayout root.
 * Either inflate overload hands the new root to bind. bind resolves the five children in order and
 * throws a NullPointerException naming the first missing one, so a returned binding always has
 * every field set.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class DialogPickupConfirmConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAgree;

  @NonNull
  public final Button buttonCancel;

  /**
   * The three condition rows are typed RelativeLayout; changing a row's element type in the layout
   * requires changing the field type, or the lookup throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout viewLinkCondition;

  @NonNull
  public final RelativeLayout viewLinkConditionHand;

  @NonNull
  public final RelativeLayout viewLinkConditionOffice;

  private DialogPickupConfirmConditionBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAgree, @NonNull Button buttonCancel,
      @NonNull RelativeLayout viewLinkCondition, @NonNull RelativeLayout viewLinkConditionHand,
      @NonNull RelativeLayout viewLinkConditionOffice) {
    this.rootView = rootView;
    this.buttonAgree = buttonAgree;
    this.buttonCancel = buttonCancel;
    this.viewLinkCondition = viewLinkCondition;
    this.viewLinkConditionHand = viewLinkConditionHand;
    this.viewLinkConditionOffice = viewLinkConditionOffice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickupConfirmConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without parent-derived layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickupConfirmConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; attaching happens only through addView
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pickup_confirm_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickupConfirmConditionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.button_agree;
      Button buttonAgree = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgree == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      // The plain view_link_condition id is checked before the _hand and _office variants, so if
      // all three are missing, the error names view_link_condition.
      id = R.id.view_link_condition;
      RelativeLayout viewLinkCondition = ViewBindings.findChildViewById(rootView, id);
      if (viewLinkCondition == null) {
        break missingId;
      }

      id = R.id.view_link_condition_hand;
      RelativeLayout viewLinkConditionHand = ViewBindings.findChildViewById(rootView, id);
      if (viewLinkConditionHand == null) {
        break missingId;
      }

      id = R.id.view_link_condition_office;
      RelativeLayout viewLinkConditionOffice = ViewBindings.findChildViewById(rootView, id);
      if (viewLinkConditionOffice == null) {
        break missingId;
      }

      // Reached with all five found; the root cast assumes a LinearLayout.
      return new DialogPickupConfirmConditionBinding((LinearLayout) rootView, buttonAgree,
          buttonCancel, viewLinkCondition, viewLinkConditionHand, viewLinkConditionOffice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
