/*
 * Holds typed references to the views of the activity_parcel_favourite_size layout, whose root is
 * a RelativeLayout with an app bar, a toolbar and two RecyclerViews. Both inflate overloads end in
 * bind, and callers that already have an inflated root can call bind directly. bind resolves each
 * view once and throws on the first one it cannot find, so every field of a returned binding is
 * non-null.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import cz.telrivex.postaonline2.R;

public final class ActivityParcelFavouriteSizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView recyclerViewLocal;

  @NonNull
  public final RecyclerView recyclerViewServer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityParcelFavouriteSizeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView recyclerViewLocal,
      @NonNull RecyclerView recyclerViewServer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recyclerViewLocal = recyclerViewLocal;
    this.recyclerViewServer = recyclerViewServer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParcelFavouriteSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParcelFavouriteSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attachToRoot is false and
    // attaching is done by hand below. If attachToParent is true and parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_parcel_favourite_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParcelFavouriteSizeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // id always holds the ID tried last, so a break leaves the failing ID for the message after
    // the block. If app_bar and toolbar are both absent, app_bar is reported because it is checked
    // first.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_local;
      RecyclerView recyclerViewLocal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLocal == null) {
        break missingId;
      }

      id = R.id.recycler_view_server;
      RecyclerView recyclerViewServer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewServer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root of the bound view is not a
      // RelativeLayout.
      return new ActivityParcelFavouriteSizeBinding((RelativeLayout) rootView, appBar,
          recyclerViewLocal, recyclerViewServer, toolbar);
    }
    // getResourceName turns the numeric ID into its full resource name so the exception names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
