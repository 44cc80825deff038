/*
 * Holds typed references to the views of the fragment_post_office_list layout, found by id under a
 * given root. inflate builds the view tree and hands it to bind. bind checks the required views in
 * a fixed order and throws on the first one that is absent. The five views marked @Nullable are
 * looked up but never checked, so they stay null when the layout lacks them. The root itself
 * doubles as viewContent.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.telrivex.postaonline2.R;

public final class FragmentPostOfficeListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Like buttonLocate, buttonReset, buttonShowList and googleMapFragmentContainer, this field gets
   * whatever findChildViewById returns. Callers must test it for null before use.
   */
  @Nullable
  public final RelativeLayout bottomSheetList;

  @NonNull
  public final FloatingActionButton buttonFilter;

  @Nullable
  public final FloatingActionButton buttonLocate;

  @Nullable
  public final Button buttonReset;

  @Nullable
  public final LinearLayout buttonShowList;

  @Nullable
  public final FrameLayout googleMapFragmentContainer;

  @NonNull
  public final View progressBar;

  @NonNull
  public final RecyclerView recyclerViewPostOffice;

  @NonNull
  public final TextView textViewEmpty;

  /**
   * Always the same object as rootView, since bind passes the root for this argument instead of
   * looking it up.
   */
  @NonNull
  public final View viewContent;

  @NonNull
  public final View viewEmpty;

  private FragmentPostOfficeListBinding(@NonNull View rootView,
      @Nullable RelativeLayout bottomSheetList, @NonNull FloatingActionButton buttonFilter,
      @Nullable FloatingActionButton buttonLocate, @Nullable Button buttonReset,
      @Nullable LinearLayout buttonShowList, @Nullable FrameLayout googleMapFragmentContainer,
      @NonNull View progressBar, @NonNull RecyclerView recyclerViewPostOffice,
      @NonNull TextView textViewEmpty, @NonNull View viewContent, @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.bottomSheetList = bottomSheetList;
    this.buttonFilter = buttonFilter;
    this.buttonLocate = buttonLocate;
    this.buttonReset = buttonReset;
    this.buttonShowList = buttonShowList;
    this.googleMapFragmentContainer = googleMapFragmentContainer;
    this.progressBar = progressBar;
    this.recyclerViewPostOffice = recyclerViewPostOffice;
    this.textViewEmpty = textViewEmpty;
    this.viewContent = viewContent;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostOfficeListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostOfficeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps root as the inflated view.
    // With attach true, LayoutInflater would return the parent instead. parent still supplies
    // layout params. attachToParent true requires a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_post_office_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostOfficeListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_sheet_list;
      // No null check follows, so a missing bottom sheet does not stop the bind.
      RelativeLayout bottomSheetList = ViewBindings.findChildViewById(rootView, id);

      id = R.id.button_filter;
      // findChildViewById searches only the descendants of rootView, never rootView itself.
      FloatingActionButton buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.button_locate;
      FloatingActionButton buttonLocate = ViewBindings.findChildViewById(rootView, id);

      id = R.id.button_reset;
      Button buttonReset = ViewBindings.findChildViewById(rootView, id);

      id = R.id.button_show_list;
      LinearLayout buttonShowList = ViewBindings.findChildViewById(rootView, id);

      id = R.id.google_map_fragment_container;
      FrameLayout googleMapFragmentContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_post_office;
      RecyclerView recyclerViewPostOffice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPostOffice == null) {
        break missingId;
      }

      id = R.id.text_view_empty;
      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // Arguments are positional. rootView appears twice: once as the root and once as
      // viewContent.
      return new FragmentPostOfficeListBinding(rootView, bottomSheetList, buttonFilter,
          buttonLocate, buttonReset, buttonShowList, googleMapFragmentContainer, progressBar,
          recyclerViewPostOffice, textViewEmpty, rootView, viewEmpty);
    }
    // Reached only through a break, so id still holds the id assigned just before it. Example:
    // button_filter and progress_bar are found but recycler_view_post_office is absent. id is then
    // R.id.recycler_view_post_office, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no instance ever holds null in a @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
