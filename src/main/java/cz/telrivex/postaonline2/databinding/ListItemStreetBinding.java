/*
 * Binds the list_item_street layout: a CardView root, also exposed as cardViewPickupAddPackage,
 * and four TextViews for municipality, postcode, region and title. inflate passes the inflated
 * root to bind, which casts the root and then looks up the four text views in that order. The
 * first one not found ends the lookups and becomes a NullPointerException naming its ID; otherwise
 * all the views go to the private constructor.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class ListItemStreetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same view as rootView; both come from the single cast in bind.
   */
  @NonNull
  public final CardView cardViewPickupAddPackage;

  @NonNull
  public final TextView textViewMunicipality;

  @NonNull
  public final TextView textViewPostcode;

  @NonNull
  public final TextView textViewRegion;

  @NonNull
  public final TextView textViewTitle;

  private ListItemStreetBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewPickupAddPackage, @NonNull TextView textViewMunicipality,
      @NonNull TextView textViewPostcode, @NonNull TextView textViewRegion,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.cardViewPickupAddPackage = cardViewPickupAddPackage;
    this.textViewMunicipality = textViewMunicipality;
    this.textViewPostcode = textViewPostcode;
    this.textViewRegion = textViewRegion;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStreetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout params at this step; addView below attaches
    // the view only if attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_street, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStreetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException even when all four text views exist.
      CardView cardViewPickupAddPackage = (CardView) rootView;
      id = R.id.text_view_municipality;
      TextView textViewMunicipality = ViewBindings.findChildViewById(rootView, id);
      if (textViewMunicipality == null) {
        break missingId;
      }

      id = R.id.text_view_postcode;
      TextView textViewPostcode = ViewBindings.findChildViewById(rootView, id);
      if (textViewPostcode == null) {
        break missingId;
      }

      id = R.id.text_view_region;
      TextView textViewRegion = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegion == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ListItemStreetBinding((CardView) rootView, cardViewPickupAddPackage,
          textViewMunicipality, textViewPostcode, textViewRegion, textViewTitle);
    }
    // For example, a layout with text_view_municipality but no text_view_postcode leaves id at
    // R.id.text_view_postcode, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
