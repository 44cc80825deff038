/*
 * Binds the contact-creation layout, rooted at a ScrollView, to typed references for its nine
 * required children. These include a phone TextInputEditText with its TextInputLayout, a
 * SwitchCompat and a RecyclerView. Inflation goes through the inflate overloads to bind, which
 * resolves each id under the root in a fixed order and throws on the first one missing. Only a
 * fully resolved tree reaches the private constructor, so every field is non-null.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.telrivex.postaonline2.R;

public final class FragmentVerifyContactCreateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonAddAnotherContact;

  @NonNull
  public final Button buttonSendVerificationCode;

  @NonNull
  public final LinearLayout layoutAnotherContact;

  @NonNull
  public final LinearLayout layoutFoundContacts;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchCompat switchLegal;

  /**
   * Bound by its own id, separately from textLayoutPhone; bind does not check how the two are
   * arranged in the layout.
   */
  @NonNull
  public final TextInputEditText textEditPhone;

  @NonNull
  public final TextInputLayout textLayoutPhone;

  @NonNull
  public final TextView textViewLegal;

  /**
   * Called only from bind, after each argument has been checked for null.
   */
  private FragmentVerifyContactCreateBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonAddAnotherContact, @NonNull Button buttonSendVerificationCode,
      @NonNull LinearLayout layoutAnotherContact, @NonNull LinearLayout layoutFoundContacts,
      @NonNull RecyclerView recyclerView, @NonNull SwitchCompat switchLegal,
      @NonNull TextInputEditText textEditPhone, @NonNull TextInputLayout textLayoutPhone,
      @NonNull TextView textViewLegal) {
    this.rootView = rootView;
    this.buttonAddAnotherContact = buttonAddAnotherContact;
    this.buttonSendVerificationCode = buttonSendVerificationCode;
    this.layoutAnotherContact = layoutAnotherContact;
    this.layoutFoundContacts = layoutFoundContacts;
    this.recyclerView = recyclerView;
    this.switchLegal = switchLegal;
    this.textEditPhone = textEditPhone;
    this.textLayoutPhone = textLayoutPhone;
    this.textViewLegal = textViewLegal;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyContactCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): layout params declared on the root are not applied,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyContactCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given, so bind receives the ScrollView root rather
    // than the parent, and the cast there succeeds.
    View root = inflater.inflate(R.layout.fragment_verify_contact_create, parent, false);
    // A null parent combined with true fails here, because addView is called on the parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyContactCreateBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // Breaking out of this block skips the constructor and leaves id holding the id of the lookup
    // that failed.
    missingId: {
      id = R.id.button_add_another_contact;
      Button buttonAddAnotherContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddAnotherContact == null) {
        break missingId;
      }

      id = R.id.button_send_verification_code;
      Button buttonSendVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendVerificationCode == null) {
        break missingId;
      }

      id = R.id.layout_another_contact;
      LinearLayout layoutAnotherContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnotherContact == null) {
        break missingId;
      }

      id = R.id.layout_found_contacts;
      LinearLayout layoutFoundContacts = ViewBindings.findChildViewById(rootView, id);
      if (layoutFoundContacts == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.switch_legal;
      SwitchCompat switchLegal = ViewBindings.findChildViewById(rootView, id);
      if (switchLegal == null) {
        break missingId;
      }

      id = R.id.text_edit_phone;
      // Both phone views are required, so a layout that keeps only one of them makes bind throw on
      // the other.
      TextInputEditText textEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (textEditPhone == null) {
        break missingId;
      }

      id = R.id.text_layout_phone;
      TextInputLayout textLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutPhone == null) {
        break missingId;
      }

      id = R.id.text_view_legal;
      TextView textViewLegal = ViewBindings.findChildViewById(rootView, id);
      if (textViewLegal == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView; this can only happen after all
      // nine children were found.
      return new FragmentVerifyContactCreateBinding((ScrollView) rootView, buttonAddAnotherContact,
          buttonSendVerificationCode, layoutAnotherContact, layoutFoundContacts, recyclerView,
          switchLegal, textEditPhone, textLayoutPhone, textViewLegal);
    }
    // Turns the int id into its resource name, so the error reads like
    // cz.telrivex.postaonline2:id/switch_legal rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
