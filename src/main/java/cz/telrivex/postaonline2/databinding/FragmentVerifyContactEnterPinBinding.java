/*
 * Binds the PIN-entry layout, rooted at a ScrollView, to fields for two buttons, a PinView and two
 * text views. inflate hands the inflated root to bind. bind requires all five children and throws,
 * naming the first one it cannot find, so instances never hold null references.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.customview.PinView;

public final class FragmentVerifyContactEnterPinBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonRequestAgain;

  @NonNull
  public final Button buttonVerifyContact;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textDescription;

  private FragmentVerifyContactEnterPinBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonRequestAgain, @NonNull Button buttonVerifyContact,
      @NonNull PinView pinView, @NonNull TextView text, @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.buttonRequestAgain = buttonRequestAgain;
    this.buttonVerifyContact = buttonVerifyContact;
    this.pinView = pinView;
    this.text = text;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyContactEnterPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyContactEnterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so that bind sees the ScrollView root, which its cast depends
    // on.
    View root = inflater.inflate(R.layout.fragment_verify_contact_enter_pin, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyContactEnterPinBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // id is set before each lookup, so a break leaves it on the id of the missing view.
    missingId: {
      id = R.id.button_request_again;
      Button buttonRequestAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestAgain == null) {
        break missingId;
      }

      id = R.id.button_verify_contact;
      Button buttonVerifyContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerifyContact == null) {
        break missingId;
      }

      id = R.id.pin_view;
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // The ScrollView cast comes last, after all five children have been found.
      return new FragmentVerifyContactEnterPinBinding((ScrollView) rootView, buttonRequestAgain,
          buttonVerifyContact, pinView, text, textDescription);
    }
    // For example, a tree lacking pin_view yields a message ending in
    // cz.telrivex.postaonline2:id/pin_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
