/*
 * Binds the fragment_package_transfer layout, where only the RecyclerView with id
 * recycler_view_states is required. The back button, subtitle, content LinearLayout and header are
 * optional lookups, stored as null when absent. inflate creates the view tree and delegates to
 * bind, which throws a NullPointerException naming recycler_view_states if that view is missing.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

/**
 * A view binding for package transfer fragment.
 */
public final class FragmentPackageTransferBinding implements ViewBinding {
    /**
     * A plain View, so bind performs no cast on the root.
     */
    @NonNull
    private final View rootView;

    @Nullable
    public final ImageButton buttonBack;

    @NonNull
    public final RecyclerView recyclerViewStates;

    @Nullable
    public final TextView textViewSubtitle;

    /**
     * Optional here, unlike the required viewContent of the evaluation binding, so it may be null.
     */
    @Nullable
    public final LinearLayout viewContent;

    @Nullable
    public final View viewHeader;

    private FragmentPackageTransferBinding(@NonNull View rootView, @Nullable ImageButton buttonBack,
                                           @NonNull RecyclerView recyclerViewStates,
                                           @Nullable TextView textViewSubtitle,
                                           @Nullable LinearLayout viewContent,
                                           @Nullable View viewHeader) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.recyclerViewStates = recyclerViewStates;
        this.textViewSubtitle = textViewSubtitle;
        this.viewContent = viewContent;
        this.viewHeader = viewHeader;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPackageTransferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPackageTransferBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true, parent must be non-null for
        // the addView below.
        View root = inflater.inflate(R.layout.fragment_package_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPackageTransferBinding bind(@NonNull View rootView) {
        // Assigned only once, before the single required lookup, so the error path can only name
        // recycler_view_states.
        int id;
        missingId:
        {
            // Optional lookups pass their ids directly and accept null, so they can never trigger
            // the error path.
            ImageButton buttonBack = ViewBindings.findChildViewById(rootView, R.id.button_back);

            id = R.id.recycler_view_states;
            RecyclerView recyclerViewStates = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewStates == null) {
                break missingId;
            }

            TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, R.id.text_view_subtitle);

            LinearLayout viewContent = ViewBindings.findChildViewById(rootView, R.id.view_content);

            View viewHeader = ViewBindings.findChildViewById(rootView, R.id.view_header);

            // Reached whenever recycler_view_states exists; buttonBack, textViewSubtitle,
            // viewContent and viewHeader may still be null.
            return new FragmentPackageTransferBinding(rootView, buttonBack, recyclerViewStates, textViewSubtitle,
                viewContent, viewHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
