/*
 * Binds the views of the fragment_czech_point_how_it_works layout, whose root must be a
 * ScrollView. The inflate methods inflate the layout and pass its root to bind. bind looks up the
 * children by id, throws if a required one is missing, and otherwise builds the binding through
 * the private constructor. The back button and the header are optional and may be null; the layout
 * container and the five text views are required.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class FragmentCzechPointHowItWorksBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Nullable because bind never checks it. Callers must test for null before using it, for
   * instance before setting a click listener.
   */
  @Nullable
  public final ImageButton buttonBack;

  @NonNull
  public final LinearLayout layoutHowItWorks;

  @NonNull
  public final TextView txtHiw1;

  @NonNull
  public final TextView txtHiw2;

  @NonNull
  public final TextView txtHiw3;

  @NonNull
  public final TextView txtHiwBottom;

  @NonNull
  public final TextView txtHiwTop;

  @Nullable
  public final LinearLayout viewHeader;

  private FragmentCzechPointHowItWorksBinding(@NonNull ScrollView rootView,
      @Nullable ImageButton buttonBack, @NonNull LinearLayout layoutHowItWorks,
      @NonNull TextView txtHiw1, @NonNull TextView txtHiw2, @NonNull TextView txtHiw3,
      @NonNull TextView txtHiwBottom, @NonNull TextView txtHiwTop,
      @Nullable LinearLayout viewHeader) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.layoutHowItWorks = layoutHowItWorks;
    this.txtHiw1 = txtHiw1;
    this.txtHiw2 = txtHiw2;
    this.txtHiw3 = txtHiw3;
    this.txtHiwBottom = txtHiwBottom;
    this.txtHiwTop = txtHiwTop;
    this.viewHeader = viewHeader;
  }

  /**
   * Returns ScrollView instead of View, narrowing the interface's return type; this works because
   * bind casts the root before storing it.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCzechPointHowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCzechPointHowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and attached below, so root is the layout's own ScrollView
    // and not the parent.
    View root = inflater.inflate(R.layout.fragment_czech_point_how_it_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCzechPointHowItWorksBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // Looked up first but with no null check, so a missing back button does not stop binding;
      // the following assignment to id replaces its value.
      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.txt_hiw_bottom;
      TextView txtHiwBottom = ViewBindings.findChildViewById(rootView, id);
      if (txtHiwBottom == null) {
        break missingId;
      }

      id = R.id.txt_hiw_top;
      TextView txtHiwTop = ViewBindings.findChildViewById(rootView, id);
      if (txtHiwTop == null) {
        break missingId;
      }

      id = R.id.view_header;
      LinearLayout viewHeader = ViewBindings.findChildViewById(rootView, id);

      // The cast happens only after every required view was found. A root that is not a ScrollView
      // therefore fails here with a ClassCastException, not with the missing-view error below.
      return new FragmentCzechPointHowItWorksBinding((ScrollView) rootView, buttonBack,
          layoutHowItWorks, txtHiw1, txtHiw2, txtHiw3, txtHiwBottom, txtHiwTop, viewHeader);
    }
    // id still holds the last value assigned before the break, which is the id of the required
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
