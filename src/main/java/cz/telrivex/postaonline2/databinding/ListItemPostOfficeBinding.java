/*
 * Holds typed references to the fifteen named child views of the list_item_post_office layout plus
 * its FrameLayout root, so list code can fill in an entry without ID lookups of its own. Both
 * inflate overloads end in bind, which checks each ID in turn. bind either builds the binding from
 * all fifteen views or throws a NullPointerException naming the first ID it could not find. The
 * fields are final and set once by the private constructor, so a binding's views never change
 * after bind returns.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.customview.CircleView;

public final class ListItemPostOfficeBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleView circleView;

  @NonNull
  public final ImageView imageViewSign;

  @NonNull
  public final ImageView imgNavigationIcon;

  @NonNull
  public final AppCompatButton selectButton;

  @NonNull
  public final FrameLayout selectButtonLayout;

  @NonNull
  public final TextView textViewAddress;

  /**
   * Declared as AppCompatTextView, so the view with this ID must be of that type or a subclass, or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView textViewDistance;

  @NonNull
  public final TextView textViewOpen;

  @NonNull
  public final TextView textViewSpecificationPlace;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final FrameLayout viewContent;

  /**
   * Typed as plain View, so any view type carrying this ID in the layout satisfies the assignment
   * in bind; it only has to exist.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final RelativeLayout viewNavigation;

  @NonNull
  public final LinearLayout viewNavigationContainer;

  @NonNull
  public final View viewSelected;

  private ListItemPostOfficeBinding(@NonNull FrameLayout rootView,
      @NonNull CircleView circleView, @NonNull ImageView imageViewSign,
      @NonNull ImageView imgNavigationIcon, @NonNull AppCompatButton selectButton,
      @NonNull FrameLayout selectButtonLayout, @NonNull TextView textViewAddress,
      @NonNull AppCompatTextView textViewDistance, @NonNull TextView textViewOpen,
      @NonNull TextView textViewSpecificationPlace, @NonNull TextView textViewTitle,
      @NonNull FrameLayout viewContent, @NonNull View viewDivider,
      @NonNull RelativeLayout viewNavigation, @NonNull LinearLayout viewNavigationContainer,
      @NonNull View viewSelected) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.imageViewSign = imageViewSign;
    this.imgNavigationIcon = imgNavigationIcon;
    this.selectButton = selectButton;
    this.selectButtonLayout = selectButtonLayout;
    this.textViewAddress = textViewAddress;
    this.textViewDistance = textViewDistance;
    this.textViewOpen = textViewOpen;
    this.textViewSpecificationPlace = textViewSpecificationPlace;
    this.textViewTitle = textViewTitle;
    this.viewContent = viewContent;
    this.viewDivider = viewDivider;
    this.viewNavigation = viewNavigation;
    this.viewNavigationContainer = viewNavigationContainer;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPostOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPostOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so a false
    // attachToParent leaves the returned root detached.
    View root = inflater.inflate(R.layout.list_item_post_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPostOfficeBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups run in declaration order and each breaks out of this block on null, so
    // reaching the return guarantees every constructor argument is non-null.
    missingId: {
      id = R.id.circle_view;
      CircleView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.image_view_sign;
      ImageView imageViewSign = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSign == null) {
        break missingId;
      }

      id = R.id.img_navigation_icon;
      ImageView imgNavigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgNavigationIcon == null) {
        break missingId;
      }

      id = R.id.select_button;
      AppCompatButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.select_button_layout;
      FrameLayout selectButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectButtonLayout == null) {
        break missingId;
      }

      id = R.id.text_view_address;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.text_view_distance;
      AppCompatTextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.text_view_open;
      TextView textViewOpen = ViewBindings.findChildViewById(rootView, id);
      if (textViewOpen == null) {
        break missingId;
      }

      id = R.id.text_view_specification_place;
      TextView textViewSpecificationPlace = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpecificationPlace == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_content;
      FrameLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // The divider and the selection marker are required like the other views; removing either
      // from the layout makes every bind call throw.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_navigation;
      RelativeLayout viewNavigation = ViewBindings.findChildViewById(rootView, id);
      if (viewNavigation == null) {
        break missingId;
      }

      id = R.id.view_navigation_container;
      LinearLayout viewNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewNavigationContainer == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // The root cast needs the layout's outermost view to be a FrameLayout; otherwise this throws
      // ClassCastException after all lookups have passed.
      return new ListItemPostOfficeBinding((FrameLayout) rootView, circleView, imageViewSign,
          imgNavigationIcon, selectButton, selectButtonLayout, textViewAddress, textViewDistance,
          textViewOpen, textViewSpecificationPlace, textViewTitle, viewContent, viewDivider,
          viewNavigation, viewNavigationContainer, viewSelected);
    }
    // Reached only through a break, with id naming the missing view; for instance, a layout
    // lacking view_selected yields a message ending in id/view_selected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
