/*
 * Wraps the inflated verify-contact explanation layout so its views can be used without repeated
 * lookups. inflate builds the view tree from the layout resource and passes its root to bind,
 * which finds the five required child views under that root and keeps them in final fields.
 * getRoot returns the ScrollView at the top of the tree. Because both inflate overloads end in
 * bind, a layout without one of the required IDs fails when the binding is created, with a
 * NullPointerException that names the missing ID, rather than on first use.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class FragmentVerifyContactHowItWorksBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ScrollView, so a root of any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final LinearLayout layoutHowItWorks;

  @NonNull
  public final TextView txtHiw1;

  @NonNull
  public final TextView txtHiw2;

  @NonNull
  public final TextView txtHiw3;

  private FragmentVerifyContactHowItWorksBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonContinue, @NonNull LinearLayout layoutHowItWorks,
      @NonNull TextView txtHiw1, @NonNull TextView txtHiw2, @NonNull TextView txtHiw3) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.layoutHowItWorks = layoutHowItWorks;
    this.txtHiw1 = txtHiw1;
    this.txtHiw2 = txtHiw2;
    this.txtHiw3 = txtHiw3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyContactHowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyContactHowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters. Attaching
    // is done explicitly below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_verify_contact_how_it_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyContactHowItWorksBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so break skips the return and reaches
    // the throw with id naming the first view not found. For example, if button_continue is found
    // but layout_how_it_works is not, the message ends with the resource name of
    // layout_how_it_works.
    missingId: {
      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.layout_how_it_works;
      LinearLayout layoutHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (layoutHowItWorks == null) {
        break missingId;
      }

      id = R.id.txt_hiw_1;
      TextView txtHiw1 = ViewBindings.findChildViewById(rootView, id);
      if (txtHiw1 == null) {
        break missingId;
      }

      id = R.id.txt_hiw_2;
      TextView txtHiw2 = ViewBindings.findChildViewById(rootView, id);
      if (txtHiw2 == null) {
        break missingId;
      }

      id = R.id.txt_hiw_3;
      TextView txtHiw3 = ViewBindings.findChildViewById(rootView, id);
      if (txtHiw3 == null) {
        break missingId;
      }

      return new FragmentVerifyContactHowItWorksBinding((ScrollView) rootView, buttonContinue,
          layoutHowItWorks, txtHiw1, txtHiw2, txtHiw3);
    }
    // getResourceName gives the full package:type/entry form, so the message identifies the view
    // exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
