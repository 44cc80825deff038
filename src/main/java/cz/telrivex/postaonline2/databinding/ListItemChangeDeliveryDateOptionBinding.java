/*
 * Binds the list_item_change_delivery_date_option layout: a LinearLayout row with a radio button,
 * three TextViews, a Material phone input and its TextInputLayout, and two nested LinearLayouts.
 * bind resolves all eight children by id in a fixed order and throws a NullPointerException naming
 * the first one not found. Here viewContent is looked up by id as a child, unlike in rows that
 * reuse their root. It is therefore a separate view from the root, and a layout without it fails
 * to bind.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.telrivex.postaonline2.R;

public final class ListItemChangeDeliveryDateOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  /**
   * Looked up by its own id, separately from textLayoutPhone; bind doesn't check how the two are
   * nested.
   */
  @NonNull
  public final TextInputEditText textEditPhone;

  @NonNull
  public final TextInputLayout textLayoutPhone;

  @NonNull
  public final TextView textViewExtra;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Found through the view_content id below the root, so it is not the object getRoot returns.
   */
  @NonNull
  public final LinearLayout viewContent;

  @NonNull
  public final LinearLayout viewCourierInfo;

  private ListItemChangeDeliveryDateOptionBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioButton, @NonNull TextInputEditText textEditPhone,
      @NonNull TextInputLayout textLayoutPhone, @NonNull TextView textViewExtra,
      @NonNull TextView textViewSubtitle, @NonNull TextView textViewTitle,
      @NonNull LinearLayout viewContent, @NonNull LinearLayout viewCourierInfo) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.textEditPhone = textEditPhone;
    this.textLayoutPhone = textLayoutPhone;
    this.textViewExtra = textViewExtra;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
    this.viewContent = viewContent;
    this.viewCourierInfo = viewCourierInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChangeDeliveryDateOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChangeDeliveryDateOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a given parent only supplies layout params until the addView
    // below attaches the root, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_change_delivery_date_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChangeDeliveryDateOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.text_edit_phone;
      TextInputEditText textEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (textEditPhone == null) {
        break missingId;
      }

      id = R.id.text_layout_phone;
      TextInputLayout textLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutPhone == null) {
        break missingId;
      }

      id = R.id.text_view_extra;
      TextView textViewExtra = ViewBindings.findChildViewById(rootView, id);
      if (textViewExtra == null) {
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

      // The content view is a required lookup here, so a layout without view_content fails at this
      // point.
      id = R.id.view_content;
      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_courier_info;
      LinearLayout viewCourierInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewCourierInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups succeed; another root type
      // throws ClassCastException.
      return new ListItemChangeDeliveryDateOptionBinding((LinearLayout) rootView, radioButton,
          textEditPhone, textLayoutPhone, textViewExtra, textViewSubtitle, textViewTitle,
          viewContent, viewCourierInfo);
    }
    // If the title and subtitle exist but view_content does not, id is R.id.view_content and the
    // message carries its resource name; view_courier_info is never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
