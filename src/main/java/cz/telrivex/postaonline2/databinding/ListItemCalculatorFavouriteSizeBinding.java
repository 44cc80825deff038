/*
 * Binds the list_item_calculator_favourite_size layout, whose LinearLayout root holds two required
 * TextViews. bind finds the two by id, params first, and fails with a NullPointerException naming
 * the first one missing. The root itself fills both rootView and viewContent, so those two fields
 * refer to the same LinearLayout.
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

public final class ListItemCalculatorFavouriteSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewParams;

  @NonNull
  public final TextView textViewSize;

  @NonNull
  public final LinearLayout viewContent;

  /**
   * Private; only bind calls it, passing the root twice, as rootView and as viewContent.
   */
  private ListItemCalculatorFavouriteSizeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewParams, @NonNull TextView textViewSize,
      @NonNull LinearLayout viewContent) {
    this.rootView = rootView;
    this.textViewParams = textViewParams;
    this.textViewSize = textViewSize;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCalculatorFavouriteSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCalculatorFavouriteSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the parent shape the layout params;
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.list_item_calculator_favourite_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCalculatorFavouriteSizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text_view_params;
      TextView textViewParams = ViewBindings.findChildViewById(rootView, id);
      if (textViewParams == null) {
        break missingId;
      }

      id = R.id.text_view_size;
      TextView textViewSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewSize == null) {
        break missingId;
      }

      // No lookup for viewContent: it is the root itself, cast to LinearLayout, so it can't be
      // missing and instead throws ClassCastException if the root has another type.
      LinearLayout viewContent = (LinearLayout) rootView;

      return new ListItemCalculatorFavouriteSizeBinding((LinearLayout) rootView, textViewParams,
          textViewSize, viewContent);
    }
    // If text_view_params exists but text_view_size does not, id is R.id.text_view_size here and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
