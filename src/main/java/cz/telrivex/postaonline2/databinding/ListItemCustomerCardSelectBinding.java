/*
 * Binds a small list row whose root is a LinearLayout holding two TextViews, one for a name and
 * one for a number. Both inflate methods end in bind, which resolves the two ids in turn and
 * builds the binding only when both views exist. Otherwise it throws NullPointerException naming
 * the first absent id.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class ListItemCustomerCardSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewNumber;

  private ListItemCustomerCardSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewName, @NonNull TextView textViewNumber) {
    this.rootView = rootView;
    this.textViewName = textViewName;
    this.textViewNumber = textViewNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCustomerCardSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is detached and has no parent-made layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCustomerCardSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only sets layout params because attachment is done by hand; true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_customer_card_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCustomerCardSelectBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      // text_view_name is checked first, so if both ids are missing the message names
      // text_view_name.
      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.text_view_number;
      TextView textViewNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumber == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ListItemCustomerCardSelectBinding((LinearLayout) rootView, textViewName,
          textViewNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
