/*
 * Gives typed access to the views of the dialog_add_ticket layout: a title, a single text input
 * with its wrapping layout, and cancel and confirm buttons. Both inflate overloads build the view
 * tree and pass its root to bind. bind finds each required child by id and hands them to the
 * private constructor, so a binding only exists when all five views are present. getRoot returns
 * the LinearLayout that serves as the dialog content.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.telrivex.postaonline2.R;

public final class DialogAddTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final TextInputEditText textEditLine1;

  @NonNull
  public final TextInputLayout textLayoutLine1;

  @NonNull
  public final TextView textViewTitle;

  private DialogAddTicketBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonConfirm, @NonNull TextInputEditText textEditLine1,
      @NonNull TextInputLayout textLayoutLine1, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.textEditLine1 = textEditLine1;
    this.textLayoutLine1 = textLayoutLine1;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to resolve against, so the caller
    // attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps root as the layout's own LinearLayout, which bind needs for
    // its cast, while parent still supplies layout params. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddTicketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in a fixed order, so only the earliest gap is reported: with button_cancel
      // and text_view_title both absent, the message names button_cancel.
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.text_edit_line1;
      TextInputEditText textEditLine1 = ViewBindings.findChildViewById(rootView, id);
      if (textEditLine1 == null) {
        break missingId;
      }

      id = R.id.text_layout_line1;
      TextInputLayout textLayoutLine1 = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutLine1 == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type fails here with
      // ClassCastException instead.
      return new DialogAddTicketBinding((LinearLayout) rootView, buttonCancel, buttonConfirm,
          textEditLine1, textLayoutLine1, textViewTitle);
    }
    // Turns the numeric id into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
