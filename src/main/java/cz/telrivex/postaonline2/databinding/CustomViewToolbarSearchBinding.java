/*
 * Holds typed references to the drawer button, clear button and search field of the
 * custom_view_toolbar_search layout, under a FrameLayout root. Both inflate methods end in bind,
 * which resolves each child by id. bind returns the holder only when all three children exist and
 * throws a NullPointerException naming the first missing one otherwise.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class CustomViewToolbarSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton buttonDrawer;

  @NonNull
  public final ImageButton buttonSearchClear;

  @NonNull
  public final EditText textEditSearch;

  private CustomViewToolbarSearchBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton buttonDrawer, @NonNull ImageButton buttonSearchClear,
      @NonNull EditText textEditSearch) {
    this.rootView = rootView;
    this.buttonDrawer = buttonDrawer;
    this.buttonSearchClear = buttonSearchClear;
    this.textEditSearch = textEditSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation so that root is the layout's own FrameLayout, which bind
    // casts. The optional addView attaches it afterwards.
    View root = inflater.inflate(R.layout.custom_view_toolbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewToolbarSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The ids are tried as drawer, clear, then edit text. If button_search_clear is absent, the
    // search field is never looked up, and the message reports button_search_clear.
    missingId: {
      id = R.id.button_drawer;
      ImageButton buttonDrawer = ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawer == null) {
        break missingId;
      }

      id = R.id.button_search_clear;
      ImageButton buttonSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchClear == null) {
        break missingId;
      }

      id = R.id.text_edit_search;
      EditText textEditSearch = ViewBindings.findChildViewById(rootView, id);
      if (textEditSearch == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout, even though every child
      // lookup succeeded.
      return new CustomViewToolbarSearchBinding((FrameLayout) rootView, buttonDrawer,
          buttonSearchClear, textEditSearch);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
