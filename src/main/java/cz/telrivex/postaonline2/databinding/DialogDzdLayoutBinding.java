/*
 * Wraps an inflated dialog_dzd_layout view tree and holds direct references to its three buttons
 * and two text views, so callers need no id lookups. Either inflate path parses the layout and
 * hands the root to bind. bind looks up each required child by id and fails fast with the missing
 * id's resource name. Callers use getRoot to show the tree and the public fields to set text and
 * click handlers.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

/**
 * The constructor is private, so instances come only from inflate or bind; each field is set once
 * and points into the single view tree rooted at rootView.
 */
public final class DialogDzdLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnChangeSettings;

  @NonNull
  public final Button btnNewContact;

  @NonNull
  public final TextView dialogMessageDzd;

  @NonNull
  public final TextView dialogTitleDzd;

  private DialogDzdLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnChangeSettings, @NonNull Button btnNewContact,
      @NonNull TextView dialogMessageDzd, @NonNull TextView dialogTitleDzd) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChangeSettings = btnChangeSettings;
    this.btnNewContact = btnNewContact;
    this.dialogMessageDzd = dialogMessageDzd;
    this.dialogTitleDzd = dialogTitleDzd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDzdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDzdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to the next step; a true attachToParent needs a non-null parent, since it is
    // dereferenced.
    View root = inflater.inflate(R.layout.dialog_dzd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDzdLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_change_settings;
      Button btnChangeSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeSettings == null) {
        break missingId;
      }

      id = R.id.btn_new_contact;
      Button btnNewContact = ViewBindings.findChildViewById(rootView, id);
      if (btnNewContact == null) {
        break missingId;
      }

      id = R.id.dialog_message_dzd;
      TextView dialogMessageDzd = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageDzd == null) {
        break missingId;
      }

      id = R.id.dialog_title_dzd;
      TextView dialogTitleDzd = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleDzd == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new DialogDzdLayoutBinding((LinearLayout) rootView, btnCancel, btnChangeSettings,
          btnNewContact, dialogMessageDzd, dialogTitleDzd);
    }
    // The ids are checked in field order, so the message names the first absent one: with
    // btn_cancel present and both btn_new_contact and dialog_title_dzd absent, it reports
    // btn_new_contact's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
