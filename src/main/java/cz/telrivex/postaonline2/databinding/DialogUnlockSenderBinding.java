/*
 * Binds the unlock sender dialog layout, whose LinearLayout root holds cancel and confirm buttons,
 * a save checkbox with an info text, and a text field named line1 inside its TextInputLayout.
 * inflate creates the view hierarchy, bind resolves the six children by ID and constructs the
 * binding, and callers then reach the widgets through the public final fields and the root through
 * getRoot. Each binding holds only the views of the hierarchy it was built from.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.telrivex.postaonline2.R;

public final class DialogUnlockSenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final CheckBox checkboxSave;

  @NonNull
  public final TextInputEditText textEditLine1;

  @NonNull
  public final TextInputLayout textLayoutLine1;

  @NonNull
  public final TextView textViewSaveInfo;

  private DialogUnlockSenderBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonConfirm, @NonNull CheckBox checkboxSave,
      @NonNull TextInputEditText textEditLine1, @NonNull TextInputLayout textLayoutLine1,
      @NonNull TextView textViewSaveInfo) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.checkboxSave = checkboxSave;
    this.textEditLine1 = textEditLine1;
    this.textLayoutLine1 = textLayoutLine1;
    this.textViewSaveInfo = textViewSaveInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockSenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unlock_sender, parent, false);
    // addView runs before bind, but that does not affect the lookups, since they search only below
    // the root view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockSenderBinding bind(@NonNull View rootView) {
    int id;
    // Views found before a failure are simply dropped. For example, if checkbox_save is missing,
    // both buttons have been found, but the exception names checkbox_save and no binding is
    // returned.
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

      id = R.id.checkbox_save;
      CheckBox checkboxSave = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSave == null) {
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

      id = R.id.text_view_save_info;
      TextView textViewSaveInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewSaveInfo == null) {
        break missingId;
      }

      // All six lookups succeeded by this point, so the constructor receives only non-null views,
      // matching the @NonNull fields.
      return new DialogUnlockSenderBinding((LinearLayout) rootView, buttonCancel, buttonConfirm,
          checkboxSave, textEditLine1, textLayoutLine1, textViewSaveInfo);
    }
    // Reached only by a break; id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
