/*
 * Binds the contact selection list layout, whose root is a LinearLayout holding one RecyclerView,
 * to an object that exposes both. inflate loads the layout and hands its root to bind. bind finds
 * the list and throws if the list is missing, so both fields are non-null in any instance.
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

public final class FragmentContactSelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerContactSelect;

  private FragmentContactSelectListBinding(@NonNull LinearLayout rootView,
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
  public static FragmentContactSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the addView below is the only attach step. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contact_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactSelectListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is assigned before the lookup so that the error path below can name this view if it is
      // not found.
      id = R.id.recycler_contact_select;
      RecyclerView recyclerContactSelect = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContactSelect == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. A root of any other type fails
      // here with a ClassCastException instead of producing a binding.
      return new FragmentContactSelectListBinding((LinearLayout) rootView, recyclerContactSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
