/*
 * Binds the views of the list_item_calculator_delivery layout to typed fields, so callers reach
 * them without their own id lookups. Both inflate overloads end in bind, which looks up eight
 * required children by id in a fixed order and stops at the first absent one with a
 * NullPointerException naming its resource. The root must be a CardView, and every field is final,
 * so one instance stays tied to one inflated view tree.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class ListItemCalculatorDeliveryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout buttonServices;

  @NonNull
  public final ImageView imageViewPackageType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewLink;

  @NonNull
  public final TextView textViewPackagePrice;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final FrameLayout viewServices;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ListItemCalculatorDeliveryBinding(@NonNull CardView rootView,
      @NonNull LinearLayout buttonServices, @NonNull ImageView imageViewPackageType,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewDescription,
      @NonNull TextView textViewLink, @NonNull TextView textViewPackagePrice,
      @NonNull TextView textViewTitle, @NonNull FrameLayout viewServices) {
    this.rootView = rootView;
    this.buttonServices = buttonServices;
    this.imageViewPackageType = imageViewPackageType;
    this.recyclerView = recyclerView;
    this.textViewDescription = textViewDescription;
    this.textViewLink = textViewLink;
    this.textViewPackagePrice = textViewPackagePrice;
    this.textViewTitle = textViewTitle;
    this.viewServices = viewServices;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView itself, narrowing ViewBinding's View return type so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ListItemCalculatorDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCalculatorDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the parent only supplies layout params
    // here and the addView below does the attaching; attachToParent true with a null parent makes
    // that addView throw.
    View root = inflater.inflate(R.layout.list_item_calculator_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws while the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ListItemCalculatorDeliveryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_services;
      LinearLayout buttonServices = ViewBindings.findChildViewById(rootView, id);
      if (buttonServices == null) {
        break missingId;
      }

      id = R.id.image_view_package_type;
      ImageView imageViewPackageType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPackageType == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_link;
      TextView textViewLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewLink == null) {
        break missingId;
      }

      id = R.id.text_view_package_price;
      TextView textViewPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPackagePrice == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_services;
      FrameLayout viewServices = ViewBindings.findChildViewById(rootView, id);
      if (viewServices == null) {
        break missingId;
      }

      // The CardView cast runs only after all eight lookups succeed, and throws ClassCastException
      // if the layout's root has another type.
      return new ListItemCalculatorDeliveryBinding((CardView) rootView, buttonServices,
          imageViewPackageType, recyclerView, textViewDescription, textViewLink,
          textViewPackagePrice, textViewTitle, viewServices);
    }
    // If the first six views exist but text_view_title does not, id still holds
    // R.id.text_view_title here, and the message ends with that resource's full name, such as
    // package:id/text_view_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
