/*
 * Gives typed access to three views of the pickup sender layout: a save-to-book button, its panel
 * and the scroll container. inflate inflates R.layout.fragment_pickup_sender and passes the root
 * to bind, which finds each view by id below that root and throws a NullPointerException naming
 * the first one missing; all three are required, so every field is non-null afterwards.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

/**
 * View binding for the
 * <code>fragment_pickup_sender.xml</code> layout file.
 */
public final class FragmentPickupSenderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonSaveToBook;

  /**
   * Plain View, so any view class under panel_save_to_book is accepted.
   */
  @NonNull
  public final View panelSaveToBook;

  @NonNull
  public final NestedScrollView scrollviewContent;

  private FragmentPickupSenderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonSaveToBook, @NonNull View panelSaveToBook,
      @NonNull NestedScrollView scrollviewContent) {
    this.rootView = rootView;
    this.buttonSaveToBook = buttonSaveToBook;
    this.panelSaveToBook = panelSaveToBook;
    this.scrollviewContent = scrollviewContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickupSenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout root; attaching with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_pickup_sender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupSenderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in field order; if both button_save_to_book and scrollview_content are absent,
    // the message names button_save_to_book.
    missingId: {
      id = R.id.button_save_to_book;
      Button buttonSaveToBook = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveToBook == null) {
        break missingId;
      }

      id = R.id.panel_save_to_book;
      View panelSaveToBook = ViewBindings.findChildViewById(rootView, id);
      if (panelSaveToBook == null) {
        break missingId;
      }

      id = R.id.scrollview_content;
      NestedScrollView scrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewContent == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new FragmentPickupSenderBinding((RelativeLayout) rootView, buttonSaveToBook,
          panelSaveToBook, scrollviewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
