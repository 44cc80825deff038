/*
 * Gives typed access to the twelve LinearLayout entries of the fragment_post_office_parameter
 * layout. Both inflate overloads end in bind. bind looks each entry up among the root's
 * descendants and stops at the first missing id with a NullPointerException naming it. Otherwise
 * it builds the binding with the root cast to LinearLayout. Every field is @NonNull and final, so
 * once constructed each reference stays set for the binding's lifetime.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class FragmentPostOfficeParameterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its name, this is found and typed as a LinearLayout. The layout must declare
   * button_ticket as one, or the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout buttonTicket;

  @NonNull
  public final LinearLayout viewAtm;

  @NonNull
  public final LinearLayout viewBoxMaxDimension;

  @NonNull
  public final LinearLayout viewBoxPayOnlineOnly;

  @NonNull
  public final LinearLayout viewBoxShorterTime;

  @NonNull
  public final LinearLayout viewCallingSystem;

  @NonNull
  public final LinearLayout viewCardPayment;

  @NonNull
  public final LinearLayout viewInductionLoop;

  @NonNull
  public final LinearLayout viewMall;

  @NonNull
  public final LinearLayout viewParking;

  @NonNull
  public final LinearLayout viewRingBell;

  @NonNull
  public final LinearLayout viewWheelchair;

  /**
   * Parameters are positional and all share one type. Swapping two arguments still compiles but
   * binds the wrong rows, so call order must follow the field list.
   */
  private FragmentPostOfficeParameterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonTicket, @NonNull LinearLayout viewAtm,
      @NonNull LinearLayout viewBoxMaxDimension, @NonNull LinearLayout viewBoxPayOnlineOnly,
      @NonNull LinearLayout viewBoxShorterTime, @NonNull LinearLayout viewCallingSystem,
      @NonNull LinearLayout viewCardPayment, @NonNull LinearLayout viewInductionLoop,
      @NonNull LinearLayout viewMall, @NonNull LinearLayout viewParking,
      @NonNull LinearLayout viewRingBell, @NonNull LinearLayout viewWheelchair) {
    this.rootView = rootView;
    this.buttonTicket = buttonTicket;
    this.viewAtm = viewAtm;
    this.viewBoxMaxDimension = viewBoxMaxDimension;
    this.viewBoxPayOnlineOnly = viewBoxPayOnlineOnly;
    this.viewBoxShorterTime = viewBoxShorterTime;
    this.viewCallingSystem = viewCallingSystem;
    this.viewCardPayment = viewCardPayment;
    this.viewInductionLoop = viewInductionLoop;
    this.viewMall = viewMall;
    this.viewParking = viewParking;
    this.viewRingBell = viewRingBell;
    this.viewWheelchair = viewWheelchair;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from the inflated root.
    return rootView;
  }

  @NonNull
  public static FragmentPostOfficeParameterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostOfficeParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The view is added below so that
    // the returned root is the inflated layout, not parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_post_office_parameter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostOfficeParameterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and the first absent id wins. With both view_atm and
      // view_wheelchair missing, the error names view_atm.
      id = R.id.button_ticket;
      LinearLayout buttonTicket = ViewBindings.findChildViewById(rootView, id);
      if (buttonTicket == null) {
        break missingId;
      }

      id = R.id.view_atm;
      LinearLayout viewAtm = ViewBindings.findChildViewById(rootView, id);
      if (viewAtm == null) {
        break missingId;
      }

      id = R.id.view_box_max_dimension;
      LinearLayout viewBoxMaxDimension = ViewBindings.findChildViewById(rootView, id);
      if (viewBoxMaxDimension == null) {
        break missingId;
      }

      id = R.id.view_box_pay_online_only;
      LinearLayout viewBoxPayOnlineOnly = ViewBindings.findChildViewById(rootView, id);
      if (viewBoxPayOnlineOnly == null) {
        break missingId;
      }

      id = R.id.view_box_shorter_time;
      LinearLayout viewBoxShorterTime = ViewBindings.findChildViewById(rootView, id);
      if (viewBoxShorterTime == null) {
        break missingId;
      }

      id = R.id.view_calling_system;
      LinearLayout viewCallingSystem = ViewBindings.findChildViewById(rootView, id);
      if (viewCallingSystem == null) {
        break missingId;
      }

      id = R.id.view_card_payment;
      LinearLayout viewCardPayment = ViewBindings.findChildViewById(rootView, id);
      if (viewCardPayment == null) {
        break missingId;
      }

      id = R.id.view_induction_loop;
      LinearLayout viewInductionLoop = ViewBindings.findChildViewById(rootView, id);
      if (viewInductionLoop == null) {
        break missingId;
      }

      id = R.id.view_mall;
      LinearLayout viewMall = ViewBindings.findChildViewById(rootView, id);
      if (viewMall == null) {
        break missingId;
      }

      id = R.id.view_parking;
      LinearLayout viewParking = ViewBindings.findChildViewById(rootView, id);
      if (viewParking == null) {
        break missingId;
      }

      id = R.id.view_ring_bell;
      LinearLayout viewRingBell = ViewBindings.findChildViewById(rootView, id);
      if (viewRingBell == null) {
        break missingId;
      }

      // Last required entry. Getting past it means all twelve lookups returned non-null.
      id = R.id.view_wheelchair;
      LinearLayout viewWheelchair = ViewBindings.findChildViewById(rootView, id);
      if (viewWheelchair == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentPostOfficeParameterBinding((LinearLayout) rootView, buttonTicket, viewAtm,
          viewBoxMaxDimension, viewBoxPayOnlineOnly, viewBoxShorterTime, viewCallingSystem,
          viewCardPayment, viewInductionLoop, viewMall, viewParking, viewRingBell, viewWheelchair);
    }
    // Only reached by a break, so id is the absent view's id. getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
