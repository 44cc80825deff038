/*
 * Gives typed access to one row of the list_item_czech_point_hour_15min layout under a
 * LinearLayout root: an hour label and, for each of four quarters, a TextView paired with a
 * CardView. A row is created by inflate followed by bind, or by bind alone on an existing row
 * view. bind resolves the nine children and passes them to the private constructor, which fixes
 * them in final fields. A binding therefore never exists with a null view, and quarter n's text
 * and card carry the same number n, 1 to 4, in their field names.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class ListItemCzechPointHour15minBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewHour;

  @NonNull
  public final TextView textViewQuarter1;

  @NonNull
  public final TextView textViewQuarter2;

  @NonNull
  public final TextView textViewQuarter3;

  @NonNull
  public final TextView textViewQuarter4;

  @NonNull
  public final CardView viewQuarter1;

  @NonNull
  public final CardView viewQuarter2;

  @NonNull
  public final CardView viewQuarter3;

  @NonNull
  public final CardView viewQuarter4;

  /**
   * Called only from bind, with the nine children already checked and the root already cast to
   * LinearLayout.
   */
  private ListItemCzechPointHour15minBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewHour, @NonNull TextView textViewQuarter1,
      @NonNull TextView textViewQuarter2, @NonNull TextView textViewQuarter3,
      @NonNull TextView textViewQuarter4, @NonNull CardView viewQuarter1,
      @NonNull CardView viewQuarter2, @NonNull CardView viewQuarter3,
      @NonNull CardView viewQuarter4) {
    this.rootView = rootView;
    this.textViewHour = textViewHour;
    this.textViewQuarter1 = textViewQuarter1;
    this.textViewQuarter2 = textViewQuarter2;
    this.textViewQuarter3 = textViewQuarter3;
    this.textViewQuarter4 = textViewQuarter4;
    this.viewQuarter1 = viewQuarter1;
    this.viewQuarter2 = viewQuarter2;
    this.viewQuarter3 = viewQuarter3;
    this.viewQuarter4 = viewQuarter4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCzechPointHour15minBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is detached and not given layout params by any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCzechPointHour15minBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, and the add happens below. parent must
    // therefore be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.list_item_czech_point_hour_15min, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCzechPointHour15minBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      // Lookups go hour first, then the four texts, then the four cards. If text_view_quarter_2
      // and view_quarter_1 are both missing, the exception names text_view_quarter_2 because it is
      // checked earlier.
      id = R.id.text_view_hour;
      TextView textViewHour = ViewBindings.findChildViewById(rootView, id);
      if (textViewHour == null) {
        break missingId;
      }

      id = R.id.text_view_quarter_1;
      TextView textViewQuarter1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuarter1 == null) {
        break missingId;
      }

      id = R.id.text_view_quarter_2;
      TextView textViewQuarter2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuarter2 == null) {
        break missingId;
      }

      id = R.id.text_view_quarter_3;
      TextView textViewQuarter3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuarter3 == null) {
        break missingId;
      }

      id = R.id.text_view_quarter_4;
      TextView textViewQuarter4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuarter4 == null) {
        break missingId;
      }

      id = R.id.view_quarter_1;
      CardView viewQuarter1 = ViewBindings.findChildViewById(rootView, id);
      if (viewQuarter1 == null) {
        break missingId;
      }

      id = R.id.view_quarter_2;
      CardView viewQuarter2 = ViewBindings.findChildViewById(rootView, id);
      if (viewQuarter2 == null) {
        break missingId;
      }

      id = R.id.view_quarter_3;
      CardView viewQuarter3 = ViewBindings.findChildViewById(rootView, id);
      if (viewQuarter3 == null) {
        break missingId;
      }

      id = R.id.view_quarter_4;
      CardView viewQuarter4 = ViewBindings.findChildViewById(rootView, id);
      if (viewQuarter4 == null) {
        break missingId;
      }

      // rootView has to be a LinearLayout for this cast; a different root type throws
      // ClassCastException.
      return new ListItemCzechPointHour15minBinding((LinearLayout) rootView, textViewHour,
          textViewQuarter1, textViewQuarter2, textViewQuarter3, textViewQuarter4, viewQuarter1,
          viewQuarter2, viewQuarter3, viewQuarter4);
    }
    // id still holds the failing lookup's id here, and getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
