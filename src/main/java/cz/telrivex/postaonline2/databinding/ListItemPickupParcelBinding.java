/*
 * Binds the views of the list_item_pickup_parcel layout into one object, so callers get typed
 * references instead of looking up IDs themselves. Either inflate overload loads the layout and
 * passes the root to bind. bind looks up ten child views by ID in a fixed order and hands them,
 * with the root, to the private constructor. The first ID that cannot be found stops the lookups
 * and becomes a NullPointerException naming that ID, so a returned binding always holds every
 * field non-null.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import cz.telrivex.postaonline2.R;

public final class ListItemPickupParcelBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonDeleteSwipe;

  @NonNull
  public final Button buttonFavourite;

  @NonNull
  public final TextView parcelName;

  @NonNull
  public final Switch switchShape;

  @NonNull
  public final TextInputEditText textEditHeight;

  @NonNull
  public final TextInputEditText textEditLength;

  @NonNull
  public final TextInputEditText textEditWeight;

  @NonNull
  public final TextInputEditText textEditWidth;

  @NonNull
  public final CardView viewForeground;

  private ListItemPickupParcelBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonDelete, @NonNull Button buttonDeleteSwipe,
      @NonNull Button buttonFavourite, @NonNull TextView parcelName,
      @NonNull Switch switchShape, @NonNull TextInputEditText textEditHeight,
      @NonNull TextInputEditText textEditLength, @NonNull TextInputEditText textEditWeight,
      @NonNull TextInputEditText textEditWidth, @NonNull CardView viewForeground) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonDeleteSwipe = buttonDeleteSwipe;
    this.buttonFavourite = buttonFavourite;
    this.parcelName = parcelName;
    this.switchShape = switchShape;
    this.textEditHeight = textEditHeight;
    this.textEditLength = textEditLength;
    this.textEditWeight = textEditWeight;
    this.textEditWidth = textEditWidth;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ListItemPickupParcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPickupParcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view; the explicit addView below does the adding and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_pickup_parcel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPickupParcelBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up, so when a lookup fails and the block is left, it
    // still names the missing view.
    int id;
    // Each lookup breaks out of this labelled block on null, and the return inside it runs only
    // when all ten are found. For example, if button_delete is found but button_delete_swipe is
    // not, the block is left with id set to R.id.button_delete_swipe and the later lookups are
    // skipped.
    missingId: {
      id = R.id.button_delete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_delete_swipe;
      Button buttonDeleteSwipe = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteSwipe == null) {
        break missingId;
      }

      id = R.id.button_favourite;
      Button buttonFavourite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavourite == null) {
        break missingId;
      }

      id = R.id.parcel_name;
      TextView parcelName = ViewBindings.findChildViewById(rootView, id);
      if (parcelName == null) {
        break missingId;
      }

      id = R.id.switch_shape;
      Switch switchShape = ViewBindings.findChildViewById(rootView, id);
      if (switchShape == null) {
        break missingId;
      }

      id = R.id.text_edit_height;
      TextInputEditText textEditHeight = ViewBindings.findChildViewById(rootView, id);
      if (textEditHeight == null) {
        break missingId;
      }

      id = R.id.text_edit_length;
      TextInputEditText textEditLength = ViewBindings.findChildViewById(rootView, id);
      if (textEditLength == null) {
        break missingId;
      }

      id = R.id.text_edit_weight;
      TextInputEditText textEditWeight = ViewBindings.findChildViewById(rootView, id);
      if (textEditWeight == null) {
        break missingId;
      }

      id = R.id.text_edit_width;
      TextInputEditText textEditWidth = ViewBindings.findChildViewById(rootView, id);
      if (textEditWidth == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      CardView viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type fails here with
      // a ClassCastException.
      return new ListItemPickupParcelBinding((FrameLayout) rootView, buttonDelete,
          buttonDeleteSwipe, buttonFavourite, parcelName, switchShape, textEditHeight,
          textEditLength, textEditWeight, textEditWidth, viewForeground);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message ends
    // in id/button_delete_swipe rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
