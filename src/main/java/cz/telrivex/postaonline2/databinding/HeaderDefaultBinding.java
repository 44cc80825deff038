/*
 * Holds a CardView header whose left button, main image and central text container are all looked
 * up, but none is required, so a missing child never makes binding fail. Both inflate overloads
 * build the view tree and then use the same bind path. Callers must check each public view field
 * for null before using it.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class HeaderDefaultBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Null when the inflated layout has no button_left; the two fields below follow the same rule
   * for their own IDs.
   */
  @Nullable
  public final Button buttonLeft;

  @Nullable
  public final ImageView imageMain;

  @Nullable
  public final LinearLayout viewCentralText;

  private HeaderDefaultBinding(@NonNull CardView rootView, @Nullable Button buttonLeft,
      @Nullable ImageView imageMain, @Nullable LinearLayout viewCentralText) {
    this.rootView = rootView;
    this.buttonLeft = buttonLeft;
    this.imageMain = imageMain;
    this.viewCentralText = viewCentralText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only on request. parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.header_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDefaultBinding bind(@NonNull View rootView) {
    // All views of this header are optional.
    Button buttonLeft = ViewBindings.findChildViewById(rootView, R.id.button_left);

    ImageView imageMain = ViewBindings.findChildViewById(rootView, R.id.image_main);

    LinearLayout viewCentralText = ViewBindings.findChildViewById(rootView, R.id.view_central_text);

    // The cast to CardView is the only step here that can throw; a missing child just becomes a
    // null field.
    return new HeaderDefaultBinding((CardView) rootView, buttonLeft, imageMain, viewCentralText);
  }
}
