/*
 * Binds the views of the post office pickup form layout to typed fields, so activity code reaches
 * the toolbar, buttons and address inputs without its own lookups. Either inflate overload builds
 * the layout and hands its root to bind. bind looks up each view by id in a fixed order. It either
 * throws at the first required view that is missing or passes all of them to the private
 * constructor. The progress bar and the two email edit fields are looked up without a check, so
 * they can be null on a bound instance while the other fields are set.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.telrivex.postaonline2.R;

/**
 * Holds the references of one view tree. Instances come only from bind, directly or through
 * inflate, so any field that bind checks was present when the instance was made.
 */
public final class ActivityPickupPackagePostOfficeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout bottomLine;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final Button buttonSaveToBook;

  @NonNull
  public final FloatingActionButton buttonSelectContact;

  @NonNull
  public final RelativeLayout innerContent;

  @NonNull
  public final View panelSaveToBook;

  /**
   * Filled by an unchecked lookup, so it is null when the layout has no view with this id; test it
   * before use.
   */
  @Nullable
  public final ProgressBar progressBarAddress;

  @NonNull
  public final NestedScrollView scrollviewContent;

  @NonNull
  public final TextInputEditText textEditCity;

  @NonNull
  public final TextInputEditText textEditCompany;

  /**
   * Also filled by an unchecked lookup and can be null, unlike the name, phone, postcode and city
   * inputs, whose absence makes bind throw.
   */
  @Nullable
  public final TextInputEditText textEditEmail;

  @Nullable
  public final TextInputEditText textEditEmail1;

  @NonNull
  public final TextInputEditText textEditFirstName;

  @NonNull
  public final TextInputEditText textEditPhone;

  @NonNull
  public final TextInputEditText textEditPostcode;

  @NonNull
  public final TextInputEditText textEditSurname;

  @NonNull
  public final TextInputLayout textLayoutCity;

  @NonNull
  public final TextInputLayout textLayoutCompany;

  @Nullable
  public final TextInputLayout textLayoutEmail;

  @NonNull
  public final TextInputLayout textLayoutFirstName;

  @NonNull
  public final TextInputLayout textLayoutPhone;

  @NonNull
  public final TextInputLayout textLayoutPostcode;

  @NonNull
  public final TextInputLayout textLayoutSurname;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout viewAddress;

  /**
   * Not looked up by id: bind casts the root view into it, so it is the same object getRoot
   * returns and is not null on a built binding.
   */
  @Nullable
  public final RelativeLayout viewContentMain;

  @NonNull
  public final LinearLayout viewScrollContent;

  /**
   * Private, so only bind can build an instance; it stores each argument in the order bind passes
   * them, with no checks of its own.
   */
  private ActivityPickupPackagePostOfficeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout bottomLine,
      @NonNull Button buttonConfirm, @NonNull Button buttonSaveToBook,
      @NonNull FloatingActionButton buttonSelectContact, @NonNull RelativeLayout innerContent,
      @NonNull View panelSaveToBook, @Nullable ProgressBar progressBarAddress,
      @NonNull NestedScrollView scrollviewContent, @NonNull TextInputEditText textEditCity,
      @NonNull TextInputEditText textEditCompany, @Nullable TextInputEditText textEditEmail,
      @Nullable TextInputEditText textEditEmail1, @NonNull TextInputEditText textEditFirstName,
      @NonNull TextInputEditText textEditPhone, @NonNull TextInputEditText textEditPostcode,
      @NonNull TextInputEditText textEditSurname, @NonNull TextInputLayout textLayoutCity,
      @NonNull TextInputLayout textLayoutCompany, @Nullable TextInputLayout textLayoutEmail,
      @NonNull TextInputLayout textLayoutFirstName, @NonNull TextInputLayout textLayoutPhone,
      @NonNull TextInputLayout textLayoutPostcode, @NonNull TextInputLayout textLayoutSurname,
      @NonNull Toolbar toolbar, @NonNull LinearLayout viewAddress,
      @Nullable RelativeLayout viewContentMain, @NonNull LinearLayout viewScrollContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomLine = bottomLine;
    this.buttonConfirm = buttonConfirm;
    this.buttonSaveToBook = buttonSaveToBook;
    this.buttonSelectContact = buttonSelectContact;
    this.innerContent = innerContent;
    this.panelSaveToBook = panelSaveToBook;
    this.progressBarAddress = progressBarAddress;
    this.scrollviewContent = scrollviewContent;
    this.textEditCity = textEditCity;
    this.textEditCompany = textEditCompany;
    this.textEditEmail = textEditEmail;
    this.textEditEmail1 = textEditEmail1;
    this.textEditFirstName = textEditFirstName;
    this.textEditPhone = textEditPhone;
    this.textEditPostcode = textEditPostcode;
    this.textEditSurname = textEditSurname;
    this.textLayoutCity = textLayoutCity;
    this.textLayoutCompany = textLayoutCompany;
    this.textLayoutEmail = textLayoutEmail;
    this.textLayoutFirstName = textLayoutFirstName;
    this.textLayoutPhone = textLayoutPhone;
    this.textLayoutPostcode = textLayoutPostcode;
    this.textLayoutSurname = textLayoutSurname;
    this.toolbar = toolbar;
    this.viewAddress = viewAddress;
    this.viewContentMain = viewContentMain;
    this.viewScrollContent = viewScrollContent;
  }

  /**
   * Returns the RelativeLayout that was passed to bind, the top of the inflated tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; delegates to the three-argument overload.
   */
  @NonNull
  public static ActivityPickupPackagePostOfficeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds. Because addView runs before
   * bind, an exception from bind leaves the root already added when attachToParent is true.
   */
  @NonNull
  public static ActivityPickupPackagePostOfficeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot is always false here, so the inflater only uses parent to build layout params and
    // returns the root itself rather than parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_pickup_package_post_office, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view under rootView by id and either returns a filled binding or throws
   * NullPointerException naming the first required id not found; rootView must be a RelativeLayout
   * because it is cast to one.
   */
  @NonNull
  public static ActivityPickupPackagePostOfficeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in the order written, so if both bottom_line and toolbar are missing the
    // error names bottom_line; assigning id before each lookup is what makes that hold.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      FrameLayout bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_save_to_book;
      Button buttonSaveToBook = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveToBook == null) {
        break missingId;
      }

      id = R.id.button_select_contact;
      FloatingActionButton buttonSelectContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectContact == null) {
        break missingId;
      }

      id = R.id.inner_content;
      RelativeLayout innerContent = ViewBindings.findChildViewById(rootView, id);
      if (innerContent == null) {
        break missingId;
      }

      id = R.id.panel_save_to_book;
      View panelSaveToBook = ViewBindings.findChildViewById(rootView, id);
      if (panelSaveToBook == null) {
        break missingId;
      }

      // No null check: a layout without this progress bar still binds, leaving the field null.
      id = R.id.progress_bar_address;
      ProgressBar progressBarAddress = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scrollview_content;
      NestedScrollView scrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewContent == null) {
        break missingId;
      }

      id = R.id.text_edit_city;
      TextInputEditText textEditCity = ViewBindings.findChildViewById(rootView, id);
      if (textEditCity == null) {
        break missingId;
      }

      id = R.id.text_edit_company;
      TextInputEditText textEditCompany = ViewBindings.findChildViewById(rootView, id);
      if (textEditCompany == null) {
        break missingId;
      }

      // Unchecked like the progress bar, so a missing email input does not stop the bind.
      id = R.id.text_edit_email;
      TextInputEditText textEditEmail = ViewBindings.findChildViewById(rootView, id);

      id = R.id.text_edit_email;
      TextInputEditText textEditEmail1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.text_edit_first_name;
      TextInputEditText textEditFirstName = ViewBindings.findChildViewById(rootView, id);
      if (textEditFirstName == null) {
        break missingId;
      }

      id = R.id.text_edit_phone;
      TextInputEditText textEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (textEditPhone == null) {
        break missingId;
      }

      id = R.id.text_edit_postcode;
      TextInputEditText textEditPostcode = ViewBindings.findChildViewById(rootView, id);
      if (textEditPostcode == null) {
        break missingId;
      }

      id = R.id.text_edit_surname;
      TextInputEditText textEditSurname = ViewBindings.findChildViewById(rootView, id);
      if (textEditSurname == null) {
        break missingId;
      }

      id = R.id.text_layout_city;
      TextInputLayout textLayoutCity = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutCity == null) {
        break missingId;
      }

      id = R.id.text_layout_company;
      TextInputLayout textLayoutCompany = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutCompany == null) {
        break missingId;
      }

      id = R.id.text_layout_email;
      TextInputLayout textLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutEmail == null) {
        break missingId;
      }

      id = R.id.text_layout_first_name;
      TextInputLayout textLayoutFirstName = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutFirstName == null) {
        break missingId;
      }

      id = R.id.text_layout_phone;
      TextInputLayout textLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutPhone == null) {
        break missingId;
      }

      id = R.id.text_layout_postcode;
      TextInputLayout textLayoutPostcode = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutPostcode == null) {
        break missingId;
      }

      id = R.id.text_layout_surname;
      TextInputLayout textLayoutSurname = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutSurname == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_address;
      LinearLayout viewAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewAddress == null) {
        break missingId;
      }

      // Taken by casting rootView rather than by id lookup, since findChildViewById searches below
      // the root; the cast fails with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout viewContentMain = (RelativeLayout) rootView;

      id = R.id.view_scroll_content;
      LinearLayout viewScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (viewScrollContent == null) {
        break missingId;
      }

      // Reached only when every checked lookup succeeded. rootView is cast again for the root
      // field, so the root and viewContentMain are one object.
      return new ActivityPickupPackagePostOfficeBinding((RelativeLayout) rootView, appBar,
          bottomLine, buttonConfirm, buttonSaveToBook, buttonSelectContact, innerContent,
          panelSaveToBook, progressBarAddress, scrollviewContent, textEditCity, textEditCompany,
          textEditEmail, textEditEmail1, textEditFirstName, textEditPhone, textEditPostcode,
          textEditSurname, textLayoutCity, textLayoutCompany, textLayoutEmail, textLayoutFirstName,
          textLayoutPhone, textLayoutPostcode, textLayoutSurname, toolbar, viewAddress,
          viewContentMain, viewScrollContent);
    }
    // Turns the numeric id into its full resource name, such as package:id/view_scroll_content, so
    // the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout without a required view fail at bind time, not at the first use
    // of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
