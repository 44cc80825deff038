/*
 * Binds the dialog_language_select layout, whose LinearLayout root holds two buttons,
 * buttonLanguageCs and buttonLanguageEn. Both inflate overloads parse the layout and pass its root
 * to bind. bind looks the buttons up by id and returns them in a new binding, or throws a
 * NullPointerException carrying the first missing id's resource name.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class DialogLanguageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonLanguageCs;

  @NonNull
  public final Button buttonLanguageEn;

  private DialogLanguageSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonLanguageCs, @NonNull Button buttonLanguageEn) {
    this.rootView = rootView;
    this.buttonLanguageCs = buttonLanguageCs;
    this.buttonLanguageEn = buttonLanguageEn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and never attaches, leaving the caller to place getRoot wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_language_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Looked up before button_language_en, so with both absent, the error reports
      // button_language_cs.
      id = R.id.button_language_cs;
      Button buttonLanguageCs = ViewBindings.findChildViewById(rootView, id);
      if (buttonLanguageCs == null) {
        break missingId;
      }

      id = R.id.button_language_en;
      Button buttonLanguageEn = ViewBindings.findChildViewById(rootView, id);
      if (buttonLanguageEn == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new DialogLanguageSelectBinding((LinearLayout) rootView, buttonLanguageCs,
          buttonLanguageEn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
