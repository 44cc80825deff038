/*
 * Holds typed references to one item of the list_item_customs_fee layout: a title, three numbered
 * rows and a final row. Each row is a LinearLayout paired with a label TextView and a value
 * TextView. inflate creates the view hierarchy and passes it to bind, and bind can also be called
 * directly on a view that already has this structure. bind fetches all thirteen children by id and
 * only then runs the private constructor, so every public field of a returned binding is non-null.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class ListItemCustomsFeeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each row's container is a field of its own, apart from its label and value, so the whole row
   * and its two texts can be reached separately.
   */
  @NonNull
  public final LinearLayout layItem1;

  @NonNull
  public final LinearLayout layItem2;

  @NonNull
  public final LinearLayout layItem3;

  @NonNull
  public final LinearLayout layItemFinal;

  @NonNull
  public final TextView txtItem1Label;

  @NonNull
  public final TextView txtItem1Value;

  @NonNull
  public final TextView txtItem2Label;

  @NonNull
  public final TextView txtItem2Value;

  @NonNull
  public final TextView txtItem3Label;

  @NonNull
  public final TextView txtItem3Value;

  @NonNull
  public final TextView txtItemFinalLabel;

  @NonNull
  public final TextView txtItemFinalValue;

  @NonNull
  public final TextView txtTitle;

  /**
   * Arguments arrive in the order bind looks them up: the four row layouts, then a label and value
   * pair for each row, then the title.
   */
  private ListItemCustomsFeeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layItem1, @NonNull LinearLayout layItem2,
      @NonNull LinearLayout layItem3, @NonNull LinearLayout layItemFinal,
      @NonNull TextView txtItem1Label, @NonNull TextView txtItem1Value,
      @NonNull TextView txtItem2Label, @NonNull TextView txtItem2Value,
      @NonNull TextView txtItem3Label, @NonNull TextView txtItem3Value,
      @NonNull TextView txtItemFinalLabel, @NonNull TextView txtItemFinalValue,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.layItem1 = layItem1;
    this.layItem2 = layItem2;
    this.layItem3 = layItem3;
    this.layItemFinal = layItemFinal;
    this.txtItem1Label = txtItem1Label;
    this.txtItem1Value = txtItem1Value;
    this.txtItem2Label = txtItem2Label;
    this.txtItem2Value = txtItem2Value;
    this.txtItem3Label = txtItem3Label;
    this.txtItem3Value = txtItem3Value;
    this.txtItemFinalLabel = txtItemFinalLabel;
    this.txtItemFinalValue = txtItemFinalValue;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCustomsFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The item is created detached, and no parent produces
    // layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCustomsFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent only feeds layout params. With attachToParent true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_customs_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCustomsFeeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      // Thirteen lookups follow in a fixed order, and the first null ends the block. For example,
      // if only txt_title is absent, all twelve earlier lookups succeed and the message then names
      // txt_title.
      id = R.id.lay_item_1;
      LinearLayout layItem1 = ViewBindings.findChildViewById(rootView, id);
      if (layItem1 == null) {
        break missingId;
      }

      id = R.id.lay_item_2;
      LinearLayout layItem2 = ViewBindings.findChildViewById(rootView, id);
      if (layItem2 == null) {
        break missingId;
      }

      id = R.id.lay_item_3;
      LinearLayout layItem3 = ViewBindings.findChildViewById(rootView, id);
      if (layItem3 == null) {
        break missingId;
      }

      id = R.id.lay_item_final;
      LinearLayout layItemFinal = ViewBindings.findChildViewById(rootView, id);
      if (layItemFinal == null) {
        break missingId;
      }

      id = R.id.txt_item_1_label;
      TextView txtItem1Label = ViewBindings.findChildViewById(rootView, id);
      if (txtItem1Label == null) {
        break missingId;
      }

      id = R.id.txt_item_1_value;
      TextView txtItem1Value = ViewBindings.findChildViewById(rootView, id);
      if (txtItem1Value == null) {
        break missingId;
      }

      id = R.id.txt_item_2_label;
      TextView txtItem2Label = ViewBindings.findChildViewById(rootView, id);
      if (txtItem2Label == null) {
        break missingId;
      }

      id = R.id.txt_item_2_value;
      TextView txtItem2Value = ViewBindings.findChildViewById(rootView, id);
      if (txtItem2Value == null) {
        break missingId;
      }

      id = R.id.txt_item_3_label;
      TextView txtItem3Label = ViewBindings.findChildViewById(rootView, id);
      if (txtItem3Label == null) {
        break missingId;
      }

      id = R.id.txt_item_3_value;
      TextView txtItem3Value = ViewBindings.findChildViewById(rootView, id);
      if (txtItem3Value == null) {
        break missingId;
      }

      id = R.id.txt_item_final_label;
      TextView txtItemFinalLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtItemFinalLabel == null) {
        break missingId;
      }

      id = R.id.txt_item_final_value;
      TextView txtItemFinalValue = ViewBindings.findChildViewById(rootView, id);
      if (txtItemFinalValue == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This cast needs the layout's root to be a FrameLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new ListItemCustomsFeeBinding((FrameLayout) rootView, layItem1, layItem2, layItem3,
          layItemFinal, txtItem1Label, txtItem1Value, txtItem2Label, txtItem2Value, txtItem3Label,
          txtItem3Value, txtItemFinalLabel, txtItemFinalValue, txtTitle);
    }
    // Reached only through a break, so id still holds the resource id of the view that failed.
    // getResourceName renders it as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
