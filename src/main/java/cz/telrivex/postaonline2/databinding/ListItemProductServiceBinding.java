/*
 * Binds the list_item_product_service layout: a LinearLayout root holding a CheckBox and a title
 * TextView. inflate hands the new root to bind, which finds checkbox_is_enabled and then
 * text_view_title. The binding is built only when both exist.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class ListItemProductServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxIsEnabled;

  @NonNull
  public final TextView textViewTitle;

  private ListItemProductServiceBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxIsEnabled, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.checkboxIsEnabled = checkboxIsEnabled;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProductServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProductServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching through addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_product_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProductServiceBinding bind(@NonNull View rootView) {
    int id;
    // The checkbox is looked up first, so if both views are absent the exception names
    // checkbox_is_enabled, not text_view_title.
    missingId: {
      id = R.id.checkbox_is_enabled;
      CheckBox checkboxIsEnabled = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIsEnabled == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ListItemProductServiceBinding((LinearLayout) rootView, checkboxIsEnabled,
          textViewTitle);
    }
    // Converts the failed ID to its resource name for the exception message, for example a name
    // ending in id/text_view_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
