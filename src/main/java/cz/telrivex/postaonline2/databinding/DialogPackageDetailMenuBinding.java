/*
 * Binds the dialog_package_detail_menu layout, whose rows are thirteen LinearLayouts held as
 * public fields, one per menu entry. inflate hands the parsed root to bind. bind checks the rows
 * by id in alphabetical order and either builds the binding or throws for the first absent row.
 * Paired rows such as notification on and off, or archive and unarchive, are separate fields, and
 * bind requires both members of each pair to be present in the layout.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

/**
 * Every row is typed as LinearLayout, so if the layout changes a row's element type, the lookup's
 * assignment fails with a ClassCastException rather than the missing-view error.
 */
public final class DialogPackageDetailMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuItemArchive;

  @NonNull
  public final LinearLayout menuItemBarcode;

  @NonNull
  public final LinearLayout menuItemComplaint;

  @NonNull
  public final LinearLayout menuItemCopy;

  @NonNull
  public final LinearLayout menuItemDelete;

  @NonNull
  public final LinearLayout menuItemEvaluation;

  @NonNull
  public final LinearLayout menuItemNotificationOff;

  @NonNull
  public final LinearLayout menuItemNotificationOn;

  @NonNull
  public final LinearLayout menuItemPickup;

  @NonNull
  public final LinearLayout menuItemRename;

  @NonNull
  public final LinearLayout menuItemTransfer;

  @NonNull
  public final LinearLayout menuItemUnarchive;

  @NonNull
  public final LinearLayout menuItemUnlock;

  /**
   * Takes fourteen arguments in field order: the root, then the thirteen rows. Argument order must
   * match, since all rows share one type and the compiler cannot catch a swap.
   */
  private DialogPackageDetailMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuItemArchive, @NonNull LinearLayout menuItemBarcode,
      @NonNull LinearLayout menuItemComplaint, @NonNull LinearLayout menuItemCopy,
      @NonNull LinearLayout menuItemDelete, @NonNull LinearLayout menuItemEvaluation,
      @NonNull LinearLayout menuItemNotificationOff, @NonNull LinearLayout menuItemNotificationOn,
      @NonNull LinearLayout menuItemPickup, @NonNull LinearLayout menuItemRename,
      @NonNull LinearLayout menuItemTransfer, @NonNull LinearLayout menuItemUnarchive,
      @NonNull LinearLayout menuItemUnlock) {
    this.rootView = rootView;
    this.menuItemArchive = menuItemArchive;
    this.menuItemBarcode = menuItemBarcode;
    this.menuItemComplaint = menuItemComplaint;
    this.menuItemCopy = menuItemCopy;
    this.menuItemDelete = menuItemDelete;
    this.menuItemEvaluation = menuItemEvaluation;
    this.menuItemNotificationOff = menuItemNotificationOff;
    this.menuItemNotificationOn = menuItemNotificationOn;
    this.menuItemPickup = menuItemPickup;
    this.menuItemRename = menuItemRename;
    this.menuItemTransfer = menuItemTransfer;
    this.menuItemUnarchive = menuItemUnarchive;
    this.menuItemUnlock = menuItemUnlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPackageDetailMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPackageDetailMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment happens below, and a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_package_detail_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPackageDetailMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, which fixes the id the error reports. With
      // menu_item_copy and menu_item_unlock both absent, the first three checks succeed, the
      // fourth finds menu_item_copy null and breaks out, unlock is never checked, and the message
      // names menu_item_copy.
      id = R.id.menu_item_archive;
      LinearLayout menuItemArchive = ViewBindings.findChildViewById(rootView, id);
      if (menuItemArchive == null) {
        break missingId;
      }

      id = R.id.menu_item_barcode;
      LinearLayout menuItemBarcode = ViewBindings.findChildViewById(rootView, id);
      if (menuItemBarcode == null) {
        break missingId;
      }

      id = R.id.menu_item_complaint;
      LinearLayout menuItemComplaint = ViewBindings.findChildViewById(rootView, id);
      if (menuItemComplaint == null) {
        break missingId;
      }

      id = R.id.menu_item_copy;
      LinearLayout menuItemCopy = ViewBindings.findChildViewById(rootView, id);
      if (menuItemCopy == null) {
        break missingId;
      }

      id = R.id.menu_item_delete;
      LinearLayout menuItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (menuItemDelete == null) {
        break missingId;
      }

      id = R.id.menu_item_evaluation;
      LinearLayout menuItemEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (menuItemEvaluation == null) {
        break missingId;
      }

      // Both notification rows are required; a layout carrying only one of them fails here or at
      // the next check.
      id = R.id.menu_item_notification_off;
      LinearLayout menuItemNotificationOff = ViewBindings.findChildViewById(rootView, id);
      if (menuItemNotificationOff == null) {
        break missingId;
      }

      id = R.id.menu_item_notification_on;
      LinearLayout menuItemNotificationOn = ViewBindings.findChildViewById(rootView, id);
      if (menuItemNotificationOn == null) {
        break missingId;
      }

      id = R.id.menu_item_pickup;
      LinearLayout menuItemPickup = ViewBindings.findChildViewById(rootView, id);
      if (menuItemPickup == null) {
        break missingId;
      }

      id = R.id.menu_item_rename;
      LinearLayout menuItemRename = ViewBindings.findChildViewById(rootView, id);
      if (menuItemRename == null) {
        break missingId;
      }

      id = R.id.menu_item_transfer;
      LinearLayout menuItemTransfer = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTransfer == null) {
        break missingId;
      }

      id = R.id.menu_item_unarchive;
      LinearLayout menuItemUnarchive = ViewBindings.findChildViewById(rootView, id);
      if (menuItemUnarchive == null) {
        break missingId;
      }

      id = R.id.menu_item_unlock;
      LinearLayout menuItemUnlock = ViewBindings.findChildViewById(rootView, id);
      if (menuItemUnlock == null) {
        break missingId;
      }

      // Reached only after all thirteen rows are found; the root itself is not looked up, only
      // cast, so it must be a LinearLayout.
      return new DialogPackageDetailMenuBinding((LinearLayout) rootView, menuItemArchive,
          menuItemBarcode, menuItemComplaint, menuItemCopy, menuItemDelete, menuItemEvaluation,
          menuItemNotificationOff, menuItemNotificationOn, menuItemPickup, menuItemRename,
          menuItemTransfer, menuItemUnarchive, menuItemUnlock);
    }
    // id still holds the value from the check that broke out, so this names the failing row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
