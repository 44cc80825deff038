/*
 * Binds the pickup verification dialog layout: a LinearLayout root holding cancel and confirm
 * buttons, a title and subtitle text, and a verification text field inside its TextInputLayout.
 * inflate inflates the layout without attaching it, optionally adds it to the parent, then calls
 * bind. bind can also be called directly with a view inflated elsewhere. Every field is set once
 * in the private constructor, which bind calls only after all six child lookups succeed.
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

public final class DialogPickupVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final TextInputEditText textEditVerification;

  @NonNull
  public final TextInputLayout textLayoutVerification;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  private DialogPickupVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonConfirm,
      @NonNull TextInputEditText textEditVerification,
      @NonNull TextInputLayout textLayoutVerification, @NonNull TextView textViewSubtitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.textEditVerification = textEditVerification;
    this.textLayoutVerification = textLayoutVerification;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickupVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot create layout params for the root, so the root's own
    // layout attributes take no effect until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickupVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, because LayoutInflater.inflate with attachToRoot
    // true would return the parent rather than the layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.dialog_pickup_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickupVerificationBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first absent ID. The labeled block is left
    // either by the return or by a break that falls through to the exception.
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

      id = R.id.text_edit_verification;
      TextInputEditText textEditVerification = ViewBindings.findChildViewById(rootView, id);
      if (textEditVerification == null) {
        break missingId;
      }

      id = R.id.text_layout_verification;
      TextInputLayout textLayoutVerification = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutVerification == null) {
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

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // a ClassCastException, even after all lookups passed.
      return new DialogPickupVerificationBinding((LinearLayout) rootView, buttonCancel,
          buttonConfirm, textEditVerification, textLayoutVerification, textViewSubtitle,
          textViewTitle);
    }
    // getResourceName turns the numeric ID into a package:type/entry name for the message, for
    // example one ending in id/text_view_title when the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
