/*
 * Binds the fragment_package_list layout, whose root must be a RelativeLayout holding a
 * FloatingActionButton with id fab_add and a CustomViewPager with id view_pager. inflate builds
 * the view tree and passes its root to bind, which requires both children and throws, naming the
 * first one missing.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.customview.CustomViewPager;

/**
 * A view binding for package list fragment.
 */
public final class FragmentPackageListBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout, so getRoot returns that type and callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FloatingActionButton fabAdd;

    @NonNull
    public final CustomViewPager viewPager;

    private FragmentPackageListBinding(@NonNull RelativeLayout rootView,
                                       @NonNull FloatingActionButton fabAdd,
                                       @NonNull CustomViewPager viewPager) {
        this.rootView = rootView;
        this.fabAdd = fabAdd;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPackageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPackageListBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Attach is refused here and done by addView below, so bind gets the layout root; a true
        // attachToParent with a null parent fails on that call.
        View root = inflater.inflate(R.layout.fragment_package_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPackageListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // fab_add is checked first, so when both views are absent the exception names fab_add.
            id = R.id.fab_add;
            FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
            if (fabAdd == null) {
                break missingId;
            }

            id = R.id.view_pager;
            CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; any other root type throws
            // ClassCastException here, after both child lookups have passed.
            return new FragmentPackageListBinding((RelativeLayout) rootView, fabAdd, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
