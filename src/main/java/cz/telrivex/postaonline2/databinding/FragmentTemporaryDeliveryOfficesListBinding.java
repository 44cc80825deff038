/*
 * Binds the temporary delivery offices list layout, whose root may be any View, and splits the
 * views it exposes into two groups. Five views are looked up with no check and stored as @Nullable
 * fields. Four views are required, and bind throws a NullPointerException naming the first one
 * that is missing. The five optional fields can therefore be null even in a valid binding, so
 * callers must check them before use. viewContent is not looked up at all: bind passes the root
 * itself for it.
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

/**
 * A view binding wrapper for the Temporary Delivery Offices List screen layout.
 */
public final class FragmentTemporaryDeliveryOfficesListBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * This field and the four after it come from lookups whose results bind passes on without a
     * null check, so each may be null even when bind succeeds.
     */
    @Nullable
    public final RelativeLayout bottomSheetList;

    @Nullable
    public final FloatingActionButton buttonLocate;

    @Nullable
    public final Button buttonReset;

    @Nullable
    public final LinearLayout buttonShowList;

    @Nullable
    public final FrameLayout googleMapFragmentContainer;

    /**
     * This field is typed as a plain View, so callers need a cast before using any widget-specific
     * method on it.
     */
    @NonNull
    public final View progressBar;

    @NonNull
    public final RecyclerView recyclerViewPostOffice;

    @NonNull
    public final TextView textViewEmpty;

    /**
     * This holds the same object as the root, because bind passes rootView for both parameters.
     * viewContent and getRoot() therefore return one and the same view.
     */
    @NonNull
    public final View viewContent;

    @NonNull
    public final View viewEmpty;

    private FragmentTemporaryDeliveryOfficesListBinding(
            @NonNull View rootView,
            @Nullable RelativeLayout bottomSheetList,
            @Nullable FloatingActionButton buttonLocate,
            @Nullable Button buttonReset,
            @Nullable LinearLayout buttonShowList,
            @Nullable FrameLayout googleMapFragmentContainer,
            @NonNull View progressBar,
            @NonNull RecyclerView recyclerViewPostOffice,
            @NonNull TextView textViewEmpty,
            @NonNull View viewContent,
            @NonNull View viewEmpty) {
        this.rootView = rootView;
        this.bottomSheetList = bottomSheetList;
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
    public static FragmentTemporaryDeliveryOfficesListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTemporaryDeliveryOfficesListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The attach argument is always false, so the inflater returns the list layout's own root.
        // When attachToParent is true, parent must be non-null, or the addView call below throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_temporary_delivery_offices_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTemporaryDeliveryOfficesListBinding bind(@NonNull View rootView) {
        // The optional lookups come first and have no null check. A layout that lacks these ids
        // still binds, and the matching fields are simply left null.
        RelativeLayout bottomSheetList = ViewBindings.findChildViewById(rootView, R.id.bottom_sheet_list);
        FloatingActionButton buttonLocate = ViewBindings.findChildViewById(rootView, R.id.button_locate);
        Button buttonReset = ViewBindings.findChildViewById(rootView, R.id.button_reset);
        LinearLayout buttonShowList = ViewBindings.findChildViewById(rootView, R.id.button_show_list);
        FrameLayout googleMapFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.google_map_fragment_container);
        // From here on, id tracks the required view currently being searched. For example, a
        // layout that has progress_bar but no recycler_view_post_office fails with a message
        // naming recycler_view_post_office.
        int id = R.id.progress_bar;
        View progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            id = R.id.recycler_view_post_office;
            RecyclerView recyclerViewPostOffice = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewPostOffice != null) {
                id = R.id.text_view_empty;
                TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
                if (textViewEmpty != null) {
                    id = R.id.view_empty;
                    View viewEmpty = ViewBindings.findChildViewById(rootView, id);
                    if (viewEmpty != null) {
                        // The root is kept as a plain View, so any root type is accepted without a
                        // cast. The same root reference is passed twice: once as the root and once
                        // as viewContent.
                        return new FragmentTemporaryDeliveryOfficesListBinding(
                                rootView,
                                bottomSheetList,
                                buttonLocate,
                                buttonReset,
                                buttonShowList,
                                googleMapFragmentContainer,
                                progressBar,
                                recyclerViewPostOffice,
                                textViewEmpty,
                                rootView,
                                viewEmpty);
                    }
                }
            }
        }
        // This line is reached only when one of the four required lookups returned null; the
        // optional lookups can never lead here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
