/*
 * Wraps the dialog_bottom_customer_card layout, a CoordinatorLayout holding three
 * AppCompatTextView entries: authorization, copy card and delete. inflate produces the view tree
 * and always routes through bind. bind requires all three ids, in a fixed order, before the
 * private constructor stores them. Callers then wire behaviour to the public fields and show
 * getRoot.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class DialogBottomCustomerCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView textAuthorization;

  @NonNull
  public final AppCompatTextView textCopycard;

  @NonNull
  public final AppCompatTextView textDelete;

  private DialogBottomCustomerCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView textAuthorization, @NonNull AppCompatTextView textCopycard,
      @NonNull AppCompatTextView textDelete) {
    this.rootView = rootView;
    this.textAuthorization = textAuthorization;
    this.textCopycard = textCopycard;
    this.textDelete = textDelete;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomCustomerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout params are left for the caller to
    // supply when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomCustomerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView separately keeps root pointing at the
    // CoordinatorLayout itself, which bind then casts.
    View root = inflater.inflate(R.layout.dialog_bottom_customer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomCustomerCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups stop at the first missing view: if text_copycard and text_delete are both
      // absent, only text_copycard is reported.
      id = R.id.text_authorization;
      AppCompatTextView textAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (textAuthorization == null) {
        break missingId;
      }

      id = R.id.text_copycard;
      AppCompatTextView textCopycard = ViewBindings.findChildViewById(rootView, id);
      if (textCopycard == null) {
        break missingId;
      }

      id = R.id.text_delete;
      AppCompatTextView textDelete = ViewBindings.findChildViewById(rootView, id);
      if (textDelete == null) {
        break missingId;
      }

      // The three views are all found by this point. The cast fails with ClassCastException if the
      // layout root is not a CoordinatorLayout.
      return new DialogBottomCustomerCardBinding((CoordinatorLayout) rootView, textAuthorization,
          textCopycard, textDelete);
    }
    // The resource name, rather than the raw integer id, is put in the message so the missing view
    // can be traced in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
