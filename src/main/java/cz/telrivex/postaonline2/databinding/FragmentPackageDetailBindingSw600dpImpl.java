/*
 * Connects a layout's views to a PackageDetailFragmentViewModel, showing eleven of its
 * MutableLiveData values in those views and sending five view clicks back to it. The constructor
 * maps the view tree into a 108-slot array, passes most slots to the base binding and keeps slots
 * 0 to 14 as private fields. It then calls invalidateAll so the first pass binds everything.
 * setViewModel and the per-field change handlers only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the object's lock, re-reads only
 * the LiveData whose bits are set, re-registers observers on them and updates only the dependent
 * views, while clicks come back through _internalCallbackOnClick with an id from 1 to 5.
 */
package cz.telrivex.postaonline2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.customview.AddressView;
import cz.telrivex.postaonline2.customview.PaymentInformationView;
import cz.telrivex.postaonline2.customview.ZkvCodeView;
import cz.telrivex.postaonline2.customview.ZkvMessageView;
import cz.telrivex.postaonline2.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the five OnClickListener objects built in the constructor
 * can pass their ids back into _internalCallbackOnClick on this same binding.
 */
public class FragmentPackageDetailBindingSw600dpImpl extends FragmentPackageDetailBinding implements OnClickListener.Listener {

    /**
     * Stays null. No layout is registered for include mapping, so the view in slot 15 is wrapped
     * by LayoutPackageInfoBinding.bind in the constructor instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource id to its slot in the bindings array. It covers slots 15 to 107, the
     * views that are found by id rather than by a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slots 0 to 14 are views that binding expressions update directly. executeBindings writes to
     * them on every pass whose dirty bits touch them, so they are kept here rather than looked up
     * again.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Receives the storing post address lines, its enabled state and its visibility. It is
     * visible-true whenever the address list is non-null, even if the list is empty.
     */
    @NonNull
    private final AddressView mboundView10;
    /**
     * Its visibility alone follows the getShowZkvLayout value (dirty bit 0x8).
     */
    @NonNull
    private final LinearLayout mboundView11;
    /**
     * Its visibility follows getShowLinkPaymentInformation (bit 0x2). A click on it reaches
     * onLinkPaymentInformationClick through callback id 3.
     */
    @NonNull
    private final PaymentInformationView mboundView12;
    /**
     * Gets the same zkv code as mboundView5 and is set visible exactly when that code is non-null.
     * Clicks use callback id 4.
     */
    @NonNull
    private final ZkvCodeView mboundView13;
    /**
     * Gets the same zkv message as mboundView6, with visibility tied to a non-null message. Clicks
     * use callback id 5.
     */
    @NonNull
    private final ZkvMessageView mboundView14;
    /**
     * mboundView2 and mboundView7 share the zdo enabled flag (bit 0x4) and the zdo visible flag
     * (bit 0x200), so they always change together.
     */
    @NonNull
    private final TextView mboundView2;
    /**
     * mboundView3 and mboundView8 share the dzd enabled flag (bit 0x10) and the dzd visible flag
     * (bit 0x1) in the same paired way.
     */
    @NonNull
    private final TextView mboundView3;
    /**
     * Has no value of its own. Only its visibility is bound, and it uses the same zkvCodeVisible
     * result as mboundView13.
     */
    @NonNull
    private final LinearLayout mboundView4;
    /**
     * mboundView5 and mboundView6 mirror mboundView13 and mboundView14 with callback ids 1 and 2.
     * Each pair therefore shows the same data and triggers the same view model method.
     */
    @NonNull
    private final ZkvCodeView mboundView5;
    @NonNull
    private final ZkvMessageView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    /**
     * Each callback wraps this binding and a fixed id: mCallback10 to mCallback14 carry ids 1 to
     * 5. They are attached to views only on a pass that has the 0x1000 bit set.
     */
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback10;
    /**
     * Bits 0x1 to 0x400 mark LiveData fields 0 to 10 in onFieldChange order, 0x800 marks a new
     * view model and 0x1000 forces a full rebind. The -1L start value is overwritten by
     * invalidateAll at the end of the constructor, so only 0x1000 stays set.
     */
    private long mDirtyFlags = -1L;

    static {
        // Runs once per class load, before any instance can call mapBindings with these tables.
        sIncludes = null;
        // Slot numbers here must stay within the 108-slot count passed to mapBindings. Otherwise
        // the lookup would index past the array.
        sViewsWithIds = new SparseIntArray();
        // This slot is the root of a nested layout. The constructor wraps it in its own binding
        // only when the view is actually present.
        sViewsWithIds.put(R.id.layout_package_info, 15);
        sViewsWithIds.put(R.id.view_header, 16);
        sViewsWithIds.put(R.id.view_package, 17);
        sViewsWithIds.put(R.id.view_content, 18);
        sViewsWithIds.put(R.id.text_view_title, 19);
        sViewsWithIds.put(R.id.text_view_subtitle, 20);
        sViewsWithIds.put(R.id.button_refresh, 21);
        sViewsWithIds.put(R.id.button_menu, 22);
        sViewsWithIds.put(R.id.scrollview_content, 23);
        sViewsWithIds.put(R.id.view_scroll_content, 24);
        sViewsWithIds.put(R.id.text_view_submit_date, 25);
        sViewsWithIds.put(R.id.circle_view_stage_1, 26);
        sViewsWithIds.put(R.id.button_show_stage_1, 27);
        sViewsWithIds.put(R.id.button_show_stage_1_text, 28);
        sViewsWithIds.put(R.id.button_show_stage_1_image, 29);
        sViewsWithIds.put(R.id.line_view_stage_1, 30);
        sViewsWithIds.put(R.id.view_expandable_stage_1, 31);
        sViewsWithIds.put(R.id.view_sender, 32);
        sViewsWithIds.put(R.id.image_view_sender, 33);
        sViewsWithIds.put(R.id.text_view_sender_label, 34);
        sViewsWithIds.put(R.id.view_sender_block, 35);
        sViewsWithIds.put(R.id.button_unlock_sender, 36);
        sViewsWithIds.put(R.id.image_view_sender_lock, 37);
        sViewsWithIds.put(R.id.view_sender_info, 38);
        sViewsWithIds.put(R.id.text_view_sender_line1, 39);
        sViewsWithIds.put(R.id.text_view_sender_line2, 40);
        sViewsWithIds.put(R.id.text_view_sender_line3, 41);
        sViewsWithIds.put(R.id.view_posting_post, 42);
        sViewsWithIds.put(R.id.image_view_posting_post, 43);
        sViewsWithIds.put(R.id.button_posting_post_detail, 44);
        sViewsWithIds.put(R.id.text_view_posting_post_label, 45);
        sViewsWithIds.put(R.id.text_view_posting_post_line1, 46);
        sViewsWithIds.put(R.id.text_view_posting_post_line2, 47);
        sViewsWithIds.put(R.id.text_view_posting_post_line3, 48);
        sViewsWithIds.put(R.id.button_posting_post_call, 49);
        sViewsWithIds.put(R.id.text_view_transfer_date, 50);
        sViewsWithIds.put(R.id.circle_view_stage_2, 51);
        sViewsWithIds.put(R.id.button_show_stage_2, 52);
        sViewsWithIds.put(R.id.button_show_stage_2_text, 53);
        sViewsWithIds.put(R.id.button_show_stage_2_image, 54);
        sViewsWithIds.put(R.id.line_view_stage_21, 55);
        sViewsWithIds.put(R.id.view_expandable_stage_2, 56);
        sViewsWithIds.put(R.id.recycler_view_states, 57);
        sViewsWithIds.put(R.id.line_view_stage_23, 58);
        sViewsWithIds.put(R.id.button_custom_help_info, 59);
        sViewsWithIds.put(R.id.line_view_stage_2, 60);
        sViewsWithIds.put(R.id.button_transfer, 61);
        sViewsWithIds.put(R.id.line_view_stage_22, 62);
        sViewsWithIds.put(R.id.text_view_delivery_start_date, 63);
        sViewsWithIds.put(R.id.circle_view_stage_3, 64);
        sViewsWithIds.put(R.id.button_show_stage_3, 65);
        sViewsWithIds.put(R.id.button_show_stage_3_text, 66);
        sViewsWithIds.put(R.id.button_show_stage_3_image, 67);
        sViewsWithIds.put(R.id.text_view_delivery_hours, 68);
        sViewsWithIds.put(R.id.line_view_stage_3, 69);
        sViewsWithIds.put(R.id.view_expandable_stage_3, 70);
        sViewsWithIds.put(R.id.view_in_delivery, 71);
        sViewsWithIds.put(R.id.view_postman, 72);
        sViewsWithIds.put(R.id.image_view_postman, 73);
        sViewsWithIds.put(R.id.text_view_postman_label, 74);
        sViewsWithIds.put(R.id.button_call_postman, 75);
        sViewsWithIds.put(R.id.view_addressee, 76);
        sViewsWithIds.put(R.id.zdo_dzd_texts_addressee_layout, 77);
        sViewsWithIds.put(R.id.image_view_addressee, 78);
        sViewsWithIds.put(R.id.text_view_addressee_label, 79);
        sViewsWithIds.put(R.id.view_addressee_layout, 80);
        sViewsWithIds.put(R.id.button_unlock_addressee, 81);
        sViewsWithIds.put(R.id.image_view_addressee_lock, 82);
        sViewsWithIds.put(R.id.view_addressee_info, 83);
        sViewsWithIds.put(R.id.text_view_addressee_line1, 84);
        sViewsWithIds.put(R.id.text_view_addressee_line2, 85);
        sViewsWithIds.put(R.id.text_view_addressee_line3, 86);
        sViewsWithIds.put(R.id.view_stored, 87);
        sViewsWithIds.put(R.id.zdo_dzd_texts_post_layout, 88);
        sViewsWithIds.put(R.id.image_view_post, 89);
        sViewsWithIds.put(R.id.layout_post_office_adress, 90);
        sViewsWithIds.put(R.id.button_storing_post_detail, 91);
        sViewsWithIds.put(R.id.button_storing_post_call, 92);
        sViewsWithIds.put(R.id.view_failed, 93);
        sViewsWithIds.put(R.id.text_view_failed, 94);
        sViewsWithIds.put(R.id.text_view_delivered_date, 95);
        sViewsWithIds.put(R.id.circle_view_stage_4, 96);
        sViewsWithIds.put(R.id.button_show_stage_4, 97);
        sViewsWithIds.put(R.id.button_show_stage_4_text, 98);
        sViewsWithIds.put(R.id.text_view_last_update, 99);
        sViewsWithIds.put(R.id.view_empty, 100);
        sViewsWithIds.put(R.id.progress_bar_empty, 101);
        sViewsWithIds.put(R.id.image_view_empty, 102);
        sViewsWithIds.put(R.id.text_view_empty, 103);
        sViewsWithIds.put(R.id.text_view_last_update_empty, 104);
        sViewsWithIds.put(R.id.bottom_line, 105);
        sViewsWithIds.put(R.id.button_package_action, 106);
        sViewsWithIds.put(R.id.text_view_current_state, 107);
    }

    /**
     * Public entry point: it first collects every tagged or id-mapped view under root into an
     * array, then delegates to the private constructor with that array.
     */
    public FragmentPackageDetailBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 108 is one more than the highest slot used, 107 for text_view_current_state. It is the
        // length of the array that every bindings[n] cast below reads from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 108, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to its view type and hands it to the base binding, stores the
     * expression-bound views, builds the click callbacks and queues the first full bind.
     */
    private FragmentPackageDetailBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable local fields. It matches the localFieldId values 0 to 10
        // used by onFieldChange and updateLiveDataRegistration. One ImageView argument is passed
        // as null, so that base field is null for this layout.
        super(bindingComponent, root, 11
            , (android.widget.RelativeLayout) bindings[105]
            , (android.widget.Button) bindings[75]
            , (android.widget.Button) bindings[59]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.Button) bindings[106]
            , (android.widget.Button) bindings[49]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.TextView) bindings[53]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.TextView) bindings[66]
            , (android.widget.LinearLayout) bindings[97]
            , (android.widget.TextView) bindings[98]
            , (android.widget.Button) bindings[92]
            , (android.widget.LinearLayout) bindings[91]
            , (com.google.android.material.button.MaterialButton) bindings[61]
            , (android.widget.Button) bindings[81]
            , (android.widget.Button) bindings[36]
            , (cz.telrivex.postaonline2.customview.CircleView) bindings[26]
            , (cz.telrivex.postaonline2.customview.CircleView) bindings[51]
            , (cz.telrivex.postaonline2.customview.CircleView) bindings[64]
            , (cz.telrivex.postaonline2.customview.CircleView) bindings[96]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.ImageView) bindings[82]
            , null
            , (android.widget.ImageView) bindings[102]
            , (android.widget.ImageView) bindings[89]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[37]
            , (bindings[15] != null) ? cz.telrivex.postaonline2.databinding.LayoutPackageInfoBinding.bind((android.view.View) bindings[15]) : null
            , (android.widget.LinearLayout) bindings[90]
            , (cz.telrivex.postaonline2.customview.LineView) bindings[30]
            , (cz.telrivex.postaonline2.customview.LineView) bindings[60]
            , (cz.telrivex.postaonline2.customview.LineView) bindings[55]
            , (cz.telrivex.postaonline2.customview.LineView) bindings[62]
            , (cz.telrivex.postaonline2.customview.LineView) bindings[58]
            , (cz.telrivex.postaonline2.customview.LineView) bindings[69]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[101]
            , (androidx.recyclerview.widget.RecyclerView) bindings[57]
            , (androidx.core.widget.NestedScrollView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[107]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[103]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[99]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[50]
            , (android.widget.RelativeLayout) bindings[76]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.RelativeLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[100]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[56]
            , (android.widget.FrameLayout) bindings[70]
            , (android.widget.RelativeLayout) bindings[93]
            , (android.view.View) bindings[16]
            , (android.widget.RelativeLayout) bindings[71]
            , (android.view.View) bindings[17]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[87]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.LinearLayout) bindings[88]
            );
        // Slot 0 is the root RelativeLayout itself. Slots 1 to 14 are the other views that carry
        // binding tags.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing each binding tag after the view is stored leaves the tag free for other uses
        // and keeps a later scan from treating the view as still unbound.
        this.mboundView0.setTag(null);
        this.mboundView10 = (cz.telrivex.postaonline2.customview.AddressView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (cz.telrivex.postaonline2.customview.PaymentInformationView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (cz.telrivex.postaonline2.customview.ZkvCodeView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (cz.telrivex.postaonline2.customview.ZkvMessageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (cz.telrivex.postaonline2.customview.ZkvCodeView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (cz.telrivex.postaonline2.customview.ZkvMessageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // These two base-class fields are also expression-bound: storingPostLabelTextView gets the
        // storing post name and enabled state. Their tags are cleared for the same reason.
        this.panelPackageInfo.setTag(null);
        this.storingPostLabelTextView.setTag(null);
        // Stores this binding on the root view so code that starts from the view can find the
        // binding object again.
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 4);
        mCallback14 = new OnClickListener(this, 5);
        mCallback11 = new OnClickListener(this, 2);
        mCallback12 = new OnClickListener(this, 3);
        mCallback10 = new OnClickListener(this, 1);
        // Called last, after every field and callback exists, because the first executeBindings
        // pass attaches these callbacks and reads every view field.
        invalidateAll();
    }

    /**
     * Marks everything dirty and schedules a rebind. The 0x1000 bit is part of every mask tested
     * in executeBindings, so the next pass recomputes and reapplies all values.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR is enough here: with 0x1000 set, every other bit
                // is redundant for the next pass.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Reports whether executeBindings still has work queued. It checks only this binding's own
     * dirty bits, read under the same lock the writers use.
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
     * Sets a layout variable by its numeric id. It returns false for any id it does not know, so
     * the caller can tell that nothing was stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the view model variable. The same id is sent in notifyPropertyChanged from
        // setViewModel.
        if (1 == variableId) {
            setViewModel((cz.telrivex.postaonline2.fragment.packages.PackageDetailFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model and sets bit 0x800, which is part of every per-field mask. The
     * next pass therefore re-reads all eleven LiveData from the new model and moves the observers
     * off the old one.
     */
    @Override
    public void setViewModel(@Nullable cz.telrivex.postaonline2.fragment.packages.PackageDetailFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Under the lock so it cannot race with executeBindings clearing mDirtyFlags on the
            // binding thread.
            mDirtyFlags |= 0x800L;
        }
        // Tells listeners observing this binding that variable id 1 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the index that was passed to
     * updateLiveDataRegistration, and the matching handler turns it into a dirty bit. A true
     * return means a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers must match the registration indices in executeBindings. For example
        // index 5 is getStoringPostAddress and sets bit 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDzdTextVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowLinkPaymentInformation((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsZdoTextEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelShowZkvLayout((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsDzdTextEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelStoringPostAddress((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 6 :
                return onChangeViewModelIsStoringPostAddressEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelStoringPostName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelZkvMessage((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 9 :
                return onChangeViewModelIsZdoTextVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelZkvCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Ids outside 0 to 10 do not belong to this binding, so no bit is set and no rebind is
        // requested.
        return false;
    }
    /**
     * Each handler below sets one bit, 1 shifted left by its localFieldId. Here field 0 gives 0x1.
     * Only fieldId 0 sets the bit; any other fieldId returns false and changes nothing.
     */
    private boolean onChangeViewModelIsDzdTextVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsDzdTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowLinkPaymentInformation(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowLinkPaymentInformation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsZdoTextEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsZdoTextEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowZkvLayout(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowZkvLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDzdTextEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsDzdTextEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * The bit set here, 0x20, drives both the address lines and the visibility of mboundView10,
     * because that visibility is derived from the same list.
     */
    private boolean onChangeViewModelStoringPostAddress(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> ViewModelStoringPostAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsStoringPostAddressEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsStoringPostAddressEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStoringPostName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStoringPostName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 updates both message views, mboundView14 and mboundView6, with the message and its
     * non-null visibility.
     */
    private boolean onChangeViewModelZkvMessage(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelZkvMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsZdoTextVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsZdoTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 updates the code on mboundView13 and mboundView5 and the visibility of
     * mboundView13 and mboundView4.
     */
    private boolean onChangeViewModelZkvCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelZkvCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two phases. It first reads each LiveData whose bit is set and
     * derives booleans from it, then pushes each derived value only to the views whose mask
     * overlaps the snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change that arrives mid-pass sets
        // fresh bits and is handled by a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or a LiveData is null:
        // false for every flag and null for the strings and lists.
        boolean viewModelIsDzdTextVisibleGetValue = false;
        java.util.List<java.lang.String> viewModelStoringPostAddress = null;
        boolean viewModelShowLinkPaymentInformationGetValue = false;
        java.lang.String viewModelStoringPostName = null;
        boolean viewModelShowZkvLayoutGetValue = false;
        androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> viewModelStoringPostAddressLiveDataValue = null;
        boolean viewModelIsStoringPostAddressEnabledGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsZdoTextEnabledLiveDataValue = null;
        boolean viewModelIsZdoTextVisibleGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsDzdTextEnabledLiveDataValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelZkvCodeLiveDataValue = null;
        java.lang.CharSequence viewModelZkvMessage = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStoringPostNameLiveDataValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowZkvLayoutLiveDataValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsStoringPostAddressEnabledLiveDataValue = null;
        boolean storingPostAddressVisible = false;
        boolean viewModelIsZdoTextEnabledGetValue = false;
        boolean viewModelIsDzdTextEnabledGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowLinkPaymentInformationLiveDataValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsZdoTextVisibleLiveDataValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsDzdTextVisibleLiveDataValue = null;
        boolean zkvMessageVisible = false;
        boolean zkvCodeVisible = false;
        java.lang.String viewModelZkvCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelZkvMessageLiveDataValue = null;
        // mViewModel is read once, so the whole pass uses the same model even if setViewModel runs
        // during it.
        cz.telrivex.postaonline2.fragment.packages.PackageDetailFragmentViewModel viewModel = mViewModel;

        // 0x1fff covers every bit. The read phase is skipped only when nothing is dirty at all.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Each mask is 0x1000 | 0x800 plus one field bit. For example 0x1801 re-reads
            // isDzdTextVisible after a full rebind, a new view model or a change to that LiveData
            // alone.
            if ((dirtyFlags & 0x1801L) != 0) {

                    // With no view model the LiveData stays null. The registration below then
                    // clears slot 0 and the boolean unboxes to false.
                    if (viewModel != null) {
                        // read viewModel.isDzdTextVisible()
                        viewModelIsDzdTextVisibleLiveDataValue = viewModel.isDzdTextVisible();
                    }
                    // Registering again moves the observer from any previous LiveData in slot 0 to
                    // this one, or clears it when null. Later changes then arrive in onFieldChange
                    // with localFieldId 0.
                    updateLiveDataRegistration(0, viewModelIsDzdTextVisibleLiveDataValue);


                    // read viewModel.isDzdTextVisible().getValue()
                    viewModelIsDzdTextVisibleGetValue = ViewDataBinding.safeUnbox(viewModelIsDzdTextVisibleLiveDataValue != null ? viewModelIsDzdTextVisibleLiveDataValue.getValue() : null);
            }

            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getShowLinkPaymentInformation()
                        viewModelShowLinkPaymentInformationLiveDataValue = viewModel.getShowLinkPaymentInformation();
                    }
                    updateLiveDataRegistration(1, viewModelShowLinkPaymentInformationLiveDataValue);


                    // read viewModel.getShowLinkPaymentInformation().getValue()
                    viewModelShowLinkPaymentInformationGetValue = ViewDataBinding.safeUnbox(viewModelShowLinkPaymentInformationLiveDataValue != null ? viewModelShowLinkPaymentInformationLiveDataValue.getValue() : null);
            }

            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isZdoTextEnabled()
                        viewModelIsZdoTextEnabledLiveDataValue = viewModel.isZdoTextEnabled();
                    }
                    updateLiveDataRegistration(2, viewModelIsZdoTextEnabledLiveDataValue);


                    // read viewModel.isZdoTextEnabled().getValue()
                    viewModelIsZdoTextEnabledGetValue = ViewDataBinding.safeUnbox(viewModelIsZdoTextEnabledLiveDataValue != null ? viewModelIsZdoTextEnabledLiveDataValue.getValue() : null);
            }

            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getShowZkvLayout()
                        viewModelShowZkvLayoutLiveDataValue = viewModel.getShowZkvLayout();
                    }
                    updateLiveDataRegistration(3, viewModelShowZkvLayoutLiveDataValue);


                    // read viewModel.getShowZkvLayout().getValue()
                    viewModelShowZkvLayoutGetValue = ViewDataBinding.safeUnbox(viewModelShowZkvLayoutLiveDataValue != null ? viewModelShowZkvLayoutLiveDataValue.getValue() : null);
            }

            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDzdTextEnabled()
                        viewModelIsDzdTextEnabledLiveDataValue = viewModel.isDzdTextEnabled();
                    }
                    updateLiveDataRegistration(4, viewModelIsDzdTextEnabledLiveDataValue);


                    // read viewModel.isDzdTextEnabled().getValue()
                    viewModelIsDzdTextEnabledGetValue = ViewDataBinding.safeUnbox(viewModelIsDzdTextEnabledLiveDataValue != null ? viewModelIsDzdTextEnabledLiveDataValue.getValue() : null);
            }

            // The address list is read as-is. No boolean is unboxed here, because the list itself
            // and its null state are both used.
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStoringPostAddress()
                        viewModelStoringPostAddressLiveDataValue = viewModel.getStoringPostAddress();
                    }
                    updateLiveDataRegistration(5, viewModelStoringPostAddressLiveDataValue);


                    if (viewModelStoringPostAddressLiveDataValue != null) {
                        // read viewModel.getStoringPostAddress().getValue()
                        viewModelStoringPostAddress = viewModelStoringPostAddressLiveDataValue.getValue();
                    }
                // Visibility tests only for null. An empty list gives true, so mboundView10 is set
                // visible with no lines.
                storingPostAddressVisible = viewModelStoringPostAddress != null;
            }

            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isStoringPostAddressEnabled()
                        viewModelIsStoringPostAddressEnabledLiveDataValue = viewModel.isStoringPostAddressEnabled();
                    }
                    updateLiveDataRegistration(6, viewModelIsStoringPostAddressEnabledLiveDataValue);


                    // read viewModel.isStoringPostAddressEnabled().getValue()
                    viewModelIsStoringPostAddressEnabledGetValue = ViewDataBinding.safeUnbox(viewModelIsStoringPostAddressEnabledLiveDataValue != null ? viewModelIsStoringPostAddressEnabledLiveDataValue.getValue() : null);
            }

            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStoringPostName()
                        viewModelStoringPostNameLiveDataValue = viewModel.getStoringPostName();
                    }
                    updateLiveDataRegistration(7, viewModelStoringPostNameLiveDataValue);


                    // The name may remain null. The text is then set to null later, which shows as
                    // empty text on a TextView.
                    if (viewModelStoringPostNameLiveDataValue != null) {
                        // read viewModel.getStoringPostName().getValue()
                        viewModelStoringPostName = viewModelStoringPostNameLiveDataValue.getValue();
                    }
            }

            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getZkvMessage()
                        viewModelZkvMessageLiveDataValue = viewModel.getZkvMessage();
                    }
                    updateLiveDataRegistration(8, viewModelZkvMessageLiveDataValue);


                    if (viewModelZkvMessageLiveDataValue != null) {
                        // read viewModel.getZkvMessage().getValue()
                        viewModelZkvMessage = viewModelZkvMessageLiveDataValue.getValue();
                    }
                // As with the address, only null counts as absent. An empty CharSequence still
                // makes both message views visible.
                zkvMessageVisible = viewModelZkvMessage != null;
            }

            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isZdoTextVisible()
                        viewModelIsZdoTextVisibleLiveDataValue = viewModel.isZdoTextVisible();
                    }
                    updateLiveDataRegistration(9, viewModelIsZdoTextVisibleLiveDataValue);


                    // read viewModel.isZdoTextVisible().getValue()
                    viewModelIsZdoTextVisibleGetValue = ViewDataBinding.safeUnbox(viewModelIsZdoTextVisibleLiveDataValue != null ? viewModelIsZdoTextVisibleLiveDataValue.getValue() : null);
            }

            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getZkvCode()
                        viewModelZkvCodeLiveDataValue = viewModel.getZkvCode();
                    }
                    updateLiveDataRegistration(10, viewModelZkvCodeLiveDataValue);


                    if (viewModelZkvCodeLiveDataValue != null) {
                        // read viewModel.getZkvCode().getValue()
                        viewModelZkvCode = viewModelZkvCodeLiveDataValue.getValue();
                    }
                // A non-null code makes zkvCodeVisible true even when the code is an empty string.
                zkvCodeVisible = viewModelZkvCode != null;
            }
        }
        // From here each view is updated only when its own mask overlaps the snapshot. For example
        // a change to the storing post name alone (0x80) touches only storingPostLabelTextView's
        // text.
        if ((dirtyFlags & 0x1840L) != 0) {

            // The enabled flag is shared by the address view and the name label, so both switch
            // together.
            this.mboundView10.setEnabled(viewModelIsStoringPostAddressEnabledGetValue);
            this.storingPostLabelTextView.setEnabled(viewModelIsStoringPostAddressEnabledGetValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // Visibility is set before the lines, and both come from the same list read in this
            // pass.
            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView10, storingPostAddressVisible);
            this.mboundView10.setLines(viewModelStoringPostAddress);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView11, viewModelShowZkvLayoutGetValue);
        }
        // Listeners are attached only on a full rebind. That happens once after construction and
        // again after any invalidateAll, never after a single field change or setViewModel.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.mboundView12.setOnClickListener(mCallback12);
            this.mboundView13.setOnClickListener(mCallback13);
            this.mboundView14.setOnClickListener(mCallback14);
            this.mboundView5.setOnClickListener(mCallback10);
            this.mboundView6.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView12, viewModelShowLinkPaymentInformationGetValue);
        }
        // The code goes to both code views, and mboundView4 gets its visibility from the same
        // zkvCodeVisible result.
        if ((dirtyFlags & 0x1c00L) != 0) {

            this.mboundView13.setZkvCode(viewModelZkvCode);
            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView13, zkvCodeVisible);
            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView4, zkvCodeVisible);
            this.mboundView5.setZkvCode(viewModelZkvCode);
        }
        // Both message views get identical visibility and text, so the two copies always show the
        // same message.
        if ((dirtyFlags & 0x1900L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView14, zkvMessageVisible);
            this.mboundView14.setMessage(viewModelZkvMessage);
            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView6, zkvMessageVisible);
            this.mboundView6.setMessage(viewModelZkvMessage);
        }
        // Enabled state is updated separately from visibility. A view can be visible yet disabled
        // when the zdo enabled flag is false.
        if ((dirtyFlags & 0x1804L) != 0) {

            this.mboundView2.setEnabled(viewModelIsZdoTextEnabledGetValue);
            this.mboundView7.setEnabled(viewModelIsZdoTextEnabledGetValue);
        }
        // Visibility for the zdo pair follows its own bit 0x200, independent of the enabled bit
        // 0x4 above.
        if ((dirtyFlags & 0x1a00L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView2, viewModelIsZdoTextVisibleGetValue);
            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView7, viewModelIsZdoTextVisibleGetValue);
        }
        // Same split for the dzd pair: bit 0x10 controls enabled state and bit 0x1 controls
        // visibility.
        if ((dirtyFlags & 0x1810L) != 0) {

            this.mboundView3.setEnabled(viewModelIsDzdTextEnabledGetValue);
            this.mboundView8.setEnabled(viewModelIsDzdTextEnabledGetValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView3, viewModelIsDzdTextVisibleGetValue);
            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView8, viewModelIsDzdTextVisibleGetValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // The storing post name is written through the TextViewBindingAdapter.setText binding
            // adapter rather than by calling setText on the view directly.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storingPostLabelTextView, viewModelStoringPostName);
        }
    }

    /**
     * Receives every click from the five callbacks. sourceId is the id given when each
     * OnClickListener was built in the constructor.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        cz.telrivex.postaonline2.fragment.packages.PackageDetailFragmentViewModel viewModel = mViewModel;
        // The view model is copied into a local first, so a setViewModel call during the click
        // cannot clear it between the null check and the method call.
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model a click does nothing, in every case.
        if (viewModelJavaLangObjectNull) {

            // Ids 1 and 4 both call onZkvCodeViewClick, from mboundView5 and mboundView13. Ids 2
            // and 5 both call onZkvMessageViewClick, from mboundView6 and mboundView14. Id 3 comes
            // from mboundView12.
            switch(sourceId) {
                case 1: {
                    viewModel.onZkvCodeViewClick();
                    break;
                }
                case 2: {
                    viewModel.onZkvMessageViewClick();
                    break;
                }
                case 3: {
                    viewModel.onLinkPaymentInformationClick();
                    break;
                }
                // Repeats case 1 for the other code view, so either copy gives the same result.
                case 4: {
                    viewModel.onZkvCodeViewClick();
                    break;
                }
                case 5: {
                    viewModel.onZkvMessageViewClick();
                    break;
                }
            }
        }
    }
}
