/*
 * Binds a layout of four radio buttons inside a LinearLayout root, exposing each button as a final
 * field. Inflate creates the view tree and passes its root to bind. bind finds the buttons by id
 * in a fixed order and builds the binding only when all four exist. Which button is checked is not
 * tracked here; callers read and set that through the exposed fields.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class CustomViewApiServerPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioDevServer;

  @NonNull
  public final RadioButton radioMockServer;

  @NonNull
  public final RadioButton radioProdServer;

  @NonNull
  public final RadioButton radioUatServer;

  private CustomViewApiServerPickerBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioDevServer, @NonNull RadioButton radioMockServer,
      @NonNull RadioButton radioProdServer, @NonNull RadioButton radioUatServer) {
    this.rootView = rootView;
    this.radioDevServer = radioDevServer;
    this.radioMockServer = radioMockServer;
    this.radioProdServer = radioProdServer;
    this.radioUatServer = radioUatServer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewApiServerPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must place getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewApiServerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens below, so bind always wraps
    // the new root. A null parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.custom_view_api_server_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewApiServerPickerBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved. For example, if radio_prod_server is absent while the first
    // two buttons are found, the message names radio_prod_server and radio_uat_server is never
    // looked up.
    int id;
    missingId: {
      id = R.id.radio_dev_server;
      RadioButton radioDevServer = ViewBindings.findChildViewById(rootView, id);
      if (radioDevServer == null) {
        break missingId;
      }

      id = R.id.radio_mock_server;
      RadioButton radioMockServer = ViewBindings.findChildViewById(rootView, id);
      if (radioMockServer == null) {
        break missingId;
      }

      id = R.id.radio_prod_server;
      RadioButton radioProdServer = ViewBindings.findChildViewById(rootView, id);
      if (radioProdServer == null) {
        break missingId;
      }

      id = R.id.radio_uat_server;
      RadioButton radioUatServer = ViewBindings.findChildViewById(rootView, id);
      if (radioUatServer == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new CustomViewApiServerPickerBinding((LinearLayout) rootView, radioDevServer,
          radioMockServer, radioProdServer, radioUatServer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
