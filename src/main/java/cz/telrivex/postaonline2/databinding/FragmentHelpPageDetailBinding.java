/*
 * Binds the help page detail layout, whose root must be a LinearLayout, to typed fields for its
 * title, header, divider and web view. inflate creates the tree and bind resolves the children.
 * Only the web view is required, and if it is missing bind throws a NullPointerException naming
 * its id.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class FragmentHelpPageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @Nullable
  public final TextView textViewTitle;

  @Nullable
  public final View viewDividerToolbar;

  @Nullable
  public final RelativeLayout viewHeader;

  @NonNull
  public final WebView webView;

  private FragmentHelpPageDetailBinding(@NonNull LinearLayout rootView,
      @Nullable TextView textViewTitle, @Nullable View viewDividerToolbar,
      @Nullable RelativeLayout viewHeader, @NonNull WebView webView) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
    this.viewDividerToolbar = viewDividerToolbar;
    this.viewHeader = viewHeader;
    this.webView = webView;
  }

  /**
   * Returns the root with its LinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpPageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpPageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root afterwards keeps the parent's layout params without
    // attaching twice. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_help_page_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpPageDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The three optional lookups carry no id assignment or null check, so any of them may be
      // null without failing the bind.
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_title);

      View viewDividerToolbar = ViewBindings.findChildViewById(rootView, R.id.view_divider_toolbar);

      RelativeLayout viewHeader = ViewBindings.findChildViewById(rootView, R.id.view_header);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even when the
      // web view was found.
      return new FragmentHelpPageDetailBinding((LinearLayout) rootView, textViewTitle,
          viewDividerToolbar, viewHeader, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
