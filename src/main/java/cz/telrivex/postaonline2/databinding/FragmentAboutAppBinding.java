/*
 * Binds the about app fragment layout: a LinearLayout root with three buttons (accessibility
 * statement, gdpr, userful information) and a version text. inflate builds the hierarchy and hands
 * its root to bind. bind can also take a view inflated elsewhere; it resolves the four children in
 * order and returns a fully populated binding, or throws on the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class FragmentAboutAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAccessibilityStatement;

  @NonNull
  public final Button buttonGdpr;

  @NonNull
  public final Button buttonUserfulInformation;

  @NonNull
  public final TextView textVersion;

  private FragmentAboutAppBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAccessibilityStatement, @NonNull Button buttonGdpr,
      @NonNull Button buttonUserfulInformation, @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.buttonAccessibilityStatement = buttonAccessibilityStatement;
    this.buttonGdpr = buttonGdpr;
    this.buttonUserfulInformation = buttonUserfulInformation;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent may be null only when attachToParent is false, because addView is called
   * on it directly.
   */
  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutAppBinding bind(@NonNull View rootView) {
    int id;
    // A view that exists but has a different type than declared here passes the null check and
    // instead fails with a ClassCastException at the assignment. For example, this happens with a
    // TextView under button_gdpr.
    missingId: {
      id = R.id.button_accessibility_statement;
      Button buttonAccessibilityStatement = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccessibilityStatement == null) {
        break missingId;
      }

      id = R.id.button_gdpr;
      Button buttonGdpr = ViewBindings.findChildViewById(rootView, id);
      if (buttonGdpr == null) {
        break missingId;
      }

      id = R.id.button_userful_information;
      Button buttonUserfulInformation = ViewBindings.findChildViewById(rootView, id);
      if (buttonUserfulInformation == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      return new FragmentAboutAppBinding((LinearLayout) rootView, buttonAccessibilityStatement,
          buttonGdpr, buttonUserfulInformation, textVersion);
    }
    // The message carries the resource name, such as one ending in text_version, rather than the
    // integer ID, so the missing view can be identified from the log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
