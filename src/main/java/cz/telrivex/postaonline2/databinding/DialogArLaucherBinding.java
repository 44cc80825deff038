/*
 * Gives typed access to the views of the dialog_ar_laucher layout: an image, four text views and a
 * ScrollView root. Control follows one path: inflate builds the tree, bind checks for each of the
 * five ids and passes the found views to the private constructor, and getRoot returns the
 * ScrollView for the caller to display.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class DialogArLaucherBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imgModel;

  @NonNull
  public final TextView txt3dModelNotFound;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtInfo1;

  @NonNull
  public final TextView txtInfo2;

  private DialogArLaucherBinding(@NonNull ScrollView rootView, @NonNull ImageView imgModel,
      @NonNull TextView txt3dModelNotFound, @NonNull TextView txtDesc, @NonNull TextView txtInfo1,
      @NonNull TextView txtInfo2) {
    this.rootView = rootView;
    this.imgModel = imgModel;
    this.txt3dModelNotFound = txt3dModelNotFound;
    this.txtDesc = txtDesc;
    this.txtInfo1 = txtInfo1;
    this.txtInfo2 = txtInfo2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArLaucherBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached and without parent layout params; the caller places it
    // wherever the dialog needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArLaucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, so root is always the layout's ScrollView and never
    // the parent. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_ar_laucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArLaucherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id a failure reports: if img_model and txt_desc are both
      // absent, img_model is the one named.
      id = R.id.img_model;
      ImageView imgModel = ViewBindings.findChildViewById(rootView, id);
      if (imgModel == null) {
        break missingId;
      }

      id = R.id.txt_3d_model_not_found;
      TextView txt3dModelNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txt3dModelNotFound == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_info_1;
      TextView txtInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo1 == null) {
        break missingId;
      }

      id = R.id.txt_info_2;
      TextView txtInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo2 == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeed, so every field of the new binding is
      // non-null. A root that is not a ScrollView fails the cast.
      return new DialogArLaucherBinding((ScrollView) rootView, imgModel, txt3dModelNotFound,
          txtDesc, txtInfo1, txtInfo2);
    }
    // The missing id is turned into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
