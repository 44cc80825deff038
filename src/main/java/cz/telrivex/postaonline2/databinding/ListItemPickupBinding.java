/*
 * Holds typed references to the views of the pickup list item layout, so callers can reach each
 * part of a row without repeating id lookups. An instance comes from inflate, which builds the
 * layout and passes its root to bind, or from bind alone for a view that is already inflated. bind
 * looks up fifteen child views in a fixed order and builds the binding only when every one is
 * found. Otherwise it throws, naming the first absent id. All fields are final, so a binding
 * always refers to the views it was built with.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.customview.PickupStatusBarView;

public final class ListItemPickupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonArchive;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final LinearLayout buttonPackage;

  @NonNull
  public final ImageView buttonPackageImage;

  @NonNull
  public final TextView buttonPackageText;

  @NonNull
  public final ImageView imageViewPickup;

  /**
   * Typed as the project's own view class, so the element at this id must be of that class or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final PickupStatusBarView pickupStateView;

  @NonNull
  public final RecyclerView recyclerSubpackageList;

  @NonNull
  public final TextView textViewParcelCount;

  @NonNull
  public final TextView textViewPickupDate;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final LinearLayout viewForeground;

  @NonNull
  public final RelativeLayout viewPackageList;

  @NonNull
  public final View viewSelected;

  /**
   * Private, so bind is the only way in, and it passes a non-null view for every argument because
   * each lookup is checked first.
   */
  private ListItemPickupBinding(@NonNull FrameLayout rootView, @NonNull Button buttonArchive,
      @NonNull Button buttonDelete, @NonNull LinearLayout buttonPackage,
      @NonNull ImageView buttonPackageImage, @NonNull TextView buttonPackageText,
      @NonNull ImageView imageViewPickup, @NonNull PickupStatusBarView pickupStateView,
      @NonNull RecyclerView recyclerSubpackageList, @NonNull TextView textViewParcelCount,
      @NonNull TextView textViewPickupDate, @NonNull TextView textViewSubtitle,
      @NonNull TextView textViewTitle, @NonNull LinearLayout viewForeground,
      @NonNull RelativeLayout viewPackageList, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.buttonArchive = buttonArchive;
    this.buttonDelete = buttonDelete;
    this.buttonPackage = buttonPackage;
    this.buttonPackageImage = buttonPackageImage;
    this.buttonPackageText = buttonPackageText;
    this.imageViewPickup = imageViewPickup;
    this.pickupStateView = pickupStateView;
    this.recyclerSubpackageList = recyclerSubpackageList;
    this.textViewParcelCount = textViewParcelCount;
    this.textViewPickupDate = textViewPickupDate;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
    this.viewForeground = viewForeground;
    this.viewPackageList = viewPackageList;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * to anything.
   */
  @NonNull
  public static ListItemPickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed whatever attachToParent says: the inflater then only uses parent to
    // build layout params and returns the row root itself, not the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.list_item_pickup, parent, false);
    // Attaching is done by hand after inflating. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPickupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any break leaves this labelled block and skips the return, so control lands on the throw
    // below with id still holding the lookup that failed.
    missingId: {
      id = R.id.button_archive;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when no
      // descendant has the id.
      Button buttonArchive = ViewBindings.findChildViewById(rootView, id);
      if (buttonArchive == null) {
        break missingId;
      }

      id = R.id.button_delete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_package;
      LinearLayout buttonPackage = ViewBindings.findChildViewById(rootView, id);
      if (buttonPackage == null) {
        break missingId;
      }

      id = R.id.button_package_image;
      ImageView buttonPackageImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonPackageImage == null) {
        break missingId;
      }

      id = R.id.button_package_text;
      TextView buttonPackageText = ViewBindings.findChildViewById(rootView, id);
      if (buttonPackageText == null) {
        break missingId;
      }

      id = R.id.image_view_pickup;
      ImageView imageViewPickup = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPickup == null) {
        break missingId;
      }

      id = R.id.pickup_state_view;
      PickupStatusBarView pickupStateView = ViewBindings.findChildViewById(rootView, id);
      if (pickupStateView == null) {
        break missingId;
      }

      id = R.id.recycler_subpackage_list;
      RecyclerView recyclerSubpackageList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSubpackageList == null) {
        break missingId;
      }

      id = R.id.text_view_parcel_count;
      TextView textViewParcelCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewParcelCount == null) {
        break missingId;
      }

      id = R.id.text_view_pickup_date;
      TextView textViewPickupDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickupDate == null) {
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
      LinearLayout viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      id = R.id.view_package_list;
      RelativeLayout viewPackageList = ViewBindings.findChildViewById(rootView, id);
      if (viewPackageList == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view passed to bind is not a FrameLayout, even
      // when all fifteen children were found.
      return new ListItemPickupBinding((FrameLayout) rootView, buttonArchive, buttonDelete,
          buttonPackage, buttonPackageImage, buttonPackageText, imageViewPickup, pickupStateView,
          recyclerSubpackageList, textViewParcelCount, textViewPickupDate, textViewSubtitle,
          textViewTitle, viewForeground, viewPackageList, viewSelected);
    }
    // Example: if button_delete is absent, the block is left at that step with id =
    // R.id.button_delete. getResourceName turns it into a name of the form
    // package:id/button_delete, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
