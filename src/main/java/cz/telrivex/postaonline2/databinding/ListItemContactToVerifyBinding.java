/*
 * Binds the list_item_contact_to_verify layout, a LinearLayout row with a RadioButton and an info
 * TextView, through the same inflate-then-bind path as the other row bindings. bind fails with a
 * NullPointerException naming the first of the two ids it cannot find, checking radio_button
 * before text_view_info.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class ListItemContactToVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView textViewInfo;

  /**
   * Private; only bind constructs it, after both lookups return non-null.
   */
  private ListItemContactToVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioButton, @NonNull TextView textViewInfo) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.textViewInfo = textViewInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemContactToVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemContactToVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does, and it needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_contact_to_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemContactToVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.text_view_info;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; the LinearLayout cast throws ClassCastException for
      // another root type.
      return new ListItemContactToVerifyBinding((LinearLayout) rootView, radioButton, textViewInfo);
    }
    // With radio_button present but text_view_info absent, id here is R.id.text_view_info and that
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
