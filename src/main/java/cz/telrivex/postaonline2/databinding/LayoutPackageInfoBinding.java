/*
 * Binds the shared layout_package_info layout, a LinearLayout root showing package details as nine
 * label and value TextView pairs plus a customs block. inflate creates the view tree and passes it
 * to bind. bind resolves all twenty-one children one at a time and only then calls the private
 * constructor, so a returned instance never holds a null field. The first child not found stops
 * binding with a NullPointerException naming its resource ID; none of the children is optional.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import cz.telrivex.postaonline2.R;

/**
 * Vazebni trida obsahu sdileneho pohledu "layout_package_info.xml".
 */
@SuppressWarnings("ALL")
public final class LayoutPackageInfoBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. It is what getRoot returns and what callers add
   * to their own hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView. bind looks it up with that type, so the layout element must be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView buttonCustomsDetail;

  /**
   * A MaterialButton, separate from the TextView above. Both are required, so removing either from
   * the layout also means changing bind and the constructor together.
   */
  @NonNull
  public final MaterialButton buttonFakeCustomsDetail;

  /**
   * bind requires this as a LinearLayout; a different container type in the layout fails its
   * lookup with a ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutCustomsFees;

  /**
   * Labels and values come in pairs for collect on delivery, destination and origin country,
   * customs total, delivery type, dimension type, package type, parcel count and weight. Each half
   * of a pair is bound separately, so a layout missing only one half still fails.
   */
  @NonNull
  public final TextView textViewCollectOnDeliveryLabel;

  @NonNull
  public final TextView textViewCollectOnDeliveryValue;

  @NonNull
  public final TextView textViewCountryDestinationLabel;

  @NonNull
  public final TextView textViewCountryDestinationValue;

  @NonNull
  public final TextView textViewCountryOriginLabel;

  @NonNull
  public final TextView textViewCountryOriginValue;

  @NonNull
  public final TextView textViewCustomsTotalLabel;

  @NonNull
  public final TextView textViewCustomsTotalValue;

  @NonNull
  public final TextView textViewDeliveryTypeLabel;

  @NonNull
  public final TextView textViewDeliveryTypeValue;

  @NonNull
  public final TextView textViewDimensionTypeLabel;

  @NonNull
  public final TextView textViewDimensionTypeValue;

  @NonNull
  public final TextView textViewPackageTypeLabel;

  @NonNull
  public final TextView textViewPackageTypeValue;

  @NonNull
  public final TextView textViewParcelCountLabel;

  @NonNull
  public final TextView textViewParcelCountValue;

  @NonNull
  public final TextView textViewWeightLabel;

  @NonNull
  public final TextView textViewWeightValue;

  /**
   * Takes the root plus all twenty-one children in field order, and bind is its only caller. Many
   * parameters share the TextView type, so a swapped argument would still compile; keep this list
   * and the final return in bind aligned.
   */
  private LayoutPackageInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonCustomsDetail, @NonNull MaterialButton buttonFakeCustomsDetail,
      @NonNull LinearLayout layoutCustomsFees,
      @NonNull TextView textViewCollectOnDeliveryLabel,
      @NonNull TextView textViewCollectOnDeliveryValue,
      @NonNull TextView textViewCountryDestinationLabel,
      @NonNull TextView textViewCountryDestinationValue,
      @NonNull TextView textViewCountryOriginLabel, @NonNull TextView textViewCountryOriginValue,
      @NonNull TextView textViewCustomsTotalLabel, @NonNull TextView textViewCustomsTotalValue,
      @NonNull TextView textViewDeliveryTypeLabel, @NonNull TextView textViewDeliveryTypeValue,
      @NonNull TextView textViewDimensionTypeLabel, @NonNull TextView textViewDimensionTypeValue,
      @NonNull TextView textViewPackageTypeLabel, @NonNull TextView textViewPackageTypeValue,
      @NonNull TextView textViewParcelCountLabel, @NonNull TextView textViewParcelCountValue,
      @NonNull TextView textViewWeightLabel, @NonNull TextView textViewWeightValue) {
    this.rootView = rootView;
    this.buttonCustomsDetail = buttonCustomsDetail;
    this.buttonFakeCustomsDetail = buttonFakeCustomsDetail;
    this.layoutCustomsFees = layoutCustomsFees;
    this.textViewCollectOnDeliveryLabel = textViewCollectOnDeliveryLabel;
    this.textViewCollectOnDeliveryValue = textViewCollectOnDeliveryValue;
    this.textViewCountryDestinationLabel = textViewCountryDestinationLabel;
    this.textViewCountryDestinationValue = textViewCountryDestinationValue;
    this.textViewCountryOriginLabel = textViewCountryOriginLabel;
    this.textViewCountryOriginValue = textViewCountryOriginValue;
    this.textViewCustomsTotalLabel = textViewCustomsTotalLabel;
    this.textViewCustomsTotalValue = textViewCustomsTotalValue;
    this.textViewDeliveryTypeLabel = textViewDeliveryTypeLabel;
    this.textViewDeliveryTypeValue = textViewDeliveryTypeValue;
    this.textViewDimensionTypeLabel = textViewDimensionTypeLabel;
    this.textViewDimensionTypeValue = textViewDimensionTypeValue;
    this.textViewPackageTypeLabel = textViewPackageTypeLabel;
    this.textViewPackageTypeValue = textViewPackageTypeValue;
    this.textViewParcelCountLabel = textViewParcelCountLabel;
    this.textViewParcelCountValue = textViewParcelCountValue;
    this.textViewWeightLabel = textViewWeightLabel;
    this.textViewWeightValue = textViewWeightValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attach, which leaves the caller to add getRoot to a
   * container.
   */
  @NonNull
  public static LayoutPackageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPackageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still gives the root its layout params,
    // and the addView below attaches only on request. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_package_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPackageInfoBinding bind(@NonNull View rootView) {
    // Records the ID currently being looked up so the code after the block can report it.
    int id;
    // Each lookup assigns id first and breaks out of this labelled block on a miss, so one shared
    // error path serves all twenty-one checks. Example: if the layout lacks
    // text_view_weight_label, every earlier check passes and id holds that ID at the break.
    // text_view_weight_value is then never looked up.
    missingId: {
      id = R.id.button_customs_detail;
      TextView buttonCustomsDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonCustomsDetail == null) {
        break missingId;
      }

      id = R.id.button_fake_customs_detail;
      // The library returns a generic type, so the assignment casts it. If the element with this
      // ID is not a MaterialButton, the failure is a ClassCastException here, not the missing-ID
      // error.
      MaterialButton buttonFakeCustomsDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonFakeCustomsDetail == null) {
        break missingId;
      }

      id = R.id.layout_customs_fees;
      LinearLayout layoutCustomsFees = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomsFees == null) {
        break missingId;
      }

      id = R.id.text_view_collect_on_delivery_label;
      TextView textViewCollectOnDeliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCollectOnDeliveryLabel == null) {
        break missingId;
      }

      id = R.id.text_view_collect_on_delivery_value;
      TextView textViewCollectOnDeliveryValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewCollectOnDeliveryValue == null) {
        break missingId;
      }

      id = R.id.text_view_country_destination_label;
      TextView textViewCountryDestinationLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountryDestinationLabel == null) {
        break missingId;
      }

      id = R.id.text_view_country_destination_value;
      TextView textViewCountryDestinationValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountryDestinationValue == null) {
        break missingId;
      }

      id = R.id.text_view_country_origin_label;
      TextView textViewCountryOriginLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountryOriginLabel == null) {
        break missingId;
      }

      id = R.id.text_view_country_origin_value;
      TextView textViewCountryOriginValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountryOriginValue == null) {
        break missingId;
      }

      id = R.id.text_view_customs_total_label;
      TextView textViewCustomsTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomsTotalLabel == null) {
        break missingId;
      }

      id = R.id.text_view_customs_total_value;
      TextView textViewCustomsTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomsTotalValue == null) {
        break missingId;
      }

      id = R.id.text_view_delivery_type_label;
      TextView textViewDeliveryTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryTypeLabel == null) {
        break missingId;
      }

      id = R.id.text_view_delivery_type_value;
      TextView textViewDeliveryTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryTypeValue == null) {
        break missingId;
      }

      id = R.id.text_view_dimension_type_label;
      TextView textViewDimensionTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewDimensionTypeLabel == null) {
        break missingId;
      }

      id = R.id.text_view_dimension_type_value;
      TextView textViewDimensionTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewDimensionTypeValue == null) {
        break missingId;
      }

      id = R.id.text_view_package_type_label;
      TextView textViewPackageTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPackageTypeLabel == null) {
        break missingId;
      }

      id = R.id.text_view_package_type_value;
      TextView textViewPackageTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewPackageTypeValue == null) {
        break missingId;
      }

      id = R.id.text_view_parcel_count_label;
      TextView textViewParcelCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewParcelCountLabel == null) {
        break missingId;
      }

      id = R.id.text_view_parcel_count_value;
      TextView textViewParcelCountValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewParcelCountValue == null) {
        break missingId;
      }

      id = R.id.text_view_weight_label;
      TextView textViewWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewWeightLabel == null) {
        break missingId;
      }

      id = R.id.text_view_weight_value;
      TextView textViewWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewWeightValue == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, which is what allows every field to be
      // NonNull. The cast to LinearLayout can still throw if bind was given a different view type.
      return new LayoutPackageInfoBinding((LinearLayout) rootView, buttonCustomsDetail,
          buttonFakeCustomsDetail, layoutCustomsFees, textViewCollectOnDeliveryLabel,
          textViewCollectOnDeliveryValue, textViewCountryDestinationLabel,
          textViewCountryDestinationValue, textViewCountryOriginLabel,
          textViewCountryOriginValue, textViewCustomsTotalLabel, textViewCustomsTotalValue,
          textViewDeliveryTypeLabel, textViewDeliveryTypeValue, textViewDimensionTypeLabel,
          textViewDimensionTypeValue, textViewPackageTypeLabel, textViewPackageTypeValue,
          textViewParcelCountLabel, textViewParcelCountValue, textViewWeightLabel,
          textViewWeightValue);
    }
    // Only reached through a break. For example, the message ends in id/layout_customs_fees when
    // that container is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
