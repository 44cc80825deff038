/*
 * Gives typed access to the child views of the list_item_package_item layout, whose root is a
 * FrameLayout. Either inflate overload builds the view tree and passes its root to bind, which
 * finds all eleven required children by id and stores them. bind can also wrap a view that was
 * inflated elsewhere. Every field is final and set once in the private constructor, so a binding
 * always points at the tree it was built from. A missing child ends bind with a
 * NullPointerException that names the first id not found, so the public fields are never null.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.customview.PackageStatusBarView;
import cz.telrivex.postaonline2.customview.PointingView;

public final class ListItemPackageItemBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed as FrameLayout because bind casts the view it
   * is given to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonArchive;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final TextView debugPackageItemOrderTextView;

  @NonNull
  public final ImageView packageImageView;

  @NonNull
  public final PackageStatusBarView packageStateView;

  @NonNull
  public final PointingView pointingView;

  @NonNull
  public final TextView textViewDeliveryDate;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final FrameLayout viewForeground;

  @NonNull
  public final View viewSelected;

  private ListItemPackageItemBinding(@NonNull FrameLayout rootView, @NonNull Button buttonArchive,
      @NonNull Button buttonDelete, @NonNull TextView debugPackageItemOrderTextView,
      @NonNull ImageView packageImageView, @NonNull PackageStatusBarView packageStateView,
      @NonNull PointingView pointingView, @NonNull TextView textViewDeliveryDate,
      @NonNull TextView textViewSubtitle, @NonNull TextView textViewTitle,
      @NonNull FrameLayout viewForeground, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.buttonArchive = buttonArchive;
    this.buttonDelete = buttonDelete;
    this.debugPackageItemOrderTextView = debugPackageItemOrderTextView;
    this.packageImageView = packageImageView;
    this.packageStateView = packageStateView;
    this.pointingView = pointingView;
    this.textViewDeliveryDate = textViewDeliveryDate;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
    this.viewForeground = viewForeground;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to turn the root's XML layout attributes
   * into layout params; use the three-argument form when the target parent is known.
   */
  @NonNull
  public static ListItemPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent but with attach off, so the parent only supplies layout params;
   * attaching then happens by hand. attachToParent true needs a non-null parent, because addView
   * is called on it. The returned binding is always complete, since bind throws rather than return
   * a partial one.
   */
  @NonNull
  public static ListItemPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_package_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a FrameLayout with all eleven ids below it. The ids are checked in the
   * order shown, so if both button_delete and view_selected are missing, the error names
   * button_delete.
   */
  @NonNull
  public static ListItemPackageItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error below.
    int id;
    // This block never finishes normally: each path ends in the return or a break. The code after
    // it therefore runs only when a child was not found.
    missingId: {
      id = R.id.button_archive;
      Button buttonArchive = ViewBindings.findChildViewById(rootView, id);
      if (buttonArchive == null) {
        break missingId;
      }

      id = R.id.button_delete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.debug_package_item_order_text_view;
      TextView debugPackageItemOrderTextView = ViewBindings.findChildViewById(rootView, id);
      if (debugPackageItemOrderTextView == null) {
        break missingId;
      }

      id = R.id.package_image_view;
      ImageView packageImageView = ViewBindings.findChildViewById(rootView, id);
      if (packageImageView == null) {
        break missingId;
      }

      id = R.id.package_state_view;
      PackageStatusBarView packageStateView = ViewBindings.findChildViewById(rootView, id);
      if (packageStateView == null) {
        break missingId;
      }

      id = R.id.pointing_view;
      PointingView pointingView = ViewBindings.findChildViewById(rootView, id);
      if (pointingView == null) {
        break missingId;
      }

      id = R.id.text_view_delivery_date;
      TextView textViewDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryDate == null) {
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

      id = R.id.view_foreground;
      FrameLayout viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a root of the wrong type gives
      // ClassCastException here, not the missing-id error.
      return new ListItemPackageItemBinding((FrameLayout) rootView, buttonArchive, buttonDelete,
          debugPackageItemOrderTextView, packageImageView, packageStateView, pointingView,
          textViewDeliveryDate, textViewSubtitle, textViewTitle, viewForeground, viewSelected);
    }
    // Turns the numeric id into its resource name, so the message shows a readable id instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
