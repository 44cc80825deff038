/*
 * Holds typed references to the views of the dialog_add_object layout: cancel and confirm buttons,
 * title, subtitle, and two text inputs, each with its TextInputLayout wrapper, all under a
 * LinearLayout root. Both inflate methods end in bind, which looks up the eight children by id in
 * a fixed order. bind returns the holder only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id it could not find, so a returned holder has no null
 * fields.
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

public final class DialogAddObjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  /**
   * Located by its own id, separate from textLayoutLine1, so the layout has to carry both ids.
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
   * Private, so bind is the only path to an instance, after every child is checked.
   */
  private DialogAddObjectBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonConfirm, @NonNull TextInputEditText textEditLine1,
      @NonNull TextInputEditText textEditLine2, @NonNull TextInputLayout textLayoutLine1,
      @NonNull TextInputLayout textLayoutLine2, @NonNull TextView textViewSubtitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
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
  public static DialogAddObjectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no parent to be resolved against, and the
    // view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so that the inflater returns the dialog's root LinearLayout rather
    // than the parent. The parent is then added to by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddObjectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is buttons, edit texts, input layouts, subtitle, then title. If only
    // text_view_title is missing, all seven earlier lookups succeed and the break leaves id set to
    // text_view_title.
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

      // rootView is cast here, so a root of another type throws ClassCastException only after all
      // eight children were found.
      return new DialogAddObjectBinding((LinearLayout) rootView, buttonCancel, buttonConfirm,
          textEditLine1, textEditLine2, textLayoutLine1, textLayoutLine2, textViewSubtitle,
          textViewTitle);
    }
    // Reached only by a break, which leaves id on the view that was not found. That id is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
