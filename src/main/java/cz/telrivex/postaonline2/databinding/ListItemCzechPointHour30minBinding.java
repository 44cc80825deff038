/*
 * Inflates or wraps the hourly list row and resolves each of its five required children by id
 * exactly once. The views are kept in final fields, so callers reach them without further lookups.
 * bind throws NullPointerException naming the first id it cannot find, and a root that is not a
 * LinearLayout fails its cast.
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

/**
 * Holds an hour label plus two half-hour slots. Slot n pairs txt_half_n with lay_half_n, and all
 * five views are required.
 */
public final class ListItemCzechPointHour30minBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView layHalf1;

  @NonNull
  public final CardView layHalf2;

  @NonNull
  public final TextView textViewHour;

  @NonNull
  public final TextView txtHalf1;

  @NonNull
  public final TextView txtHalf2;

  /**
   * Private, so every instance comes from bind, which has already checked all five views for null.
   */
  private ListItemCzechPointHour30minBinding(@NonNull LinearLayout rootView,
      @NonNull CardView layHalf1, @NonNull CardView layHalf2, @NonNull TextView textViewHour,
      @NonNull TextView txtHalf1, @NonNull TextView txtHalf2) {
    this.rootView = rootView;
    this.layHalf1 = layHalf1;
    this.layHalf2 = layHalf2;
    this.textViewHour = textViewHour;
    this.txtHalf1 = txtHalf1;
    this.txtHalf2 = txtHalf2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCzechPointHour30minBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater creates no layout params for the root, so the layout_ attributes
    // on the root take no effect until a container sets params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCzechPointHour30minBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, not parent, then added by hand.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.list_item_czech_point_hour_30min, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCzechPointHour30minBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    // The lookup order sets which id is reported when several are missing: with both lay_half_2
    // and txt_half_1 gone, the error names lay_half_2.
    missingId: {
      id = R.id.lay_half_1;
      // A lookup returns null rather than throwing when the id is absent below rootView.
      CardView layHalf1 = ViewBindings.findChildViewById(rootView, id);
      if (layHalf1 == null) {
        break missingId;
      }

      id = R.id.lay_half_2;
      CardView layHalf2 = ViewBindings.findChildViewById(rootView, id);
      if (layHalf2 == null) {
        break missingId;
      }

      id = R.id.text_view_hour;
      TextView textViewHour = ViewBindings.findChildViewById(rootView, id);
      if (textViewHour == null) {
        break missingId;
      }

      id = R.id.txt_half_1;
      TextView txtHalf1 = ViewBindings.findChildViewById(rootView, id);
      if (txtHalf1 == null) {
        break missingId;
      }

      id = R.id.txt_half_2;
      TextView txtHalf2 = ViewBindings.findChildViewById(rootView, id);
      if (txtHalf2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ListItemCzechPointHour30minBinding((LinearLayout) rootView, layHalf1, layHalf2,
          textViewHour, txtHalf1, txtHalf2);
    }
    // getResourceName gives the full name in the form package:id/entry, and throws if the id has
    // no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, not as a resource error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
