/*
 * Keeps a dialog's views in step with a ChangeDeliverySaveDialogViewModel in both directions.
 * executeBindings reads the view model's five LiveData fields and writes them into the info text,
 * the textEditPhone field and its layout, the switch and the confirm button. Two inverse listeners
 * copy switch and text edits back into the view model. Each LiveData owns one bit of mDirtyFlags;
 * change callbacks and setViewModel set bits and request a rebind, and executeBindings takes and
 * clears the mask under the instance lock, then refreshes only the views whose group mask overlaps
 * it.
 */
package cz.telrivex.postaonline2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.databinding.converters.Converter;

/**
 * Each view group's mask in executeBindings also includes bit 0x20 (view model replaced) and bit
 * 0x40 (full invalidation), so either of those refreshes every group.
 */
public class DialogChangeDeliverySaveBindingImpl extends DialogChangeDeliverySaveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The cancel button has no binding expression, so it has no binding tag in the layout;
        // this entry makes mapBindings still put it at slot 7 of the bindings array so the base
        // class can expose it.
        sViewsWithIds.put(R.id.cancel_button, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Text view at slot 1: it shows infoText and is shown only while that text is not empty.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Switch at slot 5, two-way bound to isTermsAndConditionsChecked: executeBindings writes its
     * state and mboundView5androidCheckedAttrChanged reads it back.
     */
    @NonNull
    private final android.widget.Switch mboundView5;
    // listeners
    private InverseBindingListener mboundView5androidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the switch's checked state changes and pushes the new state into the view
        // model; if the view model or its LiveData is null, the change is dropped and only the
        // switch keeps it.
        @Override
        public void onChange() {
            // Inverse of viewModel.isTermsAndConditionsChecked
            //         is viewModel.isTermsAndConditionsChecked.setValue(((boolean) callbackArg_0))
            boolean callbackArg_0 = mboundView5.isChecked();
            // localize variables for thread safety
            // viewModel.isTermsAndConditionsChecked()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsTermsAndConditionsChecked = null;
            // viewModel
            cz.telrivex.postaonline2.dialog.ChangeDeliverySaveDialogViewModel viewModel = mViewModel;
            // viewModel.isTermsAndConditionsChecked != null
            boolean viewModelIsTermsAndConditionsCheckedJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIsTermsAndConditionsChecked = viewModel.isTermsAndConditionsChecked();

                viewModelIsTermsAndConditionsCheckedJavaLangObjectNull = (viewModelIsTermsAndConditionsChecked) != (null);
                if (viewModelIsTermsAndConditionsCheckedJavaLangObjectNull) {




                    // setValue notifies this binding's own observer, which sets bit 0x4 and
                    // rebinds the same value into the switch;
                    // CompoundButtonBindingAdapter.setChecked compares against the current state,
                    // so this round trip does not loop.
                    viewModelIsTermsAndConditionsChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener textEditPhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in textEditPhone and stores the current text into the view
        // model's email LiveData, doing nothing while the view model or that LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            //         is viewModel.email.setValue(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textEditPhone);
            // localize variables for thread safety
            // viewModel.email
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;
            // viewModel
            cz.telrivex.postaonline2.dialog.ChangeDeliverySaveDialogViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    // As with the switch, this triggers a rebind through bit 0x10 that writes the
                    // same string back, and TextViewBindingAdapter.setText skips text that is
                    // already equal.
                    viewModelEmail.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public DialogChangeDeliverySaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 8-slot array: the tagged views land in
        // slots 0–6 and the cancel button in slot 7 through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogChangeDeliverySaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData observer slots, ids 0–4, used by
        // updateLiveDataRegistration and onFieldChange. Slots 7, 6, 4, 3 and 2 go to the base
        // class's public view fields.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            );
        // Clears the tags the layout used to mark views for mapping, now that each view is held in
        // a field; setRootTag then attaches this binding to the root view.
        this.confirmButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.Switch) bindings[5];
        this.mboundView5.setTag(null);
        this.termsAndConditionsTextView.setTag(null);
        this.textEditPhone.setTag(null);
        this.textLayoutPhone.setTag(null);
        setRootTag(root);
        // Schedules the first bind with bit 0x40, which also installs both inverse listeners and
        // the terms text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any other pending bits; nothing is lost
                // because every group mask in executeBindings contains 0x40.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; this binding has no included
            // layouts to check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the view model, is accepted; any other id returns false so the
        // caller knows it was not set. A value of the wrong type throws ClassCastException at the
        // cast.
        if (1 == variableId) {
            setViewModel((cz.telrivex.postaonline2.dialog.ChangeDeliverySaveDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cz.telrivex.postaonline2.dialog.ChangeDeliverySaveDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 makes the next pass re-read all five LiveData from the new view model and
            // move each observer registration to them; the field itself is written before taking
            // the lock.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, 0 to 4. Returning true
        // makes the base class request a rebind; an unknown slot returns false and changes
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEmailRequired((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelInfoText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsTermsAndConditionsChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelEmailError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEmailRequired(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEmailRequired, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id is ignored and causes no rebind.
        // The same rule holds in the four handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInfoText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTermsAndConditionsChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsTermsAndConditionsChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together under the lock means a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        cz.telrivex.postaonline2.dialog.ChangeDeliverySaveDialogViewModel viewModel = mViewModel;
        // viewModel.isEmailRequired()
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsEmailRequired = null;
        // safeUnbox(viewModel.isEmailRequired().getValue())
        boolean viewModelIsEmailRequiredBoolean = false;
        // viewModel.infoText
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInfoText = null;
        // viewModel.infoText.getValue()
        java.lang.String viewModelInfoTextValue = null;
        // !Converter.isNullOrEmpty(viewModel.infoText.getValue())
        boolean viewModelInfoTextNotEmpty = false;
        // viewModel.isTermsAndConditionsChecked()
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsTermsAndConditionsChecked = null;
        // safeUnbox(viewModel.isTermsAndConditionsChecked().getValue())
        boolean viewModelIsTermsAndConditionsCheckedBoolean = false;
        // viewModel.emailError
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmailError = null;
        // viewModel.emailError.getValue()
        java.lang.String viewModelEmailErrorValue = null;
        // viewModel.email
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        // viewModel.email.getValue()
        java.lang.String viewModelEmailValue = null;

        // 0x7f covers all seven bits; with none set, no LiveData is read.
        if ((dirtyFlags & 0x7fL) != 0) {


                // Example: if only email changed, the flags are 0x10, so of the five masks only
                // 0x70 matches, and the pass reads only email and sets only textEditPhone's text.
                // After setViewModel the flags are 0x20 and all five match.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                                // read viewModel.isEmailRequired()
                                viewModelIsEmailRequired = viewModel.isEmailRequired();
                        }
                        // Moves observer slot 0 to the current LiveData, or drops it when that is
                        // null, so a replaced view model stops feeding old values into this
                        // binding.
                        updateLiveDataRegistration(0, viewModelIsEmailRequired);

                        // read viewModel.isEmailRequired().getValue()
                        viewModelIsEmailRequiredBoolean = ViewDataBinding.safeUnbox(viewModelIsEmailRequired != null ? viewModelIsEmailRequired.getValue() : null);
                }
                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                                // read viewModel.infoText
                                viewModelInfoText = viewModel.getInfoText();
                        }
                        updateLiveDataRegistration(1, viewModelInfoText);

                        if (viewModelInfoText != null) {
                                // read viewModel.infoText.getValue()
                                viewModelInfoTextValue = viewModelInfoText.getValue();
                        }

                        // read !Converter.isNullOrEmpty(viewModel.infoText.getValue())
                        viewModelInfoTextNotEmpty = !Converter.isNullOrEmpty(viewModelInfoTextValue);
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                                // read viewModel.isTermsAndConditionsChecked()
                                viewModelIsTermsAndConditionsChecked = viewModel.isTermsAndConditionsChecked();
                        }
                        updateLiveDataRegistration(2, viewModelIsTermsAndConditionsChecked);

                        // read viewModel.isTermsAndConditionsChecked().getValue()
                        viewModelIsTermsAndConditionsCheckedBoolean = ViewDataBinding.safeUnbox(viewModelIsTermsAndConditionsChecked != null ? viewModelIsTermsAndConditionsChecked.getValue() : null);
                }
                if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                                // read viewModel.emailError
                                viewModelEmailError = viewModel.getEmailError();
                        }
                        updateLiveDataRegistration(3, viewModelEmailError);

                        if (viewModelEmailError != null) {
                                // read viewModel.emailError.getValue()
                                viewModelEmailErrorValue = viewModelEmailError.getValue();
                        }
                }
                if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModel != null) {
                                // read viewModel.email
                                viewModelEmail = viewModel.getEmail();
                        }
                        updateLiveDataRegistration(4, viewModelEmail);

                        if (viewModelEmail != null) {
                                // read viewModel.email.getValue()
                                viewModelEmailValue = viewModelEmail.getValue();
                        }
                }
        }
        // batch finished


        if ((dirtyFlags & 0x64L) != 0) {

            // The confirm button stays disabled until the switch value is true, and it shares one
            // unboxed value with the switch so the two cannot disagree.
            this.confirmButton.setEnabled(viewModelIsTermsAndConditionsCheckedBoolean);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, viewModelIsTermsAndConditionsCheckedBoolean);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelInfoTextValue);
            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView1, viewModelInfoTextNotEmpty);
        }
        // Only invalidateAll sets 0x40, so the listeners and terms text are set on the first bind
        // and after full invalidations, not on view model swaps.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView5, (android.widget.CompoundButton.OnCheckedChangeListener)null, (androidx.databinding.InverseBindingListener)mboundView5androidCheckedAttrChanged);
            // The terms text comes from a string resource run through Converter.fromHtml and does
            // not depend on the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.termsAndConditionsTextView, Converter.fromHtml(this.termsAndConditionsTextView.getResources().getString(R.string.change_delivery_save_terms_and_conditions_text)));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textEditPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, (androidx.databinding.InverseBindingListener) textEditPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The email value, including null, is shown in textEditPhone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEditPhone, viewModelEmailValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // A null emailError clears the error on the TextInputLayout, and a non-null one shows
            // it.
            this.textLayoutPhone.setError(viewModelEmailErrorValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The whole phone input layout is shown or hidden by isEmailRequired, false when null.
            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.textLayoutPhone, viewModelIsEmailRequiredBoolean);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isEmailRequired
        flag 1 (0x2L): viewModel.infoText
        flag 2 (0x4L): viewModel.isTermsAndConditionsChecked
        flag 3 (0x8L): viewModel.emailError
        flag 4 (0x10L): viewModel.email
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
