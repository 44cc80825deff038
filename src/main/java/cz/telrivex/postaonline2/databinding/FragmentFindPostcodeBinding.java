/*
 * Gives typed access to the fragment_find_postcode layout, whose root must be a FrameLayout. That
 * layout holds three buttons, five TextInputEditText views, five TextInputLayout views, a
 * FrameLayout and a LinearLayout. inflate leads to bind, which looks up all 15 views in a fixed
 * order and throws NullPointerException naming the first missing id; there are no optional views,
 * so every field is non-null once the object exists. The instance only holds these references for
 * callers to wire up, and none of its methods change them afterwards.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.telrivex.postaonline2.R;

/**
 * Implements ViewBinding, and getRoot narrows the return type to FrameLayout, so callers get the
 * concrete root without casting.
 */
public final class FragmentFindPostcodeBinding implements ViewBinding {
  /**
   * Stored as the FrameLayout produced by the cast in bind; if that cast fails, no instance is
   * built.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonAdvanced;

  @NonNull
  public final ImageButton buttonClear;

  @NonNull
  public final Button buttonSearch;

  @NonNull
  public final TextInputEditText textEditCounty;

  @NonNull
  public final TextInputEditText textEditDistrict;

  @NonNull
  public final TextInputEditText textEditHouseNumber;

  @NonNull
  public final TextInputEditText textEditSearch;

  @NonNull
  public final TextInputEditText textEditStreet;

  @NonNull
  public final TextInputLayout textLayoutCounty;

  @NonNull
  public final TextInputLayout textLayoutDistrict;

  @NonNull
  public final TextInputLayout textLayoutHouseNumber;

  @NonNull
  public final TextInputLayout textLayoutSearch;

  @NonNull
  public final TextInputLayout textLayoutStreet;

  @NonNull
  public final FrameLayout viewAdvanced;

  @NonNull
  public final LinearLayout viewContent;

  /**
   * Private, so the only path to an instance is bind, which has already checked all 15 views; the
   * constructor only assigns the references.
   */
  private FragmentFindPostcodeBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonAdvanced, @NonNull ImageButton buttonClear, @NonNull Button buttonSearch,
      @NonNull TextInputEditText textEditCounty, @NonNull TextInputEditText textEditDistrict,
      @NonNull TextInputEditText textEditHouseNumber, @NonNull TextInputEditText textEditSearch,
      @NonNull TextInputEditText textEditStreet, @NonNull TextInputLayout textLayoutCounty,
      @NonNull TextInputLayout textLayoutDistrict, @NonNull TextInputLayout textLayoutHouseNumber,
      @NonNull TextInputLayout textLayoutSearch, @NonNull TextInputLayout textLayoutStreet,
      @NonNull FrameLayout viewAdvanced, @NonNull LinearLayout viewContent) {
    this.rootView = rootView;
    this.buttonAdvanced = buttonAdvanced;
    this.buttonClear = buttonClear;
    this.buttonSearch = buttonSearch;
    this.textEditCounty = textEditCounty;
    this.textEditDistrict = textEditDistrict;
    this.textEditHouseNumber = textEditHouseNumber;
    this.textEditSearch = textEditSearch;
    this.textEditStreet = textEditStreet;
    this.textLayoutCounty = textLayoutCounty;
    this.textLayoutDistrict = textLayoutDistrict;
    this.textLayoutHouseNumber = textLayoutHouseNumber;
    this.textLayoutSearch = textLayoutSearch;
    this.textLayoutStreet = textLayoutStreet;
    this.viewAdvanced = viewAdvanced;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindPostcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container, and
    // the caller places it in one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindPostcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false; parent serves only to generate
    // layout params, and attaching is handled by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_find_postcode, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it
      // directly; the root is attached before bind, so a bind failure leaves it already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindPostcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every lookup in this block is required; a successful run returns from inside, so the code
    // after the block runs only after a break.
    missingId: {
      // Each id is assigned before its lookup so that a break leaves it naming the failed view;
      // the lookup order fixes which id the exception reports.
      id = R.id.button_advanced;
      Button buttonAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdvanced == null) {
        break missingId;
      }

      id = R.id.button_clear;
      ImageButton buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.button_search;
      Button buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      // The edit fields are looked up before their TextInputLayout counterparts. So if both
      // text_edit_street and text_layout_street are missing, the message names text_edit_street,
      // and the layout lookups never run.
      id = R.id.text_edit_county;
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

      id = R.id.text_edit_search;
      TextInputEditText textEditSearch = ViewBindings.findChildViewById(rootView, id);
      if (textEditSearch == null) {
        break missingId;
      }

      id = R.id.text_edit_street;
      TextInputEditText textEditStreet = ViewBindings.findChildViewById(rootView, id);
      if (textEditStreet == null) {
        break missingId;
      }

      // A view found under this id but of a class other than TextInputLayout fails with
      // ClassCastException at the assignment, not with the NullPointerException below.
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

      id = R.id.text_layout_search;
      TextInputLayout textLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutSearch == null) {
        break missingId;
      }

      id = R.id.text_layout_street;
      TextInputLayout textLayoutStreet = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutStreet == null) {
        break missingId;
      }

      // This container is required like the others, so a layout lacking it fails here even if
      // every input view was found.
      id = R.id.view_advanced;
      FrameLayout viewAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (viewAdvanced == null) {
        break missingId;
      }

      id = R.id.view_content;
      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root class throws ClassCastException
      // after all 15 lookups have succeeded. The arguments must keep the constructor's order,
      // since several share a type.
      return new FragmentFindPostcodeBinding((FrameLayout) rootView, buttonAdvanced, buttonClear,
          buttonSearch, textEditCounty, textEditDistrict, textEditHouseNumber, textEditSearch,
          textEditStreet, textLayoutCounty, textLayoutDistrict, textLayoutHouseNumber,
          textLayoutSearch, textLayoutStreet, viewAdvanced, viewContent);
    }
    // Converts the id left by the break into a name of the form package:id/entry, for example one
    // ending in id/button_clear if that was the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
