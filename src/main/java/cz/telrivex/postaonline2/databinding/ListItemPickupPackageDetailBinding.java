/*
 * Holds typed references to the twenty child views of the package detail layout: address lines,
 * package type, value and price texts, cash-on-delivery views, a services list and its switch.
 * inflate builds the layout and passes its root to bind, or bind can be called with a view
 * inflated elsewhere. bind looks up each id in the order the fields are declared and returns a
 * binding only when all twenty are present. Unlike the row bindings, the root is kept as a plain
 * View, so any root element type is accepted. A missing view ends the process with an exception
 * naming its id.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class ListItemPickupPackageDetailBinding implements ViewBinding {
  /**
   * Declared as View, not a particular layout class, so bind stores whatever root it is given
   * without casting.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageViewPackageType;

  @NonNull
  public final ImageView imageViewSwitch;

  /**
   * A RecyclerView nested in the detail layout. This binding only holds the reference and sets up
   * no adapter or layout manager for it.
   */
  @NonNull
  public final RecyclerView recyclerViewServices;

  @NonNull
  public final TextView textViewAddressEmail;

  @NonNull
  public final TextView textViewAddressMunicipality;

  @NonNull
  public final TextView textViewAddressName;

  @NonNull
  public final TextView textViewAddressPhone;

  @NonNull
  public final TextView textViewAddressPostcode;

  @NonNull
  public final TextView textViewAddressStreet;

  /**
   * The label and value texts for cash on delivery are held separately, each under its own id.
   * viewCollectOnDelivery is a third, separate view.
   */
  @NonNull
  public final TextView textViewCollectOnDelivery;

  @NonNull
  public final TextView textViewCollectOnDeliveryValue;

  @NonNull
  public final TextView textViewDeliveryNote;

  @NonNull
  public final TextView textViewPackagePrice;

  @NonNull
  public final TextView textViewPackageType;

  @NonNull
  public final TextView textViewPackageValue;

  @NonNull
  public final TextView textViewParcelCount;

  @NonNull
  public final LinearLayout viewCollectOnDelivery;

  /**
   * viewServiceDetail and viewServiceDetailInner are two distinct ids. Each must be found on its
   * own, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final FrameLayout viewServiceDetail;

  @NonNull
  public final LinearLayout viewServiceDetailInner;

  @NonNull
  public final LinearLayout viewSwitchServices;

  /**
   * Private and only called from bind, once all twenty lookups have returned non-null views. The
   * argument order must match the field order passed in bind.
   */
  private ListItemPickupPackageDetailBinding(@NonNull View rootView,
      @NonNull ImageView imageViewPackageType, @NonNull ImageView imageViewSwitch,
      @NonNull RecyclerView recyclerViewServices, @NonNull TextView textViewAddressEmail,
      @NonNull TextView textViewAddressMunicipality, @NonNull TextView textViewAddressName,
      @NonNull TextView textViewAddressPhone, @NonNull TextView textViewAddressPostcode,
      @NonNull TextView textViewAddressStreet, @NonNull TextView textViewCollectOnDelivery,
      @NonNull TextView textViewCollectOnDeliveryValue, @NonNull TextView textViewDeliveryNote,
      @NonNull TextView textViewPackagePrice, @NonNull TextView textViewPackageType,
      @NonNull TextView textViewPackageValue, @NonNull TextView textViewParcelCount,
      @NonNull LinearLayout viewCollectOnDelivery, @NonNull FrameLayout viewServiceDetail,
      @NonNull LinearLayout viewServiceDetailInner, @NonNull LinearLayout viewSwitchServices) {
    this.rootView = rootView;
    this.imageViewPackageType = imageViewPackageType;
    this.imageViewSwitch = imageViewSwitch;
    this.recyclerViewServices = recyclerViewServices;
    this.textViewAddressEmail = textViewAddressEmail;
    this.textViewAddressMunicipality = textViewAddressMunicipality;
    this.textViewAddressName = textViewAddressName;
    this.textViewAddressPhone = textViewAddressPhone;
    this.textViewAddressPostcode = textViewAddressPostcode;
    this.textViewAddressStreet = textViewAddressStreet;
    this.textViewCollectOnDelivery = textViewCollectOnDelivery;
    this.textViewCollectOnDeliveryValue = textViewCollectOnDeliveryValue;
    this.textViewDeliveryNote = textViewDeliveryNote;
    this.textViewPackagePrice = textViewPackagePrice;
    this.textViewPackageType = textViewPackageType;
    this.textViewPackageValue = textViewPackageValue;
    this.textViewParcelCount = textViewParcelCount;
    this.viewCollectOnDelivery = viewCollectOnDelivery;
    this.viewServiceDetail = viewServiceDetail;
    this.viewServiceDetailInner = viewServiceDetailInner;
    this.viewSwitchServices = viewSwitchServices;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the View stored by bind. Callers needing a specific layout class must cast it
    // themselves.
    return rootView;
  }

  @NonNull
  public static ListItemPickupPackageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPickupPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fixed false makes the inflater return the detail root rather than the parent, and lets
    // the parent supply layout params. Attaching happens on the next lines.
    View root = inflater.inflate(R.layout.list_item_pickup_package_detail, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPickupPackageDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each break jumps past the return to the throw, where id still names the lookup that failed.
    // Views after the failed one are never searched.
    missingId: {
      id = R.id.image_view_package_type;
      // findChildViewById looks through the views below rootView and returns null if the id is not
      // among them.
      ImageView imageViewPackageType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPackageType == null) {
        break missingId;
      }

      id = R.id.image_view_switch;
      ImageView imageViewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSwitch == null) {
        break missingId;
      }

      id = R.id.recycler_view_services;
      RecyclerView recyclerViewServices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewServices == null) {
        break missingId;
      }

      id = R.id.text_view_address_email;
      TextView textViewAddressEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressEmail == null) {
        break missingId;
      }

      id = R.id.text_view_address_municipality;
      TextView textViewAddressMunicipality = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressMunicipality == null) {
        break missingId;
      }

      id = R.id.text_view_address_name;
      TextView textViewAddressName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressName == null) {
        break missingId;
      }

      id = R.id.text_view_address_phone;
      TextView textViewAddressPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressPhone == null) {
        break missingId;
      }

      id = R.id.text_view_address_postcode;
      TextView textViewAddressPostcode = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressPostcode == null) {
        break missingId;
      }

      id = R.id.text_view_address_street;
      TextView textViewAddressStreet = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressStreet == null) {
        break missingId;
      }

      id = R.id.text_view_collect_on_delivery;
      TextView textViewCollectOnDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textViewCollectOnDelivery == null) {
        break missingId;
      }

      id = R.id.text_view_collect_on_delivery_value;
      TextView textViewCollectOnDeliveryValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewCollectOnDeliveryValue == null) {
        break missingId;
      }

      id = R.id.text_view_delivery_note;
      TextView textViewDeliveryNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryNote == null) {
        break missingId;
      }

      id = R.id.text_view_package_price;
      TextView textViewPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPackagePrice == null) {
        break missingId;
      }

      id = R.id.text_view_package_type;
      TextView textViewPackageType = ViewBindings.findChildViewById(rootView, id);
      if (textViewPackageType == null) {
        break missingId;
      }

      id = R.id.text_view_package_value;
      TextView textViewPackageValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewPackageValue == null) {
        break missingId;
      }

      // This id is also used by the pickup row layout. Each binding searches only its own root, so
      // the two never resolve to the same view.
      id = R.id.text_view_parcel_count;
      TextView textViewParcelCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewParcelCount == null) {
        break missingId;
      }

      id = R.id.view_collect_on_delivery;
      LinearLayout viewCollectOnDelivery = ViewBindings.findChildViewById(rootView, id);
      if (viewCollectOnDelivery == null) {
        break missingId;
      }

      id = R.id.view_service_detail;
      FrameLayout viewServiceDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewServiceDetail == null) {
        break missingId;
      }

      id = R.id.view_service_detail_inner;
      LinearLayout viewServiceDetailInner = ViewBindings.findChildViewById(rootView, id);
      if (viewServiceDetailInner == null) {
        break missingId;
      }

      id = R.id.view_switch_services;
      LinearLayout viewSwitchServices = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitchServices == null) {
        break missingId;
      }

      // There is no cast here, so this return cannot fail on the root's type, unlike the
      // FrameLayout cast in the row bindings.
      return new ListItemPickupPackageDetailBinding(rootView, imageViewPackageType, imageViewSwitch,
          recyclerViewServices, textViewAddressEmail, textViewAddressMunicipality,
          textViewAddressName, textViewAddressPhone, textViewAddressPostcode,
          textViewAddressStreet, textViewCollectOnDelivery, textViewCollectOnDeliveryValue,
          textViewDeliveryNote, textViewPackagePrice, textViewPackageType, textViewPackageValue,
          textViewParcelCount, viewCollectOnDelivery, viewServiceDetail, viewServiceDetailInner,
          viewSwitchServices);
    }
    // Example: if the layout lacks view_switch_services, the first nineteen lookups succeed and id
    // ends as R.id.view_switch_services. getResourceName turns it into a name of the form
    // package:id/view_switch_services for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
