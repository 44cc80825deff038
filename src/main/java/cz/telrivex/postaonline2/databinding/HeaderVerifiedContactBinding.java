/*
 * Binds the header_verified_contact layout, a CardView root holding a button, a text line and an
 * icon. inflate creates the view tree and passes it to bind, which resolves all three children
 * before constructing the instance. Every child is required: the first one not found aborts
 * binding with a NullPointerException carrying its resource name.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

/**
 * Vazebni trida obsahu pohledu "header_verified_contact.xml".
 */
@SuppressWarnings("ALL")
public final class HeaderVerifiedContactBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so that view must be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView headerLine1;

  @NonNull
  public final ImageView iconVcService;

  private HeaderVerifiedContactBinding(@NonNull CardView rootView, @NonNull Button button,
      @NonNull TextView headerLine1, @NonNull ImageView iconVcService) {
    this.rootView = rootView;
    this.button = button;
    this.headerLine1 = headerLine1;
    this.iconVcService = iconVcService;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderVerifiedContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderVerifiedContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left to the addView call below, so the parent only supplies layout params unless
    // attachToParent is true. A null parent must therefore come with false.
    View root = inflater.inflate(R.layout.header_verified_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderVerifiedContactBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order button, header_line1, icon_vc_service. id keeps the last one tried,
    // so the error names whichever failed first and later views are never looked up.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.header_line1;
      TextView headerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (headerLine1 == null) {
        break missingId;
      }

      id = R.id.icon_vc_service;
      ImageView iconVcService = ViewBindings.findChildViewById(rootView, id);
      if (iconVcService == null) {
        break missingId;
      }

      return new HeaderVerifiedContactBinding((CardView) rootView, button, headerLine1,
          iconVcService);
    }
    // Only reached by a break. For example, if just icon_vc_service is absent, the message ends in
    // id/icon_vc_service.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
