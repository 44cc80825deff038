/*
 * Binds the list_item_calculator_service layout: a LinearLayout root with one required TextView.
 * bind looks up that TextView by id and throws a NullPointerException naming it if it is absent;
 * the root doubles as viewContent, so both fields share one LinearLayout.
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

public final class ListItemCalculatorServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final LinearLayout viewContent;

  /**
   * Private; only bind calls it, once textViewTitle has been found.
   */
  private ListItemCalculatorServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewTitle, @NonNull LinearLayout viewContent) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCalculatorServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCalculatorServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation itself; the addView below attaches it only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_calculator_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCalculatorServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // viewContent needs no lookup and no null check because it is the root, the same object
      // passed as rootView.
      LinearLayout viewContent = (LinearLayout) rootView;

      return new ListItemCalculatorServiceBinding((LinearLayout) rootView, textViewTitle,
          viewContent);
    }
    // Only one id is checked, so reaching here always means text_view_title was not found under
    // the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
