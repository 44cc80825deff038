/*
 * Wraps the inflated verified-contacts screen so its five required child views are reached through
 * final fields instead of repeated lookups. Both inflate overloads end in bind. bind checks each
 * id in turn and builds the instance through the private constructor only when every view is
 * found. Otherwise it throws, naming the first id that is absent. The root must be a
 * CoordinatorLayout, and every field is set once and never changes.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import cz.telrivex.postaonline2.R;

/**
 * Databinding pro activity_verified_contacts.xml.
 * Obsahuje AppBarLayout, zprávu (lay_appbar_message, appbar_message),
 * FrameLayout pro fragment container a Toolbar.
 */
public final class ActivityVerifiedContactsBinding implements ViewBinding {

    /**
     * Kept private and returned through getRoot, which narrows the ViewBinding return type to
     * CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TextView appbarMessage;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final FrameLayout layAppbarMessage;

    @NonNull
    public final Toolbar toolbar;

    private ActivityVerifiedContactsBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull TextView appbarMessage,
            @NonNull FrameLayout fragmentContainer,
            @NonNull FrameLayout layAppbarMessage,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.appbarMessage = appbarMessage;
        this.fragmentContainer = fragmentContainer;
        this.layAppbarMessage = layAppbarMessage;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVerifiedContactsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against a
        // container and the caller must add getRoot() to one itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVerifiedContactsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only so the root's layout params fit that container, and attaches by hand
        // below so bind always gets the new root rather than parent. When attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_verified_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVerifiedContactsBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break the exception names exactly that view.
        // For example, if appbar_message is absent, id still equals R.id.appbar_message when
        // control leaves the block.
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.appbar_message;
            TextView appbarMessage = ViewBindings.findChildViewById(rootView, id);
            if (appbarMessage == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.lay_appbar_message;
            FrameLayout layAppbarMessage = ViewBindings.findChildViewById(rootView, id);
            if (layAppbarMessage == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast throws ClassCastException if
            // the root is not a CoordinatorLayout.
            return new ActivityVerifiedContactsBinding(
                    (CoordinatorLayout) rootView, appBar, appbarMessage,
                    fragmentContainer, layAppbarMessage, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
