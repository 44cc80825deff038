/*
 * Binds the item_list_confirmed_title layout, a LinearLayout root with a single TextView under the
 * platform ID android.R.id.text1. The inflate overloads create the row and delegate to bind. bind
 * fails with a NullPointerException naming that ID if the text view cannot be found.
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

/**
 * Vazebni trida obsahu polozky seznamu "item_list_confirmed_title.xml".
 */
@SuppressWarnings("ALL")
public final class ItemListConfirmedTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text1;

  private ItemListConfirmedTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListConfirmedTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListConfirmedTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_confirmed_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListConfirmedTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses the platform's text1 ID, so the layout must declare its text view with the
      // android namespace ID.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Succeeds only if the view given to bind is a LinearLayout; the single child is known to be
      // non-null here.
      return new ItemListConfirmedTitleBinding((LinearLayout) rootView, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
