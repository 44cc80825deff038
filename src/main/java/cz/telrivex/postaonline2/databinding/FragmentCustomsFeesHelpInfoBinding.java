/*
 * Binds the views of the fragment_customs_fees_help_info layout into one object that mixes
 * required and optional children. inflate builds the tree from that layout and passes its root to
 * bind. bind fetches every child by ID and throws a NullPointerException naming the first missing
 * required one: buttonFormLink, progressBar, txtMoreAboutClearance or txtText. Any other child
 * that is missing is simply stored as null. The root stays a plain View and is never cast, so the
 * layout may use any root type. Code reading the @Nullable fields has to check them for null
 * first.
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

import com.google.android.material.button.MaterialButton;

import cz.telrivex.postaonline2.R;

public final class FragmentCustomsFeesHelpInfoBinding implements ViewBinding {
  /**
   * Plain View because bind takes the root without casting it.
   */
  @NonNull
  private final View rootView;

  /**
   * Optional: left null when the layout has no button_close, so callers must check before setting
   * listeners on it.
   */
  @Nullable
  public final ImageButton buttonClose;

  /**
   * Required: bind only returns a binding once this MaterialButton has been found.
   */
  @NonNull
  public final MaterialButton buttonFormLink;

  @Nullable
  public final ImageView imageViewEmpty;

  /**
   * Required, unlike progressBarEmpty, which may be null.
   */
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
  public final TextView txtMoreAboutClearance;

  @NonNull
  public final TextView txtText;

  @Nullable
  public final LinearLayout viewContent;

  @Nullable
  public final LinearLayout viewEmpty;

  @Nullable
  public final View viewHeader;

  @Nullable
  public final CardView viewPackage;

  private FragmentCustomsFeesHelpInfoBinding(@NonNull View rootView,
      @Nullable ImageButton buttonClose, @NonNull MaterialButton buttonFormLink,
      @Nullable ImageView imageViewEmpty, @NonNull ProgressBar progressBar,
      @Nullable ProgressBar progressBarEmpty, @Nullable TextView textViewEmpty,
      @Nullable TextView textViewLastUpdateEmpty, @Nullable TextView textViewTitle,
      @NonNull TextView txtMoreAboutClearance, @NonNull TextView txtText,
      @Nullable LinearLayout viewContent, @Nullable LinearLayout viewEmpty,
      @Nullable View viewHeader, @Nullable CardView viewPackage) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonFormLink = buttonFormLink;
    this.imageViewEmpty = imageViewEmpty;
    this.progressBar = progressBar;
    this.progressBarEmpty = progressBarEmpty;
    this.textViewEmpty = textViewEmpty;
    this.textViewLastUpdateEmpty = textViewLastUpdateEmpty;
    this.textViewTitle = textViewTitle;
    this.txtMoreAboutClearance = txtMoreAboutClearance;
    this.txtText = txtText;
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
  public static FragmentCustomsFeesHelpInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the inflated root gets no layout parameters derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomsFeesHelpInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root rather than the parent, so
    // bind receives the right view. A given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_customs_fees_help_info, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomsFeesHelpInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view;
    // optional views may stay null.
    int id;
    // Only required lookups assign id and break on null. The optional ones use their ID inline and
    // never leave the block, so id keeps naming the last required view tried. For example, if
    // button_form_link and progress_bar exist but txt_more_about_clearance does not, the optional
    // lookups between them leave id alone and the error names txt_more_about_clearance.
    missingId: {
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, R.id.button_close);

      id = R.id.button_form_link;
      // The result type is inferred from this declaration, so a view with this ID that is not a
      // MaterialButton fails with ClassCastException rather than producing null.
      MaterialButton buttonFormLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonFormLink == null) {
        break missingId;
      }

      ImageView imageViewEmpty = ViewBindings.findChildViewById(rootView, R.id.image_view_empty);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Optional: a missing view leaves null here instead of ending the bind.
      ProgressBar progressBarEmpty = ViewBindings.findChildViewById(rootView, R.id.progress_bar_empty);

      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, R.id.text_view_empty);

      TextView textViewLastUpdateEmpty = ViewBindings.findChildViewById(rootView,
          R.id.text_view_last_update_empty);

      TextView textViewTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_title);

      id = R.id.txt_more_about_clearance;
      TextView txtMoreAboutClearance = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreAboutClearance == null) {
        break missingId;
      }

      id = R.id.txt_text;
      TextView txtText = ViewBindings.findChildViewById(rootView, id);
      if (txtText == null) {
        break missingId;
      }

      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, R.id.view_content);

      LinearLayout viewEmpty = ViewBindings.findChildViewById(rootView, R.id.view_empty);

      View viewHeader = ViewBindings.findChildViewById(rootView, R.id.view_header);

      CardView viewPackage = ViewBindings.findChildViewById(rootView, R.id.view_package);

      // Optional views are passed exactly as found, so several of them may be null in the new
      // binding.
      return new FragmentCustomsFeesHelpInfoBinding(rootView, buttonClose, buttonFormLink,
          imageViewEmpty, progressBar, progressBarEmpty, textViewEmpty, textViewLastUpdateEmpty,
          textViewTitle, txtMoreAboutClearance, txtText, viewContent, viewEmpty, viewHeader,
          viewPackage);
    }
    // Reached only after a required lookup broke out. getResourceName converts that ID to its
    // resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
