/*
 * Binds the views of the fragment_customer_card_item_authorization layout into one object. The
 * inflate methods build the view tree from that layout and pass its root to bind. bind looks up
 * each required child by ID and hands them all to the private constructor. The root must be a
 * CardView, and it also serves as viewContent. If any required child is absent, bind throws
 * instead of returning a partly filled binding, so every public field of a returned instance is
 * non-null.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class FragmentCustomerCardItemAuthorizationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as viewContent.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textAddress1;

  @NonNull
  public final TextView textAddress2;

  @NonNull
  public final TextView textSpouse;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textValiditySince;

  @NonNull
  public final TextView textValidityTo;

  @NonNull
  public final LinearLayout viewChildContent;

  /**
   * Not found by a child lookup: bind fills it with the root view itself, so this field and
   * getRoot return the same CardView.
   */
  @NonNull
  public final CardView viewContent;

  @NonNull
  public final LinearLayout viewSpouse;

  @NonNull
  public final LinearLayout viewValiditySince;

  @NonNull
  public final LinearLayout viewValidityTo;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentCustomerCardItemAuthorizationBinding(@NonNull CardView rootView,
      @NonNull TextView textAddress1, @NonNull TextView textAddress2, @NonNull TextView textSpouse,
      @NonNull TextView textTitle, @NonNull TextView textValiditySince,
      @NonNull TextView textValidityTo, @NonNull LinearLayout viewChildContent,
      @NonNull CardView viewContent, @NonNull LinearLayout viewSpouse,
      @NonNull LinearLayout viewValiditySince, @NonNull LinearLayout viewValidityTo) {
    this.rootView = rootView;
    this.textAddress1 = textAddress1;
    this.textAddress2 = textAddress2;
    this.textSpouse = textSpouse;
    this.textTitle = textTitle;
    this.textValiditySince = textValiditySince;
    this.textValidityTo = textValidityTo;
    this.viewChildContent = viewChildContent;
    this.viewContent = viewContent;
    this.viewSpouse = viewSpouse;
    this.viewValiditySince = viewValiditySince;
    this.viewValidityTo = viewValidityTo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerCardItemAuthorizationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the inflated root gets no layout parameters derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerCardItemAuthorizationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent, and bind needs that root. The parent, if given, still supplies layout
    // parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_customer_card_item_authorization, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerCardItemAuthorizationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID it just
    // searched for, and only a full set of views reaches the return inside. For example, if
    // text_address1 is found but text_address2 is not, id equals R.id.text_address2 when control
    // reaches the error code below.
    missingId: {
      id = R.id.text_address1;
      TextView textAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (textAddress1 == null) {
        break missingId;
      }

      id = R.id.text_address2;
      TextView textAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (textAddress2 == null) {
        break missingId;
      }

      id = R.id.text_spouse;
      TextView textSpouse = ViewBindings.findChildViewById(rootView, id);
      if (textSpouse == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_validity_since;
      TextView textValiditySince = ViewBindings.findChildViewById(rootView, id);
      if (textValiditySince == null) {
        break missingId;
      }

      id = R.id.text_validity_to;
      TextView textValidityTo = ViewBindings.findChildViewById(rootView, id);
      if (textValidityTo == null) {
        break missingId;
      }

      id = R.id.view_child_content;
      LinearLayout viewChildContent = ViewBindings.findChildViewById(rootView, id);
      if (viewChildContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CardView. No null check is
      // needed because rootView is required to be non-null.
      CardView viewContent = (CardView) rootView;

      id = R.id.view_spouse;
      LinearLayout viewSpouse = ViewBindings.findChildViewById(rootView, id);
      if (viewSpouse == null) {
        break missingId;
      }

      id = R.id.view_validity_since;
      LinearLayout viewValiditySince = ViewBindings.findChildViewById(rootView, id);
      if (viewValiditySince == null) {
        break missingId;
      }

      id = R.id.view_validity_to;
      LinearLayout viewValidityTo = ViewBindings.findChildViewById(rootView, id);
      if (viewValidityTo == null) {
        break missingId;
      }

      return new FragmentCustomerCardItemAuthorizationBinding((CardView) rootView, textAddress1,
          textAddress2, textSpouse, textTitle, textValiditySince, textValidityTo, viewChildContent,
          viewContent, viewSpouse, viewValiditySince, viewValidityTo);
    }
    // Reached only after a break. getResourceName turns the numeric ID into its package:type/entry
    // name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
