/*
 * Binds the list_item_parcel_favourite_size layout, a LinearLayout root holding one size TextView.
 * bind finds that text view by id and uses the root itself as the content view, so only one lookup
 * can fail. Both inflate overloads end in bind.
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

public final class ListItemParcelFavouriteSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewSize;

  /**
   * The same LinearLayout object as rootView, set from the root in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout viewContent;

  private ListItemParcelFavouriteSizeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewSize, @NonNull LinearLayout viewContent) {
    this.rootView = rootView;
    this.textViewSize = textViewSize;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemParcelFavouriteSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent provides only layout params during inflation. addView is called on it when
   * attachToParent is true, so a null parent is allowed only when attachToParent is false.
   */
  @NonNull
  public static ListItemParcelFavouriteSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_parcel_favourite_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * text_view_size is the only id checked, so it is the only name the error can report. The root
   * must also be a LinearLayout.
   */
  @NonNull
  public static ListItemParcelFavouriteSizeBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.text_view_size;
      TextView textViewSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewSize == null) {
        break missingId;
      }

      // Cast with no lookup, so a root of the wrong type throws ClassCastException here rather
      // than the missing-id error.
      LinearLayout viewContent = (LinearLayout) rootView;

      return new ListItemParcelFavouriteSizeBinding((LinearLayout) rootView, textViewSize,
          viewContent);
    }
    // Reached only when text_view_size was not found below the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
