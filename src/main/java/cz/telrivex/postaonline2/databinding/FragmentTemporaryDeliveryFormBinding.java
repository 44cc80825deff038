/*
 * Wraps the inflated temporary delivery form layout, whose root is a ScrollView, and exposes
 * twenty-one of its descendant views as typed public fields so callers reach them without repeated
 * id lookups. Callers use one of the two inflate overloads or call bind on a tree that is already
 * inflated; both inflate overloads end in bind. bind looks up every required view and only then
 * calls the private constructor. If any view is missing, bind throws a NullPointerException that
 * names that view's resource. So when bind returns normally, every public field of the binding
 * holds a non-null view reference.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

/**
 * A view binding wrapper for the Temporary Delivery Form screen layout.
 */
public final class FragmentTemporaryDeliveryFormBinding implements ViewBinding {
    /**
     * The top-level view of the layout, kept private and handed out through getRoot. bind casts
     * the view it receives to ScrollView and passes that reference here, so this is the same
     * object that was given to bind.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Like every public field below, this is final and set once by the constructor from a lookup
     * made in bind. A binding instance therefore always points at the views of the single tree it
     * was bound to.
     */
    @NonNull
    public final Button buttonConfirmChange;

    @NonNull
    public final ImageButton buttonPostOfficeClear;

    @NonNull
    public final ImageView imageViewPostOfficeAction;

    @NonNull
    public final RelativeLayout layoutEndDate;

    @NonNull
    public final LinearLayout layoutOption3;

    @NonNull
    public final LinearLayout layoutPostOffice;

    @NonNull
    public final LinearLayout layoutProlongate;

    @NonNull
    public final RelativeLayout layoutStartDate;

    @NonNull
    public final SwitchCompat switchButton;

    @NonNull
    public final TextView textViewChangeValidityTitle;

    @NonNull
    public final TextView textViewPostOfficeHintButton;

    @NonNull
    public final TextView textViewPostOfficeTitle;

    @NonNull
    public final TextView textViewProlongateHintButton;

    @NonNull
    public final TextView textViewProlongateTitle;

    @NonNull
    public final TextView textViewSubtitle2;

    @NonNull
    public final TextView txtEndDate;

    @NonNull
    public final TextView txtOfficeSelected;

    @NonNull
    public final TextView txtStartDate;

    @NonNull
    public final TextView txtTitleEndDate;

    @NonNull
    public final TextView txtTitleStartDate;

    /**
     * A ConstraintLayout found by R.id.view_root. Its type is not a ScrollView, so it cannot be
     * the same object as rootView even though its name suggests a root.
     */
    @NonNull
    public final ConstraintLayout viewRoot;

    /**
     * The constructor is private and bind is its only caller in this class. bind checks every
     * argument for null first, so the constructor just stores the references.
     */
    private FragmentTemporaryDeliveryFormBinding(
            @NonNull ScrollView rootView,
            @NonNull Button buttonConfirmChange,
            @NonNull ImageButton buttonPostOfficeClear,
            @NonNull ImageView imageViewPostOfficeAction,
            @NonNull RelativeLayout layoutEndDate,
            @NonNull LinearLayout layoutOption3,
            @NonNull LinearLayout layoutPostOffice,
            @NonNull LinearLayout layoutProlongate,
            @NonNull RelativeLayout layoutStartDate,
            @NonNull SwitchCompat switchButton,
            @NonNull TextView textViewChangeValidityTitle,
            @NonNull TextView textViewPostOfficeHintButton,
            @NonNull TextView textViewPostOfficeTitle,
            @NonNull TextView textViewProlongateHintButton,
            @NonNull TextView textViewProlongateTitle,
            @NonNull TextView textViewSubtitle2,
            @NonNull TextView txtEndDate,
            @NonNull TextView txtOfficeSelected,
            @NonNull TextView txtStartDate,
            @NonNull TextView txtTitleEndDate,
            @NonNull TextView txtTitleStartDate,
            @NonNull ConstraintLayout viewRoot) {
        // The root is stored apart from the public fields and callers reach it only through
        // getRoot.
        this.rootView = rootView;
        this.buttonConfirmChange = buttonConfirmChange;
        this.buttonPostOfficeClear = buttonPostOfficeClear;
        this.imageViewPostOfficeAction = imageViewPostOfficeAction;
        this.layoutEndDate = layoutEndDate;
        this.layoutOption3 = layoutOption3;
        this.layoutPostOffice = layoutPostOffice;
        this.layoutProlongate = layoutProlongate;
        this.layoutStartDate = layoutStartDate;
        this.switchButton = switchButton;
        this.textViewChangeValidityTitle = textViewChangeValidityTitle;
        this.textViewPostOfficeHintButton = textViewPostOfficeHintButton;
        this.textViewPostOfficeTitle = textViewPostOfficeTitle;
        this.textViewProlongateHintButton = textViewProlongateHintButton;
        this.textViewProlongateTitle = textViewProlongateTitle;
        this.textViewSubtitle2 = textViewSubtitle2;
        this.txtEndDate = txtEndDate;
        this.txtOfficeSelected = txtOfficeSelected;
        this.txtStartDate = txtStartDate;
        this.txtTitleEndDate = txtTitleEndDate;
        this.txtTitleStartDate = txtTitleStartDate;
        this.viewRoot = viewRoot;
    }

    /**
     * The return type is narrowed from View to ScrollView, so callers can use the root's scrolling
     * methods without casting.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout with no parent and without attaching it. Because the inflater gets no
     * parent, the layout_ attributes on the XML root are not turned into LayoutParams, so whoever
     * adds the root to a container later has to supply them.
     */
    @NonNull
    public static FragmentTemporaryDeliveryFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attachToParent false is the only combination that never
        // dereferences the null parent.
        return inflate(inflater, null, false);
    }

    /**
     * Use this overload when the root will live inside parent. parent is passed to the inflater so
     * the root's layout attributes are resolved against it, and attachToParent decides whether the
     * root is also added to it.
     */
    @NonNull
    public static FragmentTemporaryDeliveryFormBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The attach argument is false on purpose. With true, inflate would return parent instead
        // of the layout root, and bind would then search the wrong tree. Attaching is done
        // separately below so root keeps pointing at the form's ScrollView.
        View root = inflater.inflate(R.layout.fragment_temporary_delivery_form, parent, false);
        // When attachToParent is true, parent must not be null. Otherwise addView is called on
        // null and throws a NullPointerException before any binding is created.
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflating succeeds even when the layout lacks a required id; that problem only surfaces
        // here, when bind throws.
        return bind(root);
    }

    /**
     * Looks up each required view under rootView in a fixed order, with one nested null check per
     * view. The first lookup that returns null skips all deeper blocks and falls through to the
     * throw at the end. rootView must be a ScrollView, because the constructor call casts it; any
     * other root type causes a ClassCastException, but only after all twenty-one lookups have
     * succeeded.
     */
    @NonNull
    public static FragmentTemporaryDeliveryFormBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup, so when a lookup fails, id still holds the id
        // that was being searched and the throw below reports exactly that view.
        int id = R.id.button_confirm_change;
        // findChildViewById returns null when no view under rootView carries the id. If a view
        // with the id exists but has another class, the generic assignment fails with
        // ClassCastException instead of taking the null path.
        Button buttonConfirmChange = ViewBindings.findChildViewById(rootView, id);
        // The nesting order decides which missing view is reported. For example, if both
        // button_post_office_clear and txt_end_date were absent, only button_post_office_clear
        // would appear in the message, because the chain stops at the first failure.
        if (buttonConfirmChange != null) {
            id = R.id.button_post_office_clear;
            ImageButton buttonPostOfficeClear = ViewBindings.findChildViewById(rootView, id);
            if (buttonPostOfficeClear != null) {
                id = R.id.image_view_post_office_action;
                ImageView imageViewPostOfficeAction = ViewBindings.findChildViewById(rootView, id);
                if (imageViewPostOfficeAction != null) {
                    id = R.id.layout_end_date;
                    RelativeLayout layoutEndDate = ViewBindings.findChildViewById(rootView, id);
                    if (layoutEndDate != null) {
                        // The same pattern of assigning id, looking up the view and checking for
                        // null repeats for each remaining view, and each step runs only when every
                        // earlier view was found.
                        id = R.id.layoutOption3;
                        LinearLayout layoutOption3 = ViewBindings.findChildViewById(rootView, id);
                        if (layoutOption3 != null) {
                            id = R.id.layout_post_office;
                            LinearLayout layoutPostOffice = ViewBindings.findChildViewById(rootView, id);
                            if (layoutPostOffice != null) {
                                id = R.id.layout_prolongate;
                                LinearLayout layoutProlongate = ViewBindings.findChildViewById(rootView, id);
                                if (layoutProlongate != null) {
                                    id = R.id.layout_start_date;
                                    RelativeLayout layoutStartDate = ViewBindings.findChildViewById(rootView, id);
                                    if (layoutStartDate != null) {
                                        id = R.id.switchButton;
                                        SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
                                        if (switchButton != null) {
                                            id = R.id.text_view_change_validity_title;
                                            TextView textViewChangeValidityTitle =
                                                    ViewBindings.findChildViewById(rootView, id);
                                            if (textViewChangeValidityTitle != null) {
                                                id = R.id.text_view_post_office_hint_button;
                                                TextView textViewPostOfficeHintButton =
                                                        ViewBindings.findChildViewById(rootView, id);
                                                if (textViewPostOfficeHintButton != null) {
                                                    id = R.id.text_view_post_office_title;
                                                    TextView textViewPostOfficeTitle =
                                                            ViewBindings.findChildViewById(rootView, id);
                                                    if (textViewPostOfficeTitle != null) {
                                                        id = R.id.text_view_prolongate_hint_button;
                                                        TextView textViewProlongateHintButton =
                                                                ViewBindings.findChildViewById(rootView, id);
                                                        if (textViewProlongateHintButton != null) {
                                                            id = R.id.text_view_prolongate_title;
                                                            TextView textViewProlongateTitle =
                                                                    ViewBindings.findChildViewById(rootView, id);
                                                            if (textViewProlongateTitle != null) {
                                                                id = R.id.textViewSubtitle2;
                                                                TextView textViewSubtitle2 =
                                                                        ViewBindings.findChildViewById(rootView, id);
                                                                if (textViewSubtitle2 != null) {
                                                                    id = R.id.txt_end_date;
                                                                    TextView txtEndDate =
                                                                            ViewBindings.findChildViewById(rootView, id);
                                                                    if (txtEndDate != null) {
                                                                        id = R.id.txt_office_selected;
                                                                        TextView txtOfficeSelected =
                                                                                ViewBindings.findChildViewById(rootView, id);
                                                                        if (txtOfficeSelected != null) {
                                                                            id = R.id.txt_start_date;
                                                                            TextView txtStartDate =
                                                                                    ViewBindings.findChildViewById(rootView, id);
                                                                            if (txtStartDate != null) {
                                                                                id = R.id.txt_title_end_date;
                                                                                TextView txtTitleEndDate =
                                                                                        ViewBindings.findChildViewById(rootView, id);
                                                                                if (txtTitleEndDate != null) {
                                                                                    id = R.id.txt_title_start_date;
                                                                                    TextView txtTitleStartDate =
                                                                                            ViewBindings.findChildViewById(rootView, id);
                                                                                    if (txtTitleStartDate != null) {
                                                                                        // viewRoot is the last required view, so reaching
                                                                                        // this lookup means the twenty lookups before it all
                                                                                        // returned non-null.
                                                                                        id = R.id.view_root;
                                                                                        ConstraintLayout viewRoot =
                                                                                                ViewBindings.findChildViewById(rootView, id);
                                                                                        if (viewRoot != null) {
                                                                                            // rootView is cast only at this point, after every
                                                                                            // lookup. A root of another type that still contains
                                                                                            // all the ids therefore fails with
                                                                                            // ClassCastException instead of the missing-view
                                                                                            // message.
                                                                                            return new FragmentTemporaryDeliveryFormBinding(
                                                                                                    (ScrollView) rootView,
                                                                                                    buttonConfirmChange,
                                                                                                    buttonPostOfficeClear,
                                                                                                    imageViewPostOfficeAction,
                                                                                                    layoutEndDate,
                                                                                                    layoutOption3,
                                                                                                    layoutPostOffice,
                                                                                                    layoutProlongate,
                                                                                                    layoutStartDate,
                                                                                                    switchButton,
                                                                                                    textViewChangeValidityTitle,
                                                                                                    textViewPostOfficeHintButton,
                                                                                                    textViewPostOfficeTitle,
                                                                                                    textViewProlongateHintButton,
                                                                                                    textViewProlongateTitle,
                                                                                                    textViewSubtitle2,
                                                                                                    txtEndDate,
                                                                                                    txtOfficeSelected,
                                                                                                    txtStartDate,
                                                                                                    txtTitleEndDate,
                                                                                                    txtTitleStartDate,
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
        // This line is reached only when some lookup returned null. getResourceName turns the
        // numeric id into its full package:type/entry name, so a missing txt_end_date yields a
        // message ending in id/txt_end_date.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
