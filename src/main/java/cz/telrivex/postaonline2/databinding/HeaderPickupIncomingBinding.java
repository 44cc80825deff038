/*
 * Gives typed access to the views of the header_pickup_incoming layout: a card root, one button,
 * three text lines and three optional views. Both inflate overloads inflate the layout and hand
 * the root to bind. bind looks up each required view by id and throws a NullPointerException
 * naming the first one it cannot find, while optional views are simply left null.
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
 * Holds view references only; it sets no text, images or listeners.
 */
public final class HeaderPickupIncomingBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button buttonLeft;

    @NonNull
    public final TextView headerLine1;

    @NonNull
    public final TextView headerLine2;

    @NonNull
    public final TextView headerLine3;

    /**
     * Null when the inflated layout variant has no view with this id, so callers must check before
     * use; the same holds for the two fields below.
     */
    @Nullable
    public final ImageView imageMain;

    @Nullable
    public final ImageView imagePackage;

    @Nullable
    public final LinearLayout viewCentralText;

    private HeaderPickupIncomingBinding(@NonNull CardView rootView, @NonNull Button buttonLeft,
                                        @NonNull TextView headerLine1, @NonNull TextView headerLine2,
                                        @NonNull TextView headerLine3, @Nullable ImageView imageMain,
                                        @Nullable ImageView imagePackage,
                                        @Nullable LinearLayout viewCentralText) {
        this.rootView = rootView;
        this.buttonLeft = buttonLeft;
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
    public static HeaderPickupIncomingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderPickupIncomingBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach set to false so that the returned root is the
        // card itself. The parent, when given, only supplies layout parameters, and the root is
        // added to it by hand afterwards. Passing attachToParent as true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.header_pickup_incoming, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderPickupIncomingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id before searching. Breaking out of this block on a null result
        // therefore leaves id naming the missing view for the message below.
        missingId: {
            id = R.id.button_left;
            Button buttonLeft = ViewBindings.findChildViewById(rootView, id);
            if (buttonLeft == null) {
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

            // The root must be a CardView, or the cast throws ClassCastException.
            return new HeaderPickupIncomingBinding((CardView) rootView, buttonLeft, headerLine1,
                    headerLine2, headerLine3, imageMain, imagePackage, viewCentralText);
        }
        // Reached only through a break, with id still set to the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the resource name of the first missing required view, for example
        // "cz.telrivex.postaonline2:id/header_line2".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
