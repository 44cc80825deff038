/*
 * Wraps the inflated calculator fragment layout, whose root is a RelativeLayout, in an object that
 * holds a typed, non-null reference to each view with an ID the code needs. Callers get an
 * instance only through the static inflate overloads or bind. inflate builds the view tree from
 * R.layout.fragment_calculator and hands its root to bind, which looks up every view under that
 * root and passes them to the private constructor. If any lookup fails, bind throws instead of
 * returning a partly filled binding, so a returned instance never has a null field.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import cz.telrivex.postaonline2.R;

/**
 * Holds only final references set at construction, so one instance stays tied to one view tree; a
 * freshly inflated tree needs a fresh bind call.
 */
public final class FragmentCalculatorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which can return it as a RelativeLayout because bind
   * casts the root to that type before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and annotated non-null, and bind calls the constructor only after
   * every lookup has succeeded, so callers may use these fields without null checks.
   */
  @NonNull
  public final Button buttonCalculate;

  @NonNull
  public final ImageView infoViewCustomerCard;

  @NonNull
  public final ImageView infoViewNonstandard;

  @NonNull
  public final ImageView infoViewSubmit;

  @NonNull
  public final LinearLayout layoutBiggestDimension;

  @NonNull
  public final CardView layoutParent;

  @NonNull
  public final LinearLayout layoutSize;

  @NonNull
  public final LinearLayout layoutWeight;

  @NonNull
  public final LinearLayout panelError;

  @NonNull
  public final NestedScrollView scrollviewContent;

  @NonNull
  public final Switch switchConfirmation;

  @NonNull
  public final Switch switchCustomerCard;

  @NonNull
  public final Switch switchNonstandardParcel;

  @NonNull
  public final Switch switchSubmitElectronically;

  @NonNull
  public final TextInputEditText textEditHeight;

  @NonNull
  public final TextInputEditText textEditLength;

  @NonNull
  public final TextInputEditText textEditValue;

  @NonNull
  public final TextInputEditText textEditWidth;

  @NonNull
  public final TextView textViewBiggestDimension;

  @NonNull
  public final TextView textViewCountry;

  @NonNull
  public final TextView textViewErrors;

  @NonNull
  public final TextView textViewWeight;

  @NonNull
  public final LinearLayout viewConfirmation;

  @NonNull
  public final LinearLayout viewCountry;

  @NonNull
  public final LinearLayout viewCustomerCard;

  @NonNull
  public final LinearLayout viewNonstandardParcel;

  @NonNull
  public final LinearLayout viewSubmitElectronically;

  /**
   * Private, so bind is the only way to create an instance. Nine parameters are LinearLayout, four
   * are Switch and four are TextInputEditText, so swapping two same-typed arguments in bind's call
   * would still compile but attach a field to the wrong view; keep this parameter list and that
   * argument list in step.
   */
  private FragmentCalculatorBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonCalculate,
      @NonNull ImageView infoViewCustomerCard, @NonNull ImageView infoViewNonstandard,
      @NonNull ImageView infoViewSubmit, @NonNull LinearLayout layoutBiggestDimension,
      @NonNull CardView layoutParent, @NonNull LinearLayout layoutSize,
      @NonNull LinearLayout layoutWeight, @NonNull LinearLayout panelError,
      @NonNull NestedScrollView scrollviewContent, @NonNull Switch switchConfirmation,
      @NonNull Switch switchCustomerCard, @NonNull Switch switchNonstandardParcel,
      @NonNull Switch switchSubmitElectronically, @NonNull TextInputEditText textEditHeight,
      @NonNull TextInputEditText textEditLength, @NonNull TextInputEditText textEditValue,
      @NonNull TextInputEditText textEditWidth, @NonNull TextView textViewBiggestDimension,
      @NonNull TextView textViewCountry, @NonNull TextView textViewErrors,
      @NonNull TextView textViewWeight, @NonNull LinearLayout viewConfirmation,
      @NonNull LinearLayout viewCountry, @NonNull LinearLayout viewCustomerCard,
      @NonNull LinearLayout viewNonstandardParcel, @NonNull LinearLayout viewSubmitElectronically) {
    this.rootView = rootView;
    this.buttonCalculate = buttonCalculate;
    this.infoViewCustomerCard = infoViewCustomerCard;
    this.infoViewNonstandard = infoViewNonstandard;
    this.infoViewSubmit = infoViewSubmit;
    this.layoutBiggestDimension = layoutBiggestDimension;
    this.layoutParent = layoutParent;
    this.layoutSize = layoutSize;
    this.layoutWeight = layoutWeight;
    this.panelError = panelError;
    this.scrollviewContent = scrollviewContent;
    this.switchConfirmation = switchConfirmation;
    this.switchCustomerCard = switchCustomerCard;
    this.switchNonstandardParcel = switchNonstandardParcel;
    this.switchSubmitElectronically = switchSubmitElectronically;
    this.textEditHeight = textEditHeight;
    this.textEditLength = textEditLength;
    this.textEditValue = textEditValue;
    this.textEditWidth = textEditWidth;
    this.textViewBiggestDimension = textViewBiggestDimension;
    this.textViewCountry = textViewCountry;
    this.textViewErrors = textViewErrors;
    this.textViewWeight = textViewWeight;
    this.viewConfirmation = viewConfirmation;
    this.viewCountry = viewCountry;
    this.viewCustomerCard = viewCustomerCard;
    this.viewNonstandardParcel = viewNonstandardParcel;
    this.viewSubmitElectronically = viewSubmitElectronically;
  }

  /**
   * Returns the same root view that was passed to bind, typed as RelativeLayout instead of View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // from a parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater.inflate with
    // true would return the parent instead of the new root; parent is still used here to build the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_calculator, parent, false);
    // Attaching requires a non-null parent; with attachToParent true and parent null, addView is
    // called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so if a required view is missing the exception comes once the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Finds each required view by ID under rootView in a fixed order and stops at the first one
   * missing. The order matters only for errors: it decides which ID the exception reports when
   * several views are absent.
   */
  @NonNull
  public static FragmentCalculatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labelled block takes the place of a flag: every failed check breaks out to the code after
    // the block, while the success path returns from inside it, so the throw below is reached only
    // on a missing view, with id still holding the ID that failed.
    missingId: {
      id = R.id.button_calculate;
      // findChildViewById returns a view of the inferred local type; a view with this ID but a
      // different class would fail with ClassCastException at this assignment rather than with the
      // missing-view error.
      Button buttonCalculate = ViewBindings.findChildViewById(rootView, id);
      if (buttonCalculate == null) {
        break missingId;
      }

      id = R.id.info_view_customer_card;
      ImageView infoViewCustomerCard = ViewBindings.findChildViewById(rootView, id);
      if (infoViewCustomerCard == null) {
        break missingId;
      }

      id = R.id.info_view_nonstandard;
      ImageView infoViewNonstandard = ViewBindings.findChildViewById(rootView, id);
      if (infoViewNonstandard == null) {
        break missingId;
      }

      id = R.id.info_view_submit;
      ImageView infoViewSubmit = ViewBindings.findChildViewById(rootView, id);
      if (infoViewSubmit == null) {
        break missingId;
      }

      id = R.id.layout_biggest_dimension;
      LinearLayout layoutBiggestDimension = ViewBindings.findChildViewById(rootView, id);
      if (layoutBiggestDimension == null) {
        break missingId;
      }

      id = R.id.layout_parent;
      CardView layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.layout_size;
      LinearLayout layoutSize = ViewBindings.findChildViewById(rootView, id);
      if (layoutSize == null) {
        break missingId;
      }

      id = R.id.layout_weight;
      LinearLayout layoutWeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeight == null) {
        break missingId;
      }

      id = R.id.panel_error;
      LinearLayout panelError = ViewBindings.findChildViewById(rootView, id);
      if (panelError == null) {
        break missingId;
      }

      id = R.id.scrollview_content;
      NestedScrollView scrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewContent == null) {
        break missingId;
      }

      id = R.id.switch_confirmation;
      Switch switchConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (switchConfirmation == null) {
        break missingId;
      }

      id = R.id.switch_customer_card;
      Switch switchCustomerCard = ViewBindings.findChildViewById(rootView, id);
      if (switchCustomerCard == null) {
        break missingId;
      }

      id = R.id.switch_nonstandard_parcel;
      Switch switchNonstandardParcel = ViewBindings.findChildViewById(rootView, id);
      if (switchNonstandardParcel == null) {
        break missingId;
      }

      id = R.id.switch_submit_electronically;
      Switch switchSubmitElectronically = ViewBindings.findChildViewById(rootView, id);
      if (switchSubmitElectronically == null) {
        break missingId;
      }

      id = R.id.text_edit_height;
      TextInputEditText textEditHeight = ViewBindings.findChildViewById(rootView, id);
      if (textEditHeight == null) {
        break missingId;
      }

      id = R.id.text_edit_length;
      TextInputEditText textEditLength = ViewBindings.findChildViewById(rootView, id);
      if (textEditLength == null) {
        break missingId;
      }

      id = R.id.text_edit_value;
      TextInputEditText textEditValue = ViewBindings.findChildViewById(rootView, id);
      if (textEditValue == null) {
        break missingId;
      }

      id = R.id.text_edit_width;
      TextInputEditText textEditWidth = ViewBindings.findChildViewById(rootView, id);
      if (textEditWidth == null) {
        break missingId;
      }

      id = R.id.text_view_biggest_dimension;
      TextView textViewBiggestDimension = ViewBindings.findChildViewById(rootView, id);
      if (textViewBiggestDimension == null) {
        break missingId;
      }

      id = R.id.text_view_country;
      TextView textViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountry == null) {
        break missingId;
      }

      id = R.id.text_view_errors;
      TextView textViewErrors = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrors == null) {
        break missingId;
      }

      id = R.id.text_view_weight;
      TextView textViewWeight = ViewBindings.findChildViewById(rootView, id);
      if (textViewWeight == null) {
        break missingId;
      }

      id = R.id.view_confirmation;
      LinearLayout viewConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (viewConfirmation == null) {
        break missingId;
      }

      id = R.id.view_country;
      LinearLayout viewCountry = ViewBindings.findChildViewById(rootView, id);
      if (viewCountry == null) {
        break missingId;
      }

      id = R.id.view_customer_card;
      LinearLayout viewCustomerCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCustomerCard == null) {
        break missingId;
      }

      id = R.id.view_nonstandard_parcel;
      LinearLayout viewNonstandardParcel = ViewBindings.findChildViewById(rootView, id);
      if (viewNonstandardParcel == null) {
        break missingId;
      }

      id = R.id.view_submit_electronically;
      LinearLayout viewSubmitElectronically = ViewBindings.findChildViewById(rootView, id);
      if (viewSubmitElectronically == null) {
        break missingId;
      }

      // Casting the root means bind accepts only a RelativeLayout root; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentCalculatorBinding((RelativeLayout) rootView, buttonCalculate,
          infoViewCustomerCard, infoViewNonstandard, infoViewSubmit, layoutBiggestDimension,
          layoutParent, layoutSize, layoutWeight, panelError, scrollviewContent,
          switchConfirmation, switchCustomerCard, switchNonstandardParcel,
          switchSubmitElectronically, textEditHeight, textEditLength, textEditValue, textEditWidth,
          textViewBiggestDimension, textViewCountry, textViewErrors, textViewWeight,
          viewConfirmation, viewCountry, viewCustomerCard, viewNonstandardParcel,
          viewSubmitElectronically);
    }
    // Converts the failed ID to its full resource name for the message. For example, if
    // info_view_nonstandard is the first view not found, id equals R.id.info_view_nonstandard and
    // the message ends with a name of the form package:id/info_view_nonstandard.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so code that wants to recover from a layout lacking a
    // required view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
