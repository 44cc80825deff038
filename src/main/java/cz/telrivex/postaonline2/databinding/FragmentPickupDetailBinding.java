/*
 * Gives typed access to the views of the pickup detail layout. Either inflate overload inflates
 * R.layout.fragment_pickup_detail and passes the root to bind, or a caller runs bind on a view
 * inflated elsewhere. bind looks up each view by id below that root, stops with a
 * NullPointerException naming the first required view it cannot find, and otherwise hands every
 * lookup result to the private constructor. The instance then only holds final references to those
 * views, so what each field points at never changes for the life of the binding, and getRoot
 * returns the RelativeLayout root.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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
import cz.telrivex.postaonline2.customview.PickupStatusBarView;

/**
 * View binding for the
 * <code>fragment_pickup_detail.xml</code> layout file.
 */
public final class FragmentPickupDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to RelativeLayout only after all
   * required lookups pass, so a root of another class fails there with ClassCastException. Kept
   * private and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLine;

  /**
   * Null when the root given to bind has no descendant with id button_delete; bind accepts that
   * case, so every use of this field needs a null check.
   */
  @Nullable
  public final ImageButton buttonDelete;

  @NonNull
  public final Button buttonPickupCancel;

  @NonNull
  public final Button buttonPickupUpdate;

  /**
   * Declared as plain View, so bind accepts any view class under button_tariff_panel, and only
   * View methods are available without a cast.
   */
  @NonNull
  public final View buttonTariffPanel;

  @NonNull
  public final LinearLayout panelPickupTariff;

  /**
   * Optional in the same way as buttonDelete: bind never rejects a missing
   * panel_pickup_tariff_inner, so this may be null.
   */
  @Nullable
  public final LinearLayout panelPickupTariffInner;

  /**
   * Project custom view; the lookup result is assigned to this type, so a view of another class
   * under pickup_status_view fails with ClassCastException inside bind.
   */
  @NonNull
  public final PickupStatusBarView pickupStatusView;

  /**
   * bind only locates this list; no adapter or layout manager is attached anywhere in this class.
   */
  @NonNull
  public final RecyclerView recyclerPackageList;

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
  public final TextView textViewContactEmail;

  @NonNull
  public final TextView textViewContactMunicipality;

  @NonNull
  public final TextView textViewContactName;

  @NonNull
  public final TextView textViewContactPhone;

  @NonNull
  public final TextView textViewContactPostcode;

  @NonNull
  public final TextView textViewContactStreet;

  @NonNull
  public final TextView textViewPickupDate;

  @NonNull
  public final TextView textViewPickupNote;

  @NonNull
  public final TextView textViewSenderEmail;

  @NonNull
  public final TextView textViewSenderMunicipality;

  @NonNull
  public final TextView textViewSenderName;

  @NonNull
  public final TextView textViewSenderPhone;

  @NonNull
  public final TextView textViewSenderPostcode;

  @NonNull
  public final TextView textViewSenderStreet;

  @NonNull
  public final TextView textViewStatus;

  /**
   * This and the four optional fields after it, except viewScrollContent, may each be null after
   * bind, just like buttonDelete.
   */
  @Nullable
  public final TextView textViewSubtitle;

  @Nullable
  public final TextView textViewTitle;

  @Nullable
  public final LinearLayout viewContent;

  @Nullable
  public final View viewHeader;

  @Nullable
  public final CardView viewPackage;

  /**
   * Last required view checked by bind, so it is reported only when every earlier required view
   * was found.
   */
  @NonNull
  public final LinearLayout viewScrollContent;

  private FragmentPickupDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLine, @Nullable ImageButton buttonDelete,
      @NonNull Button buttonPickupCancel, @NonNull Button buttonPickupUpdate,
      @NonNull View buttonTariffPanel, @NonNull LinearLayout panelPickupTariff,
      @Nullable LinearLayout panelPickupTariffInner, @NonNull PickupStatusBarView pickupStatusView,
      @NonNull RecyclerView recyclerPackageList, @NonNull NestedScrollView scrollviewContent,
      @NonNull TextView textTariffTotal, @NonNull TextView textTariffTotalDiscount,
      @NonNull TextView textTariffTotalPickup, @NonNull TextView textTariffTotalService,
      @NonNull TextView textTariffTotalWeight, @NonNull TextView textViewContactEmail,
      @NonNull TextView textViewContactMunicipality, @NonNull TextView textViewContactName,
      @NonNull TextView textViewContactPhone, @NonNull TextView textViewContactPostcode,
      @NonNull TextView textViewContactStreet, @NonNull TextView textViewPickupDate,
      @NonNull TextView textViewPickupNote, @NonNull TextView textViewSenderEmail,
      @NonNull TextView textViewSenderMunicipality, @NonNull TextView textViewSenderName,
      @NonNull TextView textViewSenderPhone, @NonNull TextView textViewSenderPostcode,
      @NonNull TextView textViewSenderStreet, @NonNull TextView textViewStatus,
      @Nullable TextView textViewSubtitle, @Nullable TextView textViewTitle,
      @Nullable LinearLayout viewContent, @Nullable View viewHeader, @Nullable CardView viewPackage,
      @NonNull LinearLayout viewScrollContent) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.buttonDelete = buttonDelete;
    this.buttonPickupCancel = buttonPickupCancel;
    this.buttonPickupUpdate = buttonPickupUpdate;
    this.buttonTariffPanel = buttonTariffPanel;
    this.panelPickupTariff = panelPickupTariff;
    this.panelPickupTariffInner = panelPickupTariffInner;
    this.pickupStatusView = pickupStatusView;
    this.recyclerPackageList = recyclerPackageList;
    this.scrollviewContent = scrollviewContent;
    this.textTariffTotal = textTariffTotal;
    this.textTariffTotalDiscount = textTariffTotalDiscount;
    this.textTariffTotalPickup = textTariffTotalPickup;
    this.textTariffTotalService = textTariffTotalService;
    this.textTariffTotalWeight = textTariffTotalWeight;
    this.textViewContactEmail = textViewContactEmail;
    this.textViewContactMunicipality = textViewContactMunicipality;
    this.textViewContactName = textViewContactName;
    this.textViewContactPhone = textViewContactPhone;
    this.textViewContactPostcode = textViewContactPostcode;
    this.textViewContactStreet = textViewContactStreet;
    this.textViewPickupDate = textViewPickupDate;
    this.textViewPickupNote = textViewPickupNote;
    this.textViewSenderEmail = textViewSenderEmail;
    this.textViewSenderMunicipality = textViewSenderMunicipality;
    this.textViewSenderName = textViewSenderName;
    this.textViewSenderPhone = textViewSenderPhone;
    this.textViewSenderPostcode = textViewSenderPostcode;
    this.textViewSenderStreet = textViewSenderStreet;
    this.textViewStatus = textViewStatus;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
    this.viewContent = viewContent;
    this.viewHeader = viewHeader;
    this.viewPackage = viewPackage;
    this.viewScrollContent = viewScrollContent;
  }

  /**
   * Fulfils ViewBinding; the covariant RelativeLayout return type spares callers a cast and
   * returns the same object bind was given.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is not attached; the
   * caller must place getRoot into a hierarchy itself.
   */
  @NonNull
  public static FragmentPickupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static FragmentPickupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout root rather than the
    // parent; a non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.fragment_pickup_detail, parent, false);
    // Attaching by hand after inflating keeps root, not parent, as the view handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated view, not only one made by inflate; each lookup searches below rootView,
   * so a view with a matching id elsewhere in the window is not seen.
   */
  @NonNull
  public static FragmentPickupDetailBinding bind(@NonNull View rootView) {
    // Required views leave the block with the id of the first one missing;
    // optional views may be null.
    int id;
    // id is set before each required lookup so that, on break, it still holds the failing id;
    // control then skips the return and falls through to the exception after the block.
    missingId: {
      id = R.id.bottom_line;
      RelativeLayout bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // Optional lookup: it passes its id directly, leaves id untouched and never breaks, so a
      // missing button_delete just yields null.
      ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, R.id.button_delete);

      // Checks run in this fixed order; if both button_pickup_cancel and text_view_status are
      // absent, the break happens here and the message names button_pickup_cancel.
      id = R.id.button_pickup_cancel;
      Button buttonPickupCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPickupCancel == null) {
        break missingId;
      }

      id = R.id.button_pickup_update;
      Button buttonPickupUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonPickupUpdate == null) {
        break missingId;
      }

      id = R.id.button_tariff_panel;
      View buttonTariffPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonTariffPanel == null) {
        break missingId;
      }

      id = R.id.panel_pickup_tariff;
      LinearLayout panelPickupTariff = ViewBindings.findChildViewById(rootView, id);
      if (panelPickupTariff == null) {
        break missingId;
      }

      // Optional like buttonDelete; a missing panel_pickup_tariff_inner does not stop the lookups
      // that follow.
      LinearLayout panelPickupTariffInner = ViewBindings.findChildViewById(rootView,
          R.id.panel_pickup_tariff_inner);

      id = R.id.pickup_status_view;
      PickupStatusBarView pickupStatusView = ViewBindings.findChildViewById(rootView, id);
      if (pickupStatusView == null) {
        break missingId;
      }

      id = R.id.recycler_package_list;
      RecyclerView recyclerPackageList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPackageList == null) {
        break missingId;
      }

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

      id = R.id.text_view_contact_email;
      TextView textViewContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactEmail == null) {
        break missingId;
      }

      id = R.id.text_view_contact_municipality;
      TextView textViewContactMunicipality = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactMunicipality == null) {
        break missingId;
      }

      id = R.id.text_view_contact_name;
      TextView textViewContactName = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactName == null) {
        break missingId;
      }

      id = R.id.text_view_contact_phone;
      TextView textViewContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactPhone == null) {
        break missingId;
      }

      id = R.id.text_view_contact_postcode;
      TextView textViewContactPostcode = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactPostcode == null) {
        break missingId;
      }

      id = R.id.text_view_contact_street;
      TextView textViewContactStreet = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactStreet == null) {
        break missingId;
      }

      id = R.id.text_view_pickup_date;
      TextView textViewPickupDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickupDate == null) {
        break missingId;
      }

      id = R.id.text_view_pickup_note;
      TextView textViewPickupNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickupNote == null) {
        break missingId;
      }

      id = R.id.text_view_sender_email;
      TextView textViewSenderEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewSenderEmail == null) {
        break missingId;
      }

      id = R.id.text_view_sender_municipality;
      TextView textViewSenderMunicipality = ViewBindings.findChildViewById(rootView, id);
      if (textViewSenderMunicipality == null) {
        break missingId;
      }

      id = R.id.text_view_sender_name;
      TextView textViewSenderName = ViewBindings.findChildViewById(rootView, id);
      if (textViewSenderName == null) {
        break missingId;
      }

      id = R.id.text_view_sender_phone;
      TextView textViewSenderPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewSenderPhone == null) {
        break missingId;
      }

      id = R.id.text_view_sender_postcode;
      TextView textViewSenderPostcode = ViewBindings.findChildViewById(rootView, id);
      if (textViewSenderPostcode == null) {
        break missingId;
      }

      id = R.id.text_view_sender_street;
      TextView textViewSenderStreet = ViewBindings.findChildViewById(rootView, id);
      if (textViewSenderStreet == null) {
        break missingId;
      }

      id = R.id.text_view_status;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      // Five optional lookups in a row, none of which can break; only view_scroll_content after
      // them can still end the block.
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, R.id.text_view_subtitle);

      TextView textViewTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_title);

      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, R.id.view_content);

      View viewHeader = ViewBindings.findChildViewById(rootView, R.id.view_header);

      CardView viewPackage = ViewBindings.findChildViewById(rootView, R.id.view_package);

      id = R.id.view_scroll_content;
      LinearLayout viewScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (viewScrollContent == null) {
        break missingId;
      }

      // Reached only when every required view was found; the cast of rootView happens here, last,
      // so a wrong root class throws ClassCastException rather than the NullPointerException
      // below.
      return new FragmentPickupDetailBinding((RelativeLayout) rootView, bottomLine, buttonDelete,
          buttonPickupCancel, buttonPickupUpdate, buttonTariffPanel, panelPickupTariff,
          panelPickupTariffInner, pickupStatusView, recyclerPackageList, scrollviewContent,
          textTariffTotal, textTariffTotalDiscount, textTariffTotalPickup, textTariffTotalService,
          textTariffTotalWeight, textViewContactEmail, textViewContactMunicipality,
          textViewContactName, textViewContactPhone, textViewContactPostcode, textViewContactStreet,
          textViewPickupDate, textViewPickupNote, textViewSenderEmail, textViewSenderMunicipality,
          textViewSenderName, textViewSenderPhone, textViewSenderPostcode, textViewSenderStreet,
          textViewStatus, textViewSubtitle, textViewTitle, viewContent, viewHeader, viewPackage,
          viewScrollContent);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name, so the message names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced; code that wants to
    // handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
