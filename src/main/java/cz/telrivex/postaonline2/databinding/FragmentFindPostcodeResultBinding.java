/*
 * Wraps an inflated postcode-search result layout and holds direct references to its child views,
 * so callers read fields instead of looking views up by id. The inflate methods build the view
 * tree and hand it to bind. bind resolves each child once, stops at the first missing required
 * view and throws, and otherwise passes every reference to the private constructor. Views marked
 * @Nullable are looked up without a check and may be null, while the progress bar, recycler view
 * and empty-state layout must exist.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class FragmentFindPostcodeResultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * May be null when the inflated layout has no button_search view, so callers must check before
   * use.
   */
  @Nullable
  public final ImageButton buttonSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  public final EditText textEditSearch;

  @Nullable
  public final TextView textViewEmpty;

  @Nullable
  public final TextView textViewTitle;

  @Nullable
  public final RelativeLayout viewContent;

  @Nullable
  public final View viewDividerToolbar;

  @NonNull
  public final LinearLayout viewEmpty;

  @Nullable
  public final RelativeLayout viewHeader;

  /**
   * Only bind calls this, after the required lookups succeed, so an instance never holds a null
   * required view.
   */
  private FragmentFindPostcodeResultBinding(@NonNull View rootView,
      @Nullable ImageButton buttonSearch, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @Nullable EditText textEditSearch,
      @Nullable TextView textViewEmpty, @Nullable TextView textViewTitle,
      @Nullable RelativeLayout viewContent, @Nullable View viewDividerToolbar,
      @NonNull LinearLayout viewEmpty, @Nullable RelativeLayout viewHeader) {
    this.rootView = rootView;
    this.buttonSearch = buttonSearch;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textEditSearch = textEditSearch;
    this.textViewEmpty = textViewEmpty;
    this.textViewTitle = textViewTitle;
    this.viewContent = viewContent;
    this.viewDividerToolbar = viewDividerToolbar;
    this.viewEmpty = viewEmpty;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindPostcodeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated with attachToParent false, so the parent only supplies layout params, and
   * it is then added by hand. When attachToParent is true, parent must be non-null, or addView
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentFindPostcodeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_find_postcode_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindPostcodeResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the last required id looked up, and each break leaves this block with it still set,
    // so the error below names exactly the first required view found missing.
    missingId: {
      ImageButton buttonSearch = ViewBindings.findChildViewById(rootView, R.id.button_search);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Example: if progress_bar is found but recycler_view is not, the break here leaves id as
      // R.id.recycler_view and the message names that view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      EditText textEditSearch = ViewBindings.findChildViewById(rootView, R.id.text_edit_search);

      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, R.id.text_view_empty);

      TextView textViewTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_title);

      RelativeLayout viewContent = ViewBindings.findChildViewById(rootView, R.id.view_content);

      View viewDividerToolbar = ViewBindings.findChildViewById(rootView, R.id.view_divider_toolbar);

      id = R.id.view_empty;
      LinearLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      RelativeLayout viewHeader = ViewBindings.findChildViewById(rootView, R.id.view_header);

      return new FragmentFindPostcodeResultBinding(rootView, buttonSearch, progressBar,
          recyclerView, textEditSearch, textViewEmpty, textViewTitle, viewContent,
          viewDividerToolbar, viewEmpty, viewHeader);
    }
    // Reached only through a break; the resource name turns the numeric id into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
