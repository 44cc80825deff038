package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

/**
 * A view binding for fragment_settings_unlock_update.xml file.
 */
public final class FragmentSettingsUnlockUpdateBinding implements ViewBinding {

    /**
     * Kept as a plain View; bind() accepts any root type.
     */
    private final View rootView;

  /**
   * Back button; may be null.
   */
    public final ImageButton buttonBack;

  /**
   * Delete button; may be null.
   */
    public final ImageButton buttonDelete;

    public final RecyclerView recyclerViewEmail;

    public final RecyclerView recyclerViewPhone;

  /**
   * Edit text for an email.
   */
    public final EditText textEditEmail;

  /**
   * Edit text for a phone.
   */
    public final EditText textEditPhone;

  /**
   * Divider below the toolbar; may be null.
   */
    public final View viewDividerToolbar;

  /**
   * Container for header's elements; may be null.
   */
    public final LinearLayout viewHeader;

    /**
     * buttonBack, buttonDelete, viewDividerToolbar and viewHeader may be null; the others are
     * guaranteed by bind().
     */
    private FragmentSettingsUnlockUpdateBinding(final View rootView, final ImageButton buttonBack, final ImageButton buttonDelete, final RecyclerView recyclerViewEmail, final RecyclerView recyclerViewPhone, final EditText textEditEmail, final EditText textEditPhone, final View viewDividerToolbar, final LinearLayout viewHeader) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.buttonDelete = buttonDelete;
        this.recyclerViewEmail = recyclerViewEmail;
        this.recyclerViewPhone = recyclerViewPhone;
        this.textEditEmail = textEditEmail;
        this.textEditPhone = textEditPhone;
        this.viewDividerToolbar = viewDividerToolbar;
        this.viewHeader = viewHeader;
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
   * @return {@link FragmentSettingsUnlockUpdateBinding} view binding with layout inflated.
   */
    @NonNull
    public static FragmentSettingsUnlockUpdateBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

  /**
   * Inflates the layout with attaching parent option.
   *
   * @param inflater Inflater.
   * @param parent Parent.
   * @param attachToParent Attach to parent option.
   * @return {@link FragmentSettingsUnlockUpdateBinding} view binding with layout inflated.
   */
    @NonNull
    public static FragmentSettingsUnlockUpdateBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating detached and adding manually keeps the returned view the layout root.
        final View view = inflater.inflate(R.layout.fragment_settings_unlock_update, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

  /**
   * Binds view with {@link FragmentSettingsUnlockUpdateBinding}.
   *
   * @param rootView Root view.
   * @return {@link FragmentSettingsUnlockUpdateBinding} view binding with layout bound.
   */
    @NonNull
    public static FragmentSettingsUnlockUpdateBinding bind(@NonNull final View rootView) {
        // Current lookup ID; names the missing view if a required check breaks out.
        int id;
        missingId: {
            // Back and delete buttons are optional and left null when absent; no break follows
            // them.
            id = R.id.button_back;
            final ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
            id = R.id.button_delete;
            final ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.text_edit_email;
            final EditText textEditEmail = ViewBindings.findChildViewById(rootView, id);
            if (textEditEmail == null) {
                break missingId;
            }

            id = R.id.text_edit_phone;
            final EditText textEditPhone = ViewBindings.findChildViewById(rootView, id);
            if (textEditPhone == null) {
                break missingId;
            }

            // The last two lookups are optional, so once the edit texts are found binding cannot
            // fail.
            id = R.id.view_divider_toolbar;
            final View viewDividerToolbar = ViewBindings.findChildViewById(rootView, id);
            id = R.id.view_header;
            final LinearLayout viewHeader = ViewBindings.findChildViewById(rootView, id);

            // No cast on the root, so any root view type binds.
            return new FragmentSettingsUnlockUpdateBinding(rootView, buttonBack, buttonDelete, recyclerViewEmail, recyclerViewPhone, textEditEmail, textEditPhone, viewDividerToolbar, viewHeader);
        }
        // Reports the first required view that was absent, by resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
