/*
 * Binds the list_item_package_transfer layout: a LinearLayout root holding a CircleView, two
 * LineViews and a title. Both inflate overloads end in bind, which finds the four children by id
 * and passes them to the private constructor. A missing child makes bind throw a
 * NullPointerException that names it, so the fields are never null.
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
import cz.telrivex.postaonline2.customview.LineView;

public final class ListItemPackageTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleView circleView;

  /**
   * lineView1 and lineView2 share a type but come from different ids, line_view_1 and line_view_2;
   * swapping them would not fail at compile time.
   */
  @NonNull
  public final LineView lineView1;

  @NonNull
  public final LineView lineView2;

  @NonNull
  public final TextView textViewTitle;

  private ListItemPackageTransferBinding(@NonNull LinearLayout rootView,
      @NonNull CircleView circleView, @NonNull LineView lineView1, @NonNull LineView lineView2,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.lineView1 = lineView1;
    this.lineView2 = lineView2;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPackageTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent only for layout params. When attachToParent is true, the parent
   * must not be null, because addView is then called on it.
   */
  @NonNull
  public static ListItemPackageTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_package_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks circle_view, line_view_1, line_view_2, then text_view_title, and stops at the first one
   * missing. If both line views are absent, the message names line_view_1.
   */
  @NonNull
  public static ListItemPackageTransferBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.circle_view;
      CircleView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.line_view_1;
      LineView lineView1 = ViewBindings.findChildViewById(rootView, id);
      if (lineView1 == null) {
        break missingId;
      }

      id = R.id.line_view_2;
      LineView lineView2 = ViewBindings.findChildViewById(rootView, id);
      if (lineView2 == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Only after all four lookups succeed is the root cast; a non-LinearLayout root fails here
      // with ClassCastException.
      return new ListItemPackageTransferBinding((LinearLayout) rootView, circleView, lineView1,
          lineView2, textViewTitle);
    }
    // The name comes from the id left by the break, which is the child that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
