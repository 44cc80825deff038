/*
 * Holds typed references to the views of the activity_pickup_package_address layout: an app bar
 * and toolbar, a scrolling content area, confirm and save-to-book buttons, a floating contact
 * button and a save-to-book panel. inflate builds the view tree and always hands it to bind. bind
 * looks up nine child views in a fixed order and throws on the first missing one, so a returned
 * binding never has a null field. viewContentMain is not looked up by ID; it is the root view
 * itself.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.telrivex.postaonline2.R;

public final class ActivityPickupPackageAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout bottomLine;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final Button buttonSaveToBook;

  @NonNull
  public final FloatingActionButton buttonSelectContact;

  @NonNull
  public final FrameLayout innerContent;

  /**
   * Held as a plain View, so any view type under panel_save_to_book satisfies the lookup in bind.
   */
  @NonNull
  public final View panelSaveToBook;

  @NonNull
  public final NestedScrollView scrollviewContent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Refers to the same object as rootView, since both come from casting the root in bind. Changes
   * made through either field affect the root.
   */
  @NonNull
  public final RelativeLayout viewContentMain;

  private ActivityPickupPackageAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout bottomLine, @NonNull Button buttonConfirm,
      @NonNull Button buttonSaveToBook, @NonNull FloatingActionButton buttonSelectContact,
      @NonNull FrameLayout innerContent, @NonNull View panelSaveToBook,
      @NonNull NestedScrollView scrollviewContent, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout viewContentMain) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomLine = bottomLine;
    this.buttonConfirm = buttonConfirm;
    this.buttonSaveToBook = buttonSaveToBook;
    this.buttonSelectContact = buttonSelectContact;
    this.innerContent = innerContent;
    this.panelSaveToBook = panelSaveToBook;
    this.scrollviewContent = scrollviewContent;
    this.toolbar = toolbar;
    this.viewContentMain = viewContentMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickupPackageAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickupPackageAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the parent only supplies layout params,
    // and attaching happens in the step below.
    View root = inflater.inflate(R.layout.activity_pickup_package_address, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickupPackageAddressBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each required lookup first stores its ID in id, so a break leaves the ID of the first
    // missing view for the message after the block. Because the checks run in a fixed order, if
    // bottom_line and toolbar are both missing, bottom_line is the one reported.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      FrameLayout bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_save_to_book;
      Button buttonSaveToBook = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveToBook == null) {
        break missingId;
      }

      id = R.id.button_select_contact;
      // The generic lookup casts to the declared type, so a view under this ID that is not a
      // FloatingActionButton causes a ClassCastException here rather than a missing-view error.
      FloatingActionButton buttonSelectContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectContact == null) {
        break missingId;
      }

      id = R.id.inner_content;
      FrameLayout innerContent = ViewBindings.findChildViewById(rootView, id);
      if (innerContent == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Taken from the root instead of being found by ID, because findChildViewById searches only
      // the root's descendants and not the root itself. The cast throws a ClassCastException if
      // the root is not a RelativeLayout.
      RelativeLayout viewContentMain = (RelativeLayout) rootView;

      return new ActivityPickupPackageAddressBinding((RelativeLayout) rootView, appBar, bottomLine,
          buttonConfirm, buttonSaveToBook, buttonSelectContact, innerContent, panelSaveToBook,
          scrollviewContent, toolbar, viewContentMain);
    }
    // The exception message carries the full resource name of the ID that failed, not the raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
