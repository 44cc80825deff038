/*
 * Keeps the post office filter screen's tri-state box, check boxes and switch views in two-way
 * sync with Boolean LiveData values held by PostOfficeFilterFragmentViewModel. Values flow into
 * the views in executeBindings, which reads only the LiveData values whose bits are set in
 * mDirtyFlags and pushes them through binding adapters. Values flow back through one
 * InverseBindingListener per view, which reads the widget state and calls setValue on the matching
 * LiveData. LiveData notifications arrive in onFieldChange, which sets one dirty bit per value,
 * while setViewModel and invalidateAll set the two high bits that force every value to be re-read
 * or the listeners to be attached. All flag updates happen inside synchronized(this), and
 * executeBindings copies and clears the flags before doing any work, so a change that arrives
 * during a pass schedules a later one.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cz.telrivex.postaonline2.BR;
import cz.telrivex.postaonline2.R;

/**
 * Slot layout of the bindings array used by both constructors: 0 is the root scroll view, 1 to 17
 * are the views held in this class's mboundView fields, 18 to 24 are the seven services switch
 * views, and 25 and 26 are the two id-only views; the last nine all go to the base class. The 24
 * observed LiveData values use local field ids 0 to 23, which are also their dirty-bit positions;
 * bit 24 marks a new view model and bit 25 a full invalidation.
 */
public class FragmentPostOfficeFilterBindingImpl extends FragmentPostOfficeFilterBinding  {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no sub-bindings and
     * hasPendingBindings only has to look at this binding's own flags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots for views that carry an id but no binding expression, so
     * mapBindings can place them at fixed indices after the 25 bound slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Indices 25 and 26 must agree with the private constructor, which reads slot 25 as an
        // ImageButton and slot 26 as a LinearLayout, and the array size of 27 passed to
        // mapBindings must stay one above the highest index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.expand_office_types_button, 25);
        sViewsWithIds.put(R.id.office_type_container, 26);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Tri-state box fed from officeTypeAllTypesState; unlike every other view here it is written
     * with a Boolean that may be null and is read back through
     * IndeterminateCheckBoxBindingAdapters.
     */
    @NonNull
    private final cz.telrivex.postaonline2.customview.indeterminatecheckbox.IndeterminateCheckBox mboundView1;
    /**
     * Check box bound both ways to officeTypeTechnicalChecked, reporting changes through
     * mboundView10androidCheckedAttrChanged.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView10;
    /**
     * Switch view bound both ways to parametersOpenChecked; its checked state is set and read
     * through PostOfficeFilterSwitchViewBindingAdapters.
     */
    @NonNull
    private final cz.telrivex.postaonline2.customview.PostOfficeFilterSwitchView mboundView11;
    /**
     * Switch view bound both ways to parametersAtmChecked.
     */
    @NonNull
    private final cz.telrivex.postaonline2.customview.PostOfficeFilterSwitchView mboundView12;
    /**
     * Switch view bound both ways to parametersParkingChecked.
     */
    @NonNull
    private final cz.telrivex.postaonline2.customview.PostOfficeFilterSwitchView mboundView13;
    /**
     * Switch view bound both ways to parametersCallingSystemChecked.
     */
    @NonNull
    private final cz.telrivex.postaonline2.customview.PostOfficeFilterSwitchView mboundView14;
    /**
     * Switch view bound both ways to parametersMallChecked.
     */
    @NonNull
    private final cz.telrivex.postaonline2.customview.PostOfficeFilterSwitchView mboundView15;
    /**
     * Switch view bound both ways to parametersWheelchairAccessChecked.
     */
    @NonNull
    private final cz.telrivex.postaonline2.customview.PostOfficeFilterSwitchView mboundView16;
    /**
     * Switch view bound both ways to parametersCardPaymentChecked.
     */
    @NonNull
    private final cz.telrivex.postaonline2.customview.PostOfficeFilterSwitchView mboundView17;
    /**
     * Check box bound both ways to officeTypePostOfficeChecked through
     * CompoundButtonBindingAdapter.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView2;
    /**
     * Check box bound both ways to officeTypePartnerChecked.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView3;
    /**
     * Check box bound both ways to officeTypeParcelServicePostOfficeChecked.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView4;
    /**
     * Check box bound both ways to officeTypeParcelServiceExternalChecked.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView5;
    /**
     * Check box bound both ways to officeTypeParcelServiceBoxChecked.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView6;
    /**
     * Check box bound both ways to officeTypeDepotChecked.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView7;
    /**
     * Check box bound both ways to officeTypeDistributionPointChecked.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView8;
    /**
     * Check box bound both ways to officeTypeSmallPostChecked.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView9;
    // listeners
    private androidx.databinding.InverseBindingListener mboundView1stateAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when the tri-state box reports a state change, through the hook that
        // IndeterminateCheckBoxBindingAdapters.setListeners installs during the first pass after
        // invalidateAll. The state is read as a Boolean object, so a null state is forwarded as
        // null, while every other listener here reads a primitive boolean.
        @Override
        public void onChange() {
            // Inverse of viewModel.officeTypeAllTypesState.getValue()
            //         is viewModel.officeTypeAllTypesState.setValue((java.lang.Boolean) callbackArg_0)
            java.lang.Boolean callbackArg_0 = cz.telrivex.postaonline2.databinding.adapters.IndeterminateCheckBoxBindingAdapters.getState(mboundView1);
            // localize variables for thread safety
            // viewModel.officeTypeAllTypesState
            androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelOfficeTypeAllTypesState = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.officeTypeAllTypesState != null
            boolean viewModelOfficeTypeAllTypesStateJavaLangObjectNull = false;
            // viewModel
            cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;



            // With no view model bound, for instance before setViewModel is called or after
            // setViewModel(null), the user's change is dropped and nothing in any view model
            // changes.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOfficeTypeAllTypesState = viewModel.getOfficeTypeAllTypesState();

                // The getter may return null; that case is skipped the same way instead of being
                // dereferenced.
                viewModelOfficeTypeAllTypesStateJavaLangObjectNull = (viewModelOfficeTypeAllTypesState) != (null);
                if (viewModelOfficeTypeAllTypesStateJavaLangObjectNull) {




                    // setValue notifies the observer that executeBindings registered under local
                    // id 9; that reaches onFieldChange, sets bit 0x200 and schedules a pass that
                    // reads the value back and calls setState on this same view. LiveData requires
                    // setValue on the main thread, which holds for view callbacks.
                    viewModelOfficeTypeAllTypesState.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView10androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires on each checked change of mboundView10, since
        // CompoundButtonBindingAdapter.setListeners receives this listener together with a null
        // plain listener. The value comes from isChecked() when the listener runs, so it reflects
        // the box's state at that moment.
        @Override
        public void onChange() {
            // Inverse of viewModel.officeTypeTechnicalChecked.getValue()
            //         is viewModel.officeTypeTechnicalChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView10.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.officeTypeTechnicalChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOfficeTypeTechnicalChecked = null;
            // viewModel.officeTypeTechnicalChecked != null
            boolean viewModelOfficeTypeTechnicalCheckedJavaLangObjectNull = false;
            // viewModel
            cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;



            // A missing view model or a missing LiveData discards the toggle without any error.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOfficeTypeTechnicalChecked = viewModel.getOfficeTypeTechnicalChecked();

                viewModelOfficeTypeTechnicalCheckedJavaLangObjectNull = (viewModelOfficeTypeTechnicalChecked) != (null);
                if (viewModelOfficeTypeTechnicalCheckedJavaLangObjectNull) {




                    // The round trip lands in onFieldChange as local id 11, bit 0x800. Example:
                    // with only 0x800 pending, the next pass enters just the blocks masked
                    // 0x3000800 and calls setChecked on this box with the stored value.
                    viewModelOfficeTypeTechnicalChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView11checkedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Hooked to mboundView11 by PostOfficeFilterSwitchViewBindingAdapters.setListeners; the
        // adapter's getChecked supplies the switch state as a primitive boolean when the switch
        // reports a change.
        @Override
        public void onChange() {
            // Inverse of viewModel.parametersOpenChecked.getValue()
            //         is viewModel.parametersOpenChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.getChecked(mboundView11);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.parametersOpenChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelParametersOpenChecked = null;
            // viewModel
            cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;
            // viewModel.parametersOpenChecked != null
            boolean viewModelParametersOpenCheckedJavaLangObjectNull = false;



            // mViewModel was copied into a local above, so a setViewModel call on another thread
            // cannot swap the object between this check and the getter call below.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelParametersOpenChecked = viewModel.getParametersOpenChecked();
                viewModelParametersOpenCheckedJavaLangObjectNull = (viewModelParametersOpenChecked) != (null);

                if (viewModelParametersOpenCheckedJavaLangObjectNull) {




                    // Autoboxing stores Boolean.TRUE or Boolean.FALSE; the change returns as local
                    // id 1, bit 0x2, which refreshes mboundView11 alone on the next pass.
                    viewModelParametersOpenChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView12checkedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes the switch state of mboundView12 back to parametersAtmChecked each time the
        // switch view reports a change through the adapter hook.
        @Override
        public void onChange() {
            // Inverse of viewModel.parametersAtmChecked.getValue()
            //         is viewModel.parametersAtmChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.getChecked(mboundView12);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.parametersAtmChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelParametersAtmChecked = null;
            // viewModel
            cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;
            // viewModel.parametersAtmChecked != null
            boolean viewModelParametersAtmCheckedJavaLangObjectNull = false;



            // No write happens while the view model is unset.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelParametersAtmChecked = viewModel.getParametersAtmChecked();
                viewModelParametersAtmCheckedJavaLangObjectNull = (viewModelParametersAtmChecked) != (null);

                if (viewModelParametersAtmCheckedJavaLangObjectNull) {




                    // The notification returns as local id 4 and bit 0x10; only the blocks masked
                    // 0x3000010 read and show the value again.
                    viewModelParametersAtmChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView13checkedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse path for mboundView13, reading the state through
        // PostOfficeFilterSwitchViewBindingAdapters.getChecked at the moment the switch reports a
        // change.
        @Override
        public void onChange() {
            // Inverse of viewModel.parametersParkingChecked.getValue()
            //         is viewModel.parametersParkingChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.getChecked(mboundView13);
            // localize variables for thread safety
            // viewModel.parametersParkingChecked != null
            boolean viewModelParametersParkingCheckedJavaLangObjectNull = false;
            // viewModel
            cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;
            // viewModel.parametersParkingChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelParametersParkingChecked = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // Both null checks must pass before the value is stored; otherwise the toggle has no
            // effect on the view model.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelParametersParkingChecked = viewModel.getParametersParkingChecked();
                viewModelParametersParkingCheckedJavaLangObjectNull = (viewModelParametersParkingChecked) != (null);

                if (viewModelParametersParkingCheckedJavaLangObjectNull) {




                    // Feeds back as local id 8, bit 0x100, and mboundView13 is then refreshed from
                    // the stored value.
                    viewModelParametersParkingChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView14checkedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse path for mboundView14 into parametersCallingSystemChecked.
        @Override
        public void onChange() {
            // Inverse of viewModel.parametersCallingSystemChecked.getValue()
            //         is viewModel.parametersCallingSystemChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.getChecked(mboundView14);
            // localize variables for thread safety
            // viewModel.parametersCallingSystemChecked != null
            boolean viewModelParametersCallingSystemCheckedJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;
            // viewModel.parametersCallingSystemChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelParametersCallingSystemChecked = null;



            // A null view model leaves parametersCallingSystemChecked untouched.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelParametersCallingSystemChecked = viewModel.getParametersCallingSystemChecked();
                viewModelParametersCallingSystemCheckedJavaLangObjectNull = (viewModelParametersCallingSystemChecked) != (null);

                if (viewModelParametersCallingSystemCheckedJavaLangObjectNull) {




                    // Comes back as local id 16, bit 0x10000, matching the block mask 0x3010000 in
                    // executeBindings.
                    viewModelParametersCallingSystemChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView15checkedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse path for mboundView15 into parametersMallChecked, read through the switch view
        // adapter.
        @Override
        public void onChange() {
            // Inverse of viewModel.parametersMallChecked.getValue()
            //         is viewModel.parametersMallChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.getChecked(mboundView15);
            // localize variables for thread safety
            // viewModel
            cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.parametersMallChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelParametersMallChecked = null;
            // viewModel.parametersMallChecked != null
            boolean viewModelParametersMallCheckedJavaLangObjectNull = false;



            // Skipped entirely while no view model is bound.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelParametersMallChecked = viewModel.getParametersMallChecked();
                viewModelParametersMallCheckedJavaLangObjectNull = (viewModelParametersMallChecked) != (null);

                if (viewModelParametersMallCheckedJavaLangObjectNull) {




                    // Returns as local id 5, bit 0x20; local ids follow the flag mapping rather
                    // than the view numbering.
                    viewModelParametersMallChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView16checkedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse path for mboundView16 into parametersWheelchairAccessChecked.
        @Override
        public void onChange() {
            // Inverse of viewModel.parametersWheelchairAccessChecked.getValue()
            //         is viewModel.parametersWheelchairAccessChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.getChecked(mboundView16);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;
            // viewModel.parametersWheelchairAccessChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelParametersWheelchairAccessChecked = null;
            // viewModel.parametersWheelchairAccessChecked != null
            boolean viewModelParametersWheelchairAccessCheckedJavaLangObjectNull = false;



            // Dropped silently when the view model is null.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelParametersWheelchairAccessChecked = viewModel.getParametersWheelchairAccessChecked();
                viewModelParametersWheelchairAccessCheckedJavaLangObjectNull = (viewModelParametersWheelchairAccessChecked) != (null);

                if (viewModelParametersWheelchairAccessCheckedJavaLangObjectNull) {




                    // Returns as local id 6, bit 0x40, and the next pass sets mboundView16 from
                    // the stored value.
                    viewModelParametersWheelchairAccessChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView17checkedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse path for mboundView17 into parametersCardPaymentChecked.
        @Override
        public void onChange() {
            // Inverse of viewModel.parametersCardPaymentChecked.getValue()
            //         is viewModel.parametersCardPaymentChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.getChecked(mboundView17);
            // localize variables for thread safety
            // viewModel
            cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.parametersCardPaymentChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelParametersCardPaymentChecked = null;
            // viewModel.parametersCardPaymentChecked != null
            boolean viewModelParametersCardPaymentCheckedJavaLangObjectNull = false;



            // Same guard as the other listeners: no view model, no write.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelParametersCardPaymentChecked = viewModel.getParametersCardPaymentChecked();
                viewModelParametersCardPaymentCheckedJavaLangObjectNull = (viewModelParametersCardPaymentChecked) != (null);

                if (viewModelParametersCardPaymentCheckedJavaLangObjectNull) {




                    // Returns as local id 2, bit 0x4; although it is the highest-numbered switch
                    // view, mboundView17 uses one of the lowest bits.
                    viewModelParametersCardPaymentChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView2androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse path for the mboundView2 check box, wired by
        // CompoundButtonBindingAdapter.setListeners in the first pass after invalidateAll.
        @Override
        public void onChange() {
            // Inverse of viewModel.officeTypePostOfficeChecked.getValue()
            //         is viewModel.officeTypePostOfficeChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView2.isChecked();
            // localize variables for thread safety
            // viewModel
            cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;
            // viewModel.officeTypePostOfficeChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOfficeTypePostOfficeChecked = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.officeTypePostOfficeChecked != null
            boolean viewModelOfficeTypePostOfficeCheckedJavaLangObjectNull = false;



            // A null view model or LiveData means the checked change is not recorded anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOfficeTypePostOfficeChecked = viewModel.getOfficeTypePostOfficeChecked();
                viewModelOfficeTypePostOfficeCheckedJavaLangObjectNull = (viewModelOfficeTypePostOfficeChecked) != (null);

                if (viewModelOfficeTypePostOfficeCheckedJavaLangObjectNull) {




                    // Returns as local id 21, bit 0x200000, block mask 0x3200000.
                    viewModelOfficeTypePostOfficeChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView3androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse path for the mboundView3 check box into officeTypePartnerChecked.
        @Override
        public void onChange() {
            // Inverse of viewModel.officeTypePartnerChecked.getValue()
            //         is viewModel.officeTypePartnerChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView3.isChecked();
            // localize variables for thread safety
            // viewModel
            cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;
            // viewModel.officeTypePartnerChecked != null
            boolean viewModelOfficeTypePartnerCheckedJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.officeTypePartnerChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOfficeTypePartnerChecked = null;



            // The same two guards stop the write while the view model or its LiveData is missing.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOfficeTypePartnerChecked = viewModel.getOfficeTypePartnerChecked();
                viewModelOfficeTypePartnerCheckedJavaLangObjectNull = (viewModelOfficeTypePartnerChecked) != (null);

                if (viewModelOfficeTypePartnerCheckedJavaLangObjectNull) {




                    // Returns as local id 3, bit 0x8.
                    viewModelOfficeTypePartnerChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView4androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse path for the mboundView4 check box into
        // officeTypeParcelServicePostOfficeChecked.
        @Override
        public void onChange() {
            // Inverse of viewModel.officeTypeParcelServicePostOfficeChecked.getValue()
            //         is viewModel.officeTypeParcelServicePostOfficeChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView4.isChecked();
            // localize variables for thread safety
            // viewModel
            cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;
            // viewModel.officeTypeParcelServicePostOfficeChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOfficeTypeParcelServicePostOfficeChecked = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.officeTypeParcelServicePostOfficeChecked != null
            boolean viewModelOfficeTypeParcelServicePostOfficeCheckedJavaLangObjectNull = false;





            // Checked once against the local copy; the field can change afterwards without
            // affecting this call.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOfficeTypeParcelServicePostOfficeChecked = viewModel.getOfficeTypeParcelServicePostOfficeChecked();
                viewModelOfficeTypeParcelServicePostOfficeCheckedJavaLangObjectNull = (viewModelOfficeTypeParcelServicePostOfficeChecked) != (null);

                if (viewModelOfficeTypeParcelServicePostOfficeCheckedJavaLangObjectNull) {




                    // Returns as local id 0, bit 0x1, the lowest LiveData bit.
                    viewModelOfficeTypeParcelServicePostOfficeChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView5androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse path for the mboundView5 check box into officeTypeParcelServiceExternalChecked.
        @Override
        public void onChange() {
            // Inverse of viewModel.officeTypeParcelServiceExternalChecked.getValue()
            //         is viewModel.officeTypeParcelServiceExternalChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView5.isChecked();
            // localize variables for thread safety
            // viewModel.officeTypeParcelServiceExternalChecked != null
            boolean viewModelOfficeTypeParcelServiceExternalCheckedJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;
            // viewModel.officeTypeParcelServiceExternalChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOfficeTypeParcelServiceExternalChecked = null;



            // Ignored while no view model is bound.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOfficeTypeParcelServiceExternalChecked = viewModel.getOfficeTypeParcelServiceExternalChecked();
                viewModelOfficeTypeParcelServiceExternalCheckedJavaLangObjectNull = (viewModelOfficeTypeParcelServiceExternalChecked) != (null);

                if (viewModelOfficeTypeParcelServiceExternalCheckedJavaLangObjectNull) {




                    // Returns as local id 20, bit 0x100000.
                    viewModelOfficeTypeParcelServiceExternalChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView6androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse path for the mboundView6 check box into officeTypeParcelServiceBoxChecked.
        @Override
        public void onChange() {
            // Inverse of viewModel.officeTypeParcelServiceBoxChecked.getValue()
            //         is viewModel.officeTypeParcelServiceBoxChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView6.isChecked();
            // localize variables for thread safety
            // viewModel.officeTypeParcelServiceBoxChecked != null
            boolean viewModelOfficeTypeParcelServiceBoxCheckedJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;
            // viewModel.officeTypeParcelServiceBoxChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOfficeTypeParcelServiceBoxChecked = null;



            // A missing view model drops the change.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOfficeTypeParcelServiceBoxChecked = viewModel.getOfficeTypeParcelServiceBoxChecked();
                viewModelOfficeTypeParcelServiceBoxCheckedJavaLangObjectNull = (viewModelOfficeTypeParcelServiceBoxChecked) != (null);

                if (viewModelOfficeTypeParcelServiceBoxCheckedJavaLangObjectNull) {




                    // Returns as local id 10, bit 0x400.
                    viewModelOfficeTypeParcelServiceBoxChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView7androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse path for the mboundView7 check box into officeTypeDepotChecked.
        @Override
        public void onChange() {
            // Inverse of viewModel.officeTypeDepotChecked.getValue()
            //         is viewModel.officeTypeDepotChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView7.isChecked();
            // localize variables for thread safety
            // viewModel.officeTypeDepotChecked != null
            boolean viewModelOfficeTypeDepotCheckedJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;
            // viewModel.officeTypeDepotChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOfficeTypeDepotChecked = null;

            // A missing view model drops the change.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOfficeTypeDepotChecked = viewModel.getOfficeTypeDepotChecked();
                viewModelOfficeTypeDepotCheckedJavaLangObjectNull = (viewModelOfficeTypeDepotChecked) != (null);

                if (viewModelOfficeTypeDepotCheckedJavaLangObjectNull) {




                    // Returns as local id 14, bit 0x4000.
                    viewModelOfficeTypeDepotChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView8androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse path for the mboundView8 check box into officeTypeDistributionPointChecked.
        @Override
        public void onChange() {
            // Inverse of viewModel.officeTypeDistributionPointChecked.getValue()
            //         is viewModel.officeTypeDistributionPointChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView8.isChecked();
            // localize variables for thread safety
            // viewModel.officeTypeDistributionPointChecked != null
            boolean viewModelOfficeTypeDistributionPointCheckedJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.officeTypeDistributionPointChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOfficeTypeDistributionPointChecked = null;
            // viewModel
            cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;

            // A missing view model drops the change.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOfficeTypeDistributionPointChecked = viewModel.getOfficeTypeDistributionPointChecked();
                viewModelOfficeTypeDistributionPointCheckedJavaLangObjectNull = (viewModelOfficeTypeDistributionPointChecked) != (null);

                if (viewModelOfficeTypeDistributionPointCheckedJavaLangObjectNull) {




                    // Returns as local id 19, bit 0x80000.
                    viewModelOfficeTypeDistributionPointChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView9androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse path for the mboundView9 check box into officeTypeSmallPostChecked.
        @Override
        public void onChange() {
            // Inverse of viewModel.officeTypeSmallPostChecked.getValue()
            //         is viewModel.officeTypeSmallPostChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView9.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;
            // viewModel.officeTypeSmallPostChecked != null
            boolean viewModelOfficeTypeSmallPostCheckedJavaLangObjectNull = false;
            // viewModel.officeTypeSmallPostChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOfficeTypeSmallPostChecked = null;





            // A missing view model drops the change.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOfficeTypeSmallPostChecked = viewModel.getOfficeTypeSmallPostChecked();
                viewModelOfficeTypeSmallPostCheckedJavaLangObjectNull = (viewModelOfficeTypeSmallPostChecked) != (null);

                if (viewModelOfficeTypeSmallPostCheckedJavaLangObjectNull) {




                    // Returns as local id 23, bit 0x800000, the highest LiveData bit.
                    viewModelOfficeTypeSmallPostChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener servicesBettingOnlineSwitchViewcheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse path for the inherited servicesBettingOnlineSwitchView field into
        // servicesBettingOnlineChecked, read through the switch view adapter.
        @Override
        public void onChange() {
            // Inverse of viewModel.servicesBettingOnlineChecked.getValue()
            //         is viewModel.servicesBettingOnlineChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.getChecked(servicesBettingOnlineSwitchView);
            // localize variables for thread safety
            // viewModel
            cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;
            // viewModel.servicesBettingOnlineChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelServicesBettingOnlineChecked = null;
            // viewModel.servicesBettingOnlineChecked != null
            boolean viewModelServicesBettingOnlineCheckedJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // A missing view model drops the change.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelServicesBettingOnlineChecked = viewModel.getServicesBettingOnlineChecked();
                viewModelServicesBettingOnlineCheckedJavaLangObjectNull = (viewModelServicesBettingOnlineChecked) != (null);

                if (viewModelServicesBettingOnlineCheckedJavaLangObjectNull) {




                    // Returns as local id 13, bit 0x2000.
                    viewModelServicesBettingOnlineChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener servicesCopyServiceSwitchViewcheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse path for the inherited servicesCopyServiceSwitchView into
        // servicesCopyServiceChecked.
        @Override
        public void onChange() {
            // Inverse of viewModel.servicesCopyServiceChecked.getValue()
            //         is viewModel.servicesCopyServiceChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.getChecked(servicesCopyServiceSwitchView);
            // localize variables for thread safety
            // viewModel
            cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;
            // viewModel.servicesCopyServiceChecked != null
            boolean viewModelServicesCopyServiceCheckedJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.servicesCopyServiceChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelServicesCopyServiceChecked = null;



            // A missing view model drops the change.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelServicesCopyServiceChecked = viewModel.getServicesCopyServiceChecked();
                viewModelServicesCopyServiceCheckedJavaLangObjectNull = (viewModelServicesCopyServiceChecked) != (null);

                if (viewModelServicesCopyServiceCheckedJavaLangObjectNull) {




                    // Returns as local id 15, bit 0x8000.
                    viewModelServicesCopyServiceChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener servicesCzechPointSwitchViewcheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse path for the inherited servicesCzechPointSwitchView into
        // servicesCzechPointChecked.
        @Override
        public void onChange() {
            // Inverse of viewModel.servicesCzechPointChecked.getValue()
            //         is viewModel.servicesCzechPointChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.getChecked(servicesCzechPointSwitchView);
            // localize variables for thread safety
            // viewModel.servicesCzechPointChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelServicesCzechPointChecked = null;
            // viewModel
            cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.servicesCzechPointChecked != null
            boolean viewModelServicesCzechPointCheckedJavaLangObjectNull = false;




            // A missing view model drops the change.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelServicesCzechPointChecked = viewModel.getServicesCzechPointChecked();
                viewModelServicesCzechPointCheckedJavaLangObjectNull = (viewModelServicesCzechPointChecked) != (null);

                if (viewModelServicesCzechPointCheckedJavaLangObjectNull) {




                    // Returns as local id 18, bit 0x40000.
                    viewModelServicesCzechPointChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener servicesNewspaperSwitchViewcheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse path for the inherited servicesNewspaperSwitchView into
        // servicesNewspaperChecked.
        @Override
        public void onChange() {
            // Inverse of viewModel.servicesNewspaperChecked.getValue()
            //         is viewModel.servicesNewspaperChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.getChecked(servicesNewspaperSwitchView);
            // localize variables for thread safety
            // viewModel
            cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.servicesNewspaperChecked != null
            boolean viewModelServicesNewspaperCheckedJavaLangObjectNull = false;
            // viewModel.servicesNewspaperChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelServicesNewspaperChecked = null;



            // A missing view model drops the change.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelServicesNewspaperChecked = viewModel.getServicesNewspaperChecked();
                viewModelServicesNewspaperCheckedJavaLangObjectNull = (viewModelServicesNewspaperChecked) != (null);

                if (viewModelServicesNewspaperCheckedJavaLangObjectNull) {




                    // Returns as local id 12, bit 0x1000.
                    viewModelServicesNewspaperChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener servicesPackageToPostSwitchViewcheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse path for the inherited servicesPackageToPostSwitchView into
        // servicesPackageToPostChecked.
        @Override
        public void onChange() {
            // Inverse of viewModel.servicesPackageToPostChecked.getValue()
            //         is viewModel.servicesPackageToPostChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.getChecked(servicesPackageToPostSwitchView);
            // localize variables for thread safety
            // viewModel.servicesPackageToPostChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelServicesPackageToPostChecked = null;
            // viewModel
            cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;
            // viewModel.servicesPackageToPostChecked != null
            boolean viewModelServicesPackageToPostCheckedJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;




            // A missing view model drops the change.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelServicesPackageToPostChecked = viewModel.getServicesPackageToPostChecked();
                viewModelServicesPackageToPostCheckedJavaLangObjectNull = (viewModelServicesPackageToPostChecked) != (null);

                if (viewModelServicesPackageToPostCheckedJavaLangObjectNull) {




                    // Returns as local id 7, bit 0x80.
                    viewModelServicesPackageToPostChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener servicesParcelRetailSwitchViewcheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse path for the inherited servicesParcelRetailSwitchView into
        // servicesParcelRetailChecked.
        @Override
        public void onChange() {
            // Inverse of viewModel.servicesParcelRetailChecked.getValue()
            //         is viewModel.servicesParcelRetailChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.getChecked(servicesParcelRetailSwitchView);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.servicesParcelRetailChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelServicesParcelRetailChecked = null;
            // viewModel
            cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;
            // viewModel.servicesParcelRetailChecked != null
            boolean viewModelServicesParcelRetailCheckedJavaLangObjectNull = false;



            // A missing view model drops the change.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelServicesParcelRetailChecked = viewModel.getServicesParcelRetailChecked();
                viewModelServicesParcelRetailCheckedJavaLangObjectNull = (viewModelServicesParcelRetailChecked) != (null);

                if (viewModelServicesParcelRetailCheckedJavaLangObjectNull) {




                    // Returns as local id 22, bit 0x400000.
                    viewModelServicesParcelRetailChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener servicesWesternUnionSwitchViewcheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse path for the inherited servicesWesternUnionSwitchView into
        // servicesWesternUnionChecked.
        @Override
        public void onChange() {
            // Inverse of viewModel.servicesWesternUnionChecked.getValue()
            //         is viewModel.servicesWesternUnionChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.getChecked(servicesWesternUnionSwitchView);
            // localize variables for thread safety
            // viewModel.servicesWesternUnionChecked != null
            boolean viewModelServicesWesternUnionCheckedJavaLangObjectNull = false;
            // viewModel.servicesWesternUnionChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelServicesWesternUnionChecked = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;





            // A missing view model drops the change.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelServicesWesternUnionChecked = viewModel.getServicesWesternUnionChecked();
                viewModelServicesWesternUnionCheckedJavaLangObjectNull = (viewModelServicesWesternUnionChecked) != (null);

                if (viewModelServicesWesternUnionCheckedJavaLangObjectNull) {




                    // Returns as local id 17, bit 0x20000.
                    viewModelServicesWesternUnionChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Public entry point for a root view already inflated from the layout: mapBindings walks the
     * tree under root and returns an array of 27 slots, filling bound views by their layout tags
     * and the two id-only views by sViewsWithIds.
     */
    public FragmentPostOfficeFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled array; each cast must agree with the view type at that slot in the layout,
     * or construction fails with a ClassCastException.
     */
    private FragmentPostOfficeFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 24 is the number of local field ids this binding observes, ids 0 to 23 in onFieldChange.
        // The nine following arguments go to the base class's view fields in the order its
        // constructor declares them.
        super(bindingComponent, root, 24
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (cz.telrivex.postaonline2.customview.PostOfficeFilterSwitchView) bindings[24]
            , (cz.telrivex.postaonline2.customview.PostOfficeFilterSwitchView) bindings[23]
            , (cz.telrivex.postaonline2.customview.PostOfficeFilterSwitchView) bindings[21]
            , (cz.telrivex.postaonline2.customview.PostOfficeFilterSwitchView) bindings[20]
            , (cz.telrivex.postaonline2.customview.PostOfficeFilterSwitchView) bindings[19]
            , (cz.telrivex.postaonline2.customview.PostOfficeFilterSwitchView) bindings[18]
            , (cz.telrivex.postaonline2.customview.PostOfficeFilterSwitchView) bindings[22]
            );
        // Slot 0 is the root of the layout.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // mapBindings found these views through their tags; each tag is cleared once the view is
        // held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (cz.telrivex.postaonline2.customview.indeterminatecheckbox.IndeterminateCheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (cz.telrivex.postaonline2.customview.PostOfficeFilterSwitchView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (cz.telrivex.postaonline2.customview.PostOfficeFilterSwitchView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (cz.telrivex.postaonline2.customview.PostOfficeFilterSwitchView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (cz.telrivex.postaonline2.customview.PostOfficeFilterSwitchView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (cz.telrivex.postaonline2.customview.PostOfficeFilterSwitchView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (cz.telrivex.postaonline2.customview.PostOfficeFilterSwitchView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (cz.telrivex.postaonline2.customview.PostOfficeFilterSwitchView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[9];
        this.mboundView9.setTag(null);
        // The seven switch views held by the base class get the same tag clearing.
        this.servicesBettingOnlineSwitchView.setTag(null);
        this.servicesCopyServiceSwitchView.setTag(null);
        this.servicesCzechPointSwitchView.setTag(null);
        this.servicesNewspaperSwitchView.setTag(null);
        this.servicesPackageToPostSwitchView.setTag(null);
        this.servicesParcelRetailSwitchView.setTag(null);
        this.servicesWesternUnionSwitchView.setTag(null);
        // setRootTag stores this binding on the root view so the binding can later be retrieved
        // from that view.
        setRootTag(root);
        // Called last, after every field above is assigned, because it schedules a pass that reads
        // them; it also overwrites the all-ones initial mDirtyFlags with bit 25 alone.
        invalidateAll();
    }

    /**
     * Forces a full pass: bit 25 is part of every read and write mask and is the only bit that
     * attaches the inverse listeners, so one pass after this call refreshes all 24 views and wires
     * all 24 listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: whatever was pending is replaced, with nothing lost since
                // bit 25 covers every block. Example: 0x800 pending becomes 0x2000000, which still
                // re-reads officeTypeTechnicalChecked through mask 0x3000800.
                mDirtyFlags = 0x2000000L;
        }
        // Requested outside the lock, so scheduling never runs while this binding's monitor is
        // held.
        requestRebind();
    }

    /**
     * True from the moment a change handler, setViewModel or invalidateAll sets a bit until
     * executeBindings copies and clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a layout variable by id; only BR.viewModel is declared, and any other id returns false
     * so callers can tell the variable was not applied. A non-null object of another type fails
     * the cast with a ClassCastException; null is accepted and clears the view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel) variable);
        }
        else {
            // Unknown ids leave every field and flag unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and marks bit 24, which appears in all 24 value masks but not in the
     * listener check, so the next pass re-reads and re-registers every LiveData against the new
     * object while the attached listeners stay in place. Passing null makes that pass unregister
     * all observers and show every value as false, with null for the tri-state box.
     */
    @Override
    public void setViewModel(@Nullable cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel ViewModel) {
        // Written before the lock; each pass and each listener call reads it once into a local.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        // Notifies observers of this binding's viewModel property that it changed.
        notifyPropertyChanged(BR.viewModel);
        // Schedules the pass; several setViewModel calls before it runs collapse into one pass
        // that uses the last view model.
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData reports a change; localFieldId is the id the object was
     * registered under in executeBindings. Returning true marks the binding dirty so a pass is
     * scheduled; returning false leaves it alone.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers must equal the first argument of the updateLiveDataRegistration calls in
        // executeBindings; swapping two of them would send one value's change to another value's
        // dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOfficeTypeParcelServicePostOfficeChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelParametersOpenChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelParametersCardPaymentChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelOfficeTypePartnerChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelParametersAtmChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelParametersMallChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelParametersWheelchairAccessChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelServicesPackageToPostChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelParametersParkingChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                // Case 9 casts to MediatorLiveData, the type officeTypeAllTypesState is registered
                // with in executeBindings.
                return onChangeViewModelOfficeTypeAllTypesState((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelOfficeTypeParcelServiceBoxChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelOfficeTypeTechnicalChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelServicesNewspaperChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelServicesBettingOnlineChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelOfficeTypeDepotChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelServicesCopyServiceChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelParametersCallingSystemChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelServicesWesternUnionChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeViewModelServicesCzechPointChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeViewModelOfficeTypeDistributionPointChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeViewModelOfficeTypeParcelServiceExternalChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeViewModelOfficeTypePostOfficeChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 22 :
                return onChangeViewModelServicesParcelRetailChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onChangeViewModelOfficeTypeSmallPostChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Reached for ids outside 0 to 23; no pass is scheduled.
        return false;
    }
    /**
     * Local id 0 belongs to officeTypeParcelServicePostOfficeChecked, shown by mboundView4. A
     * whole-object change (BR._all) ORs in bit 0x1 and returns true; any other fieldId returns
     * false and leaves the flags alone.
     */
    private boolean onChangeViewModelOfficeTypeParcelServicePostOfficeChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOfficeTypeParcelServicePostOfficeChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1, parametersOpenChecked on mboundView11; ORing bit 0x2 keeps any bits already pending,
     * so several changes made before one pass are all applied in it.
     */
    private boolean onChangeViewModelParametersOpenChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelParametersOpenChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2, parametersCardPaymentChecked on mboundView17, bit 0x4.
     */
    private boolean onChangeViewModelParametersCardPaymentChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelParametersCardPaymentChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3, officeTypePartnerChecked on mboundView3, bit 0x8. The lock is the one executeBindings
     * uses, so this OR cannot fall between its read and its clear of mDirtyFlags.
     */
    private boolean onChangeViewModelOfficeTypePartnerChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOfficeTypePartnerChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4, parametersAtmChecked on mboundView12, bit 0x10.
     */
    private boolean onChangeViewModelParametersAtmChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelParametersAtmChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5, parametersMallChecked on mboundView15, bit 0x20.
     */
    private boolean onChangeViewModelParametersMallChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelParametersMallChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6, parametersWheelchairAccessChecked on mboundView16, bit 0x40.
     */
    private boolean onChangeViewModelParametersWheelchairAccessChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelParametersWheelchairAccessChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7, servicesPackageToPostChecked on servicesPackageToPostSwitchView, bit 0x80.
     */
    private boolean onChangeViewModelServicesPackageToPostChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelServicesPackageToPostChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8, parametersParkingChecked on mboundView13, bit 0x100.
     */
    private boolean onChangeViewModelParametersParkingChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelParametersParkingChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9, officeTypeAllTypesState, the only MediatorLiveData observed here; a whole-object
     * change sets bit 0x200, and the next pass calls setState on mboundView1 with the value as
     * read, null included.
     */
    private boolean onChangeViewModelOfficeTypeAllTypesState(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelOfficeTypeAllTypesState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10, officeTypeParcelServiceBoxChecked on mboundView6, bit 0x400.
     */
    private boolean onChangeViewModelOfficeTypeParcelServiceBoxChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOfficeTypeParcelServiceBoxChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 11, officeTypeTechnicalChecked on mboundView10, bit 0x800.
     */
    private boolean onChangeViewModelOfficeTypeTechnicalChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOfficeTypeTechnicalChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 12, servicesNewspaperChecked on servicesNewspaperSwitchView, bit 0x1000.
     */
    private boolean onChangeViewModelServicesNewspaperChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelServicesNewspaperChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13, servicesBettingOnlineChecked on servicesBettingOnlineSwitchView, bit 0x2000.
     */
    private boolean onChangeViewModelServicesBettingOnlineChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelServicesBettingOnlineChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 14, officeTypeDepotChecked on mboundView7, bit 0x4000.
     */
    private boolean onChangeViewModelOfficeTypeDepotChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOfficeTypeDepotChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 15, servicesCopyServiceChecked on servicesCopyServiceSwitchView, bit 0x8000.
     */
    private boolean onChangeViewModelServicesCopyServiceChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelServicesCopyServiceChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 16, parametersCallingSystemChecked on mboundView14, bit 0x10000.
     */
    private boolean onChangeViewModelParametersCallingSystemChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelParametersCallingSystemChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 17, servicesWesternUnionChecked on servicesWesternUnionSwitchView, bit 0x20000.
     */
    private boolean onChangeViewModelServicesWesternUnionChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelServicesWesternUnionChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 18, servicesCzechPointChecked on servicesCzechPointSwitchView, bit 0x40000.
     */
    private boolean onChangeViewModelServicesCzechPointChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelServicesCzechPointChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 19, officeTypeDistributionPointChecked on mboundView8, bit 0x80000.
     */
    private boolean onChangeViewModelOfficeTypeDistributionPointChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOfficeTypeDistributionPointChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 20, officeTypeParcelServiceExternalChecked on mboundView5, bit 0x100000.
     */
    private boolean onChangeViewModelOfficeTypeParcelServiceExternalChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOfficeTypeParcelServiceExternalChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 21, officeTypePostOfficeChecked on mboundView2, bit 0x200000.
     */
    private boolean onChangeViewModelOfficeTypePostOfficeChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOfficeTypePostOfficeChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 22, servicesParcelRetailChecked on servicesParcelRetailSwitchView, bit 0x400000.
     */
    private boolean onChangeViewModelServicesParcelRetailChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelServicesParcelRetailChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 23, officeTypeSmallPostChecked on mboundView9, bit 0x800000, the highest LiveData bit,
     * right below the view model bit 0x1000000.
     */
    private boolean onChangeViewModelOfficeTypeSmallPostChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOfficeTypeSmallPostChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass in three phases: it reads the LiveData values whose bits are pending,
     * re-registering observers as it goes; it attaches the inverse listeners if a full
     * invalidation is pending; and it pushes each freshly read value into its view. Each value's
     * read and write use the same mask, so a view is only written in a pass that also read its
     * value.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock the change handlers use: a change that arrives while the
        // rest of this method runs sets a new bit for a later pass instead of being wiped by this
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        // variables for ViewModelParametersCardPaymentChecked
        boolean viewModelParametersCardPaymentCheckedBoolean = false;
        // Locals start as false or null; each is used only in a write block whose mask matches the
        // read block that fills it, so the defaults reach a view only when the view model or its
        // LiveData is null.
        java.lang.Boolean viewModelParametersCardPaymentCheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelParametersCardPaymentChecked = null;
        // variables for ViewModelParametersAtmChecked
        boolean viewModelParametersAtmCheckedBoolean = false;
        java.lang.Boolean viewModelParametersAtmCheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelParametersAtmChecked = null;
        // variables for ViewModelParametersMallChecked
        boolean viewModelParametersMallCheckedBoolean = false;
        java.lang.Boolean viewModelParametersMallCheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelParametersMallChecked = null;
        // variables for ViewModelParametersWheelchairAccessChecked
        boolean viewModelParametersWheelchairAccessCheckedBoolean = false;
        java.lang.Boolean viewModelParametersWheelchairAccessCheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelParametersWheelchairAccessChecked = null;
        // variables for ViewModelServicesPackageToPostChecked
        boolean viewModelServicesPackageToPostCheckedBoolean = false;
        java.lang.Boolean viewModelServicesPackageToPostCheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelServicesPackageToPostChecked = null;
        // variables for ViewModelServicesNewspaperChecked
        boolean viewModelServicesNewspaperCheckedBoolean = false;
        java.lang.Boolean viewModelServicesNewspaperCheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelServicesNewspaperChecked = null;
        // variables for ViewModelServicesBettingOnlineChecked
        boolean viewModelServicesBettingOnlineCheckedBoolean = false;
        java.lang.Boolean viewModelServicesBettingOnlineCheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelServicesBettingOnlineChecked = null;
        // variables for ViewModelOfficeTypeDepotChecked
        boolean viewModelOfficeTypeDepotCheckedBoolean = false;
        java.lang.Boolean viewModelOfficeTypeDepotCheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOfficeTypeDepotChecked = null;
        // variables for ViewModelServicesCopyServiceChecked
        boolean viewModelServicesCopyServiceCheckedBoolean = false;
        java.lang.Boolean viewModelServicesCopyServiceCheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelServicesCopyServiceChecked = null;
        // variables for ViewModelParametersCallingSystemChecked
        boolean viewModelParametersCallingSystemCheckedBoolean = false;
        java.lang.Boolean viewModelParametersCallingSystemCheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelParametersCallingSystemChecked = null;
        // variables for ViewModelOfficeTypeParcelServicePostOfficeChecked
        boolean viewModelOfficeTypeParcelServicePostOfficeCheckedBoolean = false;
        java.lang.Boolean viewModelOfficeTypeParcelServicePostOfficeCheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOfficeTypeParcelServicePostOfficeChecked = null;
        // variables for ViewModelParametersOpenChecked
        boolean viewModelParametersOpenCheckedBoolean = false;
        java.lang.Boolean viewModelParametersOpenCheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelParametersOpenChecked = null;
        // variables for ViewModelOfficeTypePartnerChecked
        boolean viewModelOfficeTypePartnerCheckedBoolean = false;
        java.lang.Boolean viewModelOfficeTypePartnerCheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOfficeTypePartnerChecked = null;
        // variables for ViewModelParametersParkingChecked
        boolean viewModelParametersParkingCheckedBoolean = false;
        java.lang.Boolean viewModelParametersParkingCheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelParametersParkingChecked = null;
        // variables for ViewModelOfficeTypeTechnicalChecked
        boolean viewModelOfficeTypeTechnicalCheckedBoolean = false;
        java.lang.Boolean viewModelOfficeTypeTechnicalCheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOfficeTypeTechnicalChecked = null;
        // variables for ViewModelServicesWesternUnionChecked
        boolean viewModelServicesWesternUnionCheckedBoolean = false;
        java.lang.Boolean viewModelServicesWesternUnionCheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelServicesWesternUnionChecked = null;
        // variables for ViewModelServicesCzechPointChecked
        boolean viewModelServicesCzechPointCheckedBoolean = false;
        java.lang.Boolean viewModelServicesCzechPointCheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelServicesCzechPointChecked = null;
        // variables for ViewModelOfficeTypeParcelServiceExternalChecked
        boolean viewModelOfficeTypeParcelServiceExternalCheckedBoolean = false;
        java.lang.Boolean viewModelOfficeTypeParcelServiceExternalCheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOfficeTypeParcelServiceExternalChecked = null;
        // variables for ViewModelOfficeTypeDistributionPointChecked
        boolean viewModelOfficeTypeDistributionPointCheckedBoolean = false;
        java.lang.Boolean viewModelOfficeTypeDistributionPointCheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOfficeTypeDistributionPointChecked = null;
        // variables for ViewModelOfficeTypePostOfficeChecked
        boolean viewModelOfficeTypePostOfficeCheckedBoolean = false;
        java.lang.Boolean viewModelOfficeTypePostOfficeCheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOfficeTypePostOfficeChecked = null;
        // variables for ViewModelServicesParcelRetailChecked
        boolean viewModelServicesParcelRetailCheckedBoolean = false;
        java.lang.Boolean viewModelServicesParcelRetailCheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelServicesParcelRetailChecked = null;
        // variables for ViewModelOfficeTypeSmallPostChecked
        boolean viewModelOfficeTypeSmallPostCheckedBoolean = false;
        java.lang.Boolean viewModelOfficeTypeSmallPostCheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOfficeTypeSmallPostChecked = null;
        // ViewModel
        cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel viewModel = mViewModel;
        // variables for ViewModelOfficeTypeAllTypesState
        java.lang.Boolean viewModelOfficeTypeAllTypesStateGetValue = null;
        // No primitive local for this value: the tri-state box receives the Boolean object, so
        // null reaches setState as null instead of false.
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelOfficeTypeAllTypesState = null;
        // variables for ViewModelOfficeTypeParcelServiceBoxChecked
        boolean viewModelOfficeTypeParcelServiceBoxCheckedBoolean = false;
        java.lang.Boolean viewModelOfficeTypeParcelServiceBoxCheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOfficeTypeParcelServiceBoxChecked = null;

        // 0x3ffffff is bits 0 to 25, every bit in use; with nothing pending the whole read phase
        // is skipped.
        if ((dirtyFlags & 0x3ffffffL) != 0) {


            // Mask 0x3000001 is bit 0 plus bits 24 and 25, so this block runs when
            // officeTypeParcelServicePostOfficeChecked changes, when a new view model is set, or
            // after invalidateAll. Example: flags 0x1000000 from setViewModel match all 24 masks,
            // so every value is read again.
            if ((dirtyFlags & 0x3000001L) != 0) {

                    // Without a view model the LiveData local stays null, which also decides the
                    // next two steps.
                    if (viewModel != null) {
                        // read viewModel.officeTypeParcelServicePostOfficeChecked
                        viewModelOfficeTypeParcelServicePostOfficeChecked = viewModel.getOfficeTypeParcelServicePostOfficeChecked();
                    }
                    // Registration runs even with a null LiveData: passing null drops any observer
                    // left on the previous view model's LiveData, and passing a new instance moves
                    // the observer under id 0.
                    updateLiveDataRegistration(0, viewModelOfficeTypeParcelServicePostOfficeChecked);


                    // getValue is null until the LiveData holds a value; safeUnbox then yields
                    // false, so an unset filter shows as unchecked.
                    if (viewModelOfficeTypeParcelServicePostOfficeChecked != null) {
                        // read viewModel.officeTypeParcelServicePostOfficeChecked.getValue()
                        viewModelOfficeTypeParcelServicePostOfficeCheckedGetValue = viewModelOfficeTypeParcelServicePostOfficeChecked.getValue();
                    }


                    // read viewModel.officeTypeParcelServicePostOfficeChecked.getValue()
                    viewModelOfficeTypeParcelServicePostOfficeCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOfficeTypeParcelServicePostOfficeCheckedGetValue);
            }
            // Bit 1 plus the two high bits; parametersOpenChecked is read only in this block and
            // written to mboundView11 under the same mask.
            if ((dirtyFlags & 0x3000002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.parametersOpenChecked
                        viewModelParametersOpenChecked = viewModel.getParametersOpenChecked();
                    }
                    // Id 1 here pairs with case 1 in onFieldChange.
                    updateLiveDataRegistration(1, viewModelParametersOpenChecked);


                    if (viewModelParametersOpenChecked != null) {
                        // read viewModel.parametersOpenChecked.getValue()
                        viewModelParametersOpenCheckedGetValue = viewModelParametersOpenChecked.getValue();
                    }


                    // read viewModel.parametersOpenChecked.getValue()
                    viewModelParametersOpenCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelParametersOpenCheckedGetValue);
            }
            // Mask 0x3000004 for the card payment value, written to mboundView17 in the write
            // phase.
            if ((dirtyFlags & 0x3000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.parametersCardPaymentChecked
                        viewModelParametersCardPaymentChecked = viewModel.getParametersCardPaymentChecked();
                    }
                    updateLiveDataRegistration(2, viewModelParametersCardPaymentChecked);


                    if (viewModelParametersCardPaymentChecked != null) {
                        // read viewModel.parametersCardPaymentChecked.getValue()
                        viewModelParametersCardPaymentCheckedGetValue = viewModelParametersCardPaymentChecked.getValue();
                    }


                    // read viewModel.parametersCardPaymentChecked.getValue()
                    viewModelParametersCardPaymentCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelParametersCardPaymentCheckedGetValue);
            }
            // Mask 0x3000008 for officeTypePartnerChecked; a pass holding only 0x20, for example,
            // skips this block because 0x20 & 0x3000008 is 0.
            if ((dirtyFlags & 0x3000008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.officeTypePartnerChecked
                        viewModelOfficeTypePartnerChecked = viewModel.getOfficeTypePartnerChecked();
                    }
                    updateLiveDataRegistration(3, viewModelOfficeTypePartnerChecked);


                    if (viewModelOfficeTypePartnerChecked != null) {
                        // read viewModel.officeTypePartnerChecked.getValue()
                        viewModelOfficeTypePartnerCheckedGetValue = viewModelOfficeTypePartnerChecked.getValue();
                    }


                    // read viewModel.officeTypePartnerChecked.getValue()
                    viewModelOfficeTypePartnerCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOfficeTypePartnerCheckedGetValue);
            }
            // Mask 0x3000010 for parametersAtmChecked.
            if ((dirtyFlags & 0x3000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.parametersAtmChecked
                        viewModelParametersAtmChecked = viewModel.getParametersAtmChecked();
                    }
                    updateLiveDataRegistration(4, viewModelParametersAtmChecked);


                    if (viewModelParametersAtmChecked != null) {
                        // read viewModel.parametersAtmChecked.getValue()
                        viewModelParametersAtmCheckedGetValue = viewModelParametersAtmChecked.getValue();
                    }


                    // read viewModel.parametersAtmChecked.getValue()
                    viewModelParametersAtmCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelParametersAtmCheckedGetValue);
            }
            // Mask 0x3000020 for parametersMallChecked.
            if ((dirtyFlags & 0x3000020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.parametersMallChecked
                        viewModelParametersMallChecked = viewModel.getParametersMallChecked();
                    }
                    updateLiveDataRegistration(5, viewModelParametersMallChecked);


                    if (viewModelParametersMallChecked != null) {
                        // read viewModel.parametersMallChecked.getValue()
                        viewModelParametersMallCheckedGetValue = viewModelParametersMallChecked.getValue();
                    }


                    // read viewModel.parametersMallChecked.getValue()
                    viewModelParametersMallCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelParametersMallCheckedGetValue);
            }
            // Mask 0x3000040 for parametersWheelchairAccessChecked.
            if ((dirtyFlags & 0x3000040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.parametersWheelchairAccessChecked
                        viewModelParametersWheelchairAccessChecked = viewModel.getParametersWheelchairAccessChecked();
                    }
                    updateLiveDataRegistration(6, viewModelParametersWheelchairAccessChecked);


                    if (viewModelParametersWheelchairAccessChecked != null) {
                        // read viewModel.parametersWheelchairAccessChecked.getValue()
                        viewModelParametersWheelchairAccessCheckedGetValue = viewModelParametersWheelchairAccessChecked.getValue();
                    }


                    // read viewModel.parametersWheelchairAccessChecked.getValue()
                    viewModelParametersWheelchairAccessCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelParametersWheelchairAccessCheckedGetValue);
            }
            // Mask 0x3000080 for servicesPackageToPostChecked.
            if ((dirtyFlags & 0x3000080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.servicesPackageToPostChecked
                        viewModelServicesPackageToPostChecked = viewModel.getServicesPackageToPostChecked();
                    }
                    updateLiveDataRegistration(7, viewModelServicesPackageToPostChecked);


                    if (viewModelServicesPackageToPostChecked != null) {
                        // read viewModel.servicesPackageToPostChecked.getValue()
                        viewModelServicesPackageToPostCheckedGetValue = viewModelServicesPackageToPostChecked.getValue();
                    }


                    // read viewModel.servicesPackageToPostChecked.getValue()
                    viewModelServicesPackageToPostCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelServicesPackageToPostCheckedGetValue);
            }
            // Mask 0x3000100 for parametersParkingChecked.
            if ((dirtyFlags & 0x3000100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.parametersParkingChecked
                        viewModelParametersParkingChecked = viewModel.getParametersParkingChecked();
                    }
                    updateLiveDataRegistration(8, viewModelParametersParkingChecked);


                    if (viewModelParametersParkingChecked != null) {
                        // read viewModel.parametersParkingChecked.getValue()
                        viewModelParametersParkingCheckedGetValue = viewModelParametersParkingChecked.getValue();
                    }


                    // read viewModel.parametersParkingChecked.getValue()
                    viewModelParametersParkingCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelParametersParkingCheckedGetValue);
            }
            // Mask 0x3000200 for the tri-state value; unlike the sibling blocks it ends without
            // safeUnbox, keeping null distinct from false.
            if ((dirtyFlags & 0x3000200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.officeTypeAllTypesState
                        viewModelOfficeTypeAllTypesState = viewModel.getOfficeTypeAllTypesState();
                    }
                    // Registered under id 9 as a MediatorLiveData, which is why case 9 in
                    // onFieldChange casts to that type.
                    updateLiveDataRegistration(9, viewModelOfficeTypeAllTypesState);


                    if (viewModelOfficeTypeAllTypesState != null) {
                        // read viewModel.officeTypeAllTypesState.getValue()
                        viewModelOfficeTypeAllTypesStateGetValue = viewModelOfficeTypeAllTypesState.getValue();
                    }
            }
            // Mask 0x3000400 for officeTypeParcelServiceBoxChecked.
            if ((dirtyFlags & 0x3000400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.officeTypeParcelServiceBoxChecked
                        viewModelOfficeTypeParcelServiceBoxChecked = viewModel.getOfficeTypeParcelServiceBoxChecked();
                    }
                    updateLiveDataRegistration(10, viewModelOfficeTypeParcelServiceBoxChecked);


                    if (viewModelOfficeTypeParcelServiceBoxChecked != null) {
                        // read viewModel.officeTypeParcelServiceBoxChecked.getValue()
                        viewModelOfficeTypeParcelServiceBoxCheckedGetValue = viewModelOfficeTypeParcelServiceBoxChecked.getValue();
                    }


                    // read viewModel.officeTypeParcelServiceBoxChecked.getValue()
                    viewModelOfficeTypeParcelServiceBoxCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOfficeTypeParcelServiceBoxCheckedGetValue);
            }
            // Mask 0x3000800 for officeTypeTechnicalChecked. Example: after that box is toggled,
            // flags hold 0x800 and this is the only read block entered.
            if ((dirtyFlags & 0x3000800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.officeTypeTechnicalChecked
                        viewModelOfficeTypeTechnicalChecked = viewModel.getOfficeTypeTechnicalChecked();
                    }
                    updateLiveDataRegistration(11, viewModelOfficeTypeTechnicalChecked);


                    if (viewModelOfficeTypeTechnicalChecked != null) {
                        // read viewModel.officeTypeTechnicalChecked.getValue()
                        viewModelOfficeTypeTechnicalCheckedGetValue = viewModelOfficeTypeTechnicalChecked.getValue();
                    }


                    // read viewModel.officeTypeTechnicalChecked.getValue()
                    viewModelOfficeTypeTechnicalCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOfficeTypeTechnicalCheckedGetValue);
            }
            // Mask 0x3001000 for servicesNewspaperChecked.
            if ((dirtyFlags & 0x3001000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.servicesNewspaperChecked
                        viewModelServicesNewspaperChecked = viewModel.getServicesNewspaperChecked();
                    }
                    updateLiveDataRegistration(12, viewModelServicesNewspaperChecked);


                    if (viewModelServicesNewspaperChecked != null) {
                        // read viewModel.servicesNewspaperChecked.getValue()
                        viewModelServicesNewspaperCheckedGetValue = viewModelServicesNewspaperChecked.getValue();
                    }


                    // read viewModel.servicesNewspaperChecked.getValue()
                    viewModelServicesNewspaperCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelServicesNewspaperCheckedGetValue);
            }
            // Mask 0x3002000 for servicesBettingOnlineChecked.
            if ((dirtyFlags & 0x3002000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.servicesBettingOnlineChecked
                        viewModelServicesBettingOnlineChecked = viewModel.getServicesBettingOnlineChecked();
                    }
                    updateLiveDataRegistration(13, viewModelServicesBettingOnlineChecked);


                    if (viewModelServicesBettingOnlineChecked != null) {
                        // read viewModel.servicesBettingOnlineChecked.getValue()
                        viewModelServicesBettingOnlineCheckedGetValue = viewModelServicesBettingOnlineChecked.getValue();
                    }


                    // read viewModel.servicesBettingOnlineChecked.getValue()
                    viewModelServicesBettingOnlineCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelServicesBettingOnlineCheckedGetValue);
            }
            // Mask 0x3004000 for officeTypeDepotChecked.
            if ((dirtyFlags & 0x3004000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.officeTypeDepotChecked
                        viewModelOfficeTypeDepotChecked = viewModel.getOfficeTypeDepotChecked();
                    }
                    updateLiveDataRegistration(14, viewModelOfficeTypeDepotChecked);


                    if (viewModelOfficeTypeDepotChecked != null) {
                        // read viewModel.officeTypeDepotChecked.getValue()
                        viewModelOfficeTypeDepotCheckedGetValue = viewModelOfficeTypeDepotChecked.getValue();
                    }


                    // read viewModel.officeTypeDepotChecked.getValue()
                    viewModelOfficeTypeDepotCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOfficeTypeDepotCheckedGetValue);
            }
            // Mask 0x3008000 for servicesCopyServiceChecked.
            if ((dirtyFlags & 0x3008000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.servicesCopyServiceChecked
                        viewModelServicesCopyServiceChecked = viewModel.getServicesCopyServiceChecked();
                    }
                    updateLiveDataRegistration(15, viewModelServicesCopyServiceChecked);


                    if (viewModelServicesCopyServiceChecked != null) {
                        // read viewModel.servicesCopyServiceChecked.getValue()
                        viewModelServicesCopyServiceCheckedGetValue = viewModelServicesCopyServiceChecked.getValue();
                    }


                    // read viewModel.servicesCopyServiceChecked.getValue()
                    viewModelServicesCopyServiceCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelServicesCopyServiceCheckedGetValue);
            }
            // Mask 0x3010000 for parametersCallingSystemChecked.
            if ((dirtyFlags & 0x3010000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.parametersCallingSystemChecked
                        viewModelParametersCallingSystemChecked = viewModel.getParametersCallingSystemChecked();
                    }
                    updateLiveDataRegistration(16, viewModelParametersCallingSystemChecked);


                    if (viewModelParametersCallingSystemChecked != null) {
                        // read viewModel.parametersCallingSystemChecked.getValue()
                        viewModelParametersCallingSystemCheckedGetValue = viewModelParametersCallingSystemChecked.getValue();
                    }


                    // read viewModel.parametersCallingSystemChecked.getValue()
                    viewModelParametersCallingSystemCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelParametersCallingSystemCheckedGetValue);
            }
            // Mask 0x3020000 for servicesWesternUnionChecked.
            if ((dirtyFlags & 0x3020000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.servicesWesternUnionChecked
                        viewModelServicesWesternUnionChecked = viewModel.getServicesWesternUnionChecked();
                    }
                    updateLiveDataRegistration(17, viewModelServicesWesternUnionChecked);


                    if (viewModelServicesWesternUnionChecked != null) {
                        // read viewModel.servicesWesternUnionChecked.getValue()
                        viewModelServicesWesternUnionCheckedGetValue = viewModelServicesWesternUnionChecked.getValue();
                    }


                    // read viewModel.servicesWesternUnionChecked.getValue()
                    viewModelServicesWesternUnionCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelServicesWesternUnionCheckedGetValue);
            }
            // Mask 0x3040000 for servicesCzechPointChecked.
            if ((dirtyFlags & 0x3040000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.servicesCzechPointChecked
                        viewModelServicesCzechPointChecked = viewModel.getServicesCzechPointChecked();
                    }
                    updateLiveDataRegistration(18, viewModelServicesCzechPointChecked);


                    if (viewModelServicesCzechPointChecked != null) {
                        // read viewModel.servicesCzechPointChecked.getValue()
                        viewModelServicesCzechPointCheckedGetValue = viewModelServicesCzechPointChecked.getValue();
                    }


                    // read viewModel.servicesCzechPointChecked.getValue()
                    viewModelServicesCzechPointCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelServicesCzechPointCheckedGetValue);
            }
            // Mask 0x3080000 for officeTypeDistributionPointChecked.
            if ((dirtyFlags & 0x3080000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.officeTypeDistributionPointChecked
                        viewModelOfficeTypeDistributionPointChecked = viewModel.getOfficeTypeDistributionPointChecked();
                    }
                    updateLiveDataRegistration(19, viewModelOfficeTypeDistributionPointChecked);


                    if (viewModelOfficeTypeDistributionPointChecked != null) {
                        // read viewModel.officeTypeDistributionPointChecked.getValue()
                        viewModelOfficeTypeDistributionPointCheckedGetValue = viewModelOfficeTypeDistributionPointChecked.getValue();
                    }


                    // read viewModel.officeTypeDistributionPointChecked.getValue()
                    viewModelOfficeTypeDistributionPointCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOfficeTypeDistributionPointCheckedGetValue);
            }
            // Mask 0x3100000 for officeTypeParcelServiceExternalChecked.
            if ((dirtyFlags & 0x3100000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.officeTypeParcelServiceExternalChecked
                        viewModelOfficeTypeParcelServiceExternalChecked = viewModel.getOfficeTypeParcelServiceExternalChecked();
                    }
                    updateLiveDataRegistration(20, viewModelOfficeTypeParcelServiceExternalChecked);


                    if (viewModelOfficeTypeParcelServiceExternalChecked != null) {
                        // read viewModel.officeTypeParcelServiceExternalChecked.getValue()
                        viewModelOfficeTypeParcelServiceExternalCheckedGetValue = viewModelOfficeTypeParcelServiceExternalChecked.getValue();
                    }


                    // read viewModel.officeTypeParcelServiceExternalChecked.getValue()
                    viewModelOfficeTypeParcelServiceExternalCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOfficeTypeParcelServiceExternalCheckedGetValue);
            }
            // Mask 0x3200000 for officeTypePostOfficeChecked.
            if ((dirtyFlags & 0x3200000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.officeTypePostOfficeChecked
                        viewModelOfficeTypePostOfficeChecked = viewModel.getOfficeTypePostOfficeChecked();
                    }
                    updateLiveDataRegistration(21, viewModelOfficeTypePostOfficeChecked);


                    if (viewModelOfficeTypePostOfficeChecked != null) {
                        // read viewModel.officeTypePostOfficeChecked.getValue()
                        viewModelOfficeTypePostOfficeCheckedGetValue = viewModelOfficeTypePostOfficeChecked.getValue();
                    }


                    // read viewModel.officeTypePostOfficeChecked.getValue()
                    viewModelOfficeTypePostOfficeCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOfficeTypePostOfficeCheckedGetValue);
            }
            // Mask 0x3400000 for servicesParcelRetailChecked.
            if ((dirtyFlags & 0x3400000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.servicesParcelRetailChecked
                        viewModelServicesParcelRetailChecked = viewModel.getServicesParcelRetailChecked();
                    }
                    updateLiveDataRegistration(22, viewModelServicesParcelRetailChecked);


                    if (viewModelServicesParcelRetailChecked != null) {
                        // read viewModel.servicesParcelRetailChecked.getValue()
                        viewModelServicesParcelRetailCheckedGetValue = viewModelServicesParcelRetailChecked.getValue();
                    }


                    // read viewModel.servicesParcelRetailChecked.getValue()
                    viewModelServicesParcelRetailCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelServicesParcelRetailCheckedGetValue);
            }
            // Mask 0x3800000 holds bit 23, the last LiveData bit, next to the view model and
            // invalidation bits.
            if ((dirtyFlags & 0x3800000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.officeTypeSmallPostChecked
                        viewModelOfficeTypeSmallPostChecked = viewModel.getOfficeTypeSmallPostChecked();
                    }
                    updateLiveDataRegistration(23, viewModelOfficeTypeSmallPostChecked);


                    if (viewModelOfficeTypeSmallPostChecked != null) {
                        // read viewModel.officeTypeSmallPostChecked.getValue()
                        viewModelOfficeTypeSmallPostCheckedGetValue = viewModelOfficeTypeSmallPostChecked.getValue();
                    }


                    // read viewModel.officeTypeSmallPostChecked.getValue()
                    viewModelOfficeTypeSmallPostCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOfficeTypeSmallPostCheckedGetValue);
            }
        }
        // The write phase starts here, outside any null check on the view model: when it or the
        // LiveData is null, setState receives null.
        if ((dirtyFlags & 0x3000200L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.IndeterminateCheckBoxBindingAdapters.setState(this.mboundView1, viewModelOfficeTypeAllTypesStateGetValue);
        }
        // Listeners are attached only while bit 25 is pending, that is after invalidateAll and not
        // after setViewModel; this is enough because each listener looks up mViewModel when it
        // fires rather than holding the view model it saw when attached.
        if ((dirtyFlags & 0x2000000L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.IndeterminateCheckBoxBindingAdapters.setListeners(this.mboundView1, mboundView1stateAttrChanged);
            // The null first argument means no plain OnCheckedChangeListener is installed; only
            // the inverse listener hears checked changes of the box.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView10, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView10androidCheckedAttrChanged);
            // Switch views get only their inverse listener, through their own adapter.
            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setListeners(this.mboundView11, mboundView11checkedAttrChanged);
            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setListeners(this.mboundView12, mboundView12checkedAttrChanged);
            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setListeners(this.mboundView13, mboundView13checkedAttrChanged);
            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setListeners(this.mboundView14, mboundView14checkedAttrChanged);
            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setListeners(this.mboundView15, mboundView15checkedAttrChanged);
            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setListeners(this.mboundView16, mboundView16checkedAttrChanged);
            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setListeners(this.mboundView17, mboundView17checkedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView3, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView3androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView4, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView4androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView5, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView5androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView6, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView6androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView7, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView7androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView8, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView8androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView9, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView9androidCheckedAttrChanged);
            // The services switch views are inherited fields, wired the same way as mboundView11
            // to mboundView17.
            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setListeners(this.servicesBettingOnlineSwitchView, servicesBettingOnlineSwitchViewcheckedAttrChanged);
            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setListeners(this.servicesCopyServiceSwitchView, servicesCopyServiceSwitchViewcheckedAttrChanged);
            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setListeners(this.servicesCzechPointSwitchView, servicesCzechPointSwitchViewcheckedAttrChanged);
            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setListeners(this.servicesNewspaperSwitchView, servicesNewspaperSwitchViewcheckedAttrChanged);
            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setListeners(this.servicesPackageToPostSwitchView, servicesPackageToPostSwitchViewcheckedAttrChanged);
            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setListeners(this.servicesParcelRetailSwitchView, servicesParcelRetailSwitchViewcheckedAttrChanged);
            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setListeners(this.servicesWesternUnionSwitchView, servicesWesternUnionSwitchViewcheckedAttrChanged);
        }
        // Same mask as the read block for officeTypeTechnicalChecked, so the primitive written
        // here was filled in this pass.
        if ((dirtyFlags & 0x3000800L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView10, viewModelOfficeTypeTechnicalCheckedBoolean);
        }
        // Writes parametersOpenChecked to mboundView11 through the switch view adapter's
        // setChecked.
        if ((dirtyFlags & 0x3000002L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setChecked(this.mboundView11, viewModelParametersOpenCheckedBoolean);
        }
        // Writes parametersAtmChecked to mboundView12.
        if ((dirtyFlags & 0x3000010L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setChecked(this.mboundView12, viewModelParametersAtmCheckedBoolean);
        }
        // Writes parametersParkingChecked to mboundView13.
        if ((dirtyFlags & 0x3000100L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setChecked(this.mboundView13, viewModelParametersParkingCheckedBoolean);
        }
        // Mask 0x3010000 because this value's id is 16, though its view is mboundView14; write
        // blocks follow view numbers, not bit order.
        if ((dirtyFlags & 0x3010000L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setChecked(this.mboundView14, viewModelParametersCallingSystemCheckedBoolean);
        }
        // Writes parametersMallChecked to mboundView15.
        if ((dirtyFlags & 0x3000020L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setChecked(this.mboundView15, viewModelParametersMallCheckedBoolean);
        }
        // Writes parametersWheelchairAccessChecked to mboundView16.
        if ((dirtyFlags & 0x3000040L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setChecked(this.mboundView16, viewModelParametersWheelchairAccessCheckedBoolean);
        }
        // Writes parametersCardPaymentChecked to mboundView17, on bit 2.
        if ((dirtyFlags & 0x3000004L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setChecked(this.mboundView17, viewModelParametersCardPaymentCheckedBoolean);
        }
        // Writes officeTypePostOfficeChecked, bit 21, to the mboundView2 check box.
        if ((dirtyFlags & 0x3200000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelOfficeTypePostOfficeCheckedBoolean);
        }
        // Writes officeTypePartnerChecked to mboundView3.
        if ((dirtyFlags & 0x3000008L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, viewModelOfficeTypePartnerCheckedBoolean);
        }
        // Writes officeTypeParcelServicePostOfficeChecked, bit 0, to mboundView4.
        if ((dirtyFlags & 0x3000001L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, viewModelOfficeTypeParcelServicePostOfficeCheckedBoolean);
        }
        // Writes officeTypeParcelServiceExternalChecked to mboundView5.
        if ((dirtyFlags & 0x3100000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, viewModelOfficeTypeParcelServiceExternalCheckedBoolean);
        }
        // Writes officeTypeParcelServiceBoxChecked to mboundView6.
        if ((dirtyFlags & 0x3000400L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView6, viewModelOfficeTypeParcelServiceBoxCheckedBoolean);
        }
        // Writes officeTypeDepotChecked to mboundView7.
        if ((dirtyFlags & 0x3004000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView7, viewModelOfficeTypeDepotCheckedBoolean);
        }
        // Writes officeTypeDistributionPointChecked to mboundView8.
        if ((dirtyFlags & 0x3080000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView8, viewModelOfficeTypeDistributionPointCheckedBoolean);
        }
        // Writes officeTypeSmallPostChecked to mboundView9.
        if ((dirtyFlags & 0x3800000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView9, viewModelOfficeTypeSmallPostCheckedBoolean);
        }
        // The services switch views follow, each under the mask of its own LiveData bit.
        if ((dirtyFlags & 0x3002000L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setChecked(this.servicesBettingOnlineSwitchView, viewModelServicesBettingOnlineCheckedBoolean);
        }
        // Writes servicesCopyServiceChecked, bit 15.
        if ((dirtyFlags & 0x3008000L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setChecked(this.servicesCopyServiceSwitchView, viewModelServicesCopyServiceCheckedBoolean);
        }
        // Writes servicesCzechPointChecked, bit 18.
        if ((dirtyFlags & 0x3040000L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setChecked(this.servicesCzechPointSwitchView, viewModelServicesCzechPointCheckedBoolean);
        }
        // Writes servicesNewspaperChecked, bit 12.
        if ((dirtyFlags & 0x3001000L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setChecked(this.servicesNewspaperSwitchView, viewModelServicesNewspaperCheckedBoolean);
        }
        // Writes servicesPackageToPostChecked, bit 7.
        if ((dirtyFlags & 0x3000080L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setChecked(this.servicesPackageToPostSwitchView, viewModelServicesPackageToPostCheckedBoolean);
        }
        // Writes servicesParcelRetailChecked, bit 22.
        if ((dirtyFlags & 0x3400000L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setChecked(this.servicesParcelRetailSwitchView, viewModelServicesParcelRetailCheckedBoolean);
        }
        // Writes servicesWesternUnionChecked, bit 17, the last view written in a pass.
        if ((dirtyFlags & 0x3020000L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.PostOfficeFilterSwitchViewBindingAdapters.setChecked(this.servicesWesternUnionSwitchView, viewModelServicesWesternUnionCheckedBoolean);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.officeTypeParcelServicePostOfficeChecked
        flag 1 (0x2L): viewModel.parametersOpenChecked
        flag 2 (0x4L): viewModel.parametersCardPaymentChecked
        flag 3 (0x8L): viewModel.officeTypePartnerChecked
        flag 4 (0x10L): viewModel.parametersAtmChecked
        flag 5 (0x20L): viewModel.parametersMallChecked
        flag 6 (0x40L): viewModel.parametersWheelchairAccessChecked
        flag 7 (0x80L): viewModel.servicesPackageToPostChecked
        flag 8 (0x100L): viewModel.parametersParkingChecked
        flag 9 (0x200L): viewModel.officeTypeAllTypesState
        flag 10 (0x400L): viewModel.officeTypeParcelServiceBoxChecked
        flag 11 (0x800L): viewModel.officeTypeTechnicalChecked
        flag 12 (0x1000L): viewModel.servicesNewspaperChecked
        flag 13 (0x2000L): viewModel.servicesBettingOnlineChecked
        flag 14 (0x4000L): viewModel.officeTypeDepotChecked
        flag 15 (0x8000L): viewModel.servicesCopyServiceChecked
        flag 16 (0x10000L): viewModel.parametersCallingSystemChecked
        flag 17 (0x20000L): viewModel.servicesWesternUnionChecked
        flag 18 (0x40000L): viewModel.servicesCzechPointChecked
        flag 19 (0x80000L): viewModel.officeTypeDistributionPointChecked
        flag 20 (0x100000L): viewModel.officeTypeParcelServiceExternalChecked
        flag 21 (0x200000L): viewModel.officeTypePostOfficeChecked
        flag 22 (0x400000L): viewModel.servicesParcelRetailChecked
        flag 23 (0x800000L): viewModel.officeTypeSmallPostChecked
        flag 24 (0x1000000L): viewModel
        flag 25 (0x2000000L): null
    flag mapping end*/
}
