/*
 * Binds the list_item_country_select layout, whose LinearLayout root holds one required TextView
 * for the name. Inflation goes through bind, which throws a NullPointerException naming
 * text_view_name when that view is absent.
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

public final class ListItemCountrySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewName;

  /**
   * Private, so the only way in is bind, after its lookup succeeds.
   */
  private ListItemCountrySelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCountrySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCountrySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below, which throws if parent is null.
    View root = inflater.inflate(R.layout.list_item_country_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCountrySelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout's root is another type.
      return new ListItemCountrySelectBinding((LinearLayout) rootView, textViewName);
    }
    // Only one lookup exists, so reaching this line always means text_view_name was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
