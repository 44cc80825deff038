/*
 * Binds the main page layout, whose root is a SwipeRefreshLayout, to typed fields for the header
 * and body containers and the scroll content views. bind requires the two FrameLayout containers
 * and throws a NullPointerException naming the first missing one. The inner and scroll content
 * views may be null, and the root also serves as swipeLayout.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class FragmentMainPageBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout bodyFragmentContainer;

  @NonNull
  public final FrameLayout headerFragmentContainer;

  @Nullable
  public final LinearLayout innerContent;

  @Nullable
  public final NestedScrollView scrollviewContent;

  /**
   * The same object as getRoot(); bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @Nullable
  public final LinearLayout viewScrollContent;

  private FragmentMainPageBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout bodyFragmentContainer, @NonNull FrameLayout headerFragmentContainer,
      @Nullable LinearLayout innerContent, @Nullable NestedScrollView scrollviewContent,
      @NonNull SwipeRefreshLayout swipeLayout, @Nullable LinearLayout viewScrollContent) {
    this.rootView = rootView;
    this.bodyFragmentContainer = bodyFragmentContainer;
    this.headerFragmentContainer = headerFragmentContainer;
    this.innerContent = innerContent;
    this.scrollviewContent = scrollviewContent;
    this.swipeLayout = swipeLayout;
    this.viewScrollContent = viewScrollContent;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent without attaching, then added by hand if attachToParent is
   * true. Passing a null parent with true throws NullPointerException.
   */
  @NonNull
  public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The body container is checked before the header container, so if both are missing the
      // message names body_fragment_container.
      id = R.id.body_fragment_container;
      FrameLayout bodyFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyFragmentContainer == null) {
        break missingId;
      }

      id = R.id.header_fragment_container;
      FrameLayout headerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerFragmentContainer == null) {
        break missingId;
      }

      // Optional views are looked up without touching id, so a null here never triggers the error
      // path.
      LinearLayout innerContent = ViewBindings.findChildViewById(rootView, R.id.inner_content);

      NestedScrollView scrollviewContent = ViewBindings.findChildViewById(rootView, R.id.scrollview_content);

      // The cast throws ClassCastException when the root is not a SwipeRefreshLayout. Because the
      // constructor call casts the same root, swipeLayout and rootView end up as the same
      // reference.
      SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) rootView;

      LinearLayout viewScrollContent = ViewBindings.findChildViewById(rootView, R.id.view_scroll_content);

      return new FragmentMainPageBinding((SwipeRefreshLayout) rootView, bodyFragmentContainer,
          headerFragmentContainer, innerContent, scrollviewContent, swipeLayout, viewScrollContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
