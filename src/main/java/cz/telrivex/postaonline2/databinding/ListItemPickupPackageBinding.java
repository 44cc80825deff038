/*
 * Holds typed references to the nine child views of one package row inside a pickup, plus its
 * FrameLayout root. inflate builds the row layout and passes the root to bind, and bind can also
 * be called on its own with an inflated view. bind resolves the ids in a fixed order and stops at
 * the first one it cannot find, throwing with that id's resource name. Otherwise it wraps the
 * views in an immutable binding.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class ListItemPickupPackageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonDeleteSwipe;

  @NonNull
  public final TextView pickupItemPackageCityText;

  @NonNull
  public final TextView pickupItemPackageNameText;

  @NonNull
  public final TextView pickupItemPackagePriceText;

  @NonNull
  public final TextView pickupItemPackageStreetText;

  @NonNull
  public final ImageView pickupItemPackageTypeImage;

  @NonNull
  public final TextView pickupItemPackageTypeText;

  @NonNull
  public final LinearLayout viewContent;

  /**
   * Same id as the pickup row's viewForeground, but here the layout puts a CardView at it. The
   * field type follows this layout, not the other one.
   */
  @NonNull
  public final CardView viewForeground;

  /**
   * Reached only through bind, after every lookup has returned a non-null view.
   */
  private ListItemPickupPackageBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonDeleteSwipe, @NonNull TextView pickupItemPackageCityText,
      @NonNull TextView pickupItemPackageNameText, @NonNull TextView pickupItemPackagePriceText,
      @NonNull TextView pickupItemPackageStreetText, @NonNull ImageView pickupItemPackageTypeImage,
      @NonNull TextView pickupItemPackageTypeText, @NonNull LinearLayout viewContent,
      @NonNull CardView viewForeground) {
    this.rootView = rootView;
    this.buttonDeleteSwipe = buttonDeleteSwipe;
    this.pickupItemPackageCityText = pickupItemPackageCityText;
    this.pickupItemPackageNameText = pickupItemPackageNameText;
    this.pickupItemPackagePriceText = pickupItemPackagePriceText;
    this.pickupItemPackageStreetText = pickupItemPackageStreetText;
    this.pickupItemPackageTypeImage = pickupItemPackageTypeImage;
    this.pickupItemPackageTypeText = pickupItemPackageTypeText;
    this.viewContent = viewContent;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPickupPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: no layout params are taken from a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPickupPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the row root rather than the parent, so bind
    // searches the right tree. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.list_item_pickup_package, parent, false);
    // A true attachToParent with a null parent makes this call throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPickupPackageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A failed check breaks out of this block, which skips the return and leaves id set to the
    // missing view's id for the throw below.
    missingId: {
      id = R.id.button_delete_swipe;
      // Returns null when no view under rootView carries this id. That null is what triggers the
      // early exit on the next line.
      Button buttonDeleteSwipe = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteSwipe == null) {
        break missingId;
      }

      id = R.id.pickup_item_package_city_text;
      TextView pickupItemPackageCityText = ViewBindings.findChildViewById(rootView, id);
      if (pickupItemPackageCityText == null) {
        break missingId;
      }

      id = R.id.pickup_item_package_name_text;
      TextView pickupItemPackageNameText = ViewBindings.findChildViewById(rootView, id);
      if (pickupItemPackageNameText == null) {
        break missingId;
      }

      id = R.id.pickup_item_package_price_text;
      TextView pickupItemPackagePriceText = ViewBindings.findChildViewById(rootView, id);
      if (pickupItemPackagePriceText == null) {
        break missingId;
      }

      id = R.id.pickup_item_package_street_text;
      TextView pickupItemPackageStreetText = ViewBindings.findChildViewById(rootView, id);
      if (pickupItemPackageStreetText == null) {
        break missingId;
      }

      id = R.id.pickup_item_package_type_image;
      ImageView pickupItemPackageTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (pickupItemPackageTypeImage == null) {
        break missingId;
      }

      id = R.id.pickup_item_package_type_text;
      TextView pickupItemPackageTypeText = ViewBindings.findChildViewById(rootView, id);
      if (pickupItemPackageTypeText == null) {
        break missingId;
      }

      id = R.id.view_content;
      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      CardView viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root handed to bind is not a FrameLayout.
      return new ListItemPickupPackageBinding((FrameLayout) rootView, buttonDeleteSwipe,
          pickupItemPackageCityText, pickupItemPackageNameText, pickupItemPackagePriceText,
          pickupItemPackageStreetText, pickupItemPackageTypeImage, pickupItemPackageTypeText,
          viewContent, viewForeground);
    }
    // Example: if only view_content is absent, the first seven lookups succeed and id stays at
    // R.id.view_content. The message then ends with a name of the form package:id/view_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
