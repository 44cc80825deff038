/*
 * Binds the filtered contact selection layout, whose root is a LinearLayout with a single
 * RecyclerView, to an object that exposes both views. The inflate overloads load the layout and
 * always finish in bind. bind looks up the list and either returns a complete binding or throws,
 * naming the missing view.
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

public final class FragmentContactSelectListFilteredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerContactSelectFiltered;

  private FragmentContactSelectListFilteredBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerContactSelectFiltered) {
    this.rootView = rootView;
    this.recyclerContactSelectFiltered = recyclerContactSelectFiltered;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactSelectListFilteredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactSelectListFilteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own. The root is added to parent by hand only when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_contact_select_list_filtered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactSelectListFilteredBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Setting id first lets the shared error path report this identifier if the lookup returns
      // null.
      id = R.id.recycler_contact_select_filtered;
      RecyclerView recyclerContactSelectFiltered = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContactSelectFiltered == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this binding only works on a layout whose top element
      // is a LinearLayout.
      return new FragmentContactSelectListFilteredBinding((LinearLayout) rootView,
          recyclerContactSelectFiltered);
    }
    // The resource name of the missing id, such as package:id/entry, becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
