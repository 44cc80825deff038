/*
 * Holds typed references to the many views of the activity_pickup_package layout: cards for the
 * addressee, the parcels, the package type and the services; RecyclerViews for packages and
 * services; delivery checkboxes; price and collection inputs; tariff totals; and an error panel.
 * inflate builds the view tree and always hands it to bind. bind looks up each view by ID, and all
 * but two are required. The first required view that is missing aborts the binding with an
 * exception that names it, so every @NonNull field of a returned instance is set.
 * panelPickupTariffInner and progressBarConfirm can be null, and callers must check them before
 * use.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

import cz.telrivex.postaonline2.R;

public final class ActivityPickupPackageBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout bottomLine;

  @NonNull
  public final Button buttonConfirm;

  /**
   * Named like a button but held as a LinearLayout. The lookup in bind casts to this type, so the
   * view under button_package_post_office must be a LinearLayout or a subclass, or a
   * ClassCastException is thrown.
   */
  @NonNull
  public final LinearLayout buttonPackagePostOffice;

  /**
   * The same type rule applies here: the view under button_package_to_hand must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout buttonPackageToHand;

  @NonNull
  public final ImageButton buttonTariffPanel;

  @NonNull
  public final CardView cardViewAddServices;

  @NonNull
  public final CardView cardViewPackageType;

  @NonNull
  public final CardView cardViewPickupAddAddressee;

  @NonNull
  public final CardView cardViewPickupAddParcel;

  @NonNull
  public final CardView cardViewPickupAddressee;

  @NonNull
  public final CardView cardViewServiceList;

  @NonNull
  public final CheckBox checkboxDeliveryEmail;

  @NonNull
  public final CheckBox checkboxDeliverySms;

  @NonNull
  public final RecyclerView packageListRecycler;

  @NonNull
  public final LinearLayout panelError;

  @NonNull
  public final LinearLayout panelPickupTariff;

  /**
   * Null when the inflated layout has no panel_pickup_tariff_inner view, so every use needs a null
   * check.
   */
  @Nullable
  public final LinearLayout panelPickupTariffInner;

  /**
   * Null when the layout has no progress_bar_confirm view. Callers that show or hide progress
   * through it must check it first.
   */
  @Nullable
  public final ProgressBar progressBarConfirm;

  @NonNull
  public final RecyclerView recyclerViewServices;

  @NonNull
  public final RecyclerView recyclerViewShortServices;

  @NonNull
  public final NestedScrollView scrollviewContent;

  @NonNull
  public final Spinner spinnerCollect;

  @NonNull
  public final TextInputEditText textEditCollection;

  @NonNull
  public final TextInputEditText textEditPackagePrice;

  @NonNull
  public final TextView textTariffTotal;

  @NonNull
  public final TextView textTariffTotalDiscount;

  @NonNull
  public final TextView textTariffTotalService;

  @NonNull
  public final TextView textTariffTotalWeight;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewErrors;

  @NonNull
  public final TextView textViewPickupAddressee;

  @NonNull
  public final TextView textViewServices;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout viewScrollContent;

  @NonNull
  public final LinearLayout viewServices;

  /**
   * Receives every view in one argument list whose order must match the call at the end of bind,
   * and many neighbouring parameters share a type. Swapping two TextViews or two CardViews would
   * still compile but would wire the wrong views to the fields.
   */
  private ActivityPickupPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout bottomLine, @NonNull Button buttonConfirm,
      @NonNull LinearLayout buttonPackagePostOffice, @NonNull LinearLayout buttonPackageToHand,
      @NonNull ImageButton buttonTariffPanel, @NonNull CardView cardViewAddServices,
      @NonNull CardView cardViewPackageType, @NonNull CardView cardViewPickupAddAddressee,
      @NonNull CardView cardViewPickupAddParcel, @NonNull CardView cardViewPickupAddressee,
      @NonNull CardView cardViewServiceList, @NonNull CheckBox checkboxDeliveryEmail,
      @NonNull CheckBox checkboxDeliverySms, @NonNull RecyclerView packageListRecycler,
      @NonNull LinearLayout panelError, @NonNull LinearLayout panelPickupTariff,
      @Nullable LinearLayout panelPickupTariffInner, @Nullable ProgressBar progressBarConfirm,
      @NonNull RecyclerView recyclerViewServices, @NonNull RecyclerView recyclerViewShortServices,
      @NonNull NestedScrollView scrollviewContent, @NonNull Spinner spinnerCollect,
      @NonNull TextInputEditText textEditCollection, @NonNull TextInputEditText textEditPackagePrice,
      @NonNull TextView textTariffTotal, @NonNull TextView textTariffTotalDiscount,
      @NonNull TextView textTariffTotalService, @NonNull TextView textTariffTotalWeight,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textViewErrors,
      @NonNull TextView textViewPickupAddressee, @NonNull TextView textViewServices,
      @NonNull Toolbar toolbar, @NonNull LinearLayout viewScrollContent,
      @NonNull LinearLayout viewServices) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomLine = bottomLine;
    this.buttonConfirm = buttonConfirm;
    this.buttonPackagePostOffice = buttonPackagePostOffice;
    this.buttonPackageToHand = buttonPackageToHand;
    this.buttonTariffPanel = buttonTariffPanel;
    this.cardViewAddServices = cardViewAddServices;
    this.cardViewPackageType = cardViewPackageType;
    this.cardViewPickupAddAddressee = cardViewPickupAddAddressee;
    this.cardViewPickupAddParcel = cardViewPickupAddParcel;
    this.cardViewPickupAddressee = cardViewPickupAddressee;
    this.cardViewServiceList = cardViewServiceList;
    this.checkboxDeliveryEmail = checkboxDeliveryEmail;
    this.checkboxDeliverySms = checkboxDeliverySms;
    this.packageListRecycler = packageListRecycler;
    this.panelError = panelError;
    this.panelPickupTariff = panelPickupTariff;
    this.panelPickupTariffInner = panelPickupTariffInner;
    this.progressBarConfirm = progressBarConfirm;
    this.recyclerViewServices = recyclerViewServices;
    this.recyclerViewShortServices = recyclerViewShortServices;
    this.scrollviewContent = scrollviewContent;
    this.spinnerCollect = spinnerCollect;
    this.textEditCollection = textEditCollection;
    this.textEditPackagePrice = textEditPackagePrice;
    this.textTariffTotal = textTariffTotal;
    this.textTariffTotalDiscount = textTariffTotalDiscount;
    this.textTariffTotalService = textTariffTotalService;
    this.textTariffTotalWeight = textTariffTotalWeight;
    this.textView = textView;
    this.textView2 = textView2;
    this.textViewErrors = textViewErrors;
    this.textViewPickupAddressee = textViewPickupAddressee;
    this.textViewServices = textViewServices;
    this.toolbar = toolbar;
    this.viewScrollContent = viewScrollContent;
    this.viewServices = viewServices;
  }

  /**
   * Returns the same root instance on every call; the binding keeps no state besides the view
   * references.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickupPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickupPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the parent only supplies layout params,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_pickup_package, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickupPackageBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each required lookup first stores its ID in id, so a break leaves the ID of the first
    // missing view for the message after the block. The checks run in a fixed order, so if app_bar
    // and text_view_errors are both absent, app_bar is reported.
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
      // Every lookup casts to the declared type of its variable. A view with the right ID but the
      // wrong type fails with a ClassCastException at that line, not with the missing-view
      // exception.
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_package_post_office;
      LinearLayout buttonPackagePostOffice = ViewBindings.findChildViewById(rootView, id);
      if (buttonPackagePostOffice == null) {
        break missingId;
      }

      id = R.id.button_package_to_hand;
      LinearLayout buttonPackageToHand = ViewBindings.findChildViewById(rootView, id);
      if (buttonPackageToHand == null) {
        break missingId;
      }

      id = R.id.button_tariff_panel;
      ImageButton buttonTariffPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonTariffPanel == null) {
        break missingId;
      }

      id = R.id.card_view_add_services;
      CardView cardViewAddServices = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAddServices == null) {
        break missingId;
      }

      id = R.id.card_view_package_type;
      CardView cardViewPackageType = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPackageType == null) {
        break missingId;
      }

      id = R.id.card_view_pickup_add_addressee;
      CardView cardViewPickupAddAddressee = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPickupAddAddressee == null) {
        break missingId;
      }

      id = R.id.card_view_pickup_add_parcel;
      CardView cardViewPickupAddParcel = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPickupAddParcel == null) {
        break missingId;
      }

      id = R.id.card_view_pickup_addressee;
      CardView cardViewPickupAddressee = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPickupAddressee == null) {
        break missingId;
      }

      id = R.id.card_view_service_list;
      CardView cardViewServiceList = ViewBindings.findChildViewById(rootView, id);
      if (cardViewServiceList == null) {
        break missingId;
      }

      id = R.id.checkbox_delivery_email;
      CheckBox checkboxDeliveryEmail = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDeliveryEmail == null) {
        break missingId;
      }

      id = R.id.checkbox_delivery_sms;
      CheckBox checkboxDeliverySms = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDeliverySms == null) {
        break missingId;
      }

      id = R.id.package_list_recycler;
      // As with the other required views, a missing package_list_recycler breaks out at once, so
      // the lookups after it never run.
      RecyclerView packageListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (packageListRecycler == null) {
        break missingId;
      }

      id = R.id.panel_error;
      LinearLayout panelError = ViewBindings.findChildViewById(rootView, id);
      if (panelError == null) {
        break missingId;
      }

      id = R.id.panel_pickup_tariff;
      LinearLayout panelPickupTariff = ViewBindings.findChildViewById(rootView, id);
      if (panelPickupTariff == null) {
        break missingId;
      }

      // Optional views: not present in every layout variant
      LinearLayout panelPickupTariffInner = ViewBindings.findChildViewById(rootView,
          R.id.panel_pickup_tariff_inner);

      // Unlike the required lookups, these two calls do not update id, and a null result never
      // breaks out of the block. Skipping them in the failure path leaves id at
      // panel_pickup_tariff, which was already found; the next required lookup overwrites it
      // before it can be reported.
      ProgressBar progressBarConfirm = ViewBindings.findChildViewById(rootView,
          R.id.progress_bar_confirm);

      // From here on, id is reassigned before each required lookup again, so a failure after the
      // optional views still reports the correct ID.
      id = R.id.recycler_view_services;
      RecyclerView recyclerViewServices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewServices == null) {
        break missingId;
      }

      id = R.id.recycler_view_short_services;
      RecyclerView recyclerViewShortServices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewShortServices == null) {
        break missingId;
      }

      id = R.id.scrollview_content;
      NestedScrollView scrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewContent == null) {
        break missingId;
      }

      id = R.id.spinner_collect;
      Spinner spinnerCollect = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCollect == null) {
        break missingId;
      }

      id = R.id.text_edit_collection;
      // A TextInputEditText from the Material library, so the view under text_edit_collection must
      // be of that type or a subclass.
      TextInputEditText textEditCollection = ViewBindings.findChildViewById(rootView, id);
      if (textEditCollection == null) {
        break missingId;
      }

      id = R.id.text_edit_package_price;
      TextInputEditText textEditPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (textEditPackagePrice == null) {
        break missingId;
      }

      id = R.id.text_tariff_total;
      TextView textTariffTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTariffTotal == null) {
        break missingId;
      }

      id = R.id.text_tariff_total_discount;
      TextView textTariffTotalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textTariffTotalDiscount == null) {
        break missingId;
      }

      id = R.id.text_tariff_total_service;
      TextView textTariffTotalService = ViewBindings.findChildViewById(rootView, id);
      if (textTariffTotalService == null) {
        break missingId;
      }

      id = R.id.text_tariff_total_weight;
      TextView textTariffTotalWeight = ViewBindings.findChildViewById(rootView, id);
      if (textTariffTotalWeight == null) {
        break missingId;
      }

      // The camel-case IDs textView and textView2 are required in the same way as the others;
      // renaming either ID in the layout makes every bind fail at this step.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view_errors;
      TextView textViewErrors = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrors == null) {
        break missingId;
      }

      id = R.id.text_view_pickup_addressee;
      TextView textViewPickupAddressee = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickupAddressee == null) {
        break missingId;
      }

      id = R.id.text_view_services;
      TextView textViewServices = ViewBindings.findChildViewById(rootView, id);
      if (textViewServices == null) {
        break missingId;
      }

      // The toolbar lookup comes near the end, so a layout missing an earlier view is reported
      // under that view's ID even when the toolbar is missing too.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_scroll_content;
      LinearLayout viewScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (viewScrollContent == null) {
        break missingId;
      }

      id = R.id.view_services;
      LinearLayout viewServices = ViewBindings.findChildViewById(rootView, id);
      if (viewServices == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a RelativeLayout
      // fails here with a ClassCastException. The optional views are passed through even when they
      // are null.
      return new ActivityPickupPackageBinding((RelativeLayout) rootView, appBar, bottomLine,
          buttonConfirm, buttonPackagePostOffice, buttonPackageToHand, buttonTariffPanel,
          cardViewAddServices, cardViewPackageType, cardViewPickupAddAddressee,
          cardViewPickupAddParcel, cardViewPickupAddressee, cardViewServiceList,
          checkboxDeliveryEmail, checkboxDeliverySms, packageListRecycler, panelError,
          panelPickupTariff, panelPickupTariffInner, progressBarConfirm, recyclerViewServices,
          recyclerViewShortServices, scrollviewContent, spinnerCollect, textEditCollection,
          textEditPackagePrice, textTariffTotal, textTariffTotalDiscount, textTariffTotalService,
          textTariffTotalWeight, textView, textView2, textViewErrors, textViewPickupAddressee,
          textViewServices, toolbar, viewScrollContent, viewServices);
    }
    // getResourceName maps the numeric ID to its full resource name for the message. It throws a
    // Resources.NotFoundException instead if the ID has no name in the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
