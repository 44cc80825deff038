/*
 * Binds one onboarding item layout, rooted at a LinearLayout, to typed fields for two buttons, an
 * image and two text lines. Every field is required: bind looks the children up in a fixed order
 * and throws a NullPointerException naming the first absent id. The root itself is exposed twice,
 * through getRoot and as onBoardItem.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class FragmentItemOnBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button onBoardButtonMiddle;

  @NonNull
  public final Button onBoardButtonTop;

  @NonNull
  public final ImageView onBoardImage;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout onBoardItem;

  @NonNull
  public final TextView onBoardTextLine1;

  @NonNull
  public final TextView onBoardTextLine2;

  private FragmentItemOnBoardBinding(@NonNull LinearLayout rootView,
      @NonNull Button onBoardButtonMiddle, @NonNull Button onBoardButtonTop,
      @NonNull ImageView onBoardImage, @NonNull LinearLayout onBoardItem,
      @NonNull TextView onBoardTextLine1, @NonNull TextView onBoardTextLine2) {
    this.rootView = rootView;
    this.onBoardButtonMiddle = onBoardButtonMiddle;
    this.onBoardButtonTop = onBoardButtonTop;
    this.onBoardImage = onBoardImage;
    this.onBoardItem = onBoardItem;
    this.onBoardTextLine1 = onBoardTextLine1;
    this.onBoardTextLine2 = onBoardTextLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemOnBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout params during inflation. The root is added to it afterwards when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentItemOnBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_item_on_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemOnBoardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order the fields are declared, so if both buttons are missing the error
    // names on_board_button_middle.
    missingId: {
      id = R.id.on_board_button_middle;
      Button onBoardButtonMiddle = ViewBindings.findChildViewById(rootView, id);
      if (onBoardButtonMiddle == null) {
        break missingId;
      }

      id = R.id.on_board_button_top;
      Button onBoardButtonTop = ViewBindings.findChildViewById(rootView, id);
      if (onBoardButtonTop == null) {
        break missingId;
      }

      id = R.id.on_board_image;
      ImageView onBoardImage = ViewBindings.findChildViewById(rootView, id);
      if (onBoardImage == null) {
        break missingId;
      }

      // There is no lookup here: the root is reused as onBoardItem, so this step cannot fail on a
      // missing id. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout onBoardItem = (LinearLayout) rootView;

      // id is reassigned before each required lookup, and the root step above does not touch it,
      // so a miss here still reports the right view.
      id = R.id.on_board_text_line1;
      TextView onBoardTextLine1 = ViewBindings.findChildViewById(rootView, id);
      if (onBoardTextLine1 == null) {
        break missingId;
      }

      id = R.id.on_board_text_line2;
      TextView onBoardTextLine2 = ViewBindings.findChildViewById(rootView, id);
      if (onBoardTextLine2 == null) {
        break missingId;
      }

      return new FragmentItemOnBoardBinding((LinearLayout) rootView, onBoardButtonMiddle,
          onBoardButtonTop, onBoardImage, onBoardItem, onBoardTextLine1, onBoardTextLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
