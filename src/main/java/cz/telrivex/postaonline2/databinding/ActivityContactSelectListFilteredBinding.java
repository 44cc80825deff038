/*
 * Binds the activity_contact_select_list_filtered layout: its CoordinatorLayout root, an app bar,
 * and a toolbar kept in the field toolbarFiltered. The inflate overloads inflate the layout and
 * delegate to bind. bind checks app_bar, then toolbar_filtered, and throws on the first id it
 * cannot find, so a built instance never holds a null field.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import cz.telrivex.postaonline2.R;

public final class ActivityContactSelectListFilteredBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbarFiltered;

  private ActivityContactSelectListFilteredBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Toolbar toolbarFiltered) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbarFiltered = toolbarFiltered;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactSelectListFilteredBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root element are not turned into layout
    // params until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactSelectListFilteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the explicit addView below does the
    // attaching, which keeps root as the value handed to bind.
    View root = inflater.inflate(R.layout.activity_contact_select_list_filtered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactSelectListFilteredBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // This layout uses toolbar_filtered rather than toolbar, so a view whose toolbar carries
      // only the plain toolbar id fails at this step.
      id = R.id.toolbar_filtered;
      Toolbar toolbarFiltered = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFiltered == null) {
        break missingId;
      }

      return new ActivityContactSelectListFilteredBinding((CoordinatorLayout) rootView, appBar,
          toolbarFiltered);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
