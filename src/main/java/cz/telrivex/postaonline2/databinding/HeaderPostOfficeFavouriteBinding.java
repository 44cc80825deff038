/*
 * Binds the header_post_office_favourite layout to typed fields: a card root, two required
 * buttons, three required text lines, and optional main image, package image and central
 * container. Callers either inflate through one of the two inflate overloads, both of which end in
 * bind, or call bind on a root they already have. bind checks the required views in a fixed order
 * and throws a NullPointerException naming the first missing one. Optional views are looked up
 * without any check and kept as null when absent.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

/**
 * The required fields are always non-null once construction succeeds, because bind throws before
 * reaching the constructor if any is missing.
 */
public final class HeaderPostOfficeFavouriteBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button buttonLeft;

    @NonNull
    public final Button buttonRight;

    @NonNull
    public final TextView headerLine1;

    @NonNull
    public final TextView headerLine2;

    @NonNull
    public final TextView headerLine3;

    /**
     * Null in layout variants without a main image, so code that sets an image here must check
     * first.
     */
    @Nullable
    public final ImageView imageMain;

    @Nullable
    public final ImageView imagePackage;

    @Nullable
    public final LinearLayout viewCentralText;

    private HeaderPostOfficeFavouriteBinding(@NonNull CardView rootView, @NonNull Button buttonLeft,
                                             @NonNull Button buttonRight,
                                             @NonNull TextView headerLine1,
                                             @NonNull TextView headerLine2,
                                             @NonNull TextView headerLine3,
                                             @Nullable ImageView imageMain,
                                             @Nullable ImageView imagePackage,
                                             @Nullable LinearLayout viewCentralText) {
        this.rootView = rootView;
        this.buttonLeft = buttonLeft;
        this.buttonRight = buttonRight;
        this.headerLine1 = headerLine1;
        this.headerLine2 = headerLine2;
        this.headerLine3 = headerLine3;
        this.imageMain = imageMain;
        this.imagePackage = imagePackage;
        this.viewCentralText = viewCentralText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderPostOfficeFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back detached and without parent-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderPostOfficeFavouriteBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // attach is always false here, so the call returns the card rather than the parent.
        // Attaching is done separately below, and only when asked; a null parent with
        // attachToParent set to true fails at addView.
        View root = inflater.inflate(R.layout.header_post_office_favourite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderPostOfficeFavouriteBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup jumps past the return to the error path, with id still holding that
        // lookup's resource id.
        missingId: {
            id = R.id.button_left;
            Button buttonLeft = ViewBindings.findChildViewById(rootView, id);
            if (buttonLeft == null) {
                break missingId;
            }

            id = R.id.button_right;
            Button buttonRight = ViewBindings.findChildViewById(rootView, id);
            if (buttonRight == null) {
                break missingId;
            }

            id = R.id.header_line1;
            TextView headerLine1 = ViewBindings.findChildViewById(rootView, id);
            if (headerLine1 == null) {
                break missingId;
            }

            id = R.id.header_line2;
            TextView headerLine2 = ViewBindings.findChildViewById(rootView, id);
            if (headerLine2 == null) {
                break missingId;
            }

            id = R.id.header_line3;
            TextView headerLine3 = ViewBindings.findChildViewById(rootView, id);
            if (headerLine3 == null) {
                break missingId;
            }

            // Optional views: absent in some layout variants
            ImageView imageMain = ViewBindings.findChildViewById(rootView, R.id.image_main);

            ImageView imagePackage = ViewBindings.findChildViewById(rootView, R.id.image_package);

            LinearLayout viewCentralText = ViewBindings.findChildViewById(rootView, R.id.view_central_text);

            // All five required views were found; the optional ones are passed through as found,
            // possibly null. A root that is not a CardView makes the cast throw.
            return new HeaderPostOfficeFavouriteBinding((CardView) rootView, buttonLeft, buttonRight,
                    headerLine1, headerLine2, headerLine3, imageMain, imagePackage,
                    viewCentralText);
        }
        // Turns the numeric id into its resource name so the message says which view is missing,
        // for example the one ending in id/button_right when only the right button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
