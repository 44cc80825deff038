/*
 * Binds the tickets layout, whose root may be any View, into typed fields. Four views are looked
 * up with no check and may be null in a valid binding. Four required views make bind throw a
 * NullPointerException naming the first one that is missing. The root itself is reused as
 * viewContent instead of being looked up. Callers reach bind directly or through either inflate
 * overload.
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

/**
 * A view binding wrapper for the Tickets screen layout.
 */
public final class FragmentTicketsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * This field and the next three are looked up without a null check, so callers must handle
     * null for each of them.
     */
    @Nullable
    public final RelativeLayout bottomSheetList;

    @Nullable
    public final FloatingActionButton buttonLocate;

    @Nullable
    public final LinearLayout buttonShowList;

    @Nullable
    public final FrameLayout googleMapFragmentContainer;

    @NonNull
    public final View progressBar;

    /**
     * This is the first required field: it and the three after it are non-null whenever bind
     * returns.
     */
    @NonNull
    public final RecyclerView recyclerViewPostOffice;

    @NonNull
    public final TextView textViewEmpty;

    /**
     * Always the same object as the root, because bind passes rootView for this parameter.
     */
    @NonNull
    public final View viewContent;

    @NonNull
    public final View viewEmpty;

    private FragmentTicketsBinding(
            @NonNull View rootView,
            @Nullable RelativeLayout bottomSheetList,
            @Nullable FloatingActionButton buttonLocate,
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
    public static FragmentTicketsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTicketsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The attach argument is false so the tickets layout root is returned; if attachToParent
        // is true, parent must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.fragment_tickets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTicketsBinding bind(@NonNull View rootView) {
        // A null result from any of these four lookups is stored as is and never reaches the
        // throw.
        RelativeLayout bottomSheetList = ViewBindings.findChildViewById(rootView, R.id.bottom_sheet_list);
        FloatingActionButton buttonLocate = ViewBindings.findChildViewById(rootView, R.id.button_locate);
        LinearLayout buttonShowList = ViewBindings.findChildViewById(rootView, R.id.button_show_list);
        FrameLayout googleMapFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.google_map_fragment_container);

        // id is set before each required lookup, so a failure reports the view being searched; for
        // example, a missing text_view_empty yields a message naming text_view_empty.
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
                        // rootView is passed twice, as the root and again as viewContent, with no
                        // cast, so any root type is accepted.
                        return new FragmentTicketsBinding(
                                rootView,
                                bottomSheetList,
                                buttonLocate,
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
        // This line is reached only when one of the four required lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
