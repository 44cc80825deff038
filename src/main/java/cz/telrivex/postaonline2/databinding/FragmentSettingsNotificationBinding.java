/*
 * Gives typed access to the views of the notification settings layout, built either by inflate or
 * by bind on an existing tree. bind looks up nine views in a fixed order: seven must exist, and
 * the first one absent causes a NullPointerException naming it, while the toolbar divider and the
 * header are looked up without any check. Fields are final and set once in the private
 * constructor. Code using viewDividerToolbar or viewHeader must test them for null; the other
 * fields are non-null in any instance bind returns.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

/**
 * A view binding for fragment_settings_notification.xml file.
 */
public final class FragmentSettingsNotificationBinding implements ViewBinding {

    /**
     * Root of the inflated tree, the same object bind received, cast to LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * One of three switches; like the three viewNotification* containers, each is required by
     * bind.
     */
    public final Switch switchNotificationMain;

    public final Switch switchNotificationPackage;

    public final Switch switchNotificationPickup;

    /**
     * Required by bind like the switches, so it is never null in a returned instance.
     */
    public final TextView textViewNotificationMain;

  /**
   * Divider below the toolbar; may be null.
   */
    public final View viewDividerToolbar;

  /**
   * Container for header's elements; may be null.
   */
    public final LinearLayout viewHeader;

    public final LinearLayout viewNotificationMain;

    public final LinearLayout viewNotificationPackage;

    public final LinearLayout viewNotificationPickup;

    /**
     * Private so only bind creates instances; arguments are stored as given, including null for
     * the two optional views.
     */
    private FragmentSettingsNotificationBinding(final LinearLayout rootView, final Switch switchNotificationMain, final Switch switchNotificationPackage, final Switch switchNotificationPickup, final TextView textViewNotificationMain, final View viewDividerToolbar, final LinearLayout viewHeader, final LinearLayout viewNotificationMain, final LinearLayout viewNotificationPackage, final LinearLayout viewNotificationPickup) {
        this.rootView = rootView;
        this.switchNotificationMain = switchNotificationMain;
        this.switchNotificationPackage = switchNotificationPackage;
        this.switchNotificationPickup = switchNotificationPickup;
        this.textViewNotificationMain = textViewNotificationMain;
        this.viewDividerToolbar = viewDividerToolbar;
        this.viewHeader = viewHeader;
        this.viewNotificationMain = viewNotificationMain;
        this.viewNotificationPackage = viewNotificationPackage;
        this.viewNotificationPickup = viewNotificationPickup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

  /**
   * Inflates the layout for displaying.
   *
   * @param inflater Inflater.
   * @return {@link FragmentSettingsNotificationBinding} view binding with layout inflated.
   */
    @NonNull
    public static FragmentSettingsNotificationBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller must place the root itself.
        return inflate(inflater, null, false);
    }

  /**
   * Inflates the layout with attaching parent option.
   *
   * @param inflater Inflater.
   * @param parent Parent.
   * @param attachToParent Attach to parent option.
   * @return {@link FragmentSettingsNotificationBinding} view binding with layout inflated.
   */
    @NonNull
    public static FragmentSettingsNotificationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root, which bind
        // needs; parent only supplies the root's layout params.
        final View view = inflater.inflate(R.layout.fragment_settings_notification, parent, false);
        // Requires a non-null parent when true, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

  /**
   * Binds view with {@link FragmentSettingsNotificationBinding}.
   *
   * @param rootView Root view.
   * @return {@link FragmentSettingsNotificationBinding} view binding with layout bound.
   */
    @NonNull
    public static FragmentSettingsNotificationBinding bind(@NonNull final View rootView) {
        // Always holds the ID of the latest lookup, so after a break it names the view found
        // missing.
        int id;
        // Control leaves this block only through break, which leads to the throw; the success path
        // returns from inside.
        missingId: {
            // The order of lookups decides which ID is reported when several views are absent: the
            // first missing one in this sequence.
            id = R.id.switch_notification_main;
            final Switch switchNotificationMain = ViewBindings.findChildViewById(rootView, id);
            if (switchNotificationMain == null) {
                break missingId;
            }

            id = R.id.switch_notification_package;
            final Switch switchNotificationPackage = ViewBindings.findChildViewById(rootView, id);
            if (switchNotificationPackage == null) {
                break missingId;
            }

            id = R.id.switch_notification_pickup;
            final Switch switchNotificationPickup = ViewBindings.findChildViewById(rootView, id);
            if (switchNotificationPickup == null) {
                break missingId;
            }

            id = R.id.text_view_notification_main;
            final TextView textViewNotificationMain = ViewBindings.findChildViewById(rootView, id);
            if (textViewNotificationMain == null) {
                break missingId;
            }

            // No null check here or on the next lookup: if the layout lacks view_divider_toolbar
            // or view_header, the field stays null and binding goes on. id is overwritten straight
            // after, so a later failure still reports the right name.
            id = R.id.view_divider_toolbar;
            final View viewDividerToolbar = ViewBindings.findChildViewById(rootView, id);
            id = R.id.view_header;
            final LinearLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
            id = R.id.view_notification_main;
            final LinearLayout viewNotificationMain = ViewBindings.findChildViewById(rootView, id);
            if (viewNotificationMain == null) {
                break missingId;
            }

            id = R.id.view_notification_package;
            final LinearLayout viewNotificationPackage = ViewBindings.findChildViewById(rootView, id);
            if (viewNotificationPackage == null) {
                break missingId;
            }

            id = R.id.view_notification_pickup;
            final LinearLayout viewNotificationPickup = ViewBindings.findChildViewById(rootView, id);
            if (viewNotificationPickup == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type fails here
            // with ClassCastException.
            return new FragmentSettingsNotificationBinding((LinearLayout) rootView, switchNotificationMain, switchNotificationPackage, switchNotificationPickup, textViewNotificationMain, viewDividerToolbar, viewHeader, viewNotificationMain, viewNotificationPackage, viewNotificationPickup);
        }
        // Example: with view_notification_pickup absent and all earlier required views found, id
        // equals R.id.view_notification_pickup and the message ends with
        // ":id/view_notification_pickup".
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
