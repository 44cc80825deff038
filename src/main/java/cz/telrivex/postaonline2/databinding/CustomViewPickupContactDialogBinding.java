/*
 * Holds typed references to the views of the custom_view_pickup_contact_dialog layout: three
 * floating action buttons and three labels under a FrameLayout root. Both inflate methods end in
 * bind, and bind can also be given a view that was inflated elsewhere. bind looks up every
 * required child by id and builds the holder only when all of them are found. An existing instance
 * therefore never has a null field.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.telrivex.postaonline2.R;

public final class CustomViewPickupContactDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton buttonContactList;

  @NonNull
  public final FloatingActionButton buttonCustomerCard;

  @NonNull
  public final FloatingActionButton buttonManual;

  /**
   * Not a child lookup: bind fills it with the root itself cast to FrameLayout, so it is always
   * the same object as rootView.
   */
  @NonNull
  public final FrameLayout dialogViewAppPackage;

  @NonNull
  public final TextView labelContactList;

  @NonNull
  public final TextView labelCustomerCard;

  @NonNull
  public final TextView labelManual;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been
   * checked.
   */
  private CustomViewPickupContactDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton buttonContactList,
      @NonNull FloatingActionButton buttonCustomerCard,
      @NonNull FloatingActionButton buttonManual, @NonNull FrameLayout dialogViewAppPackage,
      @NonNull TextView labelContactList, @NonNull TextView labelCustomerCard,
      @NonNull TextView labelManual) {
    this.rootView = rootView;
    this.buttonContactList = buttonContactList;
    this.buttonCustomerCard = buttonCustomerCard;
    this.buttonManual = buttonManual;
    this.dialogViewAppPackage = dialogViewAppPackage;
    this.labelContactList = labelContactList;
    this.labelCustomerCard = labelCustomerCard;
    this.labelManual = labelManual;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewPickupContactDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewPickupContactDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is asked for, so that inflate returns the
    // layout's own root rather than the parent, which is what bind needs. The parent is still
    // passed so the root's layout params are built for it, and the view is then added by hand.
    View root = inflater.inflate(R.layout.custom_view_pickup_contact_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewPickupContactDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so after a break id names the missing view. For
    // example, if button_customer_card is absent, the block stops there and the labels are never
    // searched.
    missingId: {
      id = R.id.button_contact_list;
      FloatingActionButton buttonContactList = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactList == null) {
        break missingId;
      }

      id = R.id.button_customer_card;
      FloatingActionButton buttonCustomerCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonCustomerCard == null) {
        break missingId;
      }

      id = R.id.button_manual;
      FloatingActionButton buttonManual = ViewBindings.findChildViewById(rootView, id);
      if (buttonManual == null) {
        break missingId;
      }

      // This cast runs after the three button lookups, so a root that is not a FrameLayout throws
      // ClassCastException only once those buttons were found.
      FrameLayout dialogViewAppPackage = (FrameLayout) rootView;

      id = R.id.label_contact_list;
      TextView labelContactList = ViewBindings.findChildViewById(rootView, id);
      if (labelContactList == null) {
        break missingId;
      }

      id = R.id.label_customer_card;
      TextView labelCustomerCard = ViewBindings.findChildViewById(rootView, id);
      if (labelCustomerCard == null) {
        break missingId;
      }

      id = R.id.label_manual;
      TextView labelManual = ViewBindings.findChildViewById(rootView, id);
      if (labelManual == null) {
        break missingId;
      }

      return new CustomViewPickupContactDialogBinding((FrameLayout) rootView, buttonContactList,
          buttonCustomerCard, buttonManual, dialogViewAppPackage, labelContactList,
          labelCustomerCard, labelManual);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
