/*
 * Binds the customer card authorization layout, a LinearLayout root holding one RecyclerView, to
 * an object that exposes both. The inflate overloads load the layout and hand it to bind. bind
 * either returns a binding whose fields are both non-null or throws, naming the missing list.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class FragmentCustomerCardAuthorizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerAuthorization;

  private FragmentCustomerCardAuthorizationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerAuthorization) {
    this.rootView = rootView;
    this.recyclerAuthorization = recyclerAuthorization;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerCardAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerCardAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root by hand. With attachToParent true, a null parent
    // cannot be used.
    View root = inflater.inflate(R.layout.fragment_customer_card_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerCardAuthorizationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is recorded before the lookup so that the failure message can identify this view.
      id = R.id.recycler_authorization;
      RecyclerView recyclerAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAuthorization == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which the layout's top element must be for this call to
      // succeed.
      return new FragmentCustomerCardAuthorizationBinding((LinearLayout) rootView,
          recyclerAuthorization);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
