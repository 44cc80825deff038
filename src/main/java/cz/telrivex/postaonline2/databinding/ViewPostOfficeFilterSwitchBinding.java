/*
 * Inflates or wraps the filter-switch row and resolves its text, image and switch by id once, into
 * final fields. bind throws NullPointerException naming the first id it cannot find, and a root
 * that is not a LinearLayout fails its cast.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

/**
 * Binds view_post_office_filter_switch: a text, an optional right-hand image and a switch in a
 * LinearLayout row; all three children are required.
 */
public final class ViewPostOfficeFilterSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView drawableRightImageView;

  @NonNull
  public final SwitchCompat filterSwitch;

  @NonNull
  public final TextView filterTextView;

  /**
   * Private, so every instance comes from bind after all three lookups have succeeded.
   */
  private ViewPostOfficeFilterSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView drawableRightImageView, @NonNull SwitchCompat filterSwitch,
      @NonNull TextView filterTextView) {
    this.rootView = rootView;
    this.drawableRightImageView = drawableRightImageView;
    this.filterSwitch = filterSwitch;
    this.filterTextView = filterTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostOfficeFilterSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent; the row is left unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflated unattached so that bind() sees the layout root; with attachToParent true the root is
   * then added to parent, which must not be null.
   */
  @NonNull
  public static ViewPostOfficeFilterSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_post_office_filter_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostOfficeFilterSwitchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookups go image, then switch, then text; if the switch and text are both missing, the
    // message names filter_switch.
    missingId: {
      id = R.id.drawable_right_image_view;
      ImageView drawableRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (drawableRightImageView == null) {
        break missingId;
      }

      id = R.id.filter_switch;
      // The found view is cast to SwitchCompat on assignment, so a different view type under this
      // id throws ClassCastException.
      SwitchCompat filterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch == null) {
        break missingId;
      }

      id = R.id.filter_text_view;
      TextView filterTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterTextView == null) {
        break missingId;
      }

      // Reached only when all three views exist, so every field is non-null.
      return new ViewPostOfficeFilterSwitchBinding((LinearLayout) rootView, drawableRightImageView,
          filterSwitch, filterTextView);
    }
    // getResourceName yields the full package:id/entry name and throws if the id is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
