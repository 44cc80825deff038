/*
 * Holds typed references to the views of the settings layout so callers reach them without
 * repeated lookups. An instance comes either from inflate, which builds the view tree from
 * R.layout.fragment_settings and passes its root to bind, or from bind directly on a tree inflated
 * elsewhere. bind looks up ten required descendants by ID, stops at the first one absent and
 * throws, so any instance it returns has every public field non-null. All fields are final and set
 * once in the private constructor, so the references never change after binding.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

/**
 * A view binding for fragment_settings.xml file.
 */
public final class FragmentSettingsBinding implements ViewBinding {

    /**
     * The same object bind received, cast to LinearLayout; getRoot hands it back unchanged.
     */
    private final LinearLayout rootView;

    /**
     * Typed as LinearLayout, not Button, despite its name; buttonLanguage, buttonLocation and
     * buttonUsage are typed the same way, while buttonNotification and buttonUnlock are real
     * Buttons.
     */
    public final LinearLayout buttonArchivate;

    public final LinearLayout buttonLanguage;

    public final LinearLayout buttonLocation;

    public final Button buttonNotification;

    public final Button buttonUnlock;

    public final LinearLayout buttonUsage;

    /**
     * One of three Switch fields; bind requires each of them like every other view here.
     */
    public final Switch switchArchivate;

    public final Switch switchLocation;

    public final Switch switchUsage;

  /**
   * Text view for displaying the application's language name.
   */
    public final TextView textViewLanguage;

    /**
     * Private so instances come only from bind, which has already checked every argument for null;
     * the values are stored as given.
     */
    private FragmentSettingsBinding(final LinearLayout rootView, final LinearLayout buttonArchivate, final LinearLayout buttonLanguage, final LinearLayout buttonLocation, final Button buttonNotification, final Button buttonUnlock, final LinearLayout buttonUsage, final Switch switchArchivate, final Switch switchLocation, final Switch switchUsage, final TextView textViewLanguage) {
        this.rootView = rootView;
        this.buttonArchivate = buttonArchivate;
        this.buttonLanguage = buttonLanguage;
        this.buttonLocation = buttonLocation;
        this.buttonNotification = buttonNotification;
        this.buttonUnlock = buttonUnlock;
        this.buttonUsage = buttonUsage;
        this.switchArchivate = switchArchivate;
        this.switchLocation = switchLocation;
        this.switchUsage = switchUsage;
        this.textViewLanguage = textViewLanguage;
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
   * @return {@link FragmentSettingsBinding} view binding with layout inflated.
   */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull final LayoutInflater inflater) {
        // Passes no parent and false, so the returned root is detached and the caller must add it
        // to a container.
        return inflate(inflater, null, false);
    }

  /**
   * Inflates the layout with attaching parent option.
   *
   * @param inflater Inflater.
   * @param parent Parent.
   * @param attachToParent Attach to parent option.
   * @return {@link FragmentSettingsBinding} view binding with layout inflated.
   */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root, which bind
        // needs; with true it would return parent instead. parent here only supplies the root's
        // layout params, and attaching is done by hand below.
        final View view = inflater.inflate(R.layout.fragment_settings, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

  /**
   * Binds view with {@link FragmentSettingsBinding}.
   *
   * @param rootView Root view.
   * @return {@link FragmentSettingsBinding} view binding with layout bound.
   */
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull final View rootView) {
        // Set before every lookup so that, after a break, it still holds the ID of the view just
        // found missing; the error message below depends on this order.
        int id;
        // Labeled block used as a forward jump: a missing view breaks out to the throw, while
        // success returns from inside, so the code after the block runs only on failure.
        missingId: {
            id = R.id.button_archivate;
            // findChildViewById searches the children of rootView and returns null, not an
            // exception, when nothing matches.
            final LinearLayout buttonArchivate = ViewBindings.findChildViewById(rootView, id);
            if (buttonArchivate == null) {
                break missingId;
            }

            id = R.id.button_language;
            final LinearLayout buttonLanguage = ViewBindings.findChildViewById(rootView, id);
            if (buttonLanguage == null) {
                break missingId;
            }

            id = R.id.button_location;
            final LinearLayout buttonLocation = ViewBindings.findChildViewById(rootView, id);
            if (buttonLocation == null) {
                break missingId;
            }

            id = R.id.button_notification;
            final Button buttonNotification = ViewBindings.findChildViewById(rootView, id);
            if (buttonNotification == null) {
                break missingId;
            }

            id = R.id.button_unlock;
            final Button buttonUnlock = ViewBindings.findChildViewById(rootView, id);
            if (buttonUnlock == null) {
                break missingId;
            }

            id = R.id.button_usage;
            final LinearLayout buttonUsage = ViewBindings.findChildViewById(rootView, id);
            if (buttonUsage == null) {
                break missingId;
            }

            id = R.id.switch_archivate;
            final Switch switchArchivate = ViewBindings.findChildViewById(rootView, id);
            if (switchArchivate == null) {
                break missingId;
            }

            id = R.id.switch_location;
            final Switch switchLocation = ViewBindings.findChildViewById(rootView, id);
            if (switchLocation == null) {
                break missingId;
            }

            id = R.id.switch_usage;
            final Switch switchUsage = ViewBindings.findChildViewById(rootView, id);
            if (switchUsage == null) {
                break missingId;
            }

            id = R.id.text_view_language;
            final TextView textViewLanguage = ViewBindings.findChildViewById(rootView, id);
            if (textViewLanguage == null) {
                break missingId;
            }

            // Casts rootView to LinearLayout; a root of any other type fails here with
            // ClassCastException instead of the missing-view error.
            return new FragmentSettingsBinding((LinearLayout) rootView, buttonArchivate, buttonLanguage, buttonLocation, buttonNotification, buttonUnlock, buttonUsage, switchArchivate, switchLocation, switchUsage, textViewLanguage);
        }
        // getResourceName turns the numeric ID into its full resource name; for example, if
        // button_unlock is absent but the five views before it are found, the message ends with
        // ":id/button_unlock".
        final String missingId = rootView.getResources().getResourceName(id);
        // Failure is reported as NullPointerException; no partly filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
