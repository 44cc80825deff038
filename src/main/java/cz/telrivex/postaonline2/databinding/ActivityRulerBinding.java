/*
 * Binds the layout of the ruler screen to typed fields: a FrameLayout holding a RulerView, info
 * images and a back control. inflate builds the layout and hands the root to bind. bind checks six
 * child views by id in order and throws at the first missing one. contentView is not looked up but
 * is the root itself.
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
import cz.telrivex.postaonline2.customview.RulerView;

public final class ActivityRulerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonBack;

  /**
   * Same object as the root returned by getRoot, set by bind through a cast rather than an id
   * lookup.
   */
  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final ImageView imageViewInfo1;

  @NonNull
  public final ImageView imageViewInfo2;

  @NonNull
  public final ImageView imageViewInfoJoin;

  @NonNull
  public final LinearLayout layButtonBack;

  /**
   * The lookup result is cast to RulerView on assignment, so a view with this id of another class
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final RulerView rulerView;

  private ActivityRulerBinding(@NonNull FrameLayout rootView, @NonNull TextView buttonBack,
      @NonNull FrameLayout contentView, @NonNull ImageView imageViewInfo1,
      @NonNull ImageView imageViewInfo2, @NonNull ImageView imageViewInfoJoin,
      @NonNull LinearLayout layButtonBack, @NonNull RulerView rulerView) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.contentView = contentView;
    this.imageViewInfo1 = imageViewInfo1;
    this.imageViewInfo2 = imageViewInfo2;
    this.imageViewInfoJoin = imageViewInfoJoin;
    this.layButtonBack = layButtonBack;
    this.rulerView = rulerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRulerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; delegates to the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not parent, comes back; addView below attaches it when
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ruler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first missing id; rootView must be a FrameLayout
   * since it is cast twice.
   */
  @NonNull
  public static ActivityRulerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order sets the message: if image_view_info1 and ruler_view are both absent, id is left at
    // R.id.image_view_info1.
    missingId: {
      id = R.id.button_back;
      TextView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      // The root is cast here before the remaining lookups, so a root that is not a FrameLayout
      // throws ClassCastException even if button_back was found.
      FrameLayout contentView = (FrameLayout) rootView;

      id = R.id.image_view_info1;
      ImageView imageViewInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo1 == null) {
        break missingId;
      }

      id = R.id.image_view_info2;
      ImageView imageViewInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo2 == null) {
        break missingId;
      }

      id = R.id.image_view_info_join;
      ImageView imageViewInfoJoin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfoJoin == null) {
        break missingId;
      }

      id = R.id.lay_button_back;
      LinearLayout layButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (layButtonBack == null) {
        break missingId;
      }

      id = R.id.ruler_view;
      RulerView rulerView = ViewBindings.findChildViewById(rootView, id);
      if (rulerView == null) {
        break missingId;
      }

      return new ActivityRulerBinding((FrameLayout) rootView, buttonBack, contentView, imageViewInfo1,
          imageViewInfo2, imageViewInfoJoin, layButtonBack, rulerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
