/*
 * Binds the contact-confirmed layout, rooted at a NestedScrollView, to fields for its seven
 * children, all of them required. The inflate overloads build the view tree and call bind. bind
 * looks each child up by id in a fixed order and throws on the first one absent, so a constructed
 * instance has no null fields.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class FragmentVerifyContactConfirmedBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to NestedScrollView, so getRoot exposes it without
   * another cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final CardView cardViewRv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewSubtitleDzd;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Space viewSpace;

  private FragmentVerifyContactConfirmedBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView buttonClose, @NonNull Button buttonDone, @NonNull CardView cardViewRv,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewSubtitleDzd,
      @NonNull TextView textViewTitle, @NonNull Space viewSpace) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonDone = buttonDone;
    this.cardViewRv = cardViewRv;
    this.recyclerView = recyclerView;
    this.textViewSubtitleDzd = textViewSubtitleDzd;
    this.textViewTitle = textViewTitle;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyContactConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyContactConfirmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that the inflater returns the NestedScrollView root itself.
    // Attaching here would return the parent, and the cast in bind would then fail.
    View root = inflater.inflate(R.layout.fragment_verify_contact_confirmed, parent, false);
    // parent must be non-null when this is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyContactConfirmedBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // Lookups run top to bottom and stop at the first failure, so id ends up naming exactly one
    // missing view even when several are absent.
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_done;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.card_view_rv;
      CardView cardViewRv = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_subtitle_dzd;
      TextView textViewSubtitleDzd = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitleDzd == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_space;
      // Even the Space is required, so removing it from the layout makes bind throw.
      Space viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The root is cast only after all seven children have been found.
      return new FragmentVerifyContactConfirmedBinding((NestedScrollView) rootView, buttonClose,
          buttonDone, cardViewRv, recyclerView, textViewSubtitleDzd, textViewTitle, viewSpace);
    }
    // For example, if button_done were absent, the message would end in
    // cz.telrivex.postaonline2:id/button_done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
