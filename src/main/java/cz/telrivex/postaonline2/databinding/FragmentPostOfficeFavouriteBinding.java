/*
 * Holds the views of the favourites layout after looking each one up by id. inflate builds the
 * layout and hands its root to bind. bind finds the views, accepts null for four views that only
 * some layout variants contain, and throws with the resource name when any of the four required
 * views is absent. viewContent is not looked up; it receives the root view itself.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentPostOfficeFavouriteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final RelativeLayout bottomSheetList;

  @Nullable
  public final FloatingActionButton buttonLocate;

  @Nullable
  public final LinearLayout buttonShowList;

  @Nullable
  public final FrameLayout googleMapFragmentContainer;

  /**
   * Typed as plain View, so it works with whatever view class the layout uses under this id.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final RecyclerView recyclerViewPostOffice;

  @NonNull
  public final TextView textViewEmpty;

  /**
   * Holds the same object as rootView, because bind passes the root for this field.
   */
  @NonNull
  public final View viewContent;

  @NonNull
  public final View viewEmpty;

  private FragmentPostOfficeFavouriteBinding(@NonNull View rootView,
      @Nullable RelativeLayout bottomSheetList, @Nullable FloatingActionButton buttonLocate,
      @Nullable LinearLayout buttonShowList, @Nullable FrameLayout googleMapFragmentContainer,
      @NonNull View progressBar, @NonNull RecyclerView recyclerViewPostOffice,
      @NonNull TextView textViewEmpty, @NonNull View viewContent, @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.bottomSheetList = bottomSheetList;
    this.buttonLocate = buttonLocate;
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

  /**
   * Inflates with no parent, so no layout params come from a container.
   */
  @NonNull
  public static FragmentPostOfficeFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent set to false so that the returned view is the layout root;
   * LayoutInflater returns the parent instead when attaching. The root is then added to the parent
   * by hand only if attachToParent is true.
   */
  @NonNull
  public static FragmentPostOfficeFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_post_office_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on any already inflated root of this layout. It returns a new holder on each
   * call.
   */
  @NonNull
  public static FragmentPostOfficeFavouriteBinding bind(@NonNull View rootView) {
    // The first four views are optional in some layout variants and may be null.
    int id;
    // Any break jumps past the return to the throw below. Because id is updated before every
    // lookup, it names the view that was missing at that point.
    missingId: {
      id = R.id.bottom_sheet_list;
      RelativeLayout bottomSheetList = ViewBindings.findChildViewById(rootView, id);

      id = R.id.button_locate;
      FloatingActionButton buttonLocate = ViewBindings.findChildViewById(rootView, id);

      id = R.id.button_show_list;
      LinearLayout buttonShowList = ViewBindings.findChildViewById(rootView, id);

      id = R.id.google_map_fragment_container;
      FrameLayout googleMapFragmentContainer = ViewBindings.findChildViewById(rootView, id);

      // From here on, the views are required, and a null lookup ends the block.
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

      // rootView is passed twice, once as the root and once as viewContent.
      return new FragmentPostOfficeFavouriteBinding(rootView, bottomSheetList, buttonLocate,
          buttonShowList, googleMapFragmentContainer, progressBar, recyclerViewPostOffice,
          textViewEmpty, rootView, viewEmpty);
    }
    // getResourceName turns the numeric id into its resource name, so the exception identifies
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
