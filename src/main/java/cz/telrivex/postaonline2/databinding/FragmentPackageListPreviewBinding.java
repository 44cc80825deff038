/*
 * Binds the fragment_package_list_preview layout, whose RelativeLayout root holds eight required
 * views: a Button, a CardView, a FloatingActionButton, two LinearLayouts, a RecyclerView, a
 * ProgressBar and a TextView. inflate creates the tree and delegates to bind. bind resolves each
 * id in field order and stops at the first missing one with a NullPointerException carrying its
 * resource name. No view is optional, so every public field of a returned instance is non-null.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.telrivex.postaonline2.R;

/**
 * A view binding for package list preview fragment.
 */
public final class FragmentPackageListPreviewBinding implements ViewBinding {
    /**
     * Narrowed to RelativeLayout, unlike bindings that keep the root as a plain View; bind
     * enforces this with a cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button buttonShowAll;

    @NonNull
    public final CardView cardViewPackageList;

    /**
     * The list binding uses the same id name, fab_add; lookups are confined to the given root, so
     * each binding finds the button in its own tree.
     */
    @NonNull
    public final FloatingActionButton fabAdd;

    /**
     * linearMainNoPackages and linearMainPackages are both required and both bound at once;
     * nothing here decides which one is shown.
     */
    @NonNull
    public final LinearLayout linearMainNoPackages;

    @NonNull
    public final LinearLayout linearMainPackages;

    @NonNull
    public final RecyclerView packageListRecycler;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleLabel;

    /**
     * Parameters follow field order and bind passes them positionally. Adding a view therefore
     * means editing the field, this signature, the assignments and the call in bind together.
     */
    private FragmentPackageListPreviewBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonShowAll,
                                              @NonNull CardView cardViewPackageList,
                                              @NonNull FloatingActionButton fabAdd,
                                              @NonNull LinearLayout linearMainNoPackages,
                                              @NonNull LinearLayout linearMainPackages,
                                              @NonNull RecyclerView packageListRecycler,
                                              @NonNull ProgressBar progressBar, @NonNull TextView titleLabel) {
        this.rootView = rootView;
        this.buttonShowAll = buttonShowAll;
        this.cardViewPackageList = cardViewPackageList;
        this.fabAdd = fabAdd;
        this.linearMainNoPackages = linearMainNoPackages;
        this.linearMainPackages = linearMainPackages;
        this.packageListRecycler = packageListRecycler;
        this.progressBar = progressBar;
        this.titleLabel = titleLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPackageListPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPackageListPreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // parent serves only for LayoutParams during inflation; attachment is always off here and,
        // if requested, done by addView, so bind still receives the layout root.
        View root = inflater.inflate(R.layout.fragment_package_list_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPackageListPreviewBinding bind(@NonNull View rootView) {
        // Tracks the required id being looked up, for the error message after the labeled block.
        int id;
        missingId:
        {
            id = R.id.button_show_all;
            Button buttonShowAll = ViewBindings.findChildViewById(rootView, id);
            if (buttonShowAll == null) {
                break missingId;
            }

            id = R.id.card_view_package_list;
            CardView cardViewPackageList = ViewBindings.findChildViewById(rootView, id);
            if (cardViewPackageList == null) {
                break missingId;
            }

            // Order only affects diagnostics: if fab_add and title_label are both missing, the
            // error reports fab_add, and title_label's absence appears only once fab_add exists.
            id = R.id.fab_add;
            FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
            if (fabAdd == null) {
                break missingId;
            }

            id = R.id.linear_main_no_packages;
            LinearLayout linearMainNoPackages = ViewBindings.findChildViewById(rootView, id);
            if (linearMainNoPackages == null) {
                break missingId;
            }

            id = R.id.linear_main_packages;
            LinearLayout linearMainPackages = ViewBindings.findChildViewById(rootView, id);
            if (linearMainPackages == null) {
                break missingId;
            }

            id = R.id.package_list_recycler;
            RecyclerView packageListRecycler = ViewBindings.findChildViewById(rootView, id);
            if (packageListRecycler == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.title_label;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            // Reached only after all eight lookups return non-null; the cast then requires the
            // root to be a RelativeLayout.
            return new FragmentPackageListPreviewBinding((RelativeLayout) rootView, buttonShowAll, cardViewPackageList,
                fabAdd, linearMainNoPackages, linearMainPackages, packageListRecycler, progressBar, titleLabel);
        }
        // If id has no resource entry, getResourceName throws Resources.NotFoundException, and
        // that exception reaches the caller instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
