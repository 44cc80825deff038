/*
 * Binds the dialog_evaluate_office layout: after inflation, bind resolves two buttons, a spinner,
 * a text view and five image views by id and keeps them as final fields for the caller. The five
 * ImageViews are held as separate fields numbered 1 to 5, and nothing here groups them into an
 * array. Both inflate overloads inflate first and then look up. A missing child aborts with a
 * NullPointerException naming its id.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

/**
 * The constructor is private, so a binding comes only from bind; each field refers into the tree
 * returned by getRoot.
 */
public final class DialogEvaluateOfficeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonUse;

  @NonNull
  public final Spinner spinnerCard;

  @NonNull
  public final TextView textCardDialog;

  @NonNull
  public final ImageView viewEvaluate1;

  @NonNull
  public final ImageView viewEvaluate2;

  @NonNull
  public final ImageView viewEvaluate3;

  @NonNull
  public final ImageView viewEvaluate4;

  @NonNull
  public final ImageView viewEvaluate5;

  private DialogEvaluateOfficeBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonUse, @NonNull Spinner spinnerCard, @NonNull TextView textCardDialog,
      @NonNull ImageView viewEvaluate1, @NonNull ImageView viewEvaluate2,
      @NonNull ImageView viewEvaluate3, @NonNull ImageView viewEvaluate4,
      @NonNull ImageView viewEvaluate5) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonUse = buttonUse;
    this.spinnerCard = spinnerCard;
    this.textCardDialog = textCardDialog;
    this.viewEvaluate1 = viewEvaluate1;
    this.viewEvaluate2 = viewEvaluate2;
    this.viewEvaluate3 = viewEvaluate3;
    this.viewEvaluate4 = viewEvaluate4;
    this.viewEvaluate5 = viewEvaluate5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvaluateOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEvaluateOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout params, while attachment follows the caller's flag; a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_evaluate_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEvaluateOfficeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_use;
      Button buttonUse = ViewBindings.findChildViewById(rootView, id);
      if (buttonUse == null) {
        break missingId;
      }

      id = R.id.spinner_card;
      Spinner spinnerCard = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCard == null) {
        break missingId;
      }

      id = R.id.text_card_dialog;
      TextView textCardDialog = ViewBindings.findChildViewById(rootView, id);
      if (textCardDialog == null) {
        break missingId;
      }

      // The five rating images are looked up in ascending order, so if view_evaluate_3 and
      // view_evaluate_5 are both absent, the error names view_evaluate_3 only.
      id = R.id.view_evaluate_1;
      ImageView viewEvaluate1 = ViewBindings.findChildViewById(rootView, id);
      if (viewEvaluate1 == null) {
        break missingId;
      }

      id = R.id.view_evaluate_2;
      ImageView viewEvaluate2 = ViewBindings.findChildViewById(rootView, id);
      if (viewEvaluate2 == null) {
        break missingId;
      }

      id = R.id.view_evaluate_3;
      ImageView viewEvaluate3 = ViewBindings.findChildViewById(rootView, id);
      if (viewEvaluate3 == null) {
        break missingId;
      }

      id = R.id.view_evaluate_4;
      ImageView viewEvaluate4 = ViewBindings.findChildViewById(rootView, id);
      if (viewEvaluate4 == null) {
        break missingId;
      }

      id = R.id.view_evaluate_5;
      ImageView viewEvaluate5 = ViewBindings.findChildViewById(rootView, id);
      if (viewEvaluate5 == null) {
        break missingId;
      }

      // Only reached with all nine views found; the cast assumes the layout root is a LinearLayout
      // and throws ClassCastException otherwise.
      return new DialogEvaluateOfficeBinding((LinearLayout) rootView, buttonCancel, buttonUse,
          spinnerCard, textCardDialog, viewEvaluate1, viewEvaluate2, viewEvaluate3, viewEvaluate4,
          viewEvaluate5);
    }
    // getResourceName turns the int id into its full resource name for the message. A view found
    // with a different type than its local variable fails earlier, at the assignment, with a
    // ClassCastException rather than here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
