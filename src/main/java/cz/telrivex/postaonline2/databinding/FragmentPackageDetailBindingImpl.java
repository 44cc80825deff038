/*
 * Binds the package detail screen's views to a PackageDetailFragmentViewModel and sends clicks on
 * some of them back to it. The constructor looks the views up by slot, clears their tags, builds
 * five click listeners and marks everything dirty. setViewModel and the eleven LiveData observers
 * each set one bit in mDirtyFlags. executeBindings later takes those bits and refreshes only the
 * affected views. All reads and writes of mDirtyFlags happen inside synchronized(this), so a
 * change can be reported from any thread while the binding pass runs.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Extends FragmentPackageDetailBinding, which owns the public view fields and mViewModel. It also
 * implements the Listener of the listener class in the generated.callback package, so clicks on
 * the five listener-equipped views come back to _internalCallbackOnClick below.
 */
public class FragmentPackageDetailBindingImpl extends FragmentPackageDetailBinding implements cz.telrivex.postaonline2.generated.callback.OnClickListener.Listener {

    /**
     * No include table is passed to mapBindings; the only included layout, at slot 15, is bound by
     * hand in the private constructor instead.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array that mapBindings fills. The values run from
     * 15 to 101. Slots 0 to 14 are not listed here and come from tagged views in the layout
     * instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 15 is the included package-info layout; the constructor wraps it with
        // LayoutPackageInfoBinding.bind rather than casting it to a plain view.
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.layout_package_info, 15);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.scrollview_content, 16);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.view_scroll_content, 17);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.text_view_submit_date, 18);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.circle_view_stage_1, 19);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.button_show_stage_1, 20);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.button_show_stage_1_text, 21);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.button_show_stage_1_image, 22);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.line_view_stage_1, 23);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.view_expandable_stage_1, 24);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.view_sender, 25);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.image_view_sender, 26);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.text_view_sender_label, 27);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.view_sender_block, 28);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.button_unlock_sender, 29);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.image_view_sender_lock, 30);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.view_sender_info, 31);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.text_view_sender_line1, 32);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.text_view_sender_line2, 33);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.text_view_sender_line3, 34);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.image_view_arrow_sender, 35);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.view_posting_post, 36);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.image_view_posting_post, 37);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.button_posting_post_detail, 38);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.text_view_posting_post_label, 39);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.text_view_posting_post_line1, 40);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.text_view_posting_post_line2, 41);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.text_view_posting_post_line3, 42);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.button_posting_post_call, 43);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.text_view_transfer_date, 44);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.circle_view_stage_2, 45);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.button_show_stage_2, 46);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.button_show_stage_2_text, 47);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.button_show_stage_2_image, 48);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.line_view_stage_21, 49);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.view_expandable_stage_2, 50);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.recycler_view_states, 51);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.line_view_stage_23, 52);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.button_custom_help_info, 53);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.line_view_stage_2, 54);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.button_transfer, 55);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.line_view_stage_22, 56);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.text_view_delivery_start_date, 57);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.circle_view_stage_3, 58);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.button_show_stage_3, 59);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.button_show_stage_3_text, 60);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.button_show_stage_3_image, 61);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.text_view_delivery_hours, 62);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.line_view_stage_3, 63);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.view_expandable_stage_3, 64);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.view_in_delivery, 65);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.view_postman, 66);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.image_view_postman, 67);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.text_view_postman_label, 68);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.button_call_postman, 69);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.view_addressee, 70);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.zdo_dzd_texts_addressee_layout, 71);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.image_view_addressee, 72);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.text_view_addressee_label, 73);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.view_addressee_layout, 74);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.button_unlock_addressee, 75);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.image_view_addressee_lock, 76);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.view_addressee_info, 77);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.text_view_addressee_line1, 78);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.text_view_addressee_line2, 79);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.text_view_addressee_line3, 80);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.view_stored, 81);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.zdo_dzd_texts_post_layout, 82);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.image_view_post, 83);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.layout_post_office_adress, 84);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.button_storing_post_detail, 85);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.button_storing_post_call, 86);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.view_failed, 87);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.text_view_failed, 88);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.text_view_delivered_date, 89);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.circle_view_stage_4, 90);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.button_show_stage_4, 91);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.button_show_stage_4_text, 92);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.text_view_last_update, 93);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.bottom_line, 94);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.button_package_action, 95);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.text_view_current_state, 96);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.view_empty, 97);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.progress_bar_empty, 98);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.image_view_empty, 99);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.text_view_empty, 100);
        sViewsWithIds.put(cz.telrivex.postaonline2.R.id.text_view_last_update_empty, 101);
    }
    // views
    private final cz.telrivex.postaonline2.customview.AddressView mboundView10;
    /**
     * Private handles to tagged views that the super class does not expose; the number in each
     * name is the slot it was read from, for example mboundView11 is bindings[11].
     */
    private final android.widget.LinearLayout mboundView11;
    private final cz.telrivex.postaonline2.customview.PaymentInformationView mboundView12;
    private final cz.telrivex.postaonline2.customview.ZkvCodeView mboundView13;
    private final cz.telrivex.postaonline2.customview.ZkvMessageView mboundView14;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.LinearLayout mboundView4;
    private final cz.telrivex.postaonline2.customview.ZkvCodeView mboundView5;
    private final cz.telrivex.postaonline2.customview.ZkvMessageView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    /**
     * The number in each callback name is not its source id: mCallback3 is built with id 1 and
     * mCallback7 with id 5, and _internalCallbackOnClick switches on that id.
     */
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the inflated root and fills an array of 102 slots, indices 0 to 101, using
     * the layout tags and sViewsWithIds; the private constructor then casts each slot to its view
     * type.
     */
    public FragmentPackageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 102, sIncludes, sViewsWithIds));
    }
    /**
     * The order of the casts passed to super must match the super class constructor's parameters
     * one for one; a slot in the wrong position compiles only if the types happen to agree and
     * then binds the wrong view.
     */
    private FragmentPackageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 matches the local observable ids 0 to 10 that executeBindings registers and
        // onFieldChange switches on.
        super(bindingComponent, root, 11
            , (android.widget.RelativeLayout) bindings[94]
            , (android.widget.Button) bindings[69]
            , (android.widget.Button) bindings[53]
            , null
            , (android.widget.Button) bindings[95]
            , (android.widget.Button) bindings[43]
            , (android.widget.LinearLayout) bindings[38]
            , null
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.TextView) bindings[47]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.TextView) bindings[60]
            , (android.widget.LinearLayout) bindings[91]
            , (android.widget.TextView) bindings[92]
            , (android.widget.Button) bindings[86]
            , (android.widget.LinearLayout) bindings[85]
            , (com.google.android.material.button.MaterialButton) bindings[55]
            , (android.widget.Button) bindings[75]
            , (android.widget.Button) bindings[29]
            , (cz.telrivex.postaonline2.customview.CircleView) bindings[19]
            , (cz.telrivex.postaonline2.customview.CircleView) bindings[45]
            , (cz.telrivex.postaonline2.customview.CircleView) bindings[58]
            , (cz.telrivex.postaonline2.customview.CircleView) bindings[90]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.ImageView) bindings[76]
            , (cz.telrivex.postaonline2.customview.ArrowView) bindings[35]
            , (android.widget.ImageView) bindings[99]
            , (android.widget.ImageView) bindings[83]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[30]
            , (bindings[15] != null) ? cz.telrivex.postaonline2.databinding.LayoutPackageInfoBinding.bind((android.view.View) bindings[15]) : null
            , (android.widget.LinearLayout) bindings[84]
            , (cz.telrivex.postaonline2.customview.LineView) bindings[23]
            , (cz.telrivex.postaonline2.customview.LineView) bindings[54]
            , (cz.telrivex.postaonline2.customview.LineView) bindings[49]
            , (cz.telrivex.postaonline2.customview.LineView) bindings[56]
            , (cz.telrivex.postaonline2.customview.LineView) bindings[52]
            , (cz.telrivex.postaonline2.customview.LineView) bindings[63]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[98]
            , (androidx.recyclerview.widget.RecyclerView) bindings[51]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[101]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[18]
            , null
            , null
            , (android.widget.TextView) bindings[44]
            , (android.widget.RelativeLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.RelativeLayout) bindings[74]
            , null
            , (android.widget.LinearLayout) bindings[97]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[50]
            , (android.widget.FrameLayout) bindings[64]
            , (android.widget.RelativeLayout) bindings[87]
            , null
            , (android.widget.RelativeLayout) bindings[65]
            , (android.view.View) bindings[0]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[81]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[82]
            );
        // Each private view is taken from its slot and its tag cleared, since the tag only served
        // to find the view in mapBindings.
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
        // Three super-class fields are bound views too, so their tags are cleared here as well.
        this.panelPackageInfo.setTag(null);
        this.storingPostLabelTextView.setTag(null);
        this.viewPackage.setTag(null);
        // Stores this binding on the root view, so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback7 = new cz.telrivex.postaonline2.generated.callback.OnClickListener(this, 5);
        mCallback6 = new cz.telrivex.postaonline2.generated.callback.OnClickListener(this, 4);
        mCallback5 = new cz.telrivex.postaonline2.generated.callback.OnClickListener(this, 3);
        mCallback4 = new cz.telrivex.postaonline2.generated.callback.OnClickListener(this, 2);
        mCallback3 = new cz.telrivex.postaonline2.generated.callback.OnClickListener(this, 1);
        // Must run last: it sets the full-invalidation bit and asks for a rebind, so the first
        // pass sets up every view and attaches the listeners. Before this line mDirtyFlags still
        // holds its all-ones field value.
        invalidateAll();
    }

    /**
     * Sets the dirty flags to exactly 0x1000 instead of OR-ing a bit in. Every refresh mask in
     * executeBindings contains 0x1000, so this one bit is enough to redo all reads, registrations
     * and view updates.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, that is, from a change notice until executeBindings
     * clears the flags.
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
     * Only variable id 1 is accepted and is cast to the view model; any other id leaves the
     * binding untouched and returns false. A non-null value of another type would throw
     * ClassCastException on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((cz.telrivex.postaonline2.fragment.packages.PackageDetailFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and sets bit 0x800. Every LiveData mask in executeBindings includes
     * 0x800, so all eleven LiveData fields are read again and re-registered against the new model.
     * The listener block needs 0x1000 and is skipped.
     */
    public void setViewModel(@Nullable cz.telrivex.postaonline2.fragment.packages.PackageDetailFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Uses the same id 1 that setVariable accepts, so observers of this binding hear that the
        // view model changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called with the local id under which a LiveData was registered in executeBindings. Ids 0 to
     * 10 go to the handler that sets the matching dirty bit. Any other id returns false and marks
     * nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        return false;
    }
    /**
     * Each handler below follows the same pattern. It reacts only to fieldId BR._all, the id
     * LiveData changes are reported with, sets one dirty bit under the lock and returns true so
     * the base class schedules a rebind. Here bit 0x1 refreshes the visibility of mboundView3 and
     * mboundView8.
     */
    private boolean onChangeViewModelIsDzdTextVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsDzdTextVisible, int fieldId) {
        if (fieldId == cz.telrivex.postaonline2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 refreshes only the visibility of the payment information view, mboundView12.
     */
    private boolean onChangeViewModelShowLinkPaymentInformation(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowLinkPaymentInformation, int fieldId) {
        if (fieldId == cz.telrivex.postaonline2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes the enabled state of mboundView2 and mboundView7.
     */
    private boolean onChangeViewModelIsZdoTextEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsZdoTextEnabled, int fieldId) {
        if (fieldId == cz.telrivex.postaonline2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes the visibility of the layout in mboundView11.
     */
    private boolean onChangeViewModelShowZkvLayout(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowZkvLayout, int fieldId) {
        if (fieldId == cz.telrivex.postaonline2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes the enabled state of mboundView3 and mboundView8.
     */
    private boolean onChangeViewModelIsDzdTextEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsDzdTextEnabled, int fieldId) {
        if (fieldId == cz.telrivex.postaonline2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes both the lines shown by the address view mboundView10 and whether it is
     * visible.
     */
    private boolean onChangeViewModelStoringPostAddress(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> ViewModelStoringPostAddress, int fieldId) {
        if (fieldId == cz.telrivex.postaonline2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 refreshes the enabled state of mboundView10 and storingPostLabelTextView together.
     */
    private boolean onChangeViewModelIsStoringPostAddressEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsStoringPostAddressEnabled, int fieldId) {
        if (fieldId == cz.telrivex.postaonline2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 refreshes only the text of storingPostLabelTextView.
     */
    private boolean onChangeViewModelStoringPostName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStoringPostName, int fieldId) {
        if (fieldId == cz.telrivex.postaonline2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 refreshes the message and visibility of both message views, mboundView14 and
     * mboundView6.
     */
    private boolean onChangeViewModelZkvMessage(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelZkvMessage, int fieldId) {
        if (fieldId == cz.telrivex.postaonline2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 refreshes the visibility of mboundView2 and mboundView7.
     */
    private boolean onChangeViewModelIsZdoTextVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsZdoTextVisible, int fieldId) {
        if (fieldId == cz.telrivex.postaonline2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 refreshes the code in both code views, mboundView13 and mboundView5, and the
     * visibility of mboundView13 and mboundView4.
     */
    private boolean onChangeViewModelZkvCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelZkvCode, int fieldId) {
        if (fieldId == cz.telrivex.postaonline2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the dirty bits, reads each LiveData whose mask matches and re-registers it. It then
     * pushes the values into the views, again gated by the same masks. Any view whose bit is clear
     * keeps its current state.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a change reported while this pass
        // runs sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or false, and a LiveData field is only assigned when the view
        // model is non-null. With no view model, the boolean inputs reach the views as false and
        // the text, lines, code and message inputs as null.
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelZkvMessage = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsDzdTextVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsDzdTextEnabled = null;
        java.lang.String viewModelStoringPostNameGetValue = null;
        boolean viewModelZkvMessageGetValueNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelZkvCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowZkvLayout = null;
        boolean viewModelShowZkvLayoutGetValue = false;
        boolean viewModelStoringPostAddressGetValueNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsZdoTextVisible = null;
        java.util.List<java.lang.String> viewModelStoringPostAddressGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsZdoTextEnabled = null;
        boolean viewModelIsZdoTextVisibleGetValue = false;
        boolean viewModelIsDzdTextEnabledGetValue = false;
        // The view model is read once, so this whole pass uses one consistent instance even if
        // setViewModel runs meanwhile.
        cz.telrivex.postaonline2.fragment.packages.PackageDetailFragmentViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowLinkPaymentInformation = null;
        java.lang.CharSequence viewModelZkvMessageGetValue = null;
        boolean viewModelIsZdoTextEnabledGetValue = false;
        boolean viewModelShowLinkPaymentInformationGetValue = false;
        java.lang.String viewModelZkvCodeGetValue = null;
        boolean viewModelIsDzdTextVisibleGetValue = false;
        androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> viewModelStoringPostAddress = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStoringPostName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsStoringPostAddressEnabled = null;
        boolean viewModelZkvCodeGetValueNull = false;
        boolean viewModelIsStoringPostAddressEnabledGetValue = false;

        // 0x1fff covers all thirteen flag bits, 0 to 12, so the read section is skipped only when
        // nothing is dirty.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Each mask is the field's own bit plus 0x800 (view model set) and 0x1000 (full
            // invalidation). Example: 0x1801 = 0x1000 | 0x800 | 0x1, so this block runs when
            // isDzdTextVisible changed, when a new view model arrived or after invalidateAll.
            if ((dirtyFlags & 0x1801L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isDzdTextVisible
                        viewModelIsDzdTextVisible = viewModel.isDzdTextVisible();
                    }
                    // Registration runs even when the LiveData is null, so local id 0 always
                    // follows the LiveData of the current view model. Its changes come back
                    // through onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelIsDzdTextVisible);


                    if (viewModelIsDzdTextVisible != null) {
                        // read viewModel.isDzdTextVisible.getValue()
                        viewModelIsDzdTextVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDzdTextVisible.getValue());
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showLinkPaymentInformation
                        viewModelShowLinkPaymentInformation = viewModel.getShowLinkPaymentInformation();
                    }
                    // Local id 1 matches onFieldChange case 1 and bit 0x2. Each block below pairs
                    // its registration id n with bit 1 << n in the same way.
                    updateLiveDataRegistration(1, viewModelShowLinkPaymentInformation);


                    if (viewModelShowLinkPaymentInformation != null) {
                        // read viewModel.showLinkPaymentInformation.getValue()
                        viewModelShowLinkPaymentInformationGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowLinkPaymentInformation.getValue());
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isZdoTextEnabled
                        viewModelIsZdoTextEnabled = viewModel.isZdoTextEnabled();
                    }
                    updateLiveDataRegistration(2, viewModelIsZdoTextEnabled);


                    if (viewModelIsZdoTextEnabled != null) {
                        // read viewModel.isZdoTextEnabled.getValue()
                        viewModelIsZdoTextEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsZdoTextEnabled.getValue());
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showZkvLayout
                        viewModelShowZkvLayout = viewModel.getShowZkvLayout();
                    }
                    updateLiveDataRegistration(3, viewModelShowZkvLayout);


                    if (viewModelShowZkvLayout != null) {
                        // read viewModel.showZkvLayout.getValue()
                        viewModelShowZkvLayoutGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowZkvLayout.getValue());
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isDzdTextEnabled
                        viewModelIsDzdTextEnabled = viewModel.isDzdTextEnabled();
                    }
                    updateLiveDataRegistration(4, viewModelIsDzdTextEnabled);


                    if (viewModelIsDzdTextEnabled != null) {
                        // read viewModel.isDzdTextEnabled.getValue()
                        viewModelIsDzdTextEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDzdTextEnabled.getValue());
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.storingPostAddress
                        viewModelStoringPostAddress = viewModel.getStoringPostAddress();
                    }
                    updateLiveDataRegistration(5, viewModelStoringPostAddress);


                    if (viewModelStoringPostAddress != null) {
                        // read viewModel.storingPostAddress.getValue()
                        viewModelStoringPostAddressGetValue = viewModelStoringPostAddress.getValue();
                    }


                    // Despite the name, this is true when the address list is non-null; it drives
                    // the address view's visibility.
                    viewModelStoringPostAddressGetValueNull = (viewModelStoringPostAddressGetValue) != (null);
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isStoringPostAddressEnabled
                        viewModelIsStoringPostAddressEnabled = viewModel.isStoringPostAddressEnabled();
                    }
                    updateLiveDataRegistration(6, viewModelIsStoringPostAddressEnabled);


                    if (viewModelIsStoringPostAddressEnabled != null) {
                        // read viewModel.isStoringPostAddressEnabled.getValue()
                        viewModelIsStoringPostAddressEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsStoringPostAddressEnabled.getValue());
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.storingPostName
                        viewModelStoringPostName = viewModel.getStoringPostName();
                    }
                    updateLiveDataRegistration(7, viewModelStoringPostName);


                    if (viewModelStoringPostName != null) {
                        // read viewModel.storingPostName.getValue()
                        viewModelStoringPostNameGetValue = viewModelStoringPostName.getValue();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.zkvMessage
                        viewModelZkvMessage = viewModel.getZkvMessage();
                    }
                    updateLiveDataRegistration(8, viewModelZkvMessage);


                    if (viewModelZkvMessage != null) {
                        // read viewModel.zkvMessage.getValue()
                        viewModelZkvMessageGetValue = viewModelZkvMessage.getValue();
                    }


                    // True when the message is non-null; both message views are shown only then.
                    viewModelZkvMessageGetValueNull = (viewModelZkvMessageGetValue) != (null);
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isZdoTextVisible
                        viewModelIsZdoTextVisible = viewModel.isZdoTextVisible();
                    }
                    updateLiveDataRegistration(9, viewModelIsZdoTextVisible);


                    if (viewModelIsZdoTextVisible != null) {
                        // read viewModel.isZdoTextVisible.getValue()
                        viewModelIsZdoTextVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsZdoTextVisible.getValue());
                    }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.zkvCode
                        viewModelZkvCode = viewModel.getZkvCode();
                    }
                    updateLiveDataRegistration(10, viewModelZkvCode);


                    if (viewModelZkvCode != null) {
                        // read viewModel.zkvCode.getValue()
                        viewModelZkvCodeGetValue = viewModelZkvCode.getValue();
                    }


                    // True when the code is non-null; it controls the visibility of mboundView13
                    // and of mboundView4.
                    viewModelZkvCodeGetValueNull = (viewModelZkvCodeGetValue) != (null);
            }
        }
        // The apply section reuses the read masks, so a view is touched only when one of its
        // inputs was re-read in this pass.
        if ((dirtyFlags & 0x1840L) != 0) {

            this.mboundView10.setEnabled(viewModelIsStoringPostAddressEnabledGetValue);
            this.storingPostLabelTextView.setEnabled(viewModelIsStoringPostAddressEnabledGetValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // Visibility follows whether the list is non-null, not whether it is empty, so an
            // empty list still shows the view. setLines may then receive null when the list is
            // missing.
            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView10, viewModelStoringPostAddressGetValueNull);
            this.mboundView10.setLines(viewModelStoringPostAddressGetValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView11, viewModelShowZkvLayoutGetValue);
        }
        // Only the full-invalidation bit attaches listeners. mboundView5 and mboundView13 both get
        // handlers that call onZkvCodeViewClick, and mboundView6 and mboundView14 both get
        // handlers that call onZkvMessageViewClick.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.mboundView12.setOnClickListener(mCallback5);
            this.mboundView13.setOnClickListener(mCallback6);
            this.mboundView14.setOnClickListener(mCallback7);
            this.mboundView5.setOnClickListener(mCallback3);
            this.mboundView6.setOnClickListener(mCallback4);
        }
        // The payment information view is shown only while showLinkPaymentInformation holds true.
        if ((dirtyFlags & 0x1802L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView12, viewModelShowLinkPaymentInformationGetValue);
        }
        // Worked case: a new value in the zkvCode LiveData reaches onFieldChange with id 10, which
        // sets 0x400. This mask (0x1c00) then matches, the code is read once and written to both
        // code views.
        if ((dirtyFlags & 0x1c00L) != 0) {

            this.mboundView13.setZkvCode(viewModelZkvCodeGetValue);
            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView13, viewModelZkvCodeGetValueNull);
            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView4, viewModelZkvCodeGetValueNull);
            this.mboundView5.setZkvCode(viewModelZkvCodeGetValue);
        }
        // Both message views get the same message and the same non-null visibility flag, so they
        // always change together.
        if ((dirtyFlags & 0x1900L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView14, viewModelZkvMessageGetValueNull);
            this.mboundView14.setMessage(viewModelZkvMessageGetValue);
            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView6, viewModelZkvMessageGetValueNull);
            this.mboundView6.setMessage(viewModelZkvMessageGetValue);
        }
        // Example: isZdoTextEnabled holding null unboxes to false, so mboundView2 and mboundView7
        // are disabled together.
        if ((dirtyFlags & 0x1804L) != 0) {

            this.mboundView2.setEnabled(viewModelIsZdoTextEnabledGetValue);
            this.mboundView7.setEnabled(viewModelIsZdoTextEnabledGetValue);
        }
        // Visibility and enabled state of these text views come from separate LiveData fields and
        // are refreshed on separate bits.
        if ((dirtyFlags & 0x1a00L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView2, viewModelIsZdoTextVisibleGetValue);
            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView7, viewModelIsZdoTextVisibleGetValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            this.mboundView3.setEnabled(viewModelIsDzdTextEnabledGetValue);
            this.mboundView8.setEnabled(viewModelIsDzdTextEnabledGetValue);
        }
        // Mirrors the isZdoTextVisible pair above, for mboundView3 and mboundView8.
        if ((dirtyFlags & 0x1801L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView3, viewModelIsDzdTextVisibleGetValue);
            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.mboundView8, viewModelIsDzdTextVisibleGetValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // The label text is set through the library's TextViewBindingAdapter rather than
            // calling setText directly; a null name is passed through unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storingPostLabelTextView, viewModelStoringPostNameGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id each listener was built with. Ids 1 and 4 both call
        // onZkvCodeViewClick and ids 2 and 5 both call onZkvMessageViewClick, because two views of
        // each kind share a handler. Id 3 calls onLinkPaymentInformationClick.
        switch(sourceId) {
            // Source id 1 comes from mCallback3 on mboundView5.
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                cz.telrivex.postaonline2.fragment.packages.PackageDetailFragmentViewModel viewModel = mViewModel;



                // mViewModel is read once into a local and tested for null, so the method is
                // called on the instance that was checked. A click before any view model is set
                // does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onZkvCodeViewClick();
                }
                break;
            }
            // Source id 2 comes from mCallback4 on mboundView6; same null guard as above.
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                cz.telrivex.postaonline2.fragment.packages.PackageDetailFragmentViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onZkvMessageViewClick();
                }
                break;
            }
            // Source id 3 comes from mCallback5 on the payment information view mboundView12.
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                cz.telrivex.postaonline2.fragment.packages.PackageDetailFragmentViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onLinkPaymentInformationClick();
                }
                break;
            }
            // Source id 4 comes from mCallback6 on mboundView13 and reaches the same handler as id
            // 1.
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                cz.telrivex.postaonline2.fragment.packages.PackageDetailFragmentViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onZkvCodeViewClick();
                }
                break;
            }
            // Source id 5 comes from mCallback7 on mboundView14 and reaches the same handler as id
            // 2.
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                cz.telrivex.postaonline2.fragment.packages.PackageDetailFragmentViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onZkvMessageViewClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isDzdTextVisible
        flag 1 (0x2L): viewModel.showLinkPaymentInformation
        flag 2 (0x4L): viewModel.isZdoTextEnabled
        flag 3 (0x8L): viewModel.showZkvLayout
        flag 4 (0x10L): viewModel.isDzdTextEnabled
        flag 5 (0x20L): viewModel.storingPostAddress
        flag 6 (0x40L): viewModel.isStoringPostAddressEnabled
        flag 7 (0x80L): viewModel.storingPostName
        flag 8 (0x100L): viewModel.zkvMessage
        flag 9 (0x200L): viewModel.isZdoTextVisible
        flag 10 (0x400L): viewModel.zkvCode
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
