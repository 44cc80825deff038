/*
 * Binds the views of the fragment_package_barcode layout to typed fields, so callers need no
 * repeated findViewById lookups. The inflate overloads build the view tree and pass its root to
 * bind. bind looks up each child by ID once and returns an immutable holder. Fields marked
 * @Nullable are looked up without a check and are null when the inflated layout lacks that view.
 * Each @NonNull field is checked, and a missing one stops bind with an exception naming the
 * resource. The constructor is private, so every instance comes from inflate or bind.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class FragmentPackageBarcodeBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the view handed to bind, not any parent
   * that view was attached to.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final ImageButton buttonBack;

  @NonNull
  public final CardView cardBarCode;

  @Nullable
  public final LinearLayout cardViewAddressee;

  @NonNull
  public final LinearLayout layoutAddressee;

  @NonNull
  public final LinearLayout layoutBarcode;

  @NonNull
  public final LinearLayout layoutZkvCode;

  @NonNull
  public final ProgressBar packageBarCodeProgress;

  @NonNull
  public final BarCodeView packageBarcodeView;

  @NonNull
  public final TextView textViewAddressee;

  @NonNull
  public final TextView textViewAddresseeLine1;

  @NonNull
  public final TextView textViewAddresseeLine2;

  @NonNull
  public final TextView textViewAddresseeLine3;

  @NonNull
  public final TextView textViewBarcode;

  @NonNull
  public final TextView textViewBarcodeLabel;

  @Nullable
  public final TextView textViewTabletTitle;

  @Nullable
  public final TextView textViewZkvCodeLabel;

  @NonNull
  public final TextView textZkvCode;

  @Nullable
  public final View viewHeader;

  @Nullable
  public final CardView viewPackage;

  private FragmentPackageBarcodeBinding(@NonNull View rootView, @Nullable ImageButton buttonBack,
      @NonNull CardView cardBarCode, @Nullable LinearLayout cardViewAddressee,
      @NonNull LinearLayout layoutAddressee, @NonNull LinearLayout layoutBarcode,
      @NonNull LinearLayout layoutZkvCode, @NonNull ProgressBar packageBarCodeProgress,
      @NonNull BarCodeView packageBarcodeView, @NonNull TextView textViewAddressee,
      @NonNull TextView textViewAddresseeLine1, @NonNull TextView textViewAddresseeLine2,
      @NonNull TextView textViewAddresseeLine3, @NonNull TextView textViewBarcode,
      @NonNull TextView textViewBarcodeLabel, @Nullable TextView textViewTabletTitle,
      @Nullable TextView textViewZkvCodeLabel, @NonNull TextView textZkvCode,
      @Nullable View viewHeader, @Nullable CardView viewPackage) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.cardBarCode = cardBarCode;
    this.cardViewAddressee = cardViewAddressee;
    this.layoutAddressee = layoutAddressee;
    this.layoutBarcode = layoutBarcode;
    this.layoutZkvCode = layoutZkvCode;
    this.packageBarCodeProgress = packageBarCodeProgress;
    this.packageBarcodeView = packageBarcodeView;
    this.textViewAddressee = textViewAddressee;
    this.textViewAddresseeLine1 = textViewAddresseeLine1;
    this.textViewAddresseeLine2 = textViewAddresseeLine2;
    this.textViewAddresseeLine3 = textViewAddresseeLine3;
    this.textViewBarcode = textViewBarcode;
    this.textViewBarcodeLabel = textViewBarcodeLabel;
    this.textViewTabletTitle = textViewTabletTitle;
    this.textViewZkvCodeLabel = textViewZkvCodeLabel;
    this.textZkvCode = textZkvCode;
    this.viewHeader = viewHeader;
    this.viewPackage = viewPackage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentPackageBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackageBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true the inflater would
    // return the parent instead of the layout's own root; a non-null parent still supplies layout
    // params for the root. Attaching is then done by hand, so attachToParent true needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_package_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackageBarcodeBinding bind(@NonNull View rootView) {
    // Views looked up without a null check are optional and may be absent from the layout.
    int id;
    // Labelled block: each required lookup first stores its ID in id, and a null result breaks out
    // of the block, so afterwards id holds the ID that failed. Reaching the return inside means
    // every required view was found. For example, if layout_barcode is absent, the block exits
    // with id equal to R.id.layout_barcode, and the code after the block reports that ID.
    missingId: {
      // Optional lookup with no check and no id assignment, so a missing view leaves the field
      // null instead of failing bind.
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, R.id.button_back);

      id = R.id.card_bar_code;
      CardView cardBarCode = ViewBindings.findChildViewById(rootView, id);
      if (cardBarCode == null) {
        break missingId;
      }

      LinearLayout cardViewAddressee = ViewBindings.findChildViewById(rootView, R.id.card_view_addressee);

      id = R.id.layout_addressee;
      LinearLayout layoutAddressee = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressee == null) {
        break missingId;
      }

      id = R.id.layout_barcode;
      LinearLayout layoutBarcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarcode == null) {
        break missingId;
      }

      id = R.id.layout_zkv_code;
      LinearLayout layoutZkvCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutZkvCode == null) {
        break missingId;
      }

      id = R.id.package_bar_code_progress;
      ProgressBar packageBarCodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (packageBarCodeProgress == null) {
        break missingId;
      }

      id = R.id.package_barcode_view;
      BarCodeView packageBarcodeView = ViewBindings.findChildViewById(rootView, id);
      if (packageBarcodeView == null) {
        break missingId;
      }

      id = R.id.text_view_addressee;
      TextView textViewAddressee = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressee == null) {
        break missingId;
      }

      id = R.id.text_view_addressee_line1;
      TextView textViewAddresseeLine1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddresseeLine1 == null) {
        break missingId;
      }

      id = R.id.text_view_addressee_line2;
      TextView textViewAddresseeLine2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddresseeLine2 == null) {
        break missingId;
      }

      id = R.id.text_view_addressee_line3;
      TextView textViewAddresseeLine3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddresseeLine3 == null) {
        break missingId;
      }

      id = R.id.text_view_barcode;
      TextView textViewBarcode = ViewBindings.findChildViewById(rootView, id);
      if (textViewBarcode == null) {
        break missingId;
      }

      id = R.id.text_view_barcode_label;
      TextView textViewBarcodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewBarcodeLabel == null) {
        break missingId;
      }

      TextView textViewTabletTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_tablet_title);

      TextView textViewZkvCodeLabel = ViewBindings.findChildViewById(rootView, R.id.text_view_zkv_code_label);

      id = R.id.text_zkv_code;
      TextView textZkvCode = ViewBindings.findChildViewById(rootView, id);
      if (textZkvCode == null) {
        break missingId;
      }

      View viewHeader = ViewBindings.findChildViewById(rootView, R.id.view_header);

      CardView viewPackage = ViewBindings.findChildViewById(rootView, R.id.view_package);

      return new FragmentPackageBarcodeBinding(rootView, buttonBack, cardBarCode, cardViewAddressee,
          layoutAddressee, layoutBarcode, layoutZkvCode, packageBarCodeProgress, packageBarcodeView,
          textViewAddressee, textViewAddresseeLine1, textViewAddresseeLine2, textViewAddresseeLine3,
          textViewBarcode, textViewBarcodeLabel, textViewTabletTitle, textViewZkvCodeLabel,
          textZkvCode, viewHeader, viewPackage);
    }
    // Turns the failing numeric ID into its full resource name, so the exception message shows
    // which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
