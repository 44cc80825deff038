/*
 * Wraps the views of the header_post_office_closest layout in typed fields: a card root, left and
 * right buttons, three text lines, and optional image and container views. inflate builds the view
 * tree and delegates to bind. bind resolves the five required children in a fixed order and stops
 * at the first absent one, throwing a NullPointerException with that id's resource name. The three
 * optional lookups never fail and may leave their fields null.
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
 * Same shape as the pickup header binding, except that a right button is also required.
 */
public final class HeaderPostOfficeClosestBinding implements ViewBinding {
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
     * Null when the layout variant lacks this view; imagePackage and viewCentralText behave the
     * same way.
     */
    @Nullable
    public final ImageView imageMain;

    @Nullable
    public final ImageView imagePackage;

    @Nullable
    public final LinearLayout viewCentralText;

    private HeaderPostOfficeClosestBinding(@NonNull CardView rootView, @NonNull Button buttonLeft,
                                           @NonNull Button buttonRight, @NonNull TextView headerLine1,
                                           @NonNull TextView headerLine2, @NonNull TextView headerLine3,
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
    public static HeaderPostOfficeClosestBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: there is no parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderPostOfficeClosestBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflating with attach set to false keeps the card as the returned root, while a given
        // parent still supplies its layout parameters. A true attachToParent needs a non-null
        // parent, or addView throws.
        View root = inflater.inflate(R.layout.header_post_office_closest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderPostOfficeClosestBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order button_left, button_right, header_line1, header_line2,
        // header_line3. If both buttons are missing, the message names button_left, since the
        // first failure ends the block.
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

            // Reached only when all five required views exist; the cast also requires the root to
            // be a CardView.
            return new HeaderPostOfficeClosestBinding((CardView) rootView, buttonLeft, buttonRight,
                    headerLine1, headerLine2, headerLine3, imageMain, imagePackage, viewCentralText);
        }
        // For example, if only header_line3 is absent, id still holds R.id.header_line3 and the
        // message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
