/*
 * Binds the view_zkv_code layout, whose CardView root contains an image, an optional FrameLayout
 * and a text view, to typed fields. Both inflate overloads end in bind, which resolves the two
 * required views in order and throws naming the first absent one, while the optional container may
 * be null.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class ViewZkvCodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Null when the bound layout has no lay_text view, so callers must check before use.
   */
  @Nullable
  public final FrameLayout layText;

  @NonNull
  public final TextView zkvCodeTextView;

  private ViewZkvCodeBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @Nullable FrameLayout layText, @NonNull TextView zkvCodeTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layText = layText;
    this.zkvCodeTextView = zkvCodeTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZkvCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewZkvCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params only; attaching is explicit and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_zkv_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewZkvCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      FrameLayout layText = ViewBindings.findChildViewById(rootView, R.id.lay_text);

      // id is updated only for required views, so a missing lay_text is never the id reported in
      // the exception.
      id = R.id.zkv_code_text_view;
      TextView zkvCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (zkvCodeTextView == null) {
        break missingId;
      }

      // The cast requires a CardView root.
      return new ViewZkvCodeBinding((CardView) rootView, imageView, layText, zkvCodeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
