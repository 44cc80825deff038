/*
 * Binds the package-delivered header: a CardView with a required left button and three required
 * header text lines, plus an optional main image, package image and central text container. bind
 * checks the four required IDs in a fixed order and throws with the name of the first missing one.
 * Once they pass, it gathers the optional views without checks and builds the binding. The inflate
 * overloads produce the view tree and delegate to bind, and getRoot returns the card.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class HeaderPackageDeliveredBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonLeft;

  @NonNull
  public final TextView headerLine1;

  @NonNull
  public final TextView headerLine2;

  /**
   * All three header lines are non-null in any constructed instance, so their text can be set
   * without null checks.
   */
  @NonNull
  public final TextView headerLine3;

  /**
   * Nullable, as are the two fields that follow; their presence depends on the inflated layout.
   */
  @Nullable
  public final ImageView imageMain;

  @Nullable
  public final ImageView imagePackage;

  @Nullable
  public final LinearLayout viewCentralText;

  private HeaderPackageDeliveredBinding(@NonNull CardView rootView, @NonNull Button buttonLeft,
      @NonNull TextView headerLine1, @NonNull TextView headerLine2, @NonNull TextView headerLine3,
      @Nullable ImageView imageMain, @Nullable ImageView imagePackage,
      @Nullable LinearLayout viewCentralText) {
    this.rootView = rootView;
    this.buttonLeft = buttonLeft;
    this.headerLine1 = headerLine1;
    this.headerLine2 = headerLine2;
    this.headerLine3 = headerLine3;
    this.imageMain = imageMain;
    this.imagePackage = imagePackage;
    this.viewCentralText = viewCentralText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPackageDeliveredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPackageDeliveredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the root joins the parent only through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.header_package_delivered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPackageDeliveredBinding bind(@NonNull View rootView) {
    int id;
    // The required views are checked in the order button_left, header_line1, header_line2,
    // header_line3. For example, if only header_line3 is missing, the first three checks pass, id
    // is left at header_line3, and the exception names it.
    missingId: {
      id = R.id.button_left;
      Button buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.header_line1;
      TextView headerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (headerLine1 == null) {
        break missingId;
      }

      id = R.id.header_line2;
      TextView headerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (headerLine2 == null) {
        break missingId;
      }

      id = R.id.header_line3;
      TextView headerLine3 = ViewBindings.findChildViewById(rootView, id);
      if (headerLine3 == null) {
        break missingId;
      }

      // The optional lookups are fetched without checks and never assign id, so they can neither
      // throw nor change the reported name.
      ImageView imageMain = ViewBindings.findChildViewById(rootView, R.id.image_main);

      ImageView imagePackage = ViewBindings.findChildViewById(rootView, R.id.image_package);

      LinearLayout viewCentralText = ViewBindings.findChildViewById(rootView, R.id.view_central_text);

      // The constructor arguments follow the field order, so adding a view means changing the
      // fields, the constructor and this call together.
      return new HeaderPackageDeliveredBinding((CardView) rootView, buttonLeft, headerLine1,
          headerLine2, headerLine3, imageMain, imagePackage, viewCentralText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
