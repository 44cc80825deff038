/*
 * Binds the delivery address selection layout, whose root is a RelativeLayout, to its views: a
 * bottom line, a floating action button, a button, a scroll view, a note field, a price text, a
 * note card and an overlay. inflate builds the tree from
 * R.layout.fragment_change_delivery_address_select and passes the root to bind. bind requires
 * every view except the note card and throws on the first required one missing.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import cz.telrivex.postaonline2.R;

public final class FragmentChangeDeliveryAddressSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLine;

  @NonNull
  public final FloatingActionButton buttonSelectContact;

  @NonNull
  public final Button buttonUse;

  @NonNull
  public final NestedScrollView scrollviewContent;

  @NonNull
  public final TextInputEditText textEditNote;

  @NonNull
  public final TextView textViewPrice;

  /**
   * The only nullable field: null when no view_note is found under the root, even though
   * textEditNote is required, so callers must check this card separately.
   */
  @Nullable
  public final CardView viewNote;

  @NonNull
  public final FrameLayout viewOverlay;

  private FragmentChangeDeliveryAddressSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLine, @NonNull FloatingActionButton buttonSelectContact,
      @NonNull Button buttonUse, @NonNull NestedScrollView scrollviewContent,
      @NonNull TextInputEditText textEditNote, @NonNull TextView textViewPrice,
      @Nullable CardView viewNote, @NonNull FrameLayout viewOverlay) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.buttonSelectContact = buttonSelectContact;
    this.buttonUse = buttonUse;
    this.scrollviewContent = scrollviewContent;
    this.textEditNote = textEditNote;
    this.textViewPrice = textViewPrice;
    this.viewNote = viewNote;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeDeliveryAddressSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeDeliveryAddressSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the new root rather than parent; attaching
    // happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_delivery_address_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeDeliveryAddressSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first null breaks out with id naming the view that
    // failed.
    missingId: {
      id = R.id.bottom_line;
      LinearLayout bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.button_select_contact;
      FloatingActionButton buttonSelectContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectContact == null) {
        break missingId;
      }

      id = R.id.button_use;
      Button buttonUse = ViewBindings.findChildViewById(rootView, id);
      if (buttonUse == null) {
        break missingId;
      }

      id = R.id.scrollview_content;
      NestedScrollView scrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewContent == null) {
        break missingId;
      }

      id = R.id.text_edit_note;
      TextInputEditText textEditNote = ViewBindings.findChildViewById(rootView, id);
      if (textEditNote == null) {
        break missingId;
      }

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      // Optional lookup without a null check and without setting id, so a missing note card
      // neither stops binding nor shows up in the exception message.
      CardView viewNote = ViewBindings.findChildViewById(rootView, R.id.view_note);

      id = R.id.view_overlay;
      FrameLayout viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // Casting requires a RelativeLayout root; any other root class throws ClassCastException
      // here, after all lookups have passed.
      return new FragmentChangeDeliveryAddressSelectBinding((RelativeLayout) rootView, bottomLine,
          buttonSelectContact, buttonUse, scrollviewContent, textEditNote, textViewPrice, viewNote,
          viewOverlay);
    }
    // For example, if button_use is the first view not found, id holds R.id.button_use and the
    // message ends with a name such as package:id/button_use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
