/*
 * Exposes the views of the list_item_customer_card_partner layout through final fields under a
 * FrameLayout root: a delete button, a CustomerCardInfoLayout, a card image, the card code, four
 * text lines and a RelativeLayout called viewForeground. Its fields match those of the customer
 * card binding, but it inflates its own layout resource, so the two layouts need to agree only on
 * these ids and view types. Control goes from either inflate method to bind, which must find all
 * nine ids before the private constructor runs. A single missing id aborts with
 * NullPointerException.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.customview.CustomerCardInfoLayout;

public final class ListItemCustomerCardPartnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final CustomerCardInfoLayout cardLayoutInfo;

  @NonNull
  public final ImageView imageViewCard;

  @NonNull
  public final TextView textViewCardCode;

  @NonNull
  public final TextView textViewLine1;

  @NonNull
  public final TextView textViewLine2;

  @NonNull
  public final TextView textViewLine3;

  @NonNull
  public final TextView textViewLine4;

  @NonNull
  public final RelativeLayout viewForeground;

  /**
   * Receives the root and the nine views already checked by bind, in lookup order, and stores each
   * once.
   */
  private ListItemCustomerCardPartnerBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonDelete, @NonNull CustomerCardInfoLayout cardLayoutInfo,
      @NonNull ImageView imageViewCard, @NonNull TextView textViewCardCode,
      @NonNull TextView textViewLine1, @NonNull TextView textViewLine2,
      @NonNull TextView textViewLine3, @NonNull TextView textViewLine4,
      @NonNull RelativeLayout viewForeground) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.cardLayoutInfo = cardLayoutInfo;
    this.imageViewCard = imageViewCard;
    this.textViewCardCode = textViewCardCode;
    this.textViewLine1 = textViewLine1;
    this.textViewLine2 = textViewLine2;
    this.textViewLine3 = textViewLine3;
    this.textViewLine4 = textViewLine4;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCustomerCardPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with a null parent nothing is attached, and the root gets no
    // parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCustomerCardPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attachToParent is handled separately below. Even
    // when true it needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_customer_card_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCustomerCardPartnerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      // Lookups run from button_delete through view_foreground, and the first null jumps out of
      // the block. If card_layout_info and text_view_line_3 are both missing, the error names
      // card_layout_info because it is checked earlier.
      id = R.id.button_delete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.card_layout_info;
      CustomerCardInfoLayout cardLayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutInfo == null) {
        break missingId;
      }

      id = R.id.image_view_card;
      ImageView imageViewCard = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCard == null) {
        break missingId;
      }

      id = R.id.text_view_card_code;
      TextView textViewCardCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardCode == null) {
        break missingId;
      }

      id = R.id.text_view_line_1;
      TextView textViewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLine1 == null) {
        break missingId;
      }

      id = R.id.text_view_line_2;
      TextView textViewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLine2 == null) {
        break missingId;
      }

      id = R.id.text_view_line_3;
      TextView textViewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLine3 == null) {
        break missingId;
      }

      id = R.id.text_view_line_4;
      TextView textViewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLine4 == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      RelativeLayout viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so this layout's top-level view has to be one, or
      // ClassCastException is thrown.
      return new ListItemCustomerCardPartnerBinding((FrameLayout) rootView, buttonDelete,
          cardLayoutInfo, imageViewCard, textViewCardCode, textViewLine1, textViewLine2,
          textViewLine3, textViewLine4, viewForeground);
    }
    // id still names the failed lookup here, and getResourceName converts it into a readable
    // package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
