/*
 * Binds the list_item_change_delivery_date layout, a LinearLayout row with a RadioButton and three
 * TextViews. Either inflate overload inflates the layout and hands the root to bind, which
 * resolves the four children by id in the order radio button, date, day, price. It throws a
 * NullPointerException naming the first one absent. The root is reused as viewContent, so getRoot
 * and viewContent return the same view.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class ListItemChangeDeliveryDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDay;

  @NonNull
  public final TextView textViewPrice;

  /**
   * Same object as rootView; bind fills both from the root.
   */
  @NonNull
  public final LinearLayout viewContent;

  private ListItemChangeDeliveryDateBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioButton, @NonNull TextView textViewDate, @NonNull TextView textViewDay,
      @NonNull TextView textViewPrice, @NonNull LinearLayout viewContent) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.textViewDate = textViewDate;
    this.textViewDay = textViewDay;
    this.textViewPrice = textViewPrice;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChangeDeliveryDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root is detached and carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChangeDeliveryDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to inflate.
    View root = inflater.inflate(R.layout.list_item_change_delivery_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChangeDeliveryDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order matters only for the error: the first id in this sequence that is absent is the
      // one reported.
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.text_view_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.text_view_day;
      TextView textViewDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDay == null) {
        break missingId;
      }

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      LinearLayout viewContent = (LinearLayout) rootView;

      // The LinearLayout cast runs only after all four children are found; a root of another type
      // throws ClassCastException.
      return new ListItemChangeDeliveryDateBinding((LinearLayout) rootView, radioButton,
          textViewDate, textViewDay, textViewPrice, viewContent);
    }
    // With radio_button and text_view_date present but text_view_day absent, id is
    // R.id.text_view_day and the message names it, even if text_view_price is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
