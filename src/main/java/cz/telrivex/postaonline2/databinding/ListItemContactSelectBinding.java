/*
 * Binds the list_item_contact_select layout, a LinearLayout row with photo and star images, letter
 * and name texts, and a divider. bind looks up the five children by id in that order and throws a
 * NullPointerException naming the first one absent. Every field is final and non-null once
 * construction succeeds.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class ListItemContactSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewPhoto;

  @NonNull
  public final ImageView imageViewStar;

  @NonNull
  public final TextView textViewLetter;

  @NonNull
  public final TextView textViewName;

  /**
   * Typed as plain View, so any widget carrying the view_divider id satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  private ListItemContactSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewPhoto, @NonNull ImageView imageViewStar,
      @NonNull TextView textViewLetter, @NonNull TextView textViewName,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imageViewPhoto = imageViewPhoto;
    this.imageViewStar = imageViewStar;
    this.textViewLetter = textViewLetter;
    this.textViewName = textViewName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemContactSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemContactSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; attaching happens in the branch
    // below.
    View root = inflater.inflate(R.layout.list_item_contact_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemContactSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_view_photo;
      ImageView imageViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPhoto == null) {
        break missingId;
      }

      id = R.id.image_view_star;
      ImageView imageViewStar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar == null) {
        break missingId;
      }

      id = R.id.text_view_letter;
      TextView textViewLetter = ViewBindings.findChildViewById(rootView, id);
      if (textViewLetter == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Declared as View, this lookup accepts a divider of any class, while the earlier
      // assignments throw ClassCastException when the found view isn't the declared type.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new ListItemContactSelectBinding((LinearLayout) rootView, imageViewPhoto,
          imageViewStar, textViewLetter, textViewName, viewDivider);
    }
    // With photo and star found but text_view_letter missing, the message names text_view_letter,
    // and the name and divider are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
