/*
 * Binds the dialog_ar_laucher_progress layout, whose LinearLayout root must contain a single text
 * view, txt_info_1. inflate creates the tree and delegates to bind, which either returns a binding
 * holding that view or throws an exception naming the id it could not find.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class DialogArLaucherProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtInfo1;

  private DialogArLaucherProgressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtInfo1) {
    this.rootView = rootView;
    this.txtInfo1 = txtInfo1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArLaucherProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArLaucherProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root stays the layout's LinearLayout because attaching is done separately; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ar_laucher_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArLaucherProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With a single lookup, a failure can only report txt_info_1.
      id = R.id.txt_info_1;
      TextView txtInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogArLaucherProgressBinding((LinearLayout) rootView, txtInfo1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
