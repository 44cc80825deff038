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
 * A view binding for fragment_settings_unlock.xml file.
 */
public final class FragmentSettingsUnlockBinding implements ViewBinding {

    /**
     * Kept as a plain View because bind() does not cast the root to a specific type.
     */
    private final View rootView;

  /**
   * Edit button; may be null.
   */
    public final ImageButton buttonEdit;

    public final RecyclerView recyclerViewEmail;

    public final RecyclerView recyclerViewPhone;

  /**
   * Divider below the toolbar; may be null.
   */
    public final View viewDividerToolbar;

  /**
   * Text view for displaying email empty state text.
   */
    public final TextView viewEmailEmpty;

  /**
   * Container for header's elements; may be null.
   */
    public final LinearLayout viewHeader;

  /**
   * Text view for displaying phone empty state text.
   */
    public final TextView viewPhoneEmpty;

    /**
     * buttonEdit, viewDividerToolbar and viewHeader may be null; the rest were checked by bind().
     */
    private FragmentSettingsUnlockBinding(final View rootView, final ImageButton buttonEdit, final RecyclerView recyclerViewEmail, final RecyclerView recyclerViewPhone, final View viewDividerToolbar, final TextView viewEmailEmpty, final LinearLayout viewHeader, final TextView viewPhoneEmpty) {
        this.rootView = rootView;
        this.buttonEdit = buttonEdit;
        this.recyclerViewEmail = recyclerViewEmail;
        this.recyclerViewPhone = recyclerViewPhone;
        this.viewDividerToolbar = viewDividerToolbar;
        this.viewEmailEmpty = viewEmailEmpty;
        this.viewHeader = viewHeader;
        this.viewPhoneEmpty = viewPhoneEmpty;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  /**
   * Inflates the layout for displaying.
   *
   * @param inflater Inflater.
   * @return {@link FragmentSettingsUnlockBinding} view binding with layout inflated.
   */
    @NonNull
    public static FragmentSettingsUnlockBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

  /**
   * Inflates the layout with attaching parent option.
   *
   * @param inflater Inflater.
   * @param parent Parent.
   * @param attachToParent Attach to parent option.
   * @return {@link FragmentSettingsUnlockBinding} view binding with layout inflated.
   */
    @NonNull
    public static FragmentSettingsUnlockBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating detached and adding manually keeps the returned view the layout root.
        final View view = inflater.inflate(R.layout.fragment_settings_unlock, parent, false);
        // A null parent with attachToParent true throws a NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

  /**
   * Binds view with {@link FragmentSettingsUnlockBinding}.
   *
   * @param rootView Root view.
   * @return {@link FragmentSettingsUnlockBinding} view binding with layout bound.
   */
    @NonNull
    public static FragmentSettingsUnlockBinding bind(@NonNull final View rootView) {
        // Holds the ID of the current lookup; after a break it names the missing view.
        int id;
        missingId: {
            // buttonEdit is optional: no null check, so it is null when the layout has no such
            // view.
            id = R.id.button_edit;
            final ImageButton buttonEdit = ViewBindings.findChildViewById(rootView, id);
            id = R.id.recycler_view_email;
            final RecyclerView recyclerViewEmail = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewEmail == null) {
                break missingId;
            }

            id = R.id.recycler_view_phone;
            final RecyclerView recyclerViewPhone = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewPhone == null) {
                break missingId;
            }

            // Divider is optional and not checked; a missing one leaves the field null.
            id = R.id.view_divider_toolbar;
            final View viewDividerToolbar = ViewBindings.findChildViewById(rootView, id);
            id = R.id.view_email_empty;
            final TextView viewEmailEmpty = ViewBindings.findChildViewById(rootView, id);
            if (viewEmailEmpty == null) {
                break missingId;
            }

            // Header is optional like the divider; only the empty-state texts and recycler views
            // are required.
            id = R.id.view_header;
            final LinearLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
            id = R.id.view_phone_empty;
            final TextView viewPhoneEmpty = ViewBindings.findChildViewById(rootView, id);
            if (viewPhoneEmpty == null) {
                break missingId;
            }

            // The root is passed uncast, so any root view type is accepted.
            return new FragmentSettingsUnlockBinding(rootView, buttonEdit, recyclerViewEmail, recyclerViewPhone, viewDividerToolbar, viewEmailEmpty, viewHeader, viewPhoneEmpty);
        }
        // Converts the failing ID into its resource name for the error message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
