/*
 * Collects the twenty child views of the activity_debug layout, plus its LinearLayout root, into
 * public final fields, so callers reach its buttons, switches, text views and toolbar without
 * doing their own lookups. The inflate overloads inflate the layout and pass the root to bind.
 * bind resolves the children one id at a time in a fixed order and calls the private constructor
 * only after every lookup has returned a view. Any absent id aborts the whole bind, so no partly
 * filled instance can exist. The instance keeps only references and adds no listeners or state.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.customview.ApiServerPicker;

public final class ActivityDebugBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is a different view from layMain, which
   * is looked up as a child by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ApiServerPicker apiServerPicker;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnArLaunchersDeleted;

  @NonNull
  public final MaterialButton btnArLaunchersTaskForced;

  @NonNull
  public final MaterialButton btnLoadTestPackages;

  @NonNull
  public final MaterialButton btnTestNotification;

  /**
   * Typed as plain Button, so any Button subclass under this id fits the field. The MaterialButton
   * fields need that class or a subclass.
   */
  @NonNull
  public final Button buttonPostOfficeFixReset;

  @NonNull
  public final MaterialButton buttonPostOfficeRenew;

  @NonNull
  public final Button buttonUserRatingReset;

  @NonNull
  public final LinearLayout fileLoggingItemLayout;

  @NonNull
  public final TextView fileLoggingPathTextView;

  /**
   * Declared as SwitchMaterial, unlike the SwitchCompat fields below, so the view under
   * file_logging_switch must be at least that more specific class.
   */
  @NonNull
  public final SwitchMaterial fileLoggingSwitch;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final SwitchCompat switchShipDzdVerifiedContact;

  @NonNull
  public final SwitchCompat switchShowPackageItemOrder;

  @NonNull
  public final SwitchCompat switchUserRatingTesting;

  @NonNull
  public final SwitchCompat switchUserRatingTestingTimePeriod;

  @NonNull
  public final TextView textUserRating;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button zdoDialogButton;

  /**
   * Parameters are assigned positionally from bind. Five are MaterialButton, three are Button and
   * four are SwitchCompat, so swapping two of the same type still compiles but wires a field to
   * the wrong view.
   */
  private ActivityDebugBinding(@NonNull LinearLayout rootView,
      @NonNull ApiServerPicker apiServerPicker, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton btnArLaunchersDeleted,
      @NonNull MaterialButton btnArLaunchersTaskForced,
      @NonNull MaterialButton btnLoadTestPackages, @NonNull MaterialButton btnTestNotification,
      @NonNull Button buttonPostOfficeFixReset, @NonNull MaterialButton buttonPostOfficeRenew,
      @NonNull Button buttonUserRatingReset, @NonNull LinearLayout fileLoggingItemLayout,
      @NonNull TextView fileLoggingPathTextView, @NonNull SwitchMaterial fileLoggingSwitch,
      @NonNull LinearLayout layMain, @NonNull SwitchCompat switchShipDzdVerifiedContact,
      @NonNull SwitchCompat switchShowPackageItemOrder, @NonNull SwitchCompat switchUserRatingTesting,
      @NonNull SwitchCompat switchUserRatingTestingTimePeriod, @NonNull TextView textUserRating,
      @NonNull Toolbar toolbar, @NonNull Button zdoDialogButton) {
    this.rootView = rootView;
    this.apiServerPicker = apiServerPicker;
    this.appBar = appBar;
    this.btnArLaunchersDeleted = btnArLaunchersDeleted;
    this.btnArLaunchersTaskForced = btnArLaunchersTaskForced;
    this.btnLoadTestPackages = btnLoadTestPackages;
    this.btnTestNotification = btnTestNotification;
    this.buttonPostOfficeFixReset = buttonPostOfficeFixReset;
    this.buttonPostOfficeRenew = buttonPostOfficeRenew;
    this.buttonUserRatingReset = buttonUserRatingReset;
    this.fileLoggingItemLayout = fileLoggingItemLayout;
    this.fileLoggingPathTextView = fileLoggingPathTextView;
    this.fileLoggingSwitch = fileLoggingSwitch;
    this.layMain = layMain;
    this.switchShipDzdVerifiedContact = switchShipDzdVerifiedContact;
    this.switchShowPackageItemOrder = switchShowPackageItemOrder;
    this.switchUserRatingTesting = switchUserRatingTesting;
    this.switchUserRatingTestingTimePeriod = switchUserRatingTestingTimePeriod;
    this.textUserRating = textUserRating;
    this.toolbar = toolbar;
    this.zdoDialogButton = zdoDialogButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the ViewBinding return type from View to LinearLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root element are not turned into layout params
    // until the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false because true would make inflate return the parent rather than
    // the layout root, and bind would then cast the parent. With attachToParent true, the parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Lookups follow the field order, so when several ids are absent the error names the
      // earliest one in this sequence, api_server_picker first.
      id = R.id.api_server_picker;
      // findChildViewById is generic, so the declared local type decides the cast. A view of
      // another class under this id throws ClassCastException instead of reaching the missing-id
      // message.
      ApiServerPicker apiServerPicker = ViewBindings.findChildViewById(rootView, id);
      if (apiServerPicker == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_ar_launchers_deleted;
      MaterialButton btnArLaunchersDeleted = ViewBindings.findChildViewById(rootView, id);
      if (btnArLaunchersDeleted == null) {
        break missingId;
      }

      id = R.id.btn_ar_launchers_task_forced;
      MaterialButton btnArLaunchersTaskForced = ViewBindings.findChildViewById(rootView, id);
      if (btnArLaunchersTaskForced == null) {
        break missingId;
      }

      id = R.id.btn_load_test_packages;
      MaterialButton btnLoadTestPackages = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadTestPackages == null) {
        break missingId;
      }

      id = R.id.btn_test_notification;
      MaterialButton btnTestNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnTestNotification == null) {
        break missingId;
      }

      id = R.id.button_post_office_fix_reset;
      Button buttonPostOfficeFixReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonPostOfficeFixReset == null) {
        break missingId;
      }

      id = R.id.button_post_office_renew;
      MaterialButton buttonPostOfficeRenew = ViewBindings.findChildViewById(rootView, id);
      if (buttonPostOfficeRenew == null) {
        break missingId;
      }

      id = R.id.button_user_rating_reset;
      Button buttonUserRatingReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonUserRatingReset == null) {
        break missingId;
      }

      id = R.id.file_logging_item_layout;
      LinearLayout fileLoggingItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLoggingItemLayout == null) {
        break missingId;
      }

      id = R.id.file_logging_path_text_view;
      TextView fileLoggingPathTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileLoggingPathTextView == null) {
        break missingId;
      }

      id = R.id.file_logging_switch;
      SwitchMaterial fileLoggingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fileLoggingSwitch == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.switch_ship_dzd_verified_contact;
      SwitchCompat switchShipDzdVerifiedContact = ViewBindings.findChildViewById(rootView, id);
      if (switchShipDzdVerifiedContact == null) {
        break missingId;
      }

      id = R.id.switch_show_package_item_order;
      SwitchCompat switchShowPackageItemOrder = ViewBindings.findChildViewById(rootView, id);
      if (switchShowPackageItemOrder == null) {
        break missingId;
      }

      id = R.id.switch_user_rating_testing;
      SwitchCompat switchUserRatingTesting = ViewBindings.findChildViewById(rootView, id);
      if (switchUserRatingTesting == null) {
        break missingId;
      }

      id = R.id.switch_user_rating_testing_time_period;
      SwitchCompat switchUserRatingTestingTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (switchUserRatingTestingTimePeriod == null) {
        break missingId;
      }

      id = R.id.text_user_rating;
      TextView textUserRating = ViewBindings.findChildViewById(rootView, id);
      if (textUserRating == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last of the twenty checks; getting past it means every field will be non-null, as the
      // @NonNull annotations promise.
      id = R.id.zdo_dialog_button;
      Button zdoDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (zdoDialogButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; a root of another type fails
      // here even after all child lookups have passed.
      return new ActivityDebugBinding((LinearLayout) rootView, apiServerPicker, appBar,
          btnArLaunchersDeleted, btnArLaunchersTaskForced, btnLoadTestPackages, btnTestNotification,
          buttonPostOfficeFixReset, buttonPostOfficeRenew, buttonUserRatingReset,
          fileLoggingItemLayout, fileLoggingPathTextView, fileLoggingSwitch, layMain,
          switchShipDzdVerifiedContact, switchShowPackageItemOrder, switchUserRatingTesting,
          switchUserRatingTestingTimePeriod, textUserRating, toolbar, zdoDialogButton);
    }
    // Example: if only text_user_rating is absent, the seventeen earlier lookups succeed and id is
    // left at R.id.text_user_rating. getResourceName then turns it into the package-qualified name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
