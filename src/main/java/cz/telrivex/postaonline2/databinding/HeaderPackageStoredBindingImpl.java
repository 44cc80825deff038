/*
 * Binds header_package_stored to a HeaderPackageStoredFragmentViewModel: three text lines, a
 * package image and two buttons that each mirror a HeaderButtonViewModel. Six LiveData sources are
 * observed in slots 0–5. Each change, a new view model or invalidateAll sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings takes and clears the bits, rereads only the affected
 * sources, renews their observers and writes the results into the views. Button clicks go through
 * two OnClickListener objects with source IDs 1 and 2 into _internalCallbackOnClick, which calls
 * onClick on the matching button model current at click time.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HeaderPackageStoredBindingImpl extends HeaderPackageStoredBinding implements cz.telrivex.postaonline2.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null, so mapBindings is given no included layouts and no views to find by ID
     * alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * The left button, element 5 of the bindings array; its icon, text, visibility and click all
     * come from viewModel.leftButton.
     */
    @NonNull
    private final android.widget.Button mboundView5;
    /**
     * The right button, element 6 of the bindings array, driven by viewModel.rightButton.
     */
    @NonNull
    private final android.widget.Button mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * mCallback8 and mCallback9 forward clicks to _internalCallbackOnClick with source IDs 1
     * (left) and 2 (right).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public HeaderPackageStoredBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's 7 bound views into an array indexed 0–6, which the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HeaderPackageStoredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed LiveData slots and matches localFieldId 0–5 in
        // onFieldChange; imageMain and viewCentralText are passed as null, so those base fields
        // are always null here.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) null
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) null
            );
        // Clears the tag on each view mapBindings located, once it has been captured.
        this.headerLine1.setTag(null);
        this.headerLine2.setTag(null);
        this.headerLine3.setTag(null);
        this.imagePackage.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        // Tags the root view with this binding.
        setRootTag(root);
        // listeners
        mCallback8 = new cz.telrivex.postaonline2.generated.callback.OnClickListener(this, 1);
        mCallback9 = new cz.telrivex.postaonline2.generated.callback.OnClickListener(this, 2);
        // Runs last so that the first pass sets every view and attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR: 0x80 alone is enough because every
                // section mask used in executeBindings contains it; for example 0x80 & 0xc1 =
                // 0x80, which is non-zero.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending whenever any bit is set, that is, between a change and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ID 1 is viewModel; any other ID leaves the binding unchanged and returns false.
        if (1 == variableId) {
            setViewModel((cz.telrivex.postaonline2.fragment.activeheader.HeaderPackageStoredFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cz.telrivex.postaonline2.fragment.activeheader.HeaderPackageStoredFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every section mask (0xc1 through 0xe0), so a new view model makes all
            // six sources be reread and re-registered.
            mDirtyFlags |= 0x40L;
        }
        // Announces that property 1 (viewModel) of this binding has changed, then schedules the
        // rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings; each
        // slot sets exactly one dirty bit, for example slot 3 (line1) sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImageResId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelRightButton((androidx.lifecycle.MutableLiveData<cz.telrivex.postaonline2.fragment.activeheader.HeaderButtonViewModel>) object, fieldId);
            case 2 :
                return onChangeViewModelLine2((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 3 :
                return onChangeViewModelLine1((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 4 :
                return onChangeViewModelLine3((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 5 :
                return onChangeViewModelLeftButton((androidx.lifecycle.MutableLiveData<cz.telrivex.postaonline2.fragment.activeheader.HeaderButtonViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImageResId(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelImageResId, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Bit 0x1 falls only within the 0xc1
        // mask, so just the image section reruns.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightButton(androidx.lifecycle.MutableLiveData<cz.telrivex.postaonline2.fragment.activeheader.HeaderButtonViewModel> ViewModelRightButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLine2(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelLine2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLine1(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelLine1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLine3(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelLine3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftButton(androidx.lifecycle.MutableLiveData<cz.telrivex.postaonline2.fragment.activeheader.HeaderButtonViewModel> ViewModelLeftButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under one lock, so a change that arrives during this
        // pass sets fresh bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cz.telrivex.postaonline2.fragment.activeheader.HeaderPackageStoredFragmentViewModel viewModel = mViewModel;
        int viewModelImageResIdGetValueUnboxViewModel = 0;
        int viewModelRightButtonIconResId = 0;
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelLine2 = null;
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelLine1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelLine3 = null;
        java.lang.CharSequence viewModelLeftButtonText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelImageResId = null;
        java.lang.Integer viewModelImageResIdGetValue = null;
        boolean viewModelRightButtonNotNull = false;
        java.lang.CharSequence viewModelRightButtonText = null;
        boolean viewModelLeftButtonNotNull = false;
        int viewModelLeftButtonIconResId = 0;
        java.lang.CharSequence viewModelLine3Value = null;
        androidx.lifecycle.MutableLiveData<cz.telrivex.postaonline2.fragment.activeheader.HeaderButtonViewModel> viewModelRightButton = null;
        androidx.lifecycle.MutableLiveData<cz.telrivex.postaonline2.fragment.activeheader.HeaderButtonViewModel> viewModelLeftButton = null;
        java.lang.CharSequence viewModelLine1Value = null;
        cz.telrivex.postaonline2.fragment.activeheader.HeaderButtonViewModel viewModelRightButtonGetValue = null;
        java.lang.CharSequence viewModelLine2Value = null;
        cz.telrivex.postaonline2.fragment.activeheader.HeaderButtonViewModel viewModelLeftButtonGetValue = null;

        // 0xff covers all eight flags; when none is set, nothing is read from the view model.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 fires on an image LiveData change (0x1), a new view model (0x40) or
            // invalidateAll (0x80).
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageResId
                        viewModelImageResId = viewModel.getImageResId();
                    }
                    // Registration runs even when the LiveData is null, which stops observing
                    // whatever was previously held in slot 0.
                    updateLiveDataRegistration(0, viewModelImageResId);


                    // A null view model, LiveData or value leaves the Integer null, and safeUnbox
                    // then turns it into 0, the image resource passed to the adapter.
                    if (viewModelImageResId != null) {
                        // read viewModel.imageResId.getValue()
                        viewModelImageResIdGetValue = viewModelImageResId.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.imageResId.getValue())
                    viewModelImageResIdGetValueUnboxViewModel = androidx.databinding.ViewDataBinding.safeUnbox(viewModelImageResIdGetValue);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightButton
                        viewModelRightButton = viewModel.getRightButton();
                    }
                    updateLiveDataRegistration(1, viewModelRightButton);


                    if (viewModelRightButton != null) {
                        // read viewModel.rightButton.getValue()
                        viewModelRightButtonGetValue = viewModelRightButton.getValue();
                    }


                    // The button is visible only when a HeaderButtonViewModel is present; without
                    // one its icon stays 0 and its text null.
                    viewModelRightButtonNotNull = (viewModelRightButtonGetValue) != (null);
                    if ((dirtyFlags & 0xc2L) != 0) {
                        if (viewModelRightButtonNotNull) {
                                if (viewModelRightButtonGetValue != null) {
                                    // read viewModel.rightButton.getValue().getIconResId()
                                    viewModelRightButtonIconResId = viewModelRightButtonGetValue.getIconResId();
                                    // read viewModel.rightButton.getValue().getText()
                                    viewModelRightButtonText = viewModelRightButtonGetValue.getText();
                                }
                        }
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.line2
                        viewModelLine2 = viewModel.getLine2();
                    }
                    // Slots 2, 3 and 4 observe line2, line1 and line3, and each section rereads
                    // only its own line; a missing source leaves the text null.
                    updateLiveDataRegistration(2, viewModelLine2);


                    if (viewModelLine2 != null) {
                        // read viewModel.line2.getValue()
                        viewModelLine2Value = viewModelLine2.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.line1
                        viewModelLine1 = viewModel.getLine1();
                    }
                    updateLiveDataRegistration(3, viewModelLine1);


                    if (viewModelLine1 != null) {
                        // read viewModel.line1.getValue()
                        viewModelLine1Value = viewModelLine1.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.line3
                        viewModelLine3 = viewModel.getLine3();
                    }
                    updateLiveDataRegistration(4, viewModelLine3);


                    if (viewModelLine3 != null) {
                        // read viewModel.line3.getValue()
                        viewModelLine3Value = viewModelLine3.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftButton
                        viewModelLeftButton = viewModel.getLeftButton();
                    }
                    updateLiveDataRegistration(5, viewModelLeftButton);


                    if (viewModelLeftButton != null) {
                        // read viewModel.leftButton.getValue()
                        viewModelLeftButtonGetValue = viewModelLeftButton.getValue();
                    }


                    // Same pattern as the right button, using slot 5 and bit 0x20.
                    viewModelLeftButtonNotNull = (viewModelLeftButtonGetValue) != (null);
                    if ((dirtyFlags & 0xe0L) != 0) {
                        if (viewModelLeftButtonNotNull) {
                                if (viewModelLeftButtonGetValue != null) {
                                    // read viewModel.leftButton.getValue().getText()
                                    viewModelLeftButtonText = viewModelLeftButtonGetValue.getText();
                                    // read viewModel.leftButton.getValue().getIconResId()
                                    viewModelLeftButtonIconResId = viewModelLeftButtonGetValue.getIconResId();
                                }
                        }
                    }
            }
        }
        // The views are written only for sections whose bits are set, using the values read above;
        // untouched sections keep their previous content.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerLine1, viewModelLine1Value);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerLine2, viewModelLine2Value);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerLine3, viewModelLine3Value);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Receives 0 when the view model or its image value is absent.
            cz.telrivex.postaonline2.databinding.adapters.ImageViewBindingAdapters.setImageResource(this.imagePackage, viewModelImageResIdGetValueUnboxViewModel);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.TextViewBindingAdapters.setDrawableLeft(this.mboundView5, viewModelLeftButtonIconResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelLeftButtonText);
            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView5, viewModelLeftButtonNotNull);
        }
        // The listeners are attached only on invalidateAll, because they are fixed objects that
        // read the current view model when a click happens.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView5.setOnClickListener(mCallback8);
            this.mboundView6.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Sets the icon and text first and then the visibility from whether the button model
            // exists, matching the left button's handling.
            cz.telrivex.postaonline2.databinding.adapters.TextViewBindingAdapters.setDrawableLeft(this.mboundView6, viewModelRightButtonIconResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelRightButtonText);
            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView6, viewModelRightButtonNotNull);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.rightButton.getValue() != null
        boolean viewModelRightButtonGetValueJavaLangObjectNull = false;
        // viewModel.leftButton.getValue() != null
        boolean viewModelLeftButtonGetValueJavaLangObjectNull = false;
        // viewModel.leftButton.getValue()
        cz.telrivex.postaonline2.fragment.activeheader.HeaderButtonViewModel viewModelLeftButtonGetValue = null;
        // viewModel.rightButton.getValue()
        cz.telrivex.postaonline2.fragment.activeheader.HeaderButtonViewModel viewModelRightButtonGetValue = null;
        // viewModel
        cz.telrivex.postaonline2.fragment.activeheader.HeaderPackageStoredFragmentViewModel viewModel = mViewModel;
        // viewModel.leftButton
        androidx.lifecycle.MutableLiveData<cz.telrivex.postaonline2.fragment.activeheader.HeaderButtonViewModel> viewModelLeftButton = null;
        // viewModel.rightButton
        androidx.lifecycle.MutableLiveData<cz.telrivex.postaonline2.fragment.activeheader.HeaderButtonViewModel> viewModelRightButton = null;



        // Source ID 1 is the left button and 2 is the right. The view model, LiveData and button
        // value are all read at click time, so if any of them is null the click does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    if (viewModel != null) {
                        // read viewModel.leftButton
                        viewModelLeftButton = viewModel.getLeftButton();
                    }


                    if (viewModelLeftButton != null) {
                        // read viewModel.leftButton.getValue()
                        viewModelLeftButtonGetValue = viewModelLeftButton.getValue();
                    }


                    viewModelLeftButtonGetValueJavaLangObjectNull = (viewModelLeftButtonGetValue) != (null);
                    if (viewModelLeftButtonGetValueJavaLangObjectNull) {




                        // Calls onClick on the button model held at click time, which can differ
                        // from the one last drawn if a change is still pending.
                        viewModelLeftButtonGetValue.onClick();
                    }
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    if (viewModel != null) {
                        // read viewModel.rightButton
                        viewModelRightButton = viewModel.getRightButton();
                    }


                    if (viewModelRightButton != null) {
                        // read viewModel.rightButton.getValue()
                        viewModelRightButtonGetValue = viewModelRightButton.getValue();
                    }


                    viewModelRightButtonGetValueJavaLangObjectNull = (viewModelRightButtonGetValue) != (null);
                    if (viewModelRightButtonGetValueJavaLangObjectNull) {




                        // The right-button counterpart of case 1; onClick runs only when
                        // viewModel.rightButton currently holds a value.
                        viewModelRightButtonGetValue.onClick();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.imageResId
        flag 1 (0x2L): viewModel.rightButton
        flag 2 (0x4L): viewModel.line2
        flag 3 (0x8L): viewModel.line1
        flag 4 (0x10L): viewModel.line3
        flag 5 (0x20L): viewModel.leftButton
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
