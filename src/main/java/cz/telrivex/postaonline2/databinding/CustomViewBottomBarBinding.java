/*
 * Binds a bottom bar of five buttons that is inflated straight into an existing container rather
 * than as a standalone view. Its only inflate takes a required parent, inflates the layout into it
 * and binds against that parent. As a result, getRoot returns the caller's container, not a new
 * view. bind then requires all five button ids to be found under the given root.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class CustomViewBottomBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button buttonCard;

  @NonNull
  public final Button buttonMain;

  @NonNull
  public final Button buttonOffice;

  @NonNull
  public final Button buttonPackage;

  @NonNull
  public final Button buttonPostOfficeServices;

  private CustomViewBottomBarBinding(@NonNull View rootView, @NonNull Button buttonCard,
      @NonNull Button buttonMain, @NonNull Button buttonOffice, @NonNull Button buttonPackage,
      @NonNull Button buttonPostOfficeServices) {
    this.rootView = rootView;
    this.buttonCard = buttonCard;
    this.buttonMain = buttonMain;
    this.buttonOffice = buttonOffice;
    this.buttonPackage = buttonPackage;
    this.buttonPostOfficeServices = buttonPostOfficeServices;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because parent becomes the binding's root and receives the inflated views;
    // without it there is nothing to attach to or return.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the lookups in bind run
    // against parent, which now holds them.
    inflater.inflate(R.layout.custom_view_bottom_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomViewBottomBarBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. If button_office is missing, id equals
    // R.id.button_office at the break, and the two later buttons are not searched.
    int id;
    missingId: {
      id = R.id.button_card;
      Button buttonCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonCard == null) {
        break missingId;
      }

      id = R.id.button_main;
      Button buttonMain = ViewBindings.findChildViewById(rootView, id);
      if (buttonMain == null) {
        break missingId;
      }

      id = R.id.button_office;
      Button buttonOffice = ViewBindings.findChildViewById(rootView, id);
      if (buttonOffice == null) {
        break missingId;
      }

      id = R.id.button_package;
      Button buttonPackage = ViewBindings.findChildViewById(rootView, id);
      if (buttonPackage == null) {
        break missingId;
      }

      id = R.id.button_post_office_services;
      Button buttonPostOfficeServices = ViewBindings.findChildViewById(rootView, id);
      if (buttonPostOfficeServices == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, since it is whatever container the caller
      // passed in.
      return new CustomViewBottomBarBinding(rootView, buttonCard, buttonMain, buttonOffice,
          buttonPackage, buttonPostOfficeServices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
