/*
 * Binds the barcode layout, giving typed access to a progress bar, a BarCodeView and a text view
 * under a ConstraintLayout root. Callers either inflate, which hands the new root to bind, or call
 * bind on a view that is already inflated. bind resolves the three ids in turn and fails with a
 * NullPointerException naming the first one missing.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.customview.BarCodeView;

public final class BarcodeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar packageBarCodeProgress;

  @NonNull
  public final BarCodeView packageBarcodeView;

  @NonNull
  public final TextView textViewBarcode;

  private BarcodeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar packageBarCodeProgress, @NonNull BarCodeView packageBarcodeView,
      @NonNull TextView textViewBarcode) {
    this.rootView = rootView;
    this.packageBarCodeProgress = packageBarCodeProgress;
    this.packageBarcodeView = packageBarcodeView;
    this.textViewBarcode = textViewBarcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. Attaching is done by addView below, so the
    // returned binding always wraps the inflated root. A true attachToParent with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.barcode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the failure message matches the view that was not found,
    // e.g. package_barcode_view when only the progress bar exists.
    int id;
    missingId: {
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

      id = R.id.text_view_barcode;
      TextView textViewBarcode = ViewBindings.findChildViewById(rootView, id);
      if (textViewBarcode == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. A different root type fails with
      // ClassCastException rather than the missing-view exception.
      return new BarcodeLayoutBinding((ConstraintLayout) rootView, packageBarCodeProgress,
          packageBarcodeView, textViewBarcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
