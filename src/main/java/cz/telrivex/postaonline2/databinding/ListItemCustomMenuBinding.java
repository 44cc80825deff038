/*
 * Wraps one inflated list item whose root is a FrameLayout and gives typed references to its
 * lay_content container and txt_title text. Callers either use an inflate method, which always
 * ends in bind, or pass an existing view straight to bind. bind resolves both child ids before it
 * builds the object, so a returned binding never holds a null view.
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

import cz.telrivex.postaonline2.R;

public final class ListItemCustomMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layContent;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind, which has already checked both child views for
   * null.
   */
  private ListItemCustomMenuBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layContent, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.layContent = layContent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCustomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item comes back detached, and the layout attributes on its root get no
    // parent to turn them into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCustomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only shapes the root's layout params
    // and the add is done by hand below. attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.list_item_custom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCustomMenuBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.lay_content;
      FrameLayout layContent = ViewBindings.findChildViewById(rootView, id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ListItemCustomMenuBinding((FrameLayout) rootView, layContent, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
