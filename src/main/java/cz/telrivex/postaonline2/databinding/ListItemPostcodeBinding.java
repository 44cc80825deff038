/*
 * Binds the list_item_postcode layout, whose CardView root is also exposed as
 * cardViewPickupAddPackage, together with a title TextView. bind casts the root, looks up
 * text_view_title, and throws a NullPointerException with that ID's name if the title is absent.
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

public final class ListItemPostcodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView, not to a separate child.
   */
  @NonNull
  public final CardView cardViewPickupAddPackage;

  @NonNull
  public final TextView textViewTitle;

  private ListItemPostcodeBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewPickupAddPackage, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.cardViewPickupAddPackage = cardViewPickupAddPackage;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPostcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPostcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_postcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPostcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast rather than by lookup, so it cannot be missing; a root that is
      // not a CardView fails here with ClassCastException before any ID check.
      CardView cardViewPickupAddPackage = (CardView) rootView;
      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ListItemPostcodeBinding((CardView) rootView, cardViewPickupAddPackage,
          textViewTitle);
    }
    // Only a missing text_view_title can reach this line, as it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
