package cz.telrivex.postaonline2.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

/**
 * A view binding for fragment_scanning_triggers.xml file.
 */
public final class FragmentScanningTriggersBinding implements ViewBinding {

    /**
     * The layout's top-level FrameLayout; the same object is also exposed as cameraContainer.
     */
    private final FrameLayout rootView;

  /**
   * Container for surface view and recycler view.
   */
    public final FrameLayout cameraContainer;

    public final RecyclerView recyclerView;

    public final GLSurfaceView surfaceView;

    /**
     * All arguments come from bind(), which checks every non-null field; rootView and
     * cameraContainer are the same view.
     */
    private FragmentScanningTriggersBinding(final FrameLayout rootView, final FrameLayout cameraContainer, final RecyclerView recyclerView, final GLSurfaceView surfaceView) {
        this.rootView = rootView;
        this.cameraContainer = cameraContainer;
        this.recyclerView = recyclerView;
        this.surfaceView = surfaceView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

  /**
   * Inflates the layout for displaying.
   *
   * @param inflater Inflater.
   * @return {@link FragmentScanningTriggersBinding} view binding with layout inflated.
   */
    @NonNull
    public static FragmentScanningTriggersBinding inflate(@NonNull final LayoutInflater inflater) {
        // Passing a null parent with false means no layout params from a parent are applied to the
        // root.
        return inflate(inflater, null, false);
    }

  /**
   * Inflates the layout with attaching parent option.
   *
   * @param inflater Inflater.
   * @param parent Parent.
   * @param attachToParent Attach to parent option.
   * @return {@link FragmentScanningTriggersBinding} view binding with layout inflated.
   */
    @NonNull
    public static FragmentScanningTriggersBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attachToParent false and adding manually keeps the returned view the
        // layout root, not the parent.
        final View view = inflater.inflate(R.layout.fragment_scanning_triggers, parent, false);
        // With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        // Throws if the inflated layout lacks any required ID.
        return bind(view);
    }

  /**
   * Binds view with {@link FragmentScanningTriggersBinding}.
   *
   * @param rootView Root view.
   * @return {@link FragmentScanningTriggersBinding} view binding with layout bound.
   */
    @NonNull
    public static FragmentScanningTriggersBinding bind(@NonNull final View rootView) {
        // Holds the ID being looked up, so after a break it names the view that was missing.
        int id;
        // Any break out of this block falls through to the throw below; only a full match returns.
        missingId: {
            id = R.id.recycler_view;
            final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.surface_view;
            final GLSurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            // The root is cast to FrameLayout; a layout variant with a different root type throws
            // ClassCastException here.
            return new FragmentScanningTriggersBinding((FrameLayout) rootView, (FrameLayout) rootView, recyclerView, surfaceView);
        }
        // getResourceName turns the failed ID into a readable "package:id/name" for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
