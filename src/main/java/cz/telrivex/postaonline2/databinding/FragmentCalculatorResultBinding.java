/*
 * Binds the calculator result layout to its views, with two differences from the other bindings:
 * the root is kept as a plain View instead of being cast, and two views, a divider and a header,
 * are looked up but not required. inflate builds the tree from R.layout.fragment_calculator_result
 * and hands the root to bind. bind throws on the first missing required view and otherwise returns
 * a binding whose only nullable fields are viewDividerToolbar and viewHeader.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class FragmentCalculatorResultBinding implements ViewBinding {
  /**
   * Typed as View, so bind accepts a root of any class and getRoot returns it without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout buttonDetail;

  @NonNull
  public final ImageButton buttonPackageInfo;

  @NonNull
  public final LinearLayout panelPackageInfo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewCard;

  @NonNull
  public final TextView textViewConfirmation;

  @NonNull
  public final TextView textViewCountry;

  @NonNull
  public final TextView textViewIrregular;

  @NonNull
  public final TextView textViewSize;

  @NonNull
  public final TextView textViewValue;

  @NonNull
  public final TextView textViewWeight;

  @NonNull
  public final LinearLayout viewDetail;

  /**
   * Null when the bound tree has no view_divider_toolbar; bind accepts that, so callers must check
   * before use.
   */
  @Nullable
  public final View viewDividerToolbar;

  @NonNull
  public final LinearLayout viewExtended;

  /**
   * Also optional: null when no view_header exists under the root, so any use needs a null check.
   */
  @Nullable
  public final LinearLayout viewHeader;

  /**
   * Private, reached only from bind. Seven parameters are TextView, so the argument order in
   * bind's call must match this list exactly; a swap would still compile but bind a field to the
   * wrong view.
   */
  private FragmentCalculatorResultBinding(@NonNull View rootView,
      @NonNull RelativeLayout buttonDetail, @NonNull ImageButton buttonPackageInfo,
      @NonNull LinearLayout panelPackageInfo, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewCard, @NonNull TextView textViewConfirmation,
      @NonNull TextView textViewCountry, @NonNull TextView textViewIrregular,
      @NonNull TextView textViewSize, @NonNull TextView textViewValue,
      @NonNull TextView textViewWeight, @NonNull LinearLayout viewDetail,
      @Nullable View viewDividerToolbar, @NonNull LinearLayout viewExtended,
      @Nullable LinearLayout viewHeader) {
    this.rootView = rootView;
    this.buttonDetail = buttonDetail;
    this.buttonPackageInfo = buttonPackageInfo;
    this.panelPackageInfo = panelPackageInfo;
    this.recyclerView = recyclerView;
    this.textViewCard = textViewCard;
    this.textViewConfirmation = textViewConfirmation;
    this.textViewCountry = textViewCountry;
    this.textViewIrregular = textViewIrregular;
    this.textViewSize = textViewSize;
    this.textViewValue = textViewValue;
    this.textViewWeight = textViewWeight;
    this.viewDetail = viewDetail;
    this.viewDividerToolbar = viewDividerToolbar;
    this.viewExtended = viewExtended;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalculatorResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalculatorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the root itself; parent only supplies layout
    // parameters here and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_calculator_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalculatorResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_detail;
      RelativeLayout buttonDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonDetail == null) {
        break missingId;
      }

      id = R.id.button_package_info;
      ImageButton buttonPackageInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonPackageInfo == null) {
        break missingId;
      }

      id = R.id.panel_package_info;
      LinearLayout panelPackageInfo = ViewBindings.findChildViewById(rootView, id);
      if (panelPackageInfo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_card;
      TextView textViewCard = ViewBindings.findChildViewById(rootView, id);
      if (textViewCard == null) {
        break missingId;
      }

      id = R.id.text_view_confirmation;
      TextView textViewConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (textViewConfirmation == null) {
        break missingId;
      }

      id = R.id.text_view_country;
      TextView textViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountry == null) {
        break missingId;
      }

      id = R.id.text_view_irregular;
      TextView textViewIrregular = ViewBindings.findChildViewById(rootView, id);
      if (textViewIrregular == null) {
        break missingId;
      }

      id = R.id.text_view_size;
      TextView textViewSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewSize == null) {
        break missingId;
      }

      id = R.id.text_view_value;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      id = R.id.text_view_weight;
      TextView textViewWeight = ViewBindings.findChildViewById(rootView, id);
      if (textViewWeight == null) {
        break missingId;
      }

      id = R.id.view_detail;
      LinearLayout viewDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewDetail == null) {
        break missingId;
      }

      // Optional lookup: it skips the null check and does not set id, so a missing divider never
      // breaks out of the block and never appears in the exception message.
      View viewDividerToolbar = ViewBindings.findChildViewById(rootView, R.id.view_divider_toolbar);

      id = R.id.view_extended;
      LinearLayout viewExtended = ViewBindings.findChildViewById(rootView, id);
      if (viewExtended == null) {
        break missingId;
      }

      // Looked up the same way as the divider; a null result is stored as is.
      LinearLayout viewHeader = ViewBindings.findChildViewById(rootView, R.id.view_header);

      // Passes rootView uncast, so unlike the other bindings here no ClassCastException can come
      // from the root's type.
      return new FragmentCalculatorResultBinding(rootView, buttonDetail, buttonPackageInfo,
          panelPackageInfo, recyclerView, textViewCard, textViewConfirmation, textViewCountry,
          textViewIrregular, textViewSize, textViewValue, textViewWeight, viewDetail,
          viewDividerToolbar, viewExtended, viewHeader);
    }
    // For example, if text_view_card is absent while the four views before it exist, id holds
    // R.id.text_view_card and the message ends with its resource name, such as
    // package:id/text_view_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
