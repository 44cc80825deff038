/*
 * Holds the views of the dialog_holiday_confirm layout: a confirm button and a checkbox, found by
 * id under a LinearLayout root. inflate parses the layout and delegates to bind, which either
 * returns a complete binding or throws, naming the first missing id.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

/**
 * Fields are final and non-null, so holders can read buttonConfirm and checkboxDisplay without
 * checks once a binding exists.
 */
public final class DialogHolidayConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final CheckBox checkboxDisplay;

  private DialogHolidayConfirmBinding(@NonNull LinearLayout rootView, @NonNull Button buttonConfirm,
      @NonNull CheckBox checkboxDisplay) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.checkboxDisplay = checkboxDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHolidayConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHolidayConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; only the later addView attaches it, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_holiday_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHolidayConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      // Checked after button_confirm, so if both are missing, the message names button_confirm.
      id = R.id.checkbox_display;
      CheckBox checkboxDisplay = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDisplay == null) {
        break missingId;
      }

      return new DialogHolidayConfirmBinding((LinearLayout) rootView, buttonConfirm,
          checkboxDisplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
