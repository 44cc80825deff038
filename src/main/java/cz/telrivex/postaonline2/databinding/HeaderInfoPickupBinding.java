/*
 * Binds the pickup info header, a CardView with a required left button and first header line, plus
 * an optional main image, package image and central text container. bind checks the required views
 * in order and throws with the resource name of the first one missing. The optional views are
 * stored as whatever the lookup returns, possibly null. The inflate overloads produce the view
 * tree and delegate to bind, and getRoot exposes the card for placing on screen.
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

public final class HeaderInfoPickupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Always set after successful binding; a layout without button_left never produces an instance.
   */
  @NonNull
  public final Button buttonLeft;

  @NonNull
  public final TextView headerLine1;

  @Nullable
  public final ImageView imageMain;

  @Nullable
  public final ImageView imagePackage;

  @Nullable
  public final LinearLayout viewCentralText;

  private HeaderInfoPickupBinding(@NonNull CardView rootView, @NonNull Button buttonLeft,
      @NonNull TextView headerLine1, @Nullable ImageView imageMain,
      @Nullable ImageView imagePackage, @Nullable LinearLayout viewCentralText) {
    this.rootView = rootView;
    this.buttonLeft = buttonLeft;
    this.headerLine1 = headerLine1;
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
  public static HeaderInfoPickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderInfoPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflation uses the parent only for layout parameters. Adding to the
    // parent is left to the explicit branch below.
    View root = inflater.inflate(R.layout.header_info_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderInfoPickupBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets either of the two null checks jump straight to the throw, with id
    // still holding the ID that failed.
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

      // The optional views are looked up only after both required ones succeed; if the method
      // throws, these lookups never run.
      ImageView imageMain = ViewBindings.findChildViewById(rootView, R.id.image_main);

      ImageView imagePackage = ViewBindings.findChildViewById(rootView, R.id.image_package);

      LinearLayout viewCentralText = ViewBindings.findChildViewById(rootView, R.id.view_central_text);

      return new HeaderInfoPickupBinding((CardView) rootView, buttonLeft, headerLine1, imageMain,
          imagePackage, viewCentralText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
