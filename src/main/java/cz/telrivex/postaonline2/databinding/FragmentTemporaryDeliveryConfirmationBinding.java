/*
 * Binds the temporary delivery confirmation layout, whose root is a NestedScrollView, to typed
 * fields. inflate builds the tree and hands its root to bind, which requires five child views and
 * throws a NullPointerException naming the first one absent. An instance exists only when all five
 * were found, so every field is non-null and set once.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

/**
 * A view binding for fragment_temporary_delivery_confirmation.xml file.
 */
public final class FragmentTemporaryDeliveryConfirmationBinding implements ViewBinding {

    /**
     * The object bind received, cast to NestedScrollView; getRoot returns it with that type.
     */
    private final NestedScrollView rootView;

    /**
     * Typed as ImageView despite its name, while buttonDone is a Button.
     */
    public final ImageView buttonClose;

    public final Button buttonDone;

    /**
     * Only the CardView itself is bound; views inside it get no fields here.
     */
    public final CardView cardViewRv;

  /**
   * Text view with title.
   */
    public final TextView textViewTitle;

    /**
     * Space draws nothing, yet bind still requires it like the other views.
     */
    public final Space viewSpace;

    /**
     * Private so only bind, after its null checks, creates instances.
     */
    private FragmentTemporaryDeliveryConfirmationBinding(final NestedScrollView rootView, final ImageView buttonClose, final Button buttonDone, final CardView cardViewRv, final TextView textViewTitle, final Space viewSpace) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonDone = buttonDone;
        this.cardViewRv = cardViewRv;
        this.textViewTitle = textViewTitle;
        this.viewSpace = viewSpace;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

  /**
   * Inflates the layout for displaying.
   *
   * @param inflater Inflater.
   * @return {@link FragmentTemporaryDeliveryConfirmationBinding} view binding with layout inflated.
   */
    @NonNull
    public static FragmentTemporaryDeliveryConfirmationBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent and no attaching; the caller places the root.
        return inflate(inflater, null, false);
    }

  /**
   * Inflates the layout with attaching parent option.
   *
   * @param inflater Inflater.
   * @param parent Parent.
   * @param attachToParent Attach to parent option.
   * @return {@link FragmentTemporaryDeliveryConfirmationBinding} view binding with layout inflated.
   */
    @NonNull
    public static FragmentTemporaryDeliveryConfirmationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's root rather than parent,
        // which bind needs.
        final View view = inflater.inflate(R.layout.fragment_temporary_delivery_confirmation, parent, false);
        // parent must be non-null when attachToParent is true, as addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

  /**
   * Binds view with {@link FragmentTemporaryDeliveryConfirmationBinding}.
   *
   * @param rootView Root view.
   * @return {@link FragmentTemporaryDeliveryConfirmationBinding} view binding with layout bound.
   */
    @NonNull
    public static FragmentTemporaryDeliveryConfirmationBinding bind(@NonNull final View rootView) {
        // Tracks the current lookup so the throw below names the view that was missing.
        int id;
        missingId: {
            // Lookups run in field order; the first null ends the search and later views are not
            // looked up.
            id = R.id.button_close;
            final ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.button_done;
            final Button buttonDone = ViewBindings.findChildViewById(rootView, id);
            if (buttonDone == null) {
                break missingId;
            }

            id = R.id.card_view_rv;
            final CardView cardViewRv = ViewBindings.findChildViewById(rootView, id);
            if (cardViewRv == null) {
                break missingId;
            }

            id = R.id.text_view_title;
            final TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.view_space;
            final Space viewSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewSpace == null) {
                break missingId;
            }

            // Requires the root to be a NestedScrollView; another root type fails here with
            // ClassCastException.
            return new FragmentTemporaryDeliveryConfirmationBinding((NestedScrollView) rootView, buttonClose, buttonDone, cardViewRv, textViewTitle, viewSpace);
        }
        // Example: if only view_space is absent, id still equals R.id.view_space and the message
        // ends with ":id/view_space".
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
