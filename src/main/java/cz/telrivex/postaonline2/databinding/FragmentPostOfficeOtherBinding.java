/*
 * Binds the fragment_post_office_other layout, whose root must be a LinearLayout, to five
 * LinearLayout rows found by id. inflate creates the tree and delegates to bind. bind requires all
 * five rows and checks them in field order. If any row is absent, it throws a NullPointerException
 * naming the first one missing.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class FragmentPostOfficeOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewBettingOnline;

  @NonNull
  public final LinearLayout viewCopyServices;

  @NonNull
  public final LinearLayout viewCzechPoint;

  @NonNull
  public final LinearLayout viewNewspaper;

  @NonNull
  public final LinearLayout viewWesternUnion;

  private FragmentPostOfficeOtherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewBettingOnline, @NonNull LinearLayout viewCopyServices,
      @NonNull LinearLayout viewCzechPoint, @NonNull LinearLayout viewNewspaper,
      @NonNull LinearLayout viewWesternUnion) {
    this.rootView = rootView;
    this.viewBettingOnline = viewBettingOnline;
    this.viewCopyServices = viewCopyServices;
    this.viewCzechPoint = viewCzechPoint;
    this.viewNewspaper = viewNewspaper;
    this.viewWesternUnion = viewWesternUnion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, which bind guarantees by casting.
    return rootView;
  }

  @NonNull
  public static FragmentPostOfficeOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostOfficeOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching is done by hand below, so root stays
    // the inflated view rather than parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_post_office_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostOfficeOtherBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if every row is missing the error names view_betting_online.
      id = R.id.view_betting_online;
      LinearLayout viewBettingOnline = ViewBindings.findChildViewById(rootView, id);
      if (viewBettingOnline == null) {
        break missingId;
      }

      id = R.id.view_copy_services;
      LinearLayout viewCopyServices = ViewBindings.findChildViewById(rootView, id);
      if (viewCopyServices == null) {
        break missingId;
      }

      id = R.id.view_czech_point;
      LinearLayout viewCzechPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewCzechPoint == null) {
        break missingId;
      }

      id = R.id.view_newspaper;
      LinearLayout viewNewspaper = ViewBindings.findChildViewById(rootView, id);
      if (viewNewspaper == null) {
        break missingId;
      }

      id = R.id.view_western_union;
      LinearLayout viewWesternUnion = ViewBindings.findChildViewById(rootView, id);
      if (viewWesternUnion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even when all
      // five rows were found.
      return new FragmentPostOfficeOtherBinding((LinearLayout) rootView, viewBettingOnline,
          viewCopyServices, viewCzechPoint, viewNewspaper, viewWesternUnion);
    }
    // id holds the id assigned just before the break. If only view_newspaper is absent, the
    // message carries that row's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
