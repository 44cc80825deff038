/*
 * Binds the views of the fragment_delivery_info layout under a LinearLayout root: a search button
 * and five address fields, each an edit text paired with its TextInputLayout. Every view is
 * required, so bind either returns a binding with all eleven fields non-null or throws, naming the
 * first missing id. The inflate methods produce the view tree and delegate to bind. bind can also
 * be called on a tree inflated elsewhere, as long as its root is a LinearLayout.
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
import com.google.android.material.textfield.TextInputLayout;

import cz.telrivex.postaonline2.R;

/**
 * No field here is nullable, since every lookup in bind is followed by a null check. Callers can
 * use each field without testing it.
 */
public final class FragmentDeliveryInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSearch;

  @NonNull
  public final TextInputEditText textEditCounty;

  @NonNull
  public final TextInputEditText textEditDistrict;

  @NonNull
  public final TextInputEditText textEditHouseNumber;

  @NonNull
  public final TextInputEditText textEditMunicipality;

  @NonNull
  public final TextInputEditText textEditStreet;

  @NonNull
  public final TextInputLayout textLayoutCounty;

  @NonNull
  public final TextInputLayout textLayoutDistrict;

  @NonNull
  public final TextInputLayout textLayoutHouseNumber;

  @NonNull
  public final TextInputLayout textLayoutMunicipality;

  @NonNull
  public final TextInputLayout textLayoutStreet;

  /**
   * Stores the references only; bind is the one place that checks them.
   */
  private FragmentDeliveryInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSearch, @NonNull TextInputEditText textEditCounty,
      @NonNull TextInputEditText textEditDistrict, @NonNull TextInputEditText textEditHouseNumber,
      @NonNull TextInputEditText textEditMunicipality, @NonNull TextInputEditText textEditStreet,
      @NonNull TextInputLayout textLayoutCounty, @NonNull TextInputLayout textLayoutDistrict,
      @NonNull TextInputLayout textLayoutHouseNumber,
      @NonNull TextInputLayout textLayoutMunicipality, @NonNull TextInputLayout textLayoutStreet) {
    this.rootView = rootView;
    this.buttonSearch = buttonSearch;
    this.textEditCounty = textEditCounty;
    this.textEditDistrict = textEditDistrict;
    this.textEditHouseNumber = textEditHouseNumber;
    this.textEditMunicipality = textEditMunicipality;
    this.textEditStreet = textEditStreet;
    this.textLayoutCounty = textLayoutCounty;
    this.textLayoutDistrict = textLayoutDistrict;
    this.textLayoutHouseNumber = textLayoutHouseNumber;
    this.textLayoutMunicipality = textLayoutMunicipality;
    this.textLayoutStreet = textLayoutStreet;
  }

  /**
   * Typed as LinearLayout because bind casts the root to that type before constructing the
   * binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it and a
   * null parent throws.
   */
  @NonNull
  public static FragmentDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the LinearLayout root itself, which is what the
    // cast in bind expects. Attaching to parent therefore has to happen separately, in the step
    // below.
    View root = inflater.inflate(R.layout.fragment_delivery_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All five edit texts are looked up before any of their layouts. So if, for example, both
   * text_edit_street and text_layout_county were missing, the error would name text_edit_street
   * because it is checked first.
   */
  @NonNull
  public static FragmentDeliveryInfoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.button_search;
      Button buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.text_edit_county;
      // Each edit text and its layout are separate lookups. An edit text that is present does not
      // guarantee that its layout is found, and the other way round.
      TextInputEditText textEditCounty = ViewBindings.findChildViewById(rootView, id);
      if (textEditCounty == null) {
        break missingId;
      }

      id = R.id.text_edit_district;
      TextInputEditText textEditDistrict = ViewBindings.findChildViewById(rootView, id);
      if (textEditDistrict == null) {
        break missingId;
      }

      id = R.id.text_edit_house_number;
      TextInputEditText textEditHouseNumber = ViewBindings.findChildViewById(rootView, id);
      if (textEditHouseNumber == null) {
        break missingId;
      }

      id = R.id.text_edit_municipality;
      TextInputEditText textEditMunicipality = ViewBindings.findChildViewById(rootView, id);
      if (textEditMunicipality == null) {
        break missingId;
      }

      id = R.id.text_edit_street;
      TextInputEditText textEditStreet = ViewBindings.findChildViewById(rootView, id);
      if (textEditStreet == null) {
        break missingId;
      }

      id = R.id.text_layout_county;
      TextInputLayout textLayoutCounty = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutCounty == null) {
        break missingId;
      }

      id = R.id.text_layout_district;
      TextInputLayout textLayoutDistrict = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutDistrict == null) {
        break missingId;
      }

      id = R.id.text_layout_house_number;
      TextInputLayout textLayoutHouseNumber = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutHouseNumber == null) {
        break missingId;
      }

      id = R.id.text_layout_municipality;
      TextInputLayout textLayoutMunicipality = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutMunicipality == null) {
        break missingId;
      }

      id = R.id.text_layout_street;
      TextInputLayout textLayoutStreet = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutStreet == null) {
        break missingId;
      }

      // The cast comes after all the lookups, so a root that is not a LinearLayout throws a
      // ClassCastException even when every child was found.
      return new FragmentDeliveryInfoBinding((LinearLayout) rootView, buttonSearch, textEditCounty,
          textEditDistrict, textEditHouseNumber, textEditMunicipality, textEditStreet,
          textLayoutCounty, textLayoutDistrict, textLayoutHouseNumber, textLayoutMunicipality,
          textLayoutStreet);
    }
    // id still holds the last value assigned before the break, which is the id of the missing
    // view. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
