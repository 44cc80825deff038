/*
 * Binds the views of the fragment_customs_fees_detail layout, where only four children are
 * required and the rest may be absent. inflate builds the tree and hands its root to bind. bind
 * looks up each child by ID and stops with a NullPointerException naming the first missing
 * required one. Otherwise it passes all views, nulls included, to the private constructor. The
 * root is kept as a plain View with no cast, so any root type is accepted. Callers must null-check
 * each @Nullable field before use. layFeesItems, progressBar, txtTotal and txtTotalNote are always
 * set on a returned binding.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class FragmentCustomsFeesDetailBinding implements ViewBinding {
  /**
   * Typed as plain View because bind never casts the root, so the binding works whatever container
   * type the layout root is.
   */
  @NonNull
  private final View rootView;

  /**
   * Optional: bind stores null here when the inflated layout has no button_close, so every use
   * needs a null check.
   */
  @Nullable
  public final ImageButton buttonClose;

  @Nullable
  public final ImageView imageViewEmpty;

  /**
   * Required: bind throws rather than return a binding without it.
   */
  @NonNull
  public final LinearLayout layFeesItems;

  @NonNull
  public final ProgressBar progressBar;

  @Nullable
  public final ProgressBar progressBarEmpty;

  @Nullable
  public final TextView textViewEmpty;

  @Nullable
  public final TextView textViewLastUpdateEmpty;

  @Nullable
  public final TextView textViewTitle;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final TextView txtTotalNote;

  /**
   * Optional and found as a child by ID, unlike the root. It is null if the layout omits
   * view_content.
   */
  @Nullable
  public final LinearLayout viewContent;

  @Nullable
  public final LinearLayout viewEmpty;

  @Nullable
  public final View viewHeader;

  @Nullable
  public final CardView viewPackage;

  private FragmentCustomsFeesDetailBinding(@NonNull View rootView,
      @Nullable ImageButton buttonClose, @Nullable ImageView imageViewEmpty,
      @NonNull LinearLayout layFeesItems, @NonNull ProgressBar progressBar,
      @Nullable ProgressBar progressBarEmpty, @Nullable TextView textViewEmpty,
      @Nullable TextView textViewLastUpdateEmpty, @Nullable TextView textViewTitle,
      @NonNull TextView txtTotal, @NonNull TextView txtTotalNote, @Nullable LinearLayout viewContent,
      @Nullable LinearLayout viewEmpty, @Nullable View viewHeader, @Nullable CardView viewPackage) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.imageViewEmpty = imageViewEmpty;
    this.layFeesItems = layFeesItems;
    this.progressBar = progressBar;
    this.progressBarEmpty = progressBarEmpty;
    this.textViewEmpty = textViewEmpty;
    this.textViewLastUpdateEmpty = textViewLastUpdateEmpty;
    this.textViewTitle = textViewTitle;
    this.txtTotal = txtTotal;
    this.txtTotalNote = txtTotalNote;
    this.viewContent = viewContent;
    this.viewEmpty = viewEmpty;
    this.viewHeader = viewHeader;
    this.viewPackage = viewPackage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomsFeesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root gets no layout parameters derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomsFeesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself for bind, while a given parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_customs_fees_detail, parent, false);
    // A true attachToParent requires a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomsFeesDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view;
    // optional views may stay null.
    int id;
    // Required lookups set id first and break when the view is null. Optional lookups pass their
    // ID directly and never break, so id always names the last required view tried. For example,
    // if lay_fees_items and progress_bar exist but txt_total does not, the optional lookups in
    // between leave id untouched and the error names txt_total.
    missingId: {
      // Optional: a null result is kept rather than treated as an error.
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, R.id.button_close);

      ImageView imageViewEmpty = ViewBindings.findChildViewById(rootView, R.id.image_view_empty);

      id = R.id.lay_fees_items;
      LinearLayout layFeesItems = ViewBindings.findChildViewById(rootView, id);
      if (layFeesItems == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Optional, like the other lookups that pass their ID directly.
      ProgressBar progressBarEmpty = ViewBindings.findChildViewById(rootView, R.id.progress_bar_empty);

      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, R.id.text_view_empty);

      TextView textViewLastUpdateEmpty = ViewBindings.findChildViewById(rootView,
          R.id.text_view_last_update_empty);

      TextView textViewTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_title);

      id = R.id.txt_total;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.txt_total_note;
      TextView txtTotalNote = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalNote == null) {
        break missingId;
      }

      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, R.id.view_content);

      LinearLayout viewEmpty = ViewBindings.findChildViewById(rootView, R.id.view_empty);

      View viewHeader = ViewBindings.findChildViewById(rootView, R.id.view_header);

      CardView viewPackage = ViewBindings.findChildViewById(rootView, R.id.view_package);

      // Passes the optional views as found, so any of them may be null in the constructed binding.
      return new FragmentCustomsFeesDetailBinding(rootView, buttonClose, imageViewEmpty,
          layFeesItems, progressBar, progressBarEmpty, textViewEmpty, textViewLastUpdateEmpty,
          textViewTitle, txtTotal, txtTotalNote, viewContent, viewEmpty, viewHeader, viewPackage);
    }
    // Reached only after a break from a required lookup. getResourceName converts that ID to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
