/*
 * Gives typed access to the fragment_favorite_contact layout, whose root must be a LinearLayout,
 * and exposes its single required RecyclerView. inflate leads to bind, which looks up
 * recycler_contact_select and throws NullPointerException naming that id if it cannot be found
 * under the root.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class FragmentFavoriteContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerContactSelect;

  private FragmentFavoriteContactBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerContactSelect) {
    this.rootView = rootView;
    this.recyclerContactSelect = recyclerContactSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root gets layout params for parent; attaching is done by
    // addView only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorite_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_contact_select;
      RecyclerView recyclerContactSelect = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContactSelect == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, and any other root class throws ClassCastException.
      // getRoot returns this cast reference.
      return new FragmentFavoriteContactBinding((LinearLayout) rootView, recyclerContactSelect);
    }
    // Reached only through the break, with id still equal to R.id.recycler_contact_select, the one
    // view this class requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
