/*
 * Binds the temporary delivery summary layout, whose root is a SwipeRefreshLayout, and exposes two
 * buttons, eight text views, an inner FrameLayout and the root itself, under the name swipeLayout.
 * bind looks up the required views one by one and throws a NullPointerException naming the first
 * missing id. The root is not looked up but cast, so swipeLayout and the private rootView always
 * refer to the same object. Callers get an instance through either inflate overload, both of which
 * end in bind, or by calling bind on a tree that is already inflated.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

/**
 * A view binding wrapper for the Temporary Delivery Summary screen layout.
 */
public final class FragmentTemporaryDeliverySummaryBinding implements ViewBinding {
    @NonNull
    public final Button buttonConfirm;

    @NonNull
    public final Button buttonEdit;

    /**
     * This is the value returned by getRoot. It is set from the same cast reference that bind uses
     * for swipeLayout.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * This is the root itself, not a descendant: bind obtains it by casting rootView. Refresh
     * listeners or the refreshing state can therefore be handled through this field or through
     * getRoot() with the same effect.
     */
    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    @NonNull
    public final TextView txtAddressText;

    @NonNull
    public final TextView txtAddressTitle;

    @NonNull
    public final TextView txtContactName;

    @NonNull
    public final TextView txtContactTitle;

    @NonNull
    public final TextView txtExtendTitle;

    @NonNull
    public final TextView txtPeriodText;

    @NonNull
    public final TextView txtPeriodTitle;

    @NonNull
    public final TextView txtProlongation;

    /**
     * A FrameLayout found among the root's descendants by R.id.view_root. Despite its name, it is
     * distinct from the SwipeRefreshLayout root.
     */
    @NonNull
    public final FrameLayout viewRoot;

    /**
     * The constructor receives the root twice, as rootView and as swipeLayout, and stores both.
     */
    private FragmentTemporaryDeliverySummaryBinding(
            @NonNull SwipeRefreshLayout rootView,
            @NonNull Button buttonConfirm,
            @NonNull Button buttonEdit,
            @NonNull SwipeRefreshLayout swipeLayout,
            @NonNull TextView txtAddressText,
            @NonNull TextView txtAddressTitle,
            @NonNull TextView txtContactName,
            @NonNull TextView txtContactTitle,
            @NonNull TextView txtExtendTitle,
            @NonNull TextView txtPeriodText,
            @NonNull TextView txtPeriodTitle,
            @NonNull TextView txtProlongation,
            @NonNull FrameLayout viewRoot) {
        this.rootView = rootView;
        this.buttonConfirm = buttonConfirm;
        this.buttonEdit = buttonEdit;
        this.swipeLayout = swipeLayout;
        this.txtAddressText = txtAddressText;
        this.txtAddressTitle = txtAddressTitle;
        this.txtContactName = txtContactName;
        this.txtContactTitle = txtContactTitle;
        this.txtExtendTitle = txtExtendTitle;
        this.txtPeriodText = txtPeriodText;
        this.txtPeriodTitle = txtPeriodTitle;
        this.txtProlongation = txtProlongation;
        this.viewRoot = viewRoot;
    }

    /**
     * The return type is narrowed to SwipeRefreshLayout, so callers can use refresh methods on the
     * root without casting.
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTemporaryDeliverySummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTemporaryDeliverySummaryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The attach argument is false, so the inflater returns the summary's own root for bind to
        // cast. Attaching, if requested, happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_temporary_delivery_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTemporaryDeliverySummaryBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it still holds the id being searched
        // and the throw names that view.
        int id = R.id.button_confirm;
        Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
        if (buttonConfirm != null) {
            id = R.id.button_edit;
            Button buttonEdit = ViewBindings.findChildViewById(rootView, id);
            if (buttonEdit != null) {
                // The root is cast here, in the middle of the chain. A root that is not a
                // SwipeRefreshLayout therefore throws ClassCastException once both buttons have
                // been found, before any text view is checked. This step does not change id, so
                // the root itself never appears in the missing-view message.
                SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) rootView;

                // The lookups resume with the text views in the same assign, look up and check
                // pattern; each lookup runs only if every earlier one succeeded.
                id = R.id.txt_address_text;
                TextView txtAddressText = ViewBindings.findChildViewById(rootView, id);
                if (txtAddressText != null) {
                    id = R.id.txt_address_title;
                    TextView txtAddressTitle = ViewBindings.findChildViewById(rootView, id);
                    if (txtAddressTitle != null) {
                        id = R.id.txt_contact_name;
                        TextView txtContactName = ViewBindings.findChildViewById(rootView, id);
                        if (txtContactName != null) {
                            id = R.id.txt_contact_title;
                            TextView txtContactTitle = ViewBindings.findChildViewById(rootView, id);
                            if (txtContactTitle != null) {
                                id = R.id.txt_extend_title;
                                TextView txtExtendTitle = ViewBindings.findChildViewById(rootView, id);
                                if (txtExtendTitle != null) {
                                    id = R.id.txt_period_text;
                                    TextView txtPeriodText = ViewBindings.findChildViewById(rootView, id);
                                    if (txtPeriodText != null) {
                                        id = R.id.txt_period_title;
                                        TextView txtPeriodTitle = ViewBindings.findChildViewById(rootView, id);
                                        if (txtPeriodTitle != null) {
                                            id = R.id.txt_prolongation;
                                            TextView txtProlongation = ViewBindings.findChildViewById(rootView, id);
                                            if (txtProlongation != null) {
                                                // viewRoot is the last required lookup, so reaching
                                                // it means both buttons and all eight text views
                                                // were found.
                                                id = R.id.view_root;
                                                FrameLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
                                                if (viewRoot != null) {
                                                    // This cast repeats the one made for swipeLayout
                                                    // above, and it cannot fail here because that
                                                    // earlier cast already succeeded.
                                                    return new FragmentTemporaryDeliverySummaryBinding(
                                                            (SwipeRefreshLayout) rootView,
                                                            buttonConfirm,
                                                            buttonEdit,
                                                            swipeLayout,
                                                            txtAddressText,
                                                            txtAddressTitle,
                                                            txtContactName,
                                                            txtContactTitle,
                                                            txtExtendTitle,
                                                            txtPeriodText,
                                                            txtPeriodTitle,
                                                            txtProlongation,
                                                            viewRoot);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null. getResourceName expands the id
        // held in id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
