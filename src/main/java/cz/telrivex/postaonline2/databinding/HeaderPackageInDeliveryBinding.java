/*
 * Binds the package-in-delivery header: a CardView with required left and right buttons and three
 * required header text lines, plus an optional main image, package image and central text
 * container. bind checks the five required IDs one after another and throws with the resource name
 * of the first one not found. Only after all five pass does it fetch the optional views and build
 * the binding. Both inflate overloads create the tree and end in bind, and getRoot returns the
 * card.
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

public final class HeaderPackageInDeliveryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonLeft;

  /**
   * The right button is required here too, so it is non-null in any constructed instance.
   */
  @NonNull
  public final Button buttonRight;

  @NonNull
  public final TextView headerLine1;

  @NonNull
  public final TextView headerLine2;

  @NonNull
  public final TextView headerLine3;

  /**
   * May be null, like imagePackage and viewCentralText; check before use.
   */
  @Nullable
  public final ImageView imageMain;

  @Nullable
  public final ImageView imagePackage;

  @Nullable
  public final LinearLayout viewCentralText;

  private HeaderPackageInDeliveryBinding(@NonNull CardView rootView, @NonNull Button buttonLeft,
      @NonNull Button buttonRight, @NonNull TextView headerLine1, @NonNull TextView headerLine2,
      @NonNull TextView headerLine3, @Nullable ImageView imageMain,
      @Nullable ImageView imagePackage, @Nullable LinearLayout viewCentralText) {
    this.rootView = rootView;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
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
  public static HeaderPackageInDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPackageInDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching is a separate step
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.header_package_in_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPackageInDeliveryBinding bind(@NonNull View rootView) {
    int id;
    // Five required checks run in the order button_left, button_right, header_line1, header_line2,
    // header_line3. For example, if both buttons exist but header_line1 and header_line2 are
    // absent, the break happens with id at header_line1, so the exception names header_line1 and
    // the later IDs are never looked up.
    missingId: {
      id = R.id.button_left;
      Button buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.button_right;
      Button buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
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

      // Reached only after all five required views exist; these three results are passed on as
      // they are, null included.
      ImageView imageMain = ViewBindings.findChildViewById(rootView, R.id.image_main);

      ImageView imagePackage = ViewBindings.findChildViewById(rootView, R.id.image_package);

      LinearLayout viewCentralText = ViewBindings.findChildViewById(rootView, R.id.view_central_text);

      // Arguments must stay in the constructor's parameter order; buttonRight comes right after
      // buttonLeft and before the header lines.
      return new HeaderPackageInDeliveryBinding((CardView) rootView, buttonLeft, buttonRight,
          headerLine1, headerLine2, headerLine3, imageMain, imagePackage, viewCentralText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
