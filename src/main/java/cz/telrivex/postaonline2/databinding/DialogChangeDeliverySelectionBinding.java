/*
 * Abstract binding for the change-delivery selection dialog layout. It holds final references to
 * that layout's buttons, text views and container layouts, handed in by a concrete subclass
 * constructor, plus the @Bindable view model that the subclass's setViewModel fills. Static
 * inflate and bind factories go through ViewDataBinding with
 * R.layout.dialog_change_delivery_selection, so the instance returned is the concrete binding
 * registered for that layout. Overloads without a component use DataBindingUtil's default
 * component.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.dialog.ChangeDeliverySelectionDialogViewModel;

/**
 * Callers reach the dialog's views through these fields instead of findViewById; every field is
 * assigned once, in the constructor.
 */
public abstract class DialogChangeDeliverySelectionBinding extends ViewDataBinding {
    /**
     * The close control is a RelativeLayout, not a Button.
     */
    @NonNull
    public final RelativeLayout buttonClose;
    @NonNull
    public final Button buttonConfirm;
    /**
     * Six options (date, person, place, prolong, repeat delivery, store to post) each have a plain
     * button and a matching Back button.
     */
    @NonNull
    public final Button buttonDate;
    @NonNull
    public final Button buttonDateBack;
    @NonNull
    public final Button buttonPerson;
    @NonNull
    public final Button buttonPersonBack;
    @NonNull
    public final Button buttonPlace;
    @NonNull
    public final Button buttonPlaceBack;
    @NonNull
    public final Button buttonProlong;
    @NonNull
    public final Button buttonProlongBack;
    @NonNull
    public final Button buttonRepeatDelivery;
    @NonNull
    public final Button buttonRepeatDeliveryBack;
    @NonNull
    public final Button buttonStoreToPost;
    @NonNull
    public final Button buttonStoreToPostBack;
    @NonNull
    public final RelativeLayout relativeParent;
    /**
     * Text views for each option: a label, a price and for date, person and place also a Required
     * text; repeat delivery has only a price view.
     */
    @NonNull
    public final TextView textViewDate;
    @NonNull
    public final TextView textViewDatePrice;
    @NonNull
    public final TextView textViewDateRequired;
    @NonNull
    public final TextView textViewMostUsed;
    @NonNull
    public final TextView textViewPerson;
    @NonNull
    public final TextView textViewPersonPrice;
    @NonNull
    public final TextView textViewPersonRequired;
    @NonNull
    public final TextView textViewPlace;
    @NonNull
    public final TextView textViewPlacePrice;
    @NonNull
    public final TextView textViewPlaceRequired;
    @NonNull
    public final TextView textViewProlong;
    @NonNull
    public final TextView textViewProlongPrice;
    @NonNull
    public final TextView textViewRepeatDeliveryPrice;
    @NonNull
    public final TextView textViewStoreToPost;
    @NonNull
    public final TextView textViewStoreToPostPrice;
    /**
     * The single total price view for the whole dialog.
     */
    @NonNull
    public final TextView textViewTotalPrice;
    /**
     * viewContent and the six per-option LinearLayouts group the option rows; relativeParent is a
     * separate RelativeLayout container.
     */
    @NonNull
    public final LinearLayout viewContent;
    @NonNull
    public final LinearLayout viewDate;
    @NonNull
    public final LinearLayout viewPerson;
    @NonNull
    public final LinearLayout viewPlace;
    @NonNull
    public final LinearLayout viewProlong;
    @NonNull
    public final LinearLayout viewRepeatDelivery;
    @NonNull
    public final LinearLayout viewStoreToPost;
    @Bindable
    protected ChangeDeliverySelectionDialogViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass uses; the views
     * are stored as given, in the parameter order shown.
     */
    protected DialogChangeDeliverySelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout buttonClose
        , Button buttonConfirm
        , Button buttonDate
        , Button buttonDateBack
        , Button buttonPerson
        , Button buttonPersonBack
        , Button buttonPlace
        , Button buttonPlaceBack
        , Button buttonProlong
        , Button buttonProlongBack
        , Button buttonRepeatDelivery
        , Button buttonRepeatDeliveryBack
        , Button buttonStoreToPost
        , Button buttonStoreToPostBack
        , RelativeLayout relativeParent
        , TextView textViewDate
        , TextView textViewDatePrice
        , TextView textViewDateRequired
        , TextView textViewMostUsed
        , TextView textViewPerson
        , TextView textViewPersonPrice
        , TextView textViewPersonRequired
        , TextView textViewPlace
        , TextView textViewPlacePrice
        , TextView textViewPlaceRequired
        , TextView textViewProlong
        , TextView textViewProlongPrice
        , TextView textViewRepeatDeliveryPrice
        , TextView textViewStoreToPost
        , TextView textViewStoreToPostPrice
        , TextView textViewTotalPrice
        , LinearLayout viewContent
        , LinearLayout viewDate
        , LinearLayout viewPerson
        , LinearLayout viewPlace
        , LinearLayout viewProlong
        , LinearLayout viewRepeatDelivery
        , LinearLayout viewStoreToPost
    ) {
        // The base class must be set up before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonClose = buttonClose;
        this.buttonConfirm = buttonConfirm;
        this.buttonDate = buttonDate;
        this.buttonDateBack = buttonDateBack;
        this.buttonPerson = buttonPerson;
        this.buttonPersonBack = buttonPersonBack;
        this.buttonPlace = buttonPlace;
        this.buttonPlaceBack = buttonPlaceBack;
        this.buttonProlong = buttonProlong;
        this.buttonProlongBack = buttonProlongBack;
        this.buttonRepeatDelivery = buttonRepeatDelivery;
        this.buttonRepeatDeliveryBack = buttonRepeatDeliveryBack;
        this.buttonStoreToPost = buttonStoreToPost;
        this.buttonStoreToPostBack = buttonStoreToPostBack;
        this.relativeParent = relativeParent;
        this.textViewDate = textViewDate;
        this.textViewDatePrice = textViewDatePrice;
        this.textViewDateRequired = textViewDateRequired;
        this.textViewMostUsed = textViewMostUsed;
        this.textViewPerson = textViewPerson;
        this.textViewPersonPrice = textViewPersonPrice;
        this.textViewPersonRequired = textViewPersonRequired;
        this.textViewPlace = textViewPlace;
        this.textViewPlacePrice = textViewPlacePrice;
        this.textViewPlaceRequired = textViewPlaceRequired;
        this.textViewProlong = textViewProlong;
        this.textViewProlongPrice = textViewProlongPrice;
        this.textViewRepeatDeliveryPrice = textViewRepeatDeliveryPrice;
        this.textViewStoreToPost = textViewStoreToPost;
        this.textViewStoreToPostPrice = textViewStoreToPostPrice;
        this.textViewTotalPrice = textViewTotalPrice;
        this.viewContent = viewContent;
        this.viewDate = viewDate;
        this.viewPerson = viewPerson;
        this.viewPlace = viewPlace;
        this.viewProlong = viewProlong;
        this.viewRepeatDelivery = viewRepeatDelivery;
        this.viewStoreToPost = viewStoreToPost;
    }

    /**
     * Implemented by the subclass, which stores the value in mViewModel and schedules the rebind.
     */
    public abstract void setViewModel(@Nullable ChangeDeliverySelectionDialogViewModel viewModel);

    @Nullable
    public ChangeDeliverySelectionDialogViewModel getViewModel() {
        // Returns null until setViewModel has been called.
        return mViewModel;
    }

    @NonNull
    public static DialogChangeDeliverySelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout parameters from the XML are not applied
        // until the caller adds it to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogChangeDeliverySelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // attachToRoot is false and the parent is null, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_change_delivery_selection, null, false, component);
    }

    @NonNull
    public static DialogChangeDeliverySelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated root is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogChangeDeliverySelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument makes inflateInternal return this binding type without a
        // cast.
        return ViewDataBinding.<DialogChangeDeliverySelectionBinding>inflateInternal(inflater, R.layout.dialog_change_delivery_selection, root, attachToRoot, component);
    }

    public static DialogChangeDeliverySelectionBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogChangeDeliverySelectionBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the binding made for this layout id is of this type.
        return (DialogChangeDeliverySelectionBinding) bind(component, view, R.layout.dialog_change_delivery_selection);
    }
}
