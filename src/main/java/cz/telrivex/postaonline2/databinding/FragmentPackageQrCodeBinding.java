/*
 * Binds the fragment_package_qr_code layout. Four views are required: cardBarCode, imageView,
 * layoutZkvCode and textZkvCode. Four others (buttonBack, textViewTabletTitle, viewHeader,
 * viewPackage) are optional and stored as null when the inflated layout lacks them. inflate builds
 * the tree and passes its root to bind, which throws a NullPointerException naming the first
 * required id it cannot find.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
 * A view binding for package QR code fragment.
 */
public final class FragmentPackageQrCodeBinding implements ViewBinding {
    /**
     * Kept as a View, so bind makes no cast and any root type is accepted.
     */
    @NonNull
    private final View rootView;

    @Nullable
    public final ImageButton buttonBack;

    @NonNull
    public final CardView cardBarCode;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout layoutZkvCode;

    @Nullable
    public final TextView textViewTabletTitle;

    @NonNull
    public final TextView textZkvCode;

    @Nullable
    public final View viewHeader;

    @Nullable
    public final CardView viewPackage;

    /**
     * Only bind calls this, after the four required lookups have succeeded.
     */
    private FragmentPackageQrCodeBinding(@NonNull View rootView, @Nullable ImageButton buttonBack,
                                         @NonNull CardView cardBarCode, @NonNull ImageView imageView,
                                         @NonNull LinearLayout layoutZkvCode,
                                         @Nullable TextView textViewTabletTitle, @NonNull TextView textZkvCode,
                                         @Nullable View viewHeader, @Nullable CardView viewPackage) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.cardBarCode = cardBarCode;
        this.imageView = imageView;
        this.layoutZkvCode = layoutZkvCode;
        this.textViewTabletTitle = textViewTabletTitle;
        this.textZkvCode = textZkvCode;
        this.viewHeader = viewHeader;
        this.viewPackage = viewPackage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPackageQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPackageQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Attachment is left to the addView below, so the inflater returns the layout root that
        // bind needs; attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.fragment_package_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPackageQrCodeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Optional lookup that passes the id directly, so id is not changed and a null result
            // does not stop the binding.
            ImageButton buttonBack = ViewBindings.findChildViewById(rootView, R.id.button_back);

            // First required id: if card_bar_code is absent, the exception names it whatever the
            // state of the other views.
            id = R.id.card_bar_code;
            CardView cardBarCode = ViewBindings.findChildViewById(rootView, id);
            if (cardBarCode == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.layout_zkv_code;
            LinearLayout layoutZkvCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutZkvCode == null) {
                break missingId;
            }

            // Optional and placed between required lookups; its result, null or not, does not
            // change which required id is reported.
            TextView textViewTabletTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_tablet_title);

            id = R.id.text_zkv_code;
            TextView textZkvCode = ViewBindings.findChildViewById(rootView, id);
            if (textZkvCode == null) {
                break missingId;
            }

            View viewHeader = ViewBindings.findChildViewById(rootView, R.id.view_header);

            CardView viewPackage = ViewBindings.findChildViewById(rootView, R.id.view_package);

            // buttonBack, textViewTabletTitle, viewHeader and viewPackage may be null here; the
            // other four arguments are known non-null.
            return new FragmentPackageQrCodeBinding(rootView, buttonBack, cardBarCode, imageView, layoutZkvCode,
                textViewTabletTitle, textZkvCode, viewHeader, viewPackage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
