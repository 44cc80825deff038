/*
 * Gives typed access to the views of the fragment_delivery_info_result layout, so callers never
 * look them up by id themselves. Control runs from the one-argument inflate to the three-argument
 * inflate, then to bind, then to the private constructor; bind can also be called alone on a view
 * that is already inflated. bind checks 26 required views in a fixed order and throws on the first
 * one it cannot find, while two optional views are left null when absent. The built object only
 * holds final references and changes nothing after construction.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

/**
 * Implements ViewBinding so that generic code can reach the inflated tree through getRoot without
 * knowing this concrete class.
 */
public final class FragmentDeliveryInfoResultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout buttonDeliveryPackage;

  @NonNull
  public final RelativeLayout buttonDeliveryPostEntry;

  @NonNull
  public final RelativeLayout buttonStoringPackage;

  @NonNull
  public final RelativeLayout buttonStoringPostEntry;

  @NonNull
  public final RecyclerView recyclerViewPackage;

  @NonNull
  public final TextView textViewDeliveryPackagePostCode;

  @NonNull
  public final TextView textViewDeliveryPackagePostName;

  @NonNull
  public final TextView textViewDeliveryPostEntryPostCode;

  @NonNull
  public final TextView textViewDeliveryPostEntryPostName;

  @NonNull
  public final TextView textViewLine1;

  @NonNull
  public final TextView textViewLine2;

  @NonNull
  public final TextView textViewLine3;

  @NonNull
  public final TextView textViewStoringPackagePostCode;

  @NonNull
  public final TextView textViewStoringPackagePostName;

  @NonNull
  public final TextView textViewStoringPostEntryPostCode;

  @NonNull
  public final TextView textViewStoringPostEntryPostName;

  @NonNull
  public final LinearLayout viewAddress;

  @NonNull
  public final LinearLayout viewDelivery;

  @NonNull
  public final LinearLayout viewDeliveryPackage;

  @NonNull
  public final LinearLayout viewDeliveryPostEntry;

  @NonNull
  public final View viewDividerDelivery;

  @NonNull
  public final View viewDividerStoring;

  /**
   * Null when the inflated layout has no view with this id, because bind looks it up without a
   * check; test it before use.
   */
  @Nullable
  public final View viewDividerToolbar;

  /**
   * Like viewDividerToolbar, this is null whenever the layout lacks the id, and its absence never
   * makes bind throw.
   */
  @Nullable
  public final LinearLayout viewHeader;

  @NonNull
  public final LinearLayout viewStoring;

  @NonNull
  public final LinearLayout viewStoringPackage;

  @NonNull
  public final LinearLayout viewStoringPostEntry;

  @NonNull
  public final LinearLayout viewTimePackage;

  private FragmentDeliveryInfoResultBinding(@NonNull View rootView,
      @NonNull RelativeLayout buttonDeliveryPackage,
      @NonNull RelativeLayout buttonDeliveryPostEntry,
      @NonNull RelativeLayout buttonStoringPackage,
      @NonNull RelativeLayout buttonStoringPostEntry,
      @NonNull RecyclerView recyclerViewPackage,
      @NonNull TextView textViewDeliveryPackagePostCode,
      @NonNull TextView textViewDeliveryPackagePostName,
      @NonNull TextView textViewDeliveryPostEntryPostCode,
      @NonNull TextView textViewDeliveryPostEntryPostName, @NonNull TextView textViewLine1,
      @NonNull TextView textViewLine2, @NonNull TextView textViewLine3,
      @NonNull TextView textViewStoringPackagePostCode,
      @NonNull TextView textViewStoringPackagePostName,
      @NonNull TextView textViewStoringPostEntryPostCode,
      @NonNull TextView textViewStoringPostEntryPostName, @NonNull LinearLayout viewAddress,
      @NonNull LinearLayout viewDelivery, @NonNull LinearLayout viewDeliveryPackage,
      @NonNull LinearLayout viewDeliveryPostEntry, @NonNull View viewDividerDelivery,
      @NonNull View viewDividerStoring, @Nullable View viewDividerToolbar,
      @Nullable LinearLayout viewHeader, @NonNull LinearLayout viewStoring,
      @NonNull LinearLayout viewStoringPackage, @NonNull LinearLayout viewStoringPostEntry,
      @NonNull LinearLayout viewTimePackage) {
    this.rootView = rootView;
    this.buttonDeliveryPackage = buttonDeliveryPackage;
    this.buttonDeliveryPostEntry = buttonDeliveryPostEntry;
    this.buttonStoringPackage = buttonStoringPackage;
    this.buttonStoringPostEntry = buttonStoringPostEntry;
    this.recyclerViewPackage = recyclerViewPackage;
    this.textViewDeliveryPackagePostCode = textViewDeliveryPackagePostCode;
    this.textViewDeliveryPackagePostName = textViewDeliveryPackagePostName;
    this.textViewDeliveryPostEntryPostCode = textViewDeliveryPostEntryPostCode;
    this.textViewDeliveryPostEntryPostName = textViewDeliveryPostEntryPostName;
    this.textViewLine1 = textViewLine1;
    this.textViewLine2 = textViewLine2;
    this.textViewLine3 = textViewLine3;
    this.textViewStoringPackagePostCode = textViewStoringPackagePostCode;
    this.textViewStoringPackagePostName = textViewStoringPackagePostName;
    this.textViewStoringPostEntryPostCode = textViewStoringPostEntryPostCode;
    this.textViewStoringPostEntryPostName = textViewStoringPostEntryPostName;
    this.viewAddress = viewAddress;
    this.viewDelivery = viewDelivery;
    this.viewDeliveryPackage = viewDeliveryPackage;
    this.viewDeliveryPostEntry = viewDeliveryPostEntry;
    this.viewDividerDelivery = viewDividerDelivery;
    this.viewDividerStoring = viewDividerStoring;
    this.viewDividerToolbar = viewDividerToolbar;
    this.viewHeader = viewHeader;
    this.viewStoring = viewStoring;
    this.viewStoringPackage = viewStoringPackage;
    this.viewStoringPostEntry = viewStoringPostEntry;
    this.viewTimePackage = viewTimePackage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryInfoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryInfoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false as the attach flag; the parent is passed only so the root's
    // layout params are built for that container, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_delivery_info_result, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null because addView is
      // called on it directly. The root is added before bind runs, so if bind throws, the root is
      // already inside parent.
      parent.addView(root);
    }
    // Throws NullPointerException here if the inflated layout lacks any required id.
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryInfoResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The success path returns from inside the block, so the statements after it are reached only
    // through one of the breaks.
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that failed. For
      // example, if view_address is the first one missing, id equals R.id.view_address and no
      // later lookups run.
      id = R.id.button_delivery_package;
      // findChildViewById searches the tree under rootView and returns null when the id is absent;
      // the generic result takes the type of the variable, so a view of another class with this id
      // fails with ClassCastException instead.
      RelativeLayout buttonDeliveryPackage = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeliveryPackage == null) {
        break missingId;
      }

      id = R.id.button_delivery_post_entry;
      RelativeLayout buttonDeliveryPostEntry = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeliveryPostEntry == null) {
        break missingId;
      }

      id = R.id.button_storing_package;
      RelativeLayout buttonStoringPackage = ViewBindings.findChildViewById(rootView, id);
      if (buttonStoringPackage == null) {
        break missingId;
      }

      id = R.id.button_storing_post_entry;
      RelativeLayout buttonStoringPostEntry = ViewBindings.findChildViewById(rootView, id);
      if (buttonStoringPostEntry == null) {
        break missingId;
      }

      id = R.id.recycler_view_package;
      RecyclerView recyclerViewPackage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPackage == null) {
        break missingId;
      }

      id = R.id.text_view_delivery_package_post_code;
      TextView textViewDeliveryPackagePostCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryPackagePostCode == null) {
        break missingId;
      }

      id = R.id.text_view_delivery_package_post_name;
      TextView textViewDeliveryPackagePostName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryPackagePostName == null) {
        break missingId;
      }

      id = R.id.text_view_delivery_post_entry_post_code;
      TextView textViewDeliveryPostEntryPostCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryPostEntryPostCode == null) {
        break missingId;
      }

      id = R.id.text_view_delivery_post_entry_post_name;
      TextView textViewDeliveryPostEntryPostName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryPostEntryPostName == null) {
        break missingId;
      }

      id = R.id.text_view_line1;
      TextView textViewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLine1 == null) {
        break missingId;
      }

      id = R.id.text_view_line2;
      TextView textViewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLine2 == null) {
        break missingId;
      }

      id = R.id.text_view_line3;
      TextView textViewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLine3 == null) {
        break missingId;
      }

      id = R.id.text_view_storing_package_post_code;
      TextView textViewStoringPackagePostCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoringPackagePostCode == null) {
        break missingId;
      }

      id = R.id.text_view_storing_package_post_name;
      TextView textViewStoringPackagePostName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoringPackagePostName == null) {
        break missingId;
      }

      id = R.id.text_view_storing_post_entry_post_code;
      TextView textViewStoringPostEntryPostCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoringPostEntryPostCode == null) {
        break missingId;
      }

      id = R.id.text_view_storing_post_entry_post_name;
      TextView textViewStoringPostEntryPostName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoringPostEntryPostName == null) {
        break missingId;
      }

      id = R.id.view_address;
      LinearLayout viewAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewAddress == null) {
        break missingId;
      }

      id = R.id.view_delivery;
      LinearLayout viewDelivery = ViewBindings.findChildViewById(rootView, id);
      if (viewDelivery == null) {
        break missingId;
      }

      id = R.id.view_delivery_package;
      LinearLayout viewDeliveryPackage = ViewBindings.findChildViewById(rootView, id);
      if (viewDeliveryPackage == null) {
        break missingId;
      }

      id = R.id.view_delivery_post_entry;
      LinearLayout viewDeliveryPostEntry = ViewBindings.findChildViewById(rootView, id);
      if (viewDeliveryPostEntry == null) {
        break missingId;
      }

      id = R.id.view_divider_delivery;
      View viewDividerDelivery = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerDelivery == null) {
        break missingId;
      }

      id = R.id.view_divider_storing;
      View viewDividerStoring = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerStoring == null) {
        break missingId;
      }

      // An optional lookup that neither sets id nor checks for null, so a missing divider just
      // yields a null field. id still holds R.id.view_divider_storing, but the next required check
      // overwrites it before any break.
      View viewDividerToolbar = ViewBindings.findChildViewById(rootView, R.id.view_divider_toolbar);

      // Optional in the same way as the toolbar divider; a null result passes straight to the
      // constructor.
      LinearLayout viewHeader = ViewBindings.findChildViewById(rootView, R.id.view_header);

      id = R.id.view_storing;
      LinearLayout viewStoring = ViewBindings.findChildViewById(rootView, id);
      if (viewStoring == null) {
        break missingId;
      }

      id = R.id.view_storing_package;
      LinearLayout viewStoringPackage = ViewBindings.findChildViewById(rootView, id);
      if (viewStoringPackage == null) {
        break missingId;
      }

      id = R.id.view_storing_post_entry;
      LinearLayout viewStoringPostEntry = ViewBindings.findChildViewById(rootView, id);
      if (viewStoringPostEntry == null) {
        break missingId;
      }

      id = R.id.view_time_package;
      LinearLayout viewTimePackage = ViewBindings.findChildViewById(rootView, id);
      if (viewTimePackage == null) {
        break missingId;
      }

      // Reached only after all 26 required checks pass. Many arguments share a type, so the order
      // must match the constructor's parameters exactly; two swapped views of the same class would
      // still compile.
      return new FragmentDeliveryInfoResultBinding(rootView, buttonDeliveryPackage,
          buttonDeliveryPostEntry, buttonStoringPackage, buttonStoringPostEntry,
          recyclerViewPackage, textViewDeliveryPackagePostCode, textViewDeliveryPackagePostName,
          textViewDeliveryPostEntryPostCode, textViewDeliveryPostEntryPostName, textViewLine1,
          textViewLine2, textViewLine3, textViewStoringPackagePostCode,
          textViewStoringPackagePostName, textViewStoringPostEntryPostCode,
          textViewStoringPostEntryPostName, viewAddress, viewDelivery, viewDeliveryPackage,
          viewDeliveryPostEntry, viewDividerDelivery, viewDividerStoring, viewDividerToolbar,
          viewHeader, viewStoring, viewStoringPackage, viewStoringPostEntry, viewTimePackage);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry; if only
    // view_time_package were missing, the name would end in id/view_time_package.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view fails at bind time with the id named, not later when the
    // field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
