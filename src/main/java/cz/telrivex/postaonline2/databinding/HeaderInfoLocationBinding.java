/*
 * Binds the location info header, a CardView in which only the left button is required. Both
 * header text lines, the main and package images, and the central text container are looked up and
 * stored even when null. bind therefore throws only if button_left is missing or the root is not a
 * CardView. Both inflate overloads feed their root into bind, and getRoot returns the card.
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

public final class HeaderInfoLocationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonLeft;

  /**
   * Unlike the other info headers, the first header line is optional here, as is the second; both
   * can be null and need checks before text is set.
   */
  @Nullable
  public final TextView headerLine1;

  @Nullable
  public final TextView headerLine2;

  @Nullable
  public final ImageView imageMain;

  @Nullable
  public final ImageView imagePackage;

  @Nullable
  public final LinearLayout viewCentralText;

  private HeaderInfoLocationBinding(@NonNull CardView rootView, @NonNull Button buttonLeft,
      @Nullable TextView headerLine1, @Nullable TextView headerLine2, @Nullable ImageView imageMain,
      @Nullable ImageView imagePackage, @Nullable LinearLayout viewCentralText) {
    this.rootView = rootView;
    this.buttonLeft = buttonLeft;
    this.headerLine1 = headerLine1;
    this.headerLine2 = headerLine2;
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
  public static HeaderInfoLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderInfoLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; with attachToParent true, the parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.header_info_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderInfoLocationBinding bind(@NonNull View rootView) {
    int id;
    // Only button_left is assigned to id, so an exception from this method can only name
    // button_left.
    missingId: {
      id = R.id.button_left;
      Button buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      // The remaining lookups run only after button_left is confirmed, and none of them can stop
      // the binding from being built.
      TextView headerLine1 = ViewBindings.findChildViewById(rootView, R.id.header_line1);

      TextView headerLine2 = ViewBindings.findChildViewById(rootView, R.id.header_line2);

      ImageView imageMain = ViewBindings.findChildViewById(rootView, R.id.image_main);

      ImageView imagePackage = ViewBindings.findChildViewById(rootView, R.id.image_package);

      LinearLayout viewCentralText = ViewBindings.findChildViewById(rootView, R.id.view_central_text);

      return new HeaderInfoLocationBinding((CardView) rootView, buttonLeft, headerLine1, headerLine2,
          imageMain, imagePackage, viewCentralText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
