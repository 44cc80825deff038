/*
 * Binds the package add dialog layout: two floating action buttons, their two labels, and a
 * FrameLayout root exposed both through getRoot and as dialogViewAppPackage. Both inflate
 * overloads inflate the layout and hand its root to bind. bind looks up the four ids in a fixed
 * order and constructs the binding only if all are present. Otherwise it throws
 * NullPointerException with the first missing resource name.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.telrivex.postaonline2.R;

public final class CustomViewPackageAddDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton buttonEnterCode;

  @NonNull
  public final FloatingActionButton buttonScanCode;

  @NonNull
  public final FrameLayout dialogViewAppPackage;

  @NonNull
  public final TextView labelEnterCode;

  @NonNull
  public final TextView labelScanCode;

  private CustomViewPackageAddDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton buttonEnterCode, @NonNull FloatingActionButton buttonScanCode,
      @NonNull FrameLayout dialogViewAppPackage, @NonNull TextView labelEnterCode,
      @NonNull TextView labelScanCode) {
    this.rootView = rootView;
    this.buttonEnterCode = buttonEnterCode;
    this.buttonScanCode = buttonScanCode;
    this.dialogViewAppPackage = dialogViewAppPackage;
    this.labelEnterCode = labelEnterCode;
    this.labelScanCode = labelScanCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewPackageAddDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and its layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewPackageAddDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added manually so bind gets the new root rather than parent.
    // attachToParent true requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.custom_view_package_add_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewPackageAddDialogBinding bind(@NonNull View rootView) {
    // Keeps the id of the view currently sought; if button_scan_code is absent, id equals
    // R.id.button_scan_code at the break and the labels are never searched.
    int id;
    missingId: {
      id = R.id.button_enter_code;
      FloatingActionButton buttonEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnterCode == null) {
        break missingId;
      }

      id = R.id.button_scan_code;
      FloatingActionButton buttonScanCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonScanCode == null) {
        break missingId;
      }

      // Reuses the root instead of searching for it, leaving id unchanged. A root that is not a
      // FrameLayout throws ClassCastException here rather than the missing-view error.
      FrameLayout dialogViewAppPackage = (FrameLayout) rootView;

      id = R.id.label_enter_code;
      TextView labelEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (labelEnterCode == null) {
        break missingId;
      }

      id = R.id.label_scan_code;
      TextView labelScanCode = ViewBindings.findChildViewById(rootView, id);
      if (labelScanCode == null) {
        break missingId;
      }

      // rootView and dialogViewAppPackage receive the same FrameLayout.
      return new CustomViewPackageAddDialogBinding((FrameLayout) rootView, buttonEnterCode,
          buttonScanCode, dialogViewAppPackage, labelEnterCode, labelScanCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
