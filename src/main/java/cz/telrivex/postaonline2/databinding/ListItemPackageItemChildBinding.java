/*
 * Binds the list_item_package_item_child layout, whose FrameLayout root is also used as the
 * foreground view. inflate builds the tree and hands the root to bind, which finds seven children
 * by id. The private constructor stores the root and those children in final fields. If a child is
 * missing, bind throws a NullPointerException that names the first id it could not find.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ListItemPackageItemChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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

  /**
   * Refers to the same FrameLayout object as rootView, not to a separate child.
   */
  @NonNull
  public final FrameLayout viewForeground;

  @NonNull
  public final View viewSelected;

  private ListItemPackageItemChildBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView packageImageView, @NonNull PackageStatusBarView packageStateView,
      @NonNull PointingView pointingView, @NonNull TextView textViewDeliveryDate,
      @NonNull TextView textViewSubtitle, @NonNull TextView textViewTitle,
      @NonNull FrameLayout viewForeground, @NonNull View viewSelected) {
    this.rootView = rootView;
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

  @NonNull
  public static ListItemPackageItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives layout params only during inflation. Attaching is done afterwards by addView,
   * so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ListItemPackageItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_package_item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order shown, and the first one missing is the one reported. The root has to
   * be a FrameLayout because it is cast for both the foreground and the root fields.
   */
  @NonNull
  public static ListItemPackageItemChildBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error below.
    int id;
    missingId: {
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

      // Taken from the root with no lookup, so it can never be reported missing. This cast runs
      // before view_selected is checked, so a root that is not a FrameLayout fails with
      // ClassCastException even when view_selected is also missing.
      FrameLayout viewForeground = (FrameLayout) rootView;

      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      return new ListItemPackageItemChildBinding((FrameLayout) rootView, packageImageView,
          packageStateView, pointingView, textViewDeliveryDate, textViewSubtitle, textViewTitle,
          viewForeground, viewSelected);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
