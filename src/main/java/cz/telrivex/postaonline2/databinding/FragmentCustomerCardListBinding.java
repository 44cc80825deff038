/*
 * Binds the views of the fragment_customer_card_list layout. inflate builds the tree and passes
 * its root to bind, which finds the six required children by ID and passes them with the root to
 * the private constructor. The root is cast to RelativeLayout, and a missing child makes bind
 * throw, so a returned binding never holds a null field.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.telrivex.postaonline2.R;

public final class FragmentCustomerCardListBinding implements ViewBinding {
  /**
   * Holds the layout root as a RelativeLayout. getRoot returns it with that type, so callers need
   * no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewCards;

  @NonNull
  public final TextView textViewEmpty;

  @NonNull
  public final NestedScrollView viewCardList;

  @NonNull
  public final LinearLayout viewEmpty;

  private FragmentCustomerCardListBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabAdd, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewCards, @NonNull TextView textViewEmpty,
      @NonNull NestedScrollView viewCardList, @NonNull LinearLayout viewEmpty) {
    this.rootView = rootView;
    this.fabAdd = fabAdd;
    this.progressBar = progressBar;
    this.recyclerViewCards = recyclerViewCards;
    this.textViewEmpty = textViewEmpty;
    this.viewCardList = viewCardList;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root gets no layout parameters
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root itself, which bind needs,
    // while the parent, if given, still supplies its layout parameters.
    View root = inflater.inflate(R.layout.fragment_customer_card_list, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerCardListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    // Lookups run in field order, and the first null one breaks out with id still set to its ID.
    // For example, if fab_add and progress_bar are present but recycler_view_cards is absent, the
    // error names recycler_view_cards and the later views are never searched.
    missingId: {
      id = R.id.fab_add;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_cards;
      RecyclerView recyclerViewCards = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCards == null) {
        break missingId;
      }

      id = R.id.text_view_empty;
      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      id = R.id.view_card_list;
      NestedScrollView viewCardList = ViewBindings.findChildViewById(rootView, id);
      if (viewCardList == null) {
        break missingId;
      }

      id = R.id.view_empty;
      LinearLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentCustomerCardListBinding((RelativeLayout) rootView, fabAdd, progressBar,
          recyclerViewCards, textViewEmpty, viewCardList, viewEmpty);
    }
    // Reached only through a break. The resource name makes the exception message name the absent
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
