/*
 * Finds and holds the views of the fragment_package_evaluation layout, so a fragment can reach
 * them through typed fields instead of repeated id lookups. Both inflate overloads inflate the
 * layout and hand its root to bind. bind looks up every id once and stores the results in a new
 * immutable instance, or throws if a required view is absent. Eleven views must be present; seven
 * others are optional and are stored as null when the inflated layout lacks them.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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

import com.google.android.material.textfield.TextInputEditText;

import cz.telrivex.postaonline2.R;

/**
 * A view binding for package evaluation fragment.
 */
public final class FragmentPackageEvaluationBinding implements ViewBinding {
    /**
     * Kept as a plain View rather than a layout subclass, so bind accepts whatever type the
     * layout's root element is; getRoot hands back this same object.
     */
    @NonNull
    private final View rootView;

    @Nullable
    public final RelativeLayout bottomLine;

    @NonNull
    public final LinearLayout buttonAddressee;

    @Nullable
    public final ImageButton buttonBack;

    @NonNull
    public final LinearLayout buttonDissatisfied;

    @NonNull
    public final LinearLayout buttonSatisfied;

    @Nullable
    public final Button buttonSend;

    @NonNull
    public final LinearLayout buttonSender;

    /**
     * Required, unlike progressBarSend, which may be null; the two are separate views with
     * separate ids.
     */
    @NonNull
    public final ProgressBar progressBar;

    @Nullable
    public final ProgressBar progressBarSend;

    @NonNull
    public final RecyclerView recyclerViewReason;

    /**
     * textEditReason and textEditReasonSatisfied are distinct views with distinct ids, so text set
     * on one is not seen through the other.
     */
    @NonNull
    public final TextInputEditText textEditReason;

    @NonNull
    public final TextInputEditText textEditReasonSatisfied;

    @Nullable
    public final TextView textViewSubtitle;

    @NonNull
    public final LinearLayout viewContent;

    /**
     * Typed as plain View, so only View methods are available without a cast; the same holds for
     * viewSatisfied and viewHeader.
     */
    @NonNull
    public final View viewDissatisfied;

    @Nullable
    public final View viewHeader;

    @Nullable
    public final CardView viewPackage;

    @NonNull
    public final View viewSatisfied;

    /**
     * Private, so bind is the only way to get an instance and the non-null guarantee of the
     * required fields cannot be bypassed.
     */
    private FragmentPackageEvaluationBinding(@NonNull View rootView, @Nullable RelativeLayout bottomLine,
                                             @NonNull LinearLayout buttonAddressee, @Nullable ImageButton buttonBack,
                                             @NonNull LinearLayout buttonDissatisfied,
                                             @NonNull LinearLayout buttonSatisfied, @Nullable Button buttonSend,
                                             @NonNull LinearLayout buttonSender, @NonNull ProgressBar progressBar,
                                             @Nullable ProgressBar progressBarSend,
                                             @NonNull RecyclerView recyclerViewReason,
                                             @NonNull TextInputEditText textEditReason,
                                             @NonNull TextInputEditText textEditReasonSatisfied,
                                             @Nullable TextView textViewSubtitle, @NonNull LinearLayout viewContent,
                                             @NonNull View viewDissatisfied, @Nullable View viewHeader,
                                             @Nullable CardView viewPackage, @NonNull View viewSatisfied) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.buttonAddressee = buttonAddressee;
        this.buttonBack = buttonBack;
        this.buttonDissatisfied = buttonDissatisfied;
        this.buttonSatisfied = buttonSatisfied;
        this.buttonSend = buttonSend;
        this.buttonSender = buttonSender;
        this.progressBar = progressBar;
        this.progressBarSend = progressBarSend;
        this.recyclerViewReason = recyclerViewReason;
        this.textEditReason = textEditReason;
        this.textEditReasonSatisfied = textEditReasonSatisfied;
        this.textViewSubtitle = textViewSubtitle;
        this.viewContent = viewContent;
        this.viewDissatisfied = viewDissatisfied;
        this.viewHeader = viewHeader;
        this.viewPackage = viewPackage;
        this.viewSatisfied = viewSatisfied;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater cannot build LayoutParams for the root, so the root's layout_
     * attributes are not applied at inflation time.
     */
    @NonNull
    public static FragmentPackageEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, since the root is then
     * added through parent.addView.
     */
    @NonNull
    public static FragmentPackageEvaluationBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // The parent is passed so the inflater can build LayoutParams from the root's layout_
        // attributes. Attachment is refused here and done by hand below, so the returned view is
        // the layout root, which bind needs, rather than the parent.
        View root = inflater.inflate(R.layout.fragment_package_evaluation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // When attachToParent is true, the root is already in parent by the time bind runs, so an
        // exception from bind leaves it attached.
        return bind(root);
    }

    /**
     * Looks up each id below rootView in field order. The first required view found missing stops
     * the search and causes a NullPointerException naming its resource, so at most one missing id
     * is reported per call.
     */
    @NonNull
    public static FragmentPackageEvaluationBinding bind(@NonNull View rootView) {
        // Assigned just before each required lookup, so after a break it holds the id that was not
        // found; optional lookups pass their id directly and leave it untouched.
        int id;
        // Labeled block used as a forward jump: any break skips the constructor call and falls
        // through to the error path after the block.
        missingId:
        {
            // Optional: there is no check, so a missing bottom_line yields null in the field and
            // binding continues.
            RelativeLayout bottomLine = ViewBindings.findChildViewById(rootView, R.id.bottom_line);

            // Example: if the layout lacks button_addressee, id keeps R.id.button_addressee, the
            // break fires, and the message ends with that view's full resource name.
            id = R.id.button_addressee;
            LinearLayout buttonAddressee = ViewBindings.findChildViewById(rootView, id);
            if (buttonAddressee == null) {
                break missingId;
            }

            ImageButton buttonBack = ViewBindings.findChildViewById(rootView, R.id.button_back);

            id = R.id.button_dissatisfied;
            LinearLayout buttonDissatisfied = ViewBindings.findChildViewById(rootView, id);
            if (buttonDissatisfied == null) {
                break missingId;
            }

            id = R.id.button_satisfied;
            LinearLayout buttonSatisfied = ViewBindings.findChildViewById(rootView, id);
            if (buttonSatisfied == null) {
                break missingId;
            }

            Button buttonSend = ViewBindings.findChildViewById(rootView, R.id.button_send);

            id = R.id.button_sender;
            LinearLayout buttonSender = ViewBindings.findChildViewById(rootView, id);
            if (buttonSender == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            ProgressBar progressBarSend = ViewBindings.findChildViewById(rootView, R.id.progress_bar_send);

            id = R.id.recycler_view_reason;
            RecyclerView recyclerViewReason = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewReason == null) {
                break missingId;
            }

            id = R.id.text_edit_reason;
            TextInputEditText textEditReason = ViewBindings.findChildViewById(rootView, id);
            if (textEditReason == null) {
                break missingId;
            }

            id = R.id.text_edit_reason_satisfied;
            TextInputEditText textEditReasonSatisfied = ViewBindings.findChildViewById(rootView, id);
            if (textEditReasonSatisfied == null) {
                break missingId;
            }

            TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, R.id.text_view_subtitle);

            id = R.id.view_content;
            LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
            if (viewContent == null) {
                break missingId;
            }

            id = R.id.view_dissatisfied;
            View viewDissatisfied = ViewBindings.findChildViewById(rootView, id);
            if (viewDissatisfied == null) {
                break missingId;
            }

            // view_header and view_package are optional, matching the @Nullable fields they fill.
            View viewHeader = ViewBindings.findChildViewById(rootView, R.id.view_header);

            CardView viewPackage = ViewBindings.findChildViewById(rootView, R.id.view_package);

            id = R.id.view_satisfied;
            View viewSatisfied = ViewBindings.findChildViewById(rootView, id);
            if (viewSatisfied == null) {
                break missingId;
            }

            // Reached only when every required lookup has succeeded. Arguments are positional and
            // several parameters share a type (five LinearLayouts, two ProgressBars, two
            // TextInputEditTexts, four Views), so a swapped pair would still compile.
            return new FragmentPackageEvaluationBinding(rootView, bottomLine, buttonAddressee, buttonBack,
                buttonDissatisfied, buttonSatisfied, buttonSend, buttonSender, progressBar, progressBarSend,
                recyclerViewReason, textEditReason, textEditReasonSatisfied, textViewSubtitle, viewContent,
                viewDissatisfied, viewHeader, viewPackage, viewSatisfied);
        }
        // Turns the numeric id into its full name in package:type/entry form for the message;
        // getResourceName throws Resources.NotFoundException if the id has no entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing is caught here, so the failure reaches the caller of bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
