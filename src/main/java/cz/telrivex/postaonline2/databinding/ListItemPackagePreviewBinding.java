/*
 * Binds the list_item_package_preview layout: a LinearLayout root with an image, a
 * PackageStatusBarView and a title. inflate creates the tree and hands the root to bind, which
 * finds the three children and builds the binding. If any of them is missing, bind throws instead
 * of returning a partly filled binding.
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
import cz.telrivex.postaonline2.customview.PackageStatusBarView;

public final class ListItemPackagePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewPackageType;

  @NonNull
  public final PackageStatusBarView packageStatusView;

  @NonNull
  public final TextView textViewTitle;

  private ListItemPackagePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewPackageType, @NonNull PackageStatusBarView packageStatusView,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewPackageType = imageViewPackageType;
    this.packageStatusView = packageStatusView;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPackagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params while inflating. addView runs only when
   * attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static ListItemPackagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_package_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order image_view_package_type, package_status_view, then text_view_title.
   * For example, if only the last is missing, the first two succeed and the error names
   * text_view_title.
   */
  @NonNull
  public static ListItemPackagePreviewBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.image_view_package_type;
      ImageView imageViewPackageType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPackageType == null) {
        break missingId;
      }

      id = R.id.package_status_view;
      PackageStatusBarView packageStatusView = ViewBindings.findChildViewById(rootView, id);
      if (packageStatusView == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-id error.
      return new ListItemPackagePreviewBinding((LinearLayout) rootView, imageViewPackageType,
          packageStatusView, textViewTitle);
    }
    // Reached only by a break, with id holding the child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
