/*
 * Binds list_item_ar_group: a FrameLayout root holding an ImageView, a LinearLayout and two
 * TextViews, all of them required. inflate creates the row and hands it to bind. bind looks the
 * children up in the order img_icon, lay_click, txt_description, txt_title and throws a
 * NullPointerException naming the first one it cannot find.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

/**
 * Vazebni trida obsahu polozky seznamu "list_item_ar_group.xml".
 */
@SuppressWarnings("ALL")
public final class ListItemArGroupBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to FrameLayout, so a root of another type fails
   * before construction.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Typed as a LinearLayout, so the layout element with this ID must be one. Any other view type
   * fails bind with a ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public final LinearLayout layClick;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private ListItemArGroupBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgIcon,
      @NonNull LinearLayout layClick, @NonNull TextView txtDescription,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.layClick = layClick;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemArGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemArGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attaching happens below and only when
    // requested.
    View root = inflater.inflate(R.layout.list_item_ar_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemArGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.lay_click;
      LinearLayout layClick = ViewBindings.findChildViewById(rootView, id);
      if (layClick == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The two TextView arguments share a type, so
      // swapping them would compile but bind the wrong views.
      return new ListItemArGroupBinding((FrameLayout) rootView, imgIcon, layClick, txtDescription,
          txtTitle);
    }
    // Reached only through a break, with id holding the failed lookup. For example, if only
    // txt_title is missing, the three earlier checks pass and the message ends in id/txt_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
