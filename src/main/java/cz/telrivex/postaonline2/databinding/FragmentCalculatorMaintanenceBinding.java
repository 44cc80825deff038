/*
 * Binds the maintenance variant of the calculator layout, whose root is a ConstraintLayout, to
 * four required views: a button, an image and two text views. inflate builds the tree from
 * R.layout.fragment_calculator_maintanence and passes its root to bind, which either returns a
 * binding with all four set or throws naming the first view not found.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class FragmentCalculatorMaintanenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonWebCalculator;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textViewInfo1;

  @NonNull
  public final TextView textViewInfo2;

  private FragmentCalculatorMaintanenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonWebCalculator, @NonNull ImageView image,
      @NonNull TextView textViewInfo1, @NonNull TextView textViewInfo2) {
    this.rootView = rootView;
    this.buttonWebCalculator = buttonWebCalculator;
    this.image = image;
    this.textViewInfo1 = textViewInfo1;
    this.textViewInfo2 = textViewInfo2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalculatorMaintanenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalculatorMaintanenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the new root, not parent; attaching
    // happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calculator_maintanence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalculatorMaintanenceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; the first null breaks out with id set to the missing ID, which
    // the code after the block turns into the exception message.
    missingId: {
      id = R.id.button_web_calculator;
      Button buttonWebCalculator = ViewBindings.findChildViewById(rootView, id);
      if (buttonWebCalculator == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_view_info_1;
      TextView textViewInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo1 == null) {
        break missingId;
      }

      id = R.id.text_view_info_2;
      TextView textViewInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo2 == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException here.
      return new FragmentCalculatorMaintanenceBinding((ConstraintLayout) rootView,
          buttonWebCalculator, image, textViewInfo1, textViewInfo2);
    }
    // For example, if the image is missing, id holds R.id.image and the exception message ends
    // with its resource name, such as package:id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
