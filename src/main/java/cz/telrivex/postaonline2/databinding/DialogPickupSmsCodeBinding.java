/*
 * Binds the views of the pickup SMS code dialog layout: a LinearLayout root with a cancel button,
 * a continue button and a text input for the code. The inflate methods build the view hierarchy
 * and pass its root to bind, and bind can also take a view that was inflated elsewhere. bind looks
 * up each child by ID and either returns a binding holding all of them or throws, so a returned
 * binding never has a null field.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import cz.telrivex.postaonline2.R;

public final class DialogPickupSmsCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final TextInputEditText textEditSmsCode;

  private DialogPickupSmsCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonContinue,
      @NonNull TextInputEditText textEditSmsCode) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonContinue = buttonContinue;
    this.textEditSmsCode = textEditSmsCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickupSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickupSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left false and done by addView below. With attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_pickup_sms_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickupSmsCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id at the first ID that was not
    // found. For example, if button_cancel is present but button_continue is not, the exception
    // names button_continue.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.text_edit_sms_code;
      TextInputEditText textEditSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (textEditSmsCode == null) {
        break missingId;
      }

      return new DialogPickupSmsCodeBinding((LinearLayout) rootView, buttonCancel, buttonContinue,
          textEditSmsCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
