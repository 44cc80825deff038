/*
 * Keeps a card header in sync with a HeaderPackageStoredFragmentViewModel: three text lines, a
 * main image, and two buttons whose icon, text and visibility come from the view model's left and
 * right button LiveData. Each input owns a bit in mDirtyFlags. setViewModel and the LiveData
 * change callbacks set bits and request a rebind. executeBindings then takes and clears the mask,
 * re-reads only the flagged inputs, re-registers their observers and writes only the affected
 * views. Clicks on the two buttons come back through _internalCallbackOnClick with source id 1 or
 * 2 and are forwarded to whichever button model is current at that moment.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.telrivex.postaonline2.BR;
import cz.telrivex.postaonline2.R;

/**
 * Implements the click callback interface so that both button listeners built in the constructor
 * report back to this instance with their source id.
 */
public class HeaderPackageStoredBindingSw600dpImpl extends HeaderPackageStoredBinding implements cz.telrivex.postaonline2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included sub-layouts, so mapBindings resolves only this layout's own views.
        sIncludes = null;
        // view_central_text has no expression bound to it, so it is registered here by id. That
        // puts it in bindings slot 7, and it can still be handed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_central_text, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Slot 5 is the left button, fed by leftButton values and mCallback1; slot 6 is the right
     * button, fed by rightButton values and mCallback2.
     */
    @NonNull
    private final android.widget.Button mboundView5;
    @NonNull
    private final android.widget.Button mboundView6;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Source id 1 routes this listener to the left-button branch of _internalCallbackOnClick,
     * while mCallback2 carries id 2 for the right button.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public HeaderPackageStoredBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of view slots, 0 through 7, that mapBindings fills from the inflated
        // tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HeaderPackageStoredBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed LiveData slots, matching local field ids 0 to 5 in
        // updateLiveDataRegistration and onFieldChange. The fifth view argument is null because
        // this layout has no such image, so that superclass field stays null here.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) null
            , (android.widget.LinearLayout) bindings[7]
            );
        // Clearing the tags removes the markers mapBindings used to locate each view.
        this.headerLine1.setTag(null);
        this.headerLine2.setTag(null);
        this.headerLine3.setTag(null);
        this.imageMain.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new cz.telrivex.postaonline2.generated.callback.OnClickListener(this, 2);
        mCallback1 = new cz.telrivex.postaonline2.generated.callback.OnClickListener(this, 1);
        // Must come after both listeners exist, because the first executeBindings pass it
        // schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also replaces the field's all-ones starting value
                // during construction. 0x80 alone is enough because every group mask in
                // executeBindings (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0) contains it, so the next
                // pass reads and writes everything and attaches the click listeners.
                mDirtyFlags = 0x80L;
        }
        // Only schedules executeBindings; no view is touched until that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view still reflects stale input. There are no included
            // bindings to ask as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the viewModel variable, the same id passed to notifyPropertyChanged. Any other
        // id returns false, reporting that it is not handled.
        if (1 == variableId) {
            setViewModel((cz.telrivex.postaonline2.fragment.activeheader.HeaderPackageStoredFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cz.telrivex.postaonline2.fragment.activeheader.HeaderPackageStoredFragmentViewModel ViewModel) {
        // The reference is stored before the bit is set, so the pass requested below reads this
        // new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is part of every group mask. A new or null view model therefore makes
            // executeBindings re-read every LiveData and move each observer registration to the
            // new instances.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 imageResId, 1
        // rightButton, 2 line2, 3 line1, 4 line3, 5 leftButton. Returning true reports that a
        // rebind is needed; an unknown slot returns false and changes nothing.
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
    /**
     * LiveData changes arrive with BR._all, which marks bit 0x1 so that only the image group under
     * mask 0xc1 re-runs. Any other field id is ignored.
     */
    private boolean onChangeViewModelImageResId(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelImageResId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2, which re-runs only the right-button group under mask 0xc2 and leaves the text
     * lines and image untouched.
     */
    private boolean onChangeViewModelRightButton(androidx.lifecycle.MutableLiveData<cz.telrivex.postaonline2.fragment.activeheader.HeaderButtonViewModel> ViewModelRightButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 matches mask 0xc4 alone among the groups, so only headerLine2 is refreshed.
     */
    private boolean onChangeViewModelLine2(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelLine2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 selects mask 0xc8, refreshing headerLine1 only.
     */
    private boolean onChangeViewModelLine1(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelLine1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 selects mask 0xd0, refreshing headerLine3 only.
     */
    private boolean onChangeViewModelLine3(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelLine3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 selects mask 0xe0, refreshing the left button's icon, text and visibility.
     */
    private boolean onChangeViewModelLeftButton(androidx.lifecycle.MutableLiveData<cz.telrivex.postaonline2.fragment.activeheader.HeaderButtonViewModel> ViewModelLeftButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it first reads the values of each flagged group, then pushes them to
     * the views. Both phases use the same masks, so each view is written only when its own input
     * or the view model changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means a change that arrives during this pass
        // sets a fresh bit and schedules another pass, instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults hold when the view model, a LiveData or its value is null: text becomes
        // null, the image and icons 0, and both buttons are made not visible.
        java.lang.CharSequence viewModelLine1GetValue = null;
        java.lang.CharSequence viewModelLine2GetValue = null;
        int viewModelImageResIdGetValueUnboxed = 0;
        java.lang.CharSequence viewModelLine3GetValue = null;
        int viewModelRightButtonIconResId = 0;
        java.lang.String viewModelLeftButtonText = null;
        java.lang.String viewModelRightButtonText = null;
        androidx.lifecycle.MutableLiveData<cz.telrivex.postaonline2.fragment.activeheader.HeaderButtonViewModel> viewModelRightButton = null;
        androidx.lifecycle.MutableLiveData<cz.telrivex.postaonline2.fragment.activeheader.HeaderButtonViewModel> viewModelLeftButton = null;
        int viewModelLeftButtonIconResId = 0;
        boolean viewModelLeftButtonIsNotNull = false;
        boolean viewModelRightButtonIsNotNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelImageResId = null;
        java.lang.Integer viewModelImageResIdGetValue = null;
        cz.telrivex.postaonline2.fragment.activeheader.HeaderButtonViewModel viewModelRightButtonGetValue = null;
        cz.telrivex.postaonline2.fragment.activeheader.HeaderButtonViewModel viewModelLeftButtonGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelLine1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelLine2 = null;
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelLine3 = null;

        cz.telrivex.postaonline2.fragment.activeheader.HeaderPackageStoredFragmentViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xffL) != 0) {



                // 0xc1 is bit 0x1 plus the view model bit 0x40 and the full-refresh bit 0x80. For
                // example, a dirty mask of 0x01 passes only this test (0x01 & 0xc2 is 0, 0x01 &
                // 0xc4 is 0, and so on), so only the image is re-read and rewritten.
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.imageResId
                            viewModelImageResId = viewModel.getImageResId();
                        }
                        // Points observer slot 0 at the current LiveData and drops any earlier
                        // one; with a null view model the slot is left unobserved. The slot number
                        // must match case 0 in onFieldChange.
                        updateLiveDataRegistration(0, viewModelImageResId);


                        if (viewModelImageResId != null) {
                            // read viewModel.imageResId.getValue()
                            viewModelImageResIdGetValue = viewModelImageResId.getValue();
                        }

                        // safeUnbox turns a null Integer into 0, so an unset image resource
                        // reaches the adapter as 0.
                        viewModelImageResIdGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelImageResIdGetValue);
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


                        // Icon and text are read only from a non-null button model; otherwise they
                        // keep 0 and null.
                        if (viewModelRightButtonGetValue != null) {
                            // read viewModel.rightButton.getValue().getIconResId()
                            viewModelRightButtonIconResId = viewModelRightButtonGetValue.getIconResId();
                            // read viewModel.rightButton.getValue().getText()
                            viewModelRightButtonText = viewModelRightButtonGetValue.getText();
                        }
                    // The visibility flag becomes true only when a button model is present, so a
                    // null rightButton value hides the right button.
                    if(viewModelRightButtonGetValue != null) {
                        // read ViewModel.rightButton.getValue() != null
                        viewModelRightButtonIsNotNull = viewModelRightButtonGetValue != null;
                    }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.line2
                            viewModelLine2 = viewModel.getLine2();
                        }
                        // Slot 2 must line up with case 2 in onFieldChange; the same pairing holds
                        // for slots 3 and 4 below.
                        updateLiveDataRegistration(2, viewModelLine2);


                        if (viewModelLine2 != null) {
                            // read viewModel.line2.getValue()
                            viewModelLine2GetValue = viewModelLine2.getValue();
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
                            viewModelLine1GetValue = viewModelLine1.getValue();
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
                            viewModelLine3GetValue = viewModelLine3.getValue();
                        }
                }
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.leftButton
                            viewModelLeftButton = viewModel.getLeftButton();
                        }
                        // Slot 5 ties leftButton changes to onChangeViewModelLeftButton and bit
                        // 0x20.
                        updateLiveDataRegistration(5, viewModelLeftButton);


                        if (viewModelLeftButton != null) {
                            // read viewModel.leftButton.getValue()
                            viewModelLeftButtonGetValue = viewModelLeftButton.getValue();
                        }
                    // As with the right button, a null leftButton value leaves this false and
                    // hides the left button.
                    if(viewModelLeftButtonGetValue != null) {
                        // read ViewModel.leftButton.getValue() != null
                        viewModelLeftButtonIsNotNull = viewModelLeftButtonGetValue != null;
                    }


                        if (viewModelLeftButtonGetValue != null) {
                            // read viewModel.leftButton.getValue().getText()
                            viewModelLeftButtonText = viewModelLeftButtonGetValue.getText();
                            // read viewModel.leftButton.getValue().getIconResId()
                            viewModelLeftButtonIconResId = viewModelLeftButtonGetValue.getIconResId();
                        }
                }
        }
        // In the second phase, each view is written under the same mask its values were read with.
        // Defaults left by a skipped group therefore never overwrite a view.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerLine1, viewModelLine1GetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerLine2, viewModelLine2GetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerLine3, viewModelLine3GetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Passes the unboxed value, which is 0 when no image resource is set.
            cz.telrivex.postaonline2.databinding.adapters.ImageViewBindingAdapters.setImageResource(this.imageMain, viewModelImageResIdGetValueUnboxed);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The left button's icon, text and visibility all come from the leftButton value read
            // under mask 0xe0.
            cz.telrivex.postaonline2.databinding.adapters.TextViewBindingAdapters.setDrawableLeft(this.mboundView5, viewModelLeftButtonIconResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelLeftButtonText);
            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView5, viewModelLeftButtonIsNotNull);
        }
        // Listeners are attached only on a full refresh from invalidateAll. setViewModel does not
        // set 0x80, so they are not reattached; they read mViewModel at click time instead.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView5.setOnClickListener(mCallback1);
            this.mboundView6.setOnClickListener(mCallback2);
        }
        // The right button mirrors the left one, under mask 0xc2.
        if ((dirtyFlags & 0xc2L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.TextViewBindingAdapters.setDrawableLeft(this.mboundView6, viewModelRightButtonIconResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelRightButtonText);
            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView6, viewModelRightButtonIsNotNull);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        cz.telrivex.postaonline2.fragment.activeheader.HeaderPackageStoredFragmentViewModel viewModel = mViewModel;
        // viewModel.leftButton.getValue() != null
        boolean viewModelLeftButtonGetValueJavaLangObjectNull = false;
        // viewModel.rightButton
        androidx.lifecycle.MutableLiveData<cz.telrivex.postaonline2.fragment.activeheader.HeaderButtonViewModel> viewModelRightButton = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.leftButton
        androidx.lifecycle.MutableLiveData<cz.telrivex.postaonline2.fragment.activeheader.HeaderButtonViewModel> viewModelLeftButton = null;
        // viewModel.rightButton.getValue()
        cz.telrivex.postaonline2.fragment.activeheader.HeaderButtonViewModel viewModelRightButtonGetValue = null;
        // viewModel.rightButton.getValue() != null
        boolean viewModelRightButtonGetValueJavaLangObjectNull = false;
        // viewModel.leftButton.getValue()
        cz.telrivex.postaonline2.fragment.activeheader.HeaderButtonViewModel viewModelLeftButtonGetValue = null;



        // sourceId is the id each listener was built with: 2 is the right button and 1 the left.
        // The view model and the button value are read at click time, and the click is dropped if
        // either is null; any other id does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel
                viewModel = mViewModel;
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


                    // viewModel.rightButton.getValue() != null
                    viewModelRightButtonGetValueJavaLangObjectNull = (viewModelRightButtonGetValue) != (null);
                    if (viewModelRightButtonGetValueJavaLangObjectNull) {




                        // Delegates to the button model current at click time, which may differ
                        // from the one on screen if the LiveData changed after the last pass.
                        viewModelRightButtonGetValue.onClick();
                    }
                }
                break;
            }
            case 1: {
                // viewModel
                viewModel = mViewModel;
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


                    // viewModel.leftButton.getValue() != null
                    viewModelLeftButtonGetValueJavaLangObjectNull = (viewModelLeftButtonGetValue) != (null);
                    if (viewModelLeftButtonGetValueJavaLangObjectNull) {




                        // Same lookup chain as the right button, through leftButton.
                        viewModelLeftButtonGetValue.onClick();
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
        flag 7 (0x80L): null
    flag mapping end*/
}
