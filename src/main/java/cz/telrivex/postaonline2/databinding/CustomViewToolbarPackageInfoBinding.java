/*
 * Holds typed references to the back view, title and subtitle of the
 * custom_view_toolbar_package_info layout, under a LinearLayout root. Both inflate methods end in
 * bind, which checks each child by id. bind either returns a fully populated holder or throws a
 * NullPointerException naming the first missing id.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class CustomViewToolbarPackageInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView rather than ImageButton, so any ImageView in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  private CustomViewToolbarPackageInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonBack, @NonNull TextView textViewSubtitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewToolbarPackageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewToolbarPackageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so that the inflater returns the layout root that bind expects.
    // Attaching, when asked for, is done by the addView below.
    View root = inflater.inflate(R.layout.custom_view_toolbar_package_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewToolbarPackageInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_back;
      // The subtitle is checked before the title. If both are missing, the message names
      // text_view_subtitle.
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.text_view_subtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all three children were found. A differently
      // typed root throws ClassCastException here.
      return new CustomViewToolbarPackageInfoBinding((LinearLayout) rootView, buttonBack,
          textViewSubtitle, textViewTitle);
    }
    // Reached only from a break, with id holding the last id that was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
