/*
 * Holds typed references to the child views of the pickup-update layout, so callers do not have to
 * look each one up by id. Both inflate overloads inflate the layout detached, attach it to the
 * parent only if asked, and then pass the root to bind. bind looks up every child by id;
 * panelPickupTariffInner and viewNewPackage may be absent and then stay null. Any other missing
 * view stops binding with a NullPointerException that names the resource. The root must be a
 * RelativeLayout, because bind casts it to one.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class FragmentPickupUpdateBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; bind stores it as a RelativeLayout by
   * casting it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLine;

  @NonNull
  public final Button buttonOrder;

  @NonNull
  public final ImageButton buttonTariffPanel;

  @NonNull
  public final CardView cardViewAddSender;

  @NonNull
  public final CardView cardViewPickupAddPackage;

  @NonNull
  public final CardView cardViewPickupDate;

  @NonNull
  public final CardView cardViewSender;

  @NonNull
  public final ImageView imageViewPickupContact;

  @NonNull
  public final RecyclerView packageListRecycler;

  @NonNull
  public final LinearLayout panelPickupTariff;

  /**
   * bind never null-checks this view, so it is null when the hierarchy has no view with this id;
   * callers must test it before use.
   */
  @Nullable
  public final LinearLayout panelPickupTariffInner;

  @NonNull
  public final NestedScrollView scrollviewContent;

  @NonNull
  public final TextView textTariffTotal;

  @NonNull
  public final TextView textTariffTotalDiscount;

  @NonNull
  public final TextView textTariffTotalPickup;

  @NonNull
  public final TextView textTariffTotalService;

  @NonNull
  public final TextView textTariffTotalWeight;

  @NonNull
  public final TextView textViewPackage;

  @NonNull
  public final TextView textViewPickupContact;

  @NonNull
  public final TextView textViewPickupDate;

  @NonNull
  public final TextView textViewPickupSender;

  @NonNull
  public final LinearLayout viewAddSender;

  /**
   * Optional in the same way as panelPickupTariffInner: it is null when no view with this id
   * exists, so callers must check it.
   */
  @Nullable
  public final LinearLayout viewNewPackage;

  @NonNull
  public final LinearLayout viewPickupDate;

  /**
   * Only bind creates instances, once each required view is found. The arguments are positional
   * and many share a type, so two swapped TextView or LinearLayout arguments would still compile
   * but wire the wrong views.
   */
  private FragmentPickupUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLine, @NonNull Button buttonOrder,
      @NonNull ImageButton buttonTariffPanel, @NonNull CardView cardViewAddSender,
      @NonNull CardView cardViewPickupAddPackage, @NonNull CardView cardViewPickupDate,
      @NonNull CardView cardViewSender, @NonNull ImageView imageViewPickupContact,
      @NonNull RecyclerView packageListRecycler, @NonNull LinearLayout panelPickupTariff,
      @Nullable LinearLayout panelPickupTariffInner, @NonNull NestedScrollView scrollviewContent,
      @NonNull TextView textTariffTotal, @NonNull TextView textTariffTotalDiscount,
      @NonNull TextView textTariffTotalPickup, @NonNull TextView textTariffTotalService,
      @NonNull TextView textTariffTotalWeight, @NonNull TextView textViewPackage,
      @NonNull TextView textViewPickupContact, @NonNull TextView textViewPickupDate,
      @NonNull TextView textViewPickupSender, @NonNull LinearLayout viewAddSender,
      @Nullable LinearLayout viewNewPackage, @NonNull LinearLayout viewPickupDate) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.buttonOrder = buttonOrder;
    this.buttonTariffPanel = buttonTariffPanel;
    this.cardViewAddSender = cardViewAddSender;
    this.cardViewPickupAddPackage = cardViewPickupAddPackage;
    this.cardViewPickupDate = cardViewPickupDate;
    this.cardViewSender = cardViewSender;
    this.imageViewPickupContact = imageViewPickupContact;
    this.packageListRecycler = packageListRecycler;
    this.panelPickupTariff = panelPickupTariff;
    this.panelPickupTariffInner = panelPickupTariffInner;
    this.scrollviewContent = scrollviewContent;
    this.textTariffTotal = textTariffTotal;
    this.textTariffTotalDiscount = textTariffTotalDiscount;
    this.textTariffTotalPickup = textTariffTotalPickup;
    this.textTariffTotalService = textTariffTotalService;
    this.textTariffTotalWeight = textTariffTotalWeight;
    this.textViewPackage = textViewPackage;
    this.textViewPickupContact = textViewPickupContact;
    this.textViewPickupDate = textViewPickupDate;
    this.textViewPickupSender = textViewPickupSender;
    this.viewAddSender = viewAddSender;
    this.viewNewPackage = viewNewPackage;
    this.viewPickupDate = viewPickupDate;
  }

  /**
   * Returns the same RelativeLayout that bind received, which the host uses as its content view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static FragmentPickupUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches; when attachToParent is true the root is added afterwards with
   * addView, so that case needs a non-null parent.
   */
  @NonNull
  public static FragmentPickupUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than the parent,
    // which is the view bind needs; the parent, if given, still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.fragment_pickup_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose children carry the layout's ids, such as a root inflated elsewhere.
   * Lookups run in field order and stop at the first required view that is missing.
   */
  @NonNull
  public static FragmentPickupUpdateBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it names exactly the view that was not
    // found.
    int id;
    // A break from this labeled block skips the return and falls through to the error at the end;
    // reaching the return means every required lookup succeeded.
    missingId: {
      id = R.id.bottom_line;
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root view itself.
      LinearLayout bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.button_order;
      Button buttonOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrder == null) {
        break missingId;
      }

      id = R.id.button_tariff_panel;
      ImageButton buttonTariffPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonTariffPanel == null) {
        break missingId;
      }

      id = R.id.card_view_add_sender;
      CardView cardViewAddSender = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAddSender == null) {
        break missingId;
      }

      id = R.id.card_view_pickup_add_package;
      CardView cardViewPickupAddPackage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPickupAddPackage == null) {
        break missingId;
      }

      id = R.id.card_view_pickup_date;
      CardView cardViewPickupDate = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPickupDate == null) {
        break missingId;
      }

      id = R.id.card_view_sender;
      CardView cardViewSender = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSender == null) {
        break missingId;
      }

      id = R.id.image_view_pickup_contact;
      ImageView imageViewPickupContact = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPickupContact == null) {
        break missingId;
      }

      id = R.id.package_list_recycler;
      RecyclerView packageListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (packageListRecycler == null) {
        break missingId;
      }

      id = R.id.panel_pickup_tariff;
      LinearLayout panelPickupTariff = ViewBindings.findChildViewById(rootView, id);
      if (panelPickupTariff == null) {
        break missingId;
      }

      // No null check follows, so a missing view here does not stop binding and the field is left
      // null.
      id = R.id.panel_pickup_tariff_inner;
      LinearLayout panelPickupTariffInner = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scrollview_content;
      NestedScrollView scrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewContent == null) {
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

      id = R.id.text_tariff_total_pickup;
      TextView textTariffTotalPickup = ViewBindings.findChildViewById(rootView, id);
      if (textTariffTotalPickup == null) {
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

      id = R.id.text_view_package;
      TextView textViewPackage = ViewBindings.findChildViewById(rootView, id);
      if (textViewPackage == null) {
        break missingId;
      }

      id = R.id.text_view_pickup_contact;
      TextView textViewPickupContact = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickupContact == null) {
        break missingId;
      }

      id = R.id.text_view_pickup_date;
      TextView textViewPickupDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickupDate == null) {
        break missingId;
      }

      id = R.id.text_view_pickup_sender;
      TextView textViewPickupSender = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickupSender == null) {
        break missingId;
      }

      id = R.id.view_add_sender;
      LinearLayout viewAddSender = ViewBindings.findChildViewById(rootView, id);
      if (viewAddSender == null) {
        break missingId;
      }

      // Optional like panelPickupTariffInner: a missing view is accepted and stored as null.
      id = R.id.view_new_package;
      LinearLayout viewNewPackage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view_pickup_date;
      LinearLayout viewPickupDate = ViewBindings.findChildViewById(rootView, id);
      if (viewPickupDate == null) {
        break missingId;
      }

      // At this point all required views are non-null. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new FragmentPickupUpdateBinding((RelativeLayout) rootView, bottomLine, buttonOrder,
          buttonTariffPanel, cardViewAddSender, cardViewPickupAddPackage, cardViewPickupDate,
          cardViewSender, imageViewPickupContact, packageListRecycler, panelPickupTariff,
          panelPickupTariffInner, scrollviewContent, textTariffTotal, textTariffTotalDiscount,
          textTariffTotalPickup, textTariffTotalService, textTariffTotalWeight, textViewPackage,
          textViewPickupContact, textViewPickupDate, textViewPickupSender, viewAddSender,
          viewNewPackage, viewPickupDate);
    }
    // Reached only through a break. getResourceName gives the full name in the form
    // package:id/entry, for example ending in id/button_order when that button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that resource name, so the failing id shows
    // directly in the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
