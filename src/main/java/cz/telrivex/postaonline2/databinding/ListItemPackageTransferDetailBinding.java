/*
 * Binds the list_item_package_transfer_detail layout, whose root is a RelativeLayout. Inside it
 * are a map image, date, post office and title texts, and a LinearLayout content container.
 * inflate creates the tree and calls bind, which finds the five children by id and stores them
 * through the private constructor. No binding is returned unless all five are found; otherwise
 * bind throws a NullPointerException naming the first id missing.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class ListItemPackageTransferDetailBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, while viewContent is a separate LinearLayout child found by id rather
   * than the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageMap;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewPostOffice;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final LinearLayout viewContent;

  private ListItemPackageTransferDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageMap, @NonNull TextView textViewDate,
      @NonNull TextView textViewPostOffice, @NonNull TextView textViewTitle,
      @NonNull LinearLayout viewContent) {
    this.rootView = rootView;
    this.imageMap = imageMap;
    this.textViewDate = textViewDate;
    this.textViewPostOffice = textViewPostOffice;
    this.textViewTitle = textViewTitle;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPackageTransferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent shapes the layout params during inflation without the view being attached.
   * Attaching happens only through addView when attachToParent is true, so that case needs a
   * parent.
   */
  @NonNull
  public static ListItemPackageTransferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_package_transfer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Goes through image_map, text_view_date, text_view_post_office, text_view_title and
   * view_content in that order, breaking at the first null. If only view_content is missing, four
   * lookups succeed before the error names it.
   */
  @NonNull
  public static ListItemPackageTransferDetailBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.image_map;
      ImageView imageMap = ViewBindings.findChildViewById(rootView, id);
      if (imageMap == null) {
        break missingId;
      }

      id = R.id.text_view_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.text_view_post_office;
      TextView textViewPostOffice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPostOffice == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Found by id inside the root, so a layout that puts this id on the root itself would not
      // match it.
      id = R.id.view_content;
      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ListItemPackageTransferDetailBinding((RelativeLayout) rootView, imageMap,
          textViewDate, textViewPostOffice, textViewTitle, viewContent);
    }
    // id still holds the lookup that broke out, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
