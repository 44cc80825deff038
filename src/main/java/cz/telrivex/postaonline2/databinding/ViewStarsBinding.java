/*
 * Wraps the view_stars layout, a LinearLayout root holding five ImageViews, in a typed holder.
 * Both inflate overloads end in bind, which looks up each star by id in order and either returns
 * the filled holder or throws naming the first id it could not find; the fields are final, so a
 * holder keeps the views it was bound to.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class ViewStarsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView starView1;

  @NonNull
  public final ImageView starView2;

  @NonNull
  public final ImageView starView3;

  @NonNull
  public final ImageView starView4;

  @NonNull
  public final ImageView starView5;

  private ViewStarsBinding(@NonNull LinearLayout rootView, @NonNull ImageView starView1,
      @NonNull ImageView starView2, @NonNull ImageView starView3, @NonNull ImageView starView4,
      @NonNull ImageView starView5) {
    this.rootView = rootView;
    this.starView1 = starView1;
    this.starView2 = starView2;
    this.starView3 = starView3;
    this.starView4 = starView4;
    this.starView5 = starView5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStarsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root; attaching is done
    // separately below. If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.view_stars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStarsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id set to the missing view: if
    // star_view_3 is absent, the block exits there and the message below names star_view_3, not
    // stars 4 or 5.
    missingId: {
      id = R.id.star_view_1;
      ImageView starView1 = ViewBindings.findChildViewById(rootView, id);
      if (starView1 == null) {
        break missingId;
      }

      id = R.id.star_view_2;
      ImageView starView2 = ViewBindings.findChildViewById(rootView, id);
      if (starView2 == null) {
        break missingId;
      }

      id = R.id.star_view_3;
      ImageView starView3 = ViewBindings.findChildViewById(rootView, id);
      if (starView3 == null) {
        break missingId;
      }

      id = R.id.star_view_4;
      ImageView starView4 = ViewBindings.findChildViewById(rootView, id);
      if (starView4 == null) {
        break missingId;
      }

      id = R.id.star_view_5;
      ImageView starView5 = ViewBindings.findChildViewById(rootView, id);
      if (starView5 == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails with
      // ClassCastException.
      return new ViewStarsBinding((LinearLayout) rootView, starView1, starView2, starView3,
          starView4, starView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
