/*
 * Binds the customer card detail layout to one object that exposes its barcode, state and
 * information views. The inflate overloads load the layout and always finish in bind. bind
 * separates the views into two kinds. Fifteen are required: each is checked, and a missing one
 * makes bind throw, naming it. Four are optional: buttonDelete, textViewTitle, viewDividerToolbar
 * and viewHeader are looked up without a check and are stored as null when absent. Callers may
 * rely on every required field being non-null. They must null-check the four optional fields
 * before using them.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.customview.BarCodeView;

public final class FragmentCustomerCardDetailBinding implements ViewBinding {
  /**
   * Kept as a plain View, because bind passes the root through without any cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar barCodeProgress;

  @NonNull
  public final BarCodeView barcodeView;

  /**
   * Optional field. bind stores null here when the layout has no button_delete, so code using it
   * must check for null first.
   */
  @Nullable
  public final ImageButton buttonDelete;

  @NonNull
  public final CardView cardViewBarcode;

  @NonNull
  public final CardView cardViewInfo;

  @NonNull
  public final CardView cardViewState;

  @NonNull
  public final ImageView imageViewState;

  @NonNull
  public final TextView textViewBarcode;

  @NonNull
  public final TextView textViewCardCode;

  @NonNull
  public final TextView textViewCompanyNumber;

  @NonNull
  public final TextView textViewLine1;

  @NonNull
  public final TextView textViewLine2;

  @NonNull
  public final TextView textViewLine3;

  @NonNull
  public final TextView textViewLine4;

  @NonNull
  public final TextView textViewState;

  @Nullable
  public final TextView textViewTitle;

  @Nullable
  public final View viewDividerToolbar;

  @Nullable
  public final LinearLayout viewHeader;

  @NonNull
  public final LinearLayout viewStateBackground;

  /**
   * Only bind calls this constructor. The required views arrive already found, while the four
   * optional ones may be null.
   */
  private FragmentCustomerCardDetailBinding(@NonNull View rootView,
      @NonNull ProgressBar barCodeProgress, @NonNull BarCodeView barcodeView,
      @Nullable ImageButton buttonDelete, @NonNull CardView cardViewBarcode,
      @NonNull CardView cardViewInfo, @NonNull CardView cardViewState,
      @NonNull ImageView imageViewState, @NonNull TextView textViewBarcode,
      @NonNull TextView textViewCardCode, @NonNull TextView textViewCompanyNumber,
      @NonNull TextView textViewLine1, @NonNull TextView textViewLine2,
      @NonNull TextView textViewLine3, @NonNull TextView textViewLine4,
      @NonNull TextView textViewState, @Nullable TextView textViewTitle,
      @Nullable View viewDividerToolbar, @Nullable LinearLayout viewHeader,
      @NonNull LinearLayout viewStateBackground) {
    this.rootView = rootView;
    this.barCodeProgress = barCodeProgress;
    this.barcodeView = barcodeView;
    this.buttonDelete = buttonDelete;
    this.cardViewBarcode = cardViewBarcode;
    this.cardViewInfo = cardViewInfo;
    this.cardViewState = cardViewState;
    this.imageViewState = imageViewState;
    this.textViewBarcode = textViewBarcode;
    this.textViewCardCode = textViewCardCode;
    this.textViewCompanyNumber = textViewCompanyNumber;
    this.textViewLine1 = textViewLine1;
    this.textViewLine2 = textViewLine2;
    this.textViewLine3 = textViewLine3;
    this.textViewLine4 = textViewLine4;
    this.textViewState = textViewState;
    this.textViewTitle = textViewTitle;
    this.viewDividerToolbar = viewDividerToolbar;
    this.viewHeader = viewHeader;
    this.viewStateBackground = viewStateBackground;
  }

  /**
   * Returns the root exactly as bind received it, with no cast.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, so a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_customer_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerCardDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written only by the required lookups. A break therefore always leaves it naming a
    // required view, never an optional one.
    missingId: {
      id = R.id.bar_code_progress;
      ProgressBar barCodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (barCodeProgress == null) {
        break missingId;
      }

      // The result is assigned to the BarCodeView type. If the view with this id is of another
      // class, the assignment fails with a ClassCastException rather than a null.
      id = R.id.barcode_view;
      BarCodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      // Uses the constant directly and has no null check. A missing delete button neither changes
      // id nor reaches the error path; the field simply becomes null.
      ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, R.id.button_delete);

      id = R.id.card_view_barcode;
      CardView cardViewBarcode = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBarcode == null) {
        break missingId;
      }

      id = R.id.card_view_info;
      CardView cardViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewInfo == null) {
        break missingId;
      }

      id = R.id.card_view_state;
      CardView cardViewState = ViewBindings.findChildViewById(rootView, id);
      if (cardViewState == null) {
        break missingId;
      }

      id = R.id.image_view_state;
      ImageView imageViewState = ViewBindings.findChildViewById(rootView, id);
      if (imageViewState == null) {
        break missingId;
      }

      id = R.id.text_view_barcode;
      TextView textViewBarcode = ViewBindings.findChildViewById(rootView, id);
      if (textViewBarcode == null) {
        break missingId;
      }

      id = R.id.text_view_card_code;
      TextView textViewCardCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardCode == null) {
        break missingId;
      }

      id = R.id.text_view_company_number;
      TextView textViewCompanyNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompanyNumber == null) {
        break missingId;
      }

      id = R.id.text_view_line_1;
      TextView textViewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLine1 == null) {
        break missingId;
      }

      id = R.id.text_view_line_2;
      TextView textViewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLine2 == null) {
        break missingId;
      }

      id = R.id.text_view_line_3;
      TextView textViewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLine3 == null) {
        break missingId;
      }

      id = R.id.text_view_line_4;
      TextView textViewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLine4 == null) {
        break missingId;
      }

      id = R.id.text_view_state;
      TextView textViewState = ViewBindings.findChildViewById(rootView, id);
      if (textViewState == null) {
        break missingId;
      }

      // Handled the same way as buttonDelete. A missing title, and likewise a missing toolbar
      // divider or header on the next two lookups, gives null rather than an exception.
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_title);

      View viewDividerToolbar = ViewBindings.findChildViewById(rootView, R.id.view_divider_toolbar);

      LinearLayout viewHeader = ViewBindings.findChildViewById(rootView, R.id.view_header);

      // The three optional lookups just before this one never write id. A failure here therefore
      // reports view_state_background and nothing else.
      id = R.id.view_state_background;
      LinearLayout viewStateBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewStateBackground == null) {
        break missingId;
      }

      // Reached once all fifteen required lookups have succeeded. The four optional views are
      // passed through whether they are null or not.
      return new FragmentCustomerCardDetailBinding(rootView, barCodeProgress, barcodeView,
          buttonDelete, cardViewBarcode, cardViewInfo, cardViewState, imageViewState, textViewBarcode,
          textViewCardCode, textViewCompanyNumber, textViewLine1, textViewLine2, textViewLine3,
          textViewLine4, textViewState, textViewTitle, viewDividerToolbar, viewHeader,
          viewStateBackground);
    }
    // Converts the id of the first missing required view into its resource name, for example
    // package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
