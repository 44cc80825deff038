/*
 * Loads the list_item_pickup_preview layout and collects its image view, custom
 * PickupStatusBarView and title text into one object. inflate defers to bind, which looks up the
 * three children by ID in order. bind stops at the first one that is absent and reports it in a
 * NullPointerException; otherwise it casts the root to LinearLayout and builds the binding.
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
import cz.telrivex.postaonline2.customview.PickupStatusBarView;

public final class ListItemPickupPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView packageImageView;

  @NonNull
  public final PickupStatusBarView pickupStatusView;

  @NonNull
  public final TextView textViewTitle;

  private ListItemPickupPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView packageImageView, @NonNull PickupStatusBarView pickupStatusView,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.packageImageView = packageImageView;
    this.pickupStatusView = pickupStatusView;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPickupPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPickupPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so when attachToParent is true it is added exactly
    // once, by the addView call below.
    View root = inflater.inflate(R.layout.list_item_pickup_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPickupPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported: if package_image_view and pickup_status_view are
    // both absent, the exception names package_image_view, because the block is left at the first
    // null.
    missingId: {
      id = R.id.package_image_view;
      ImageView packageImageView = ViewBindings.findChildViewById(rootView, id);
      if (packageImageView == null) {
        break missingId;
      }

      id = R.id.pickup_status_view;
      PickupStatusBarView pickupStatusView = ViewBindings.findChildViewById(rootView, id);
      if (pickupStatusView == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ListItemPickupPreviewBinding((LinearLayout) rootView, packageImageView,
          pickupStatusView, textViewTitle);
    }
    // id still holds the ID of the failed lookup here, since the break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
