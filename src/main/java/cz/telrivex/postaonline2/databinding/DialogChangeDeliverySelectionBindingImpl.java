/*
 * Keeps the visibility of one text view in step with one LiveData on the dialog's view model.
 * Setting the view model, or a change in that LiveData, marks dirty bits and asks for a rebind.
 * executeBindings later takes and clears the bits under the lock, moves the LiveData observer to
 * the current view model's LiveData and passes its unboxed value to the setVisible adapter. The
 * other views are only looked up by id and handed to the base class as fields, with no bound
 * expressions.
 */
package cz.telrivex.postaonline2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cz.telrivex.postaonline2.R;

/**
 * Binds the change-delivery selection dialog to its view model through three dirty bits. Bit 0
 * follows viewModel.isZdoDzdAlreadyUsedTextVisible, bit 1 the view model itself and bit 2 (0x4) is
 * set only by invalidateAll. The one bound view without an id, the "already used" text, sits in
 * slot 1; the root is slot 0 and the views with ids follow from slot 2.
 */
public class DialogChangeDeliverySelectionBindingImpl extends DialogChangeDeliverySelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; every slot here must
     * match the cast applied to it in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_close, 2);
        sViewsWithIds.put(R.id.button_confirm, 3);
        sViewsWithIds.put(R.id.button_date, 4);
        sViewsWithIds.put(R.id.button_date_back, 5);
        sViewsWithIds.put(R.id.button_person, 6);
        sViewsWithIds.put(R.id.button_person_back, 7);
        sViewsWithIds.put(R.id.button_place, 8);
        sViewsWithIds.put(R.id.button_place_back, 9);
        sViewsWithIds.put(R.id.button_prolong, 10);
        sViewsWithIds.put(R.id.button_prolong_back, 11);
        sViewsWithIds.put(R.id.button_repeat_delivery, 12);
        sViewsWithIds.put(R.id.button_repeat_delivery_back, 13);
        sViewsWithIds.put(R.id.button_store_to_post, 14);
        sViewsWithIds.put(R.id.button_store_to_post_back, 15);
        sViewsWithIds.put(R.id.text_view_date, 16);
        sViewsWithIds.put(R.id.text_view_date_price, 17);
        sViewsWithIds.put(R.id.text_view_date_required, 18);
        sViewsWithIds.put(R.id.text_view_most_used, 19);
        sViewsWithIds.put(R.id.text_view_person, 20);
        sViewsWithIds.put(R.id.text_view_person_price, 21);
        sViewsWithIds.put(R.id.text_view_person_required, 22);
        sViewsWithIds.put(R.id.text_view_place, 23);
        sViewsWithIds.put(R.id.text_view_place_price, 24);
        sViewsWithIds.put(R.id.text_view_place_required, 25);
        sViewsWithIds.put(R.id.text_view_prolong, 26);
        sViewsWithIds.put(R.id.text_view_prolong_price, 27);
        sViewsWithIds.put(R.id.text_view_repeat_delivery_price, 28);
        sViewsWithIds.put(R.id.text_view_store_to_post, 29);
        sViewsWithIds.put(R.id.text_view_store_to_post_price, 30);
        sViewsWithIds.put(R.id.text_view_total_price, 31);
        sViewsWithIds.put(R.id.view_content, 32);
        sViewsWithIds.put(R.id.view_date, 33);
        sViewsWithIds.put(R.id.view_person, 34);
        sViewsWithIds.put(R.id.view_place, 35);
        sViewsWithIds.put(R.id.view_prolong, 36);
        sViewsWithIds.put(R.id.view_repeat_delivery, 37);
        sViewsWithIds.put(R.id.view_store_to_post, 38);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * 39 is the slot count: the root in 0, the id-less text in 1 and the 37 views with ids in 2 to
     * 38, so adding a view changes both this number and the map.
     */
    public DialogChangeDeliverySelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * The views must be passed in the order the base constructor declares them; a slot given to
     * the wrong parameter fails its cast when the binding is created.
     */
    private DialogChangeDeliverySelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local LiveData field, id 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the layout tags that mapBindings read to place these views in their slots; the
        // stored references replace them.
        this.mboundView1.setTag(null);
        this.relativeParent.setTag(null);
        // Registers this binding on the root view, so the root can later be mapped back to it.
        setRootTag(root);
        // Schedules a first full pass even before a view model is set; with no view model, the
        // text gets false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: executeBindings handles every bit the same way, so
                // replacing pending bits with 0x4 loses no work.
                mDirtyFlags = 0x4L;
        }
        // The pass is scheduled, not run here; executeBindings applies it later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; this binding has no child bindings to ask as
            // well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the viewModel variable.
        if (1 == variableId) {
            setViewModel((cz.telrivex.postaonline2.dialog.ChangeDeliverySelectionDialogViewModel) variable);
        }
        else {
            // Any other variable id leaves this binding untouched and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cz.telrivex.postaonline2.dialog.ChangeDeliverySelectionDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 marks the view model as replaced; the LiveData it exposes is read afresh in
            // the next pass.
            mDirtyFlags |= 0x2L;
        }
        // Tells property listeners on this binding that variable 1, the view model, has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; changes reported for any other id are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsZdoDzdAlreadyUsedTextVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsZdoDzdAlreadyUsedTextVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsZdoDzdAlreadyUsedTextVisible, int fieldId) {
        // Field id 0 covers a change of the LiveData value itself; a true return makes the base
        // class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives during the
            // pass sets fresh bits and another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        cz.telrivex.postaonline2.dialog.ChangeDeliverySelectionDialogViewModel viewModel = mViewModel;
        // viewModel.isZdoDzdAlreadyUsedTextVisible()
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsZdoDzdAlreadyUsedTextVisible = null;
        // safeUnbox(viewModel.isZdoDzdAlreadyUsedTextVisible().getValue())
        boolean viewModelIsZdoDzdAlreadyUsedTextVisibleBoolean = false;

        // The mask 0x7 covers all three bits, so any one of them reruns the whole read; with only
        // bit 0 set, 0x1 & 0x7 = 0x1 and the LiveData is read again.
        if ((dirtyFlags & 0x7L) != 0) {

                // Without a view model the LiveData stays null.
                if (viewModel != null) {
                        // read viewModel.isZdoDzdAlreadyUsedTextVisible()
                        viewModelIsZdoDzdAlreadyUsedTextVisible = viewModel.isZdoDzdAlreadyUsedTextVisible();
                }
                // Re-registers observer slot 0 on the current LiveData, or drops it when that is
                // null, so the LiveData of a replaced view model no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelIsZdoDzdAlreadyUsedTextVisible);

                // read viewModel.isZdoDzdAlreadyUsedTextVisible().getValue()
                viewModelIsZdoDzdAlreadyUsedTextVisibleBoolean = ViewDataBinding.safeUnbox(viewModelIsZdoDzdAlreadyUsedTextVisible != null ? viewModelIsZdoDzdAlreadyUsedTextVisible.getValue() : null);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox above turns a missing view model, a missing LiveData or an unset value
            // into false, and that false is what the adapter receives here.
            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView1, viewModelIsZdoDzdAlreadyUsedTextVisibleBoolean);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isZdoDzdAlreadyUsedTextVisible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
