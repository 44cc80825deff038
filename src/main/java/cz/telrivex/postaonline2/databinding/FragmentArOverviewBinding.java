/*
 * Binds the ar overview fragment layout, whose root is a SwipeRefreshLayout wrapping an
 * empty-state card, a circular progress indicator, a RecyclerView and a set of title, description,
 * error and notification texts. inflate creates that hierarchy and passes its root to bind. bind
 * resolves thirteen children by ID, takes the root itself as swipeLayout, and builds the binding.
 * Because swipeLayout and getRoot() return the same object, a caller can use either one to reach
 * the refresh layout.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import cz.telrivex.postaonline2.R;

public final class FragmentArOverviewBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CardView layEmpty;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView and as the value of getRoot(), so state set through one is seen
   * through the other.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView txtArError;

  @NonNull
  public final TextView txtDescText1;

  @NonNull
  public final TextView txtDescText2;

  @NonNull
  public final TextView txtDescText3a;

  @NonNull
  public final TextView txtDescText3b;

  @NonNull
  public final TextView txtDescTitle1;

  @NonNull
  public final TextView txtDescTitle2;

  @NonNull
  public final TextView txtDescTitle3;

  @NonNull
  public final TextView txtNotificationMessage;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private: only bind creates instances, after every required view has been resolved, so all
   * fields stay non-null for the binding's lifetime.
   */
  private FragmentArOverviewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CardView layEmpty, @NonNull CircularProgressIndicator progress,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TextView txtArError, @NonNull TextView txtDescText1, @NonNull TextView txtDescText2,
      @NonNull TextView txtDescText3a, @NonNull TextView txtDescText3b,
      @NonNull TextView txtDescTitle1, @NonNull TextView txtDescTitle2,
      @NonNull TextView txtDescTitle3, @NonNull TextView txtNotificationMessage,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.layEmpty = layEmpty;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.txtArError = txtArError;
    this.txtDescText1 = txtDescText1;
    this.txtDescText2 = txtDescText2;
    this.txtDescText3a = txtDescText3a;
    this.txtDescText3b = txtDescText3b;
    this.txtDescTitle1 = txtDescTitle1;
    this.txtDescTitle2 = txtDescTitle2;
    this.txtDescTitle3 = txtDescTitle3;
    this.txtNotificationMessage = txtNotificationMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null. The root is added after inflation so the
    // returned binding wraps the SwipeRefreshLayout, not the parent.
    View root = inflater.inflate(R.layout.fragment_ar_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in the order the fields are declared, so when several views are missing, the
      // exception reports the first one; lay_empty, for example, is reported before progress.
      id = R.id.lay_empty;
      CardView layEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layEmpty == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view itself is the swipe layout.
      SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) rootView;

      // The swipeLayout assignment above is not searched for or null-checked because
      // findChildViewById looks only at the root's descendants and would never return the root
      // itself. If the root is not a SwipeRefreshLayout, that cast throws a ClassCastException
      // before the remaining text lookups run.
      id = R.id.txt_ar_error;
      TextView txtArError = ViewBindings.findChildViewById(rootView, id);
      if (txtArError == null) {
        break missingId;
      }

      id = R.id.txt_desc_text_1;
      TextView txtDescText1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescText1 == null) {
        break missingId;
      }

      id = R.id.txt_desc_text_2;
      TextView txtDescText2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescText2 == null) {
        break missingId;
      }

      // txt_desc_text_3a and txt_desc_text_3b are two distinct IDs, and each must be present, or
      // bind throws.
      id = R.id.txt_desc_text_3a;
      TextView txtDescText3a = ViewBindings.findChildViewById(rootView, id);
      if (txtDescText3a == null) {
        break missingId;
      }

      id = R.id.txt_desc_text_3b;
      TextView txtDescText3b = ViewBindings.findChildViewById(rootView, id);
      if (txtDescText3b == null) {
        break missingId;
      }

      id = R.id.txt_desc_title_1;
      TextView txtDescTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescTitle1 == null) {
        break missingId;
      }

      id = R.id.txt_desc_title_2;
      TextView txtDescTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescTitle2 == null) {
        break missingId;
      }

      id = R.id.txt_desc_title_3;
      TextView txtDescTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescTitle3 == null) {
        break missingId;
      }

      id = R.id.txt_notification_message;
      TextView txtNotificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationMessage == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as swipeLayout, so both fields of the new
      // binding point to the same view.
      return new FragmentArOverviewBinding((SwipeRefreshLayout) rootView, layEmpty, progress,
          recyclerView, swipeLayout, txtArError, txtDescText1, txtDescText2, txtDescText3a,
          txtDescText3b, txtDescTitle1, txtDescTitle2, txtDescTitle3, txtNotificationMessage,
          txtTitle);
    }
    // The failing id is mapped back to its resource name through the root view's resources to form
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
