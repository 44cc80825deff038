/*
 * Binds the list_item_peak_hour layout, a LinearLayout root holding a CircleView and an hour
 * TextView. inflate builds the tree and passes its root to bind, which finds both children by id
 * and wraps them in an immutable binding. If either child is missing, bind throws a
 * NullPointerException naming it.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.customview.CircleView;

public final class ListItemPeakHourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleView circleView;

  @NonNull
  public final TextView textViewHour;

  private ListItemPeakHourBinding(@NonNull LinearLayout rootView,
      @NonNull CircleView circleView, @NonNull TextView textViewHour) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.textViewHour = textViewHour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPeakHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params while inflating. addView follows only when
   * attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static ListItemPeakHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_peak_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up circle_view and then text_view_hour, stopping at the first one missing. If both are
   * absent, the error names circle_view.
   */
  @NonNull
  public static ListItemPeakHourBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.circle_view;
      CircleView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.text_view_hour;
      TextView textViewHour = ViewBindings.findChildViewById(rootView, id);
      if (textViewHour == null) {
        break missingId;
      }

      // The cast runs after both lookups pass; a root that is not a LinearLayout gives
      // ClassCastException here.
      return new ListItemPeakHourBinding((LinearLayout) rootView, circleView, textViewHour);
    }
    // The id left by the break is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
