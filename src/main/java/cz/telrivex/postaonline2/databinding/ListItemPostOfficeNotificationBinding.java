/*
 * Wraps the list_item_post_office_notification layout, whose root is itself the only bound view, a
 * TextView. bind performs no ID lookup: it casts the given view to TextView and uses it as both
 * the root and txtNotificationMessage.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.telrivex.postaonline2.R;

public final class ListItemPostOfficeNotificationBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so changes through either reference affect one view.
   */
  @NonNull
  public final TextView txtNotificationMessage;

  private ListItemPostOfficeNotificationBinding(@NonNull TextView rootView,
      @NonNull TextView txtNotificationMessage) {
    this.rootView = rootView;
    this.txtNotificationMessage = txtNotificationMessage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPostOfficeNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPostOfficeNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_post_office_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPostOfficeNotificationBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException naming rootView, since no lookup would
    // otherwise report it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout root is not a TextView.
    TextView txtNotificationMessage = (TextView) rootView;
    return new ListItemPostOfficeNotificationBinding((TextView) rootView, txtNotificationMessage);
  }
}
