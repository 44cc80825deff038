/*
 * Wraps the header_ticket_in_queue layout, whose root is a CardView, in an object that holds
 * direct references to its child views. Both inflate overloads build the view tree and hand its
 * root to bind. bind looks up five required views and four optional ones, then builds the instance
 * through the private constructor. A missing required view stops binding with a
 * NullPointerException naming that view's resource ID, while a missing optional view is simply
 * stored as null.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

/**
 * Vazebni trida obsahu pohledu "header_ticket_in_queue.xml".
 */
@SuppressWarnings("ALL")
public final class HeaderTicketInQueueBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to CardView, so a root of any other type
   * fails with a ClassCastException.
   */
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
   * This field and the three below it are null whenever the inflated layout lacks the view, so
   * callers must check them before use.
   */
  @Nullable
  public final ImageView imageMain;

  @Nullable
  public final ImageView imagePackage;

  @Nullable
  public final LinearLayout viewCentralText;

  @Nullable
  public final Space viewSpace;

  private HeaderTicketInQueueBinding(@NonNull CardView rootView, @NonNull Button buttonLeft,
      @NonNull Button buttonRight, @NonNull TextView headerLine1, @NonNull TextView headerLine2,
      @NonNull TextView headerLine3, @Nullable ImageView imageMain,
      @Nullable ImageView imagePackage, @Nullable LinearLayout viewCentralText,
      @Nullable Space viewSpace) {
    this.rootView = rootView;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.headerLine1 = headerLine1;
    this.headerLine2 = headerLine2;
    this.headerLine3 = headerLine3;
    this.imageMain = imageMain;
    this.imagePackage = imagePackage;
    this.viewCentralText = viewCentralText;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTicketInQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTicketInQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params.
    // Attaching is done by the addView call below and only when requested. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.header_ticket_in_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTicketInQueueBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first required view
    // that was not found. Checks run in field order: with both buttons missing, only button_left
    // is reported.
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

      // Optional views, not present in every layout variant
      ImageView imageMain = ViewBindings.findChildViewById(rootView, R.id.image_main);

      ImageView imagePackage = ViewBindings.findChildViewById(rootView, R.id.image_package);

      LinearLayout viewCentralText = ViewBindings.findChildViewById(rootView,
          R.id.view_central_text);

      Space viewSpace = ViewBindings.findChildViewById(rootView, R.id.view_space);

      // Reached only when all five required views were found; the four optional ones may still be
      // null here.
      return new HeaderTicketInQueueBinding((CardView) rootView, buttonLeft, buttonRight,
          headerLine1, headerLine2, headerLine3, imageMain, imagePackage, viewCentralText,
          viewSpace);
    }
    // Reached only through a break. getResourceName turns the integer ID into its full resource
    // name, e.g. one ending in id/header_line2 when that is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
