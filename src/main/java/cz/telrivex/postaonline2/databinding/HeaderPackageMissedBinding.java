/*
 * Wraps an inflated header_package_missed layout and holds typed references to its two buttons,
 * three header text lines and the optional image and container views. Both inflate overloads
 * inflate the layout without attaching it, add it to the parent only when asked, and then pass the
 * root to bind. bind looks up each child by ID. If a required view is absent it throws, naming
 * that view's resource; the optional views simply stay null.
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

public final class HeaderPackageMissedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonLeft;

  @NonNull
  public final Button buttonRight;

  @NonNull
  public final TextView headerLine1;

  @NonNull
  public final TextView headerLine2;

  @NonNull
  public final TextView headerLine3;

  /**
   * Null when the bound layout has no view with this ID, because bind stores whatever
   * findChildViewById returns without checking it, so callers must test for null before use.
   */
  @Nullable
  public final ImageView imageMain;

  @Nullable
  public final ImageView imagePackage;

  @Nullable
  public final LinearLayout viewCentralText;

  private HeaderPackageMissedBinding(@NonNull CardView rootView, @NonNull Button buttonLeft,
      @NonNull Button buttonRight, @NonNull TextView headerLine1, @NonNull TextView headerLine2,
      @NonNull TextView headerLine3, @Nullable ImageView imageMain, @Nullable ImageView imagePackage,
      @Nullable LinearLayout viewCentralText) {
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
  public static HeaderPackageMissedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPackageMissedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added by hand afterwards, so the returned
    // root is the inflated view itself and not the parent, which bind needs for its CardView cast;
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.header_package_missed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPackageMissedBinding bind(@NonNull View rootView) {
    // id sits outside the labeled block so that after a break it still holds the ID that was not
    // found; for example, if header_line2 is absent, the checks stop there and the message names
    // header_line2.
    int id;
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

      // The remaining views are optional in this layout and may be null.
      id = R.id.image_main;
      ImageView imageMain = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image_package;
      ImageView imagePackage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view_central_text;
      LinearLayout viewCentralText = ViewBindings.findChildViewById(rootView, id);

      // The cast requires the layout's root element to be a CardView; any other root type throws
      // ClassCastException here.
      return new HeaderPackageMissedBinding((CardView) rootView, buttonLeft, buttonRight,
          headerLine1, headerLine2, headerLine3, imageMain, imagePackage, viewCentralText);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
