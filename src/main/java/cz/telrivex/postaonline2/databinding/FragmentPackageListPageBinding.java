/*
 * Binds the fragment_package_list_page layout: a RelativeLayout root holding a ProgressBar, a
 * RecyclerView, a SwipeRefreshLayout, a TextView and a LinearLayout, all five required. Both
 * inflate overloads create the tree and delegate to bind. bind resolves the five ids in order and
 * either returns an instance with every field set or throws a NullPointerException naming the
 * first absent id.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

/**
 * A view binding for package list page fragment.
 */
public final class FragmentPackageListPageBinding implements ViewBinding {
    /**
     * Returned by getRoot as RelativeLayout; bind casts the passed view to this type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerPackageList;

    /**
     * recyclerPackageList and swipeRefreshLayout are separate fields. How they nest is fixed by
     * the layout, not by this class, and both are found by searching below the root.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView textViewInfo;

    @NonNull
    public final LinearLayout viewEmptyInfo;

    /**
     * Reached only from bind after all five lookups have succeeded, so no field of an instance is
     * null.
     */
    private FragmentPackageListPageBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
                                           @NonNull RecyclerView recyclerPackageList,
                                           @NonNull SwipeRefreshLayout swipeRefreshLayout,
                                           @NonNull TextView textViewInfo, @NonNull LinearLayout viewEmptyInfo) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerPackageList = recyclerPackageList;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textViewInfo = textViewInfo;
        this.viewEmptyInfo = viewEmptyInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPackageListPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no LayoutParams at inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPackageListPageBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflates with attach off even when a parent is given, so the call returns the layout
        // root, which bind needs, rather than the parent.
        View root = inflater.inflate(R.layout.fragment_package_list_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPackageListPageBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; every view here is required, so each lookup
        // assigns it first.
        int id;
        missingId:
        {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_package_list;
            RecyclerView recyclerPackageList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerPackageList == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.text_view_info;
            TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
            if (textViewInfo == null) {
                break missingId;
            }

            id = R.id.view_empty_info;
            LinearLayout viewEmptyInfo = ViewBindings.findChildViewById(rootView, id);
            if (viewEmptyInfo == null) {
                break missingId;
            }

            // The cast happens only after the lookups, so a wrong root type shows as a
            // ClassCastException rather than a missing-id error.
            return new FragmentPackageListPageBinding((RelativeLayout) rootView, progressBar, recyclerPackageList,
                swipeRefreshLayout, textViewInfo, viewEmptyInfo);
        }
        // Example: if swipe_refresh_layout is absent, progress_bar and recycler_package_list pass,
        // id is R.id.swipe_refresh_layout, and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
