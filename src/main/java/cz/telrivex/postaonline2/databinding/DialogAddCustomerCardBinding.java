/*
 * Holds typed references to the views of the dialog_add_customer_card layout: cancel and confirm
 * buttons, a link text, title, subtitle, and two text input fields, each with its surrounding
 * TextInputLayout. Both inflate methods end in bind, which resolves the nine children by id in a
 * fixed order. bind returns the holder only when every one is present and throws a
 * NullPointerException naming the first missing id otherwise. Each input is exposed twice, as the
 * inner edit text for reading and writing text and as the outer layout, so the two can be handled
 * separately.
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

public final class DialogAddCustomerCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final TextView textCardLink;

  /**
   * Found by its own id, independently of textLayoutLine1, so both ids must exist in the layout.
   */
  @NonNull
  public final TextInputEditText textEditLine1;

  @NonNull
  public final TextInputEditText textEditLine2;

  @NonNull
  public final TextInputLayout textLayoutLine1;

  @NonNull
  public final TextInputLayout textLayoutLine2;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so instances come only from bind, after all nine lookups have returned non-null
   * views.
   */
  private DialogAddCustomerCardBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonConfirm,
      @NonNull TextView textCardLink, @NonNull TextInputEditText textEditLine1,
      @NonNull TextInputEditText textEditLine2, @NonNull TextInputLayout textLayoutLine1,
      @NonNull TextInputLayout textLayoutLine2, @NonNull TextView textViewSubtitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.textCardLink = textCardLink;
    this.textEditLine1 = textEditLine1;
    this.textEditLine2 = textEditLine2;
    this.textLayoutLine1 = textLayoutLine1;
    this.textLayoutLine2 = textLayoutLine2;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCustomerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCustomerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so that inflate returns the dialog's own LinearLayout root. The
    // parent, when given, still supplies the layout params, and the view is added to it below.
    View root = inflater.inflate(R.layout.dialog_add_customer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCustomerCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order of the fields. For example, a layout without text_layout_line2
    // passes the buttons, link and both edit texts, then breaks, so id is text_layout_line2 and
    // the subtitle and title are never searched.
    missingId: {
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

      id = R.id.text_card_link;
      TextView textCardLink = ViewBindings.findChildViewById(rootView, id);
      if (textCardLink == null) {
        break missingId;
      }

      id = R.id.text_edit_line1;
      TextInputEditText textEditLine1 = ViewBindings.findChildViewById(rootView, id);
      if (textEditLine1 == null) {
        break missingId;
      }

      id = R.id.text_edit_line2;
      TextInputEditText textEditLine2 = ViewBindings.findChildViewById(rootView, id);
      if (textEditLine2 == null) {
        break missingId;
      }

      id = R.id.text_layout_line1;
      TextInputLayout textLayoutLine1 = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutLine1 == null) {
        break missingId;
      }

      id = R.id.text_layout_line2;
      TextInputLayout textLayoutLine2 = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutLine2 == null) {
        break missingId;
      }

      id = R.id.text_view_subtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root cast is the last check. A root that is not a LinearLayout throws
      // ClassCastException here, after all children were found.
      return new DialogAddCustomerCardBinding((LinearLayout) rootView, buttonCancel, buttonConfirm,
          textCardLink, textEditLine1, textEditLine2, textLayoutLine1, textLayoutLine2,
          textViewSubtitle, textViewTitle);
    }
    // Converts the numeric id that caused the break into its resource name, which is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
