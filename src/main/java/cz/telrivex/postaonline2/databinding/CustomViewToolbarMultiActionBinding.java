/*
 * Holds typed references to the views of the custom_view_toolbar_multi_action layout: four image
 * buttons and a text view under a LinearLayout root. Both inflate methods end in bind, which looks
 * the children up in a fixed order. The holder is built only when all five are present. Otherwise
 * bind throws a NullPointerException naming the first id it could not find, so callers can read
 * every field without a null check.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class CustomViewToolbarMultiActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonArchivate;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonSelectAll;

  @NonNull
  public final TextView textViewSelected;

  private CustomViewToolbarMultiActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonArchivate, @NonNull ImageButton buttonBack,
      @NonNull ImageButton buttonDelete, @NonNull ImageButton buttonSelectAll,
      @NonNull TextView textViewSelected) {
    this.rootView = rootView;
    this.buttonArchivate = buttonArchivate;
    this.buttonBack = buttonBack;
    this.buttonDelete = buttonDelete;
    this.buttonSelectAll = buttonSelectAll;
    this.textViewSelected = textViewSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewToolbarMultiActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewToolbarMultiActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_view_toolbar_multi_action, parent, false);
    // The layout is inflated with attachToRoot false, so that root is the layout's own top view.
    // The parent is added to by hand afterwards. With attachToRoot true, the inflater would have
    // returned the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewToolbarMultiActionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order is archivate, back, delete, select all, then selected text. If both
    // button_delete and text_view_selected are missing, id still holds button_delete at the break,
    // so only that view is reported.
    missingId: {
      id = R.id.button_archivate;
      ImageButton buttonArchivate = ViewBindings.findChildViewById(rootView, id);
      if (buttonArchivate == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_delete;
      ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_select_all;
      ImageButton buttonSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectAll == null) {
        break missingId;
      }

      id = R.id.text_view_selected;
      TextView textViewSelected = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelected == null) {
        break missingId;
      }

      // The root is cast only at this point, so a non-LinearLayout root fails with
      // ClassCastException after all five lookups succeed.
      return new CustomViewToolbarMultiActionBinding((LinearLayout) rootView, buttonArchivate,
          buttonBack, buttonDelete, buttonSelectAll, textViewSelected);
    }
    // The numeric id is turned into a readable resource name so that the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
