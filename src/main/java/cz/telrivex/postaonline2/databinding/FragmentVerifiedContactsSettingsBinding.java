/*
 * Binds the verified-contacts settings layout, whose root must be a NestedScrollView, to typed
 * references for its eight child views. inflate builds the view tree and delegates to bind. bind
 * looks each child up by id and throws if any is missing, so every field of a constructed instance
 * is non-null.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class FragmentVerifiedContactsSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonAddNew;

  @NonNull
  public final ImageView iconVcService;

  @NonNull
  public final LinearLayout layoutHowItWorks;

  @NonNull
  public final LinearLayout layoutVerifiedContacts;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewEmpty;

  @NonNull
  public final TextView textViewListTitle;

  private FragmentVerifiedContactsSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonAddNew, @NonNull ImageView iconVcService,
      @NonNull LinearLayout layoutHowItWorks, @NonNull LinearLayout layoutVerifiedContacts,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewDescription,
      @NonNull TextView textViewEmpty, @NonNull TextView textViewListTitle) {
    this.rootView = rootView;
    this.buttonAddNew = buttonAddNew;
    this.iconVcService = iconVcService;
    this.layoutHowItWorks = layoutHowItWorks;
    this.layoutVerifiedContacts = layoutVerifiedContacts;
    this.recyclerView = recyclerView;
    this.textViewDescription = textViewDescription;
    this.textViewEmpty = textViewEmpty;
    this.textViewListTitle = textViewListTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifiedContactsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params declared on the root are not applied, and the view
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifiedContactsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attachment happens below so that bind gets the
    // layout's own root. The cast in bind depends on this, because attaching through the inflater
    // would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_verified_contacts_settings, parent, false);
    // Requires a non-null parent whenever this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifiedContactsSettingsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // Each id is written before its lookup, so a break leaves id on the first missing view, ready
    // for the error message below.
    missingId: {
      id = R.id.button_add_new;
      Button buttonAddNew = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNew == null) {
        break missingId;
      }

      id = R.id.icon_vc_service;
      ImageView iconVcService = ViewBindings.findChildViewById(rootView, id);
      if (iconVcService == null) {
        break missingId;
      }

      id = R.id.layout_how_it_works;
      LinearLayout layoutHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (layoutHowItWorks == null) {
        break missingId;
      }

      id = R.id.layout_verified_contacts;
      LinearLayout layoutVerifiedContacts = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerifiedContacts == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The lookup is scoped to this root, so the shared id name recycler_view only matches a view
      // inside this layout's tree.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_empty;
      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      id = R.id.text_view_list_title;
      TextView textViewListTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewListTitle == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed. A root that is not a NestedScrollView
      // throws ClassCastException here, not the missing-view error.
      return new FragmentVerifiedContactsSettingsBinding((NestedScrollView) rootView, buttonAddNew,
          iconVcService, layoutHowItWorks, layoutVerifiedContacts, recyclerView, textViewDescription,
          textViewEmpty, textViewListTitle);
    }
    // For example, a tree without text_view_empty produces the message with
    // cz.telrivex.postaonline2:id/text_view_empty appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
