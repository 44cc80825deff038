/*
 * Binds the pickup-addressee dialog layout, exposing two floating action buttons for common and
 * favourite contacts, their labels, and the FrameLayout root. Inflate creates the view tree and
 * passes its root to bind. bind resolves four ids in order and builds the binding only when every
 * view is found, otherwise throwing a NullPointerException naming the first absent id. The root is
 * held twice, in rootView for getRoot and in the public dialogViewAppPackage field, so both are
 * one FrameLayout.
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

public final class CustomViewPickupAddresseeDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton buttonCommonContacts;

  @NonNull
  public final FloatingActionButton buttonFavouriteContacts;

  @NonNull
  public final FrameLayout dialogViewAppPackage;

  @NonNull
  public final TextView labelCommonContacts;

  @NonNull
  public final TextView labelFavouriteContacts;

  private CustomViewPickupAddresseeDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton buttonCommonContacts,
      @NonNull FloatingActionButton buttonFavouriteContacts,
      @NonNull FrameLayout dialogViewAppPackage, @NonNull TextView labelCommonContacts,
      @NonNull TextView labelFavouriteContacts) {
    this.rootView = rootView;
    this.buttonCommonContacts = buttonCommonContacts;
    this.buttonFavouriteContacts = buttonFavouriteContacts;
    this.dialogViewAppPackage = dialogViewAppPackage;
    this.labelCommonContacts = labelCommonContacts;
    this.labelFavouriteContacts = labelFavouriteContacts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewPickupAddresseeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any container; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewPickupAddresseeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params; attaching is done by addView below, so bind
    // always wraps the new root. With attachToParent true a null parent throws from addView.
    View root = inflater.inflate(R.layout.custom_view_pickup_addressee_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewPickupAddresseeDialogBinding bind(@NonNull View rootView) {
    // Records the id being resolved so the exception can name it. If label_common_contacts is
    // missing while both buttons are found, id equals R.id.label_common_contacts and
    // label_favourite_contacts is not looked up.
    int id;
    missingId: {
      id = R.id.button_common_contacts;
      FloatingActionButton buttonCommonContacts = ViewBindings.findChildViewById(rootView, id);
      if (buttonCommonContacts == null) {
        break missingId;
      }

      id = R.id.button_favourite_contacts;
      FloatingActionButton buttonFavouriteContacts = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavouriteContacts == null) {
        break missingId;
      }

      // The root itself fills this field, so id is not changed. A root of another type fails with
      // ClassCastException, not the missing-view exception.
      FrameLayout dialogViewAppPackage = (FrameLayout) rootView;

      id = R.id.label_common_contacts;
      TextView labelCommonContacts = ViewBindings.findChildViewById(rootView, id);
      if (labelCommonContacts == null) {
        break missingId;
      }

      id = R.id.label_favourite_contacts;
      TextView labelFavouriteContacts = ViewBindings.findChildViewById(rootView, id);
      if (labelFavouriteContacts == null) {
        break missingId;
      }

      // The same root object is passed as rootView and as dialogViewAppPackage.
      return new CustomViewPickupAddresseeDialogBinding((FrameLayout) rootView,
          buttonCommonContacts, buttonFavouriteContacts, dialogViewAppPackage, labelCommonContacts,
          labelFavouriteContacts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
