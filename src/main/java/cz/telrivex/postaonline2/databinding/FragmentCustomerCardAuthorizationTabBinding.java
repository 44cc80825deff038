/*
 * Binds the authorization tab layout, a LinearLayout root with an add button, a RecyclerView and a
 * description text, to one object. The inflate overloads load the layout and pass the root to
 * bind. bind checks the three children in a fixed order and stops at the first one that is
 * missing. It either builds a binding with every field set or throws, naming that missing child.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class FragmentCustomerCardAuthorizationTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final RecyclerView recyclerAuthorization;

  @NonNull
  public final TextView textDescription;

  private FragmentCustomerCardAuthorizationTabBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAdd, @NonNull RecyclerView recyclerAuthorization,
      @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.recyclerAuthorization = recyclerAuthorization;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerCardAuthorizationTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerCardAuthorizationTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach; attaching happens only through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_customer_card_authorization_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerCardAuthorizationTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that failed.
    missingId: {
      // Order decides which view is reported. If both button_add and text_description are absent,
      // the message names button_add, because the search stops there.
      id = R.id.button_add;
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.recycler_authorization;
      RecyclerView recyclerAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAuthorization == null) {
        break missingId;
      }

      // A missing description is reported only once the button and the list have both been found.
      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // Reached only after all three lookups return a view. The root must be a LinearLayout for
      // the cast to succeed.
      return new FragmentCustomerCardAuthorizationTabBinding((LinearLayout) rootView, buttonAdd,
          recyclerAuthorization, textDescription);
    }
    // The failed id is turned into its resource name, such as package:id/entry, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
