/*
 * Binds a post office detail layout to a PostOfficeDetailFragmentViewModel and pushes eight of its
 * LiveData values into seven views. The constructor turns the inflated tree into a 71-slot array,
 * hands most views to the parent binding, keeps three for itself, and schedules a first full pass.
 * Changes arrive through setViewModel or through onFieldChange when an observed LiveData emits,
 * and each one sets a bit in mDirtyFlags. executeBindings later takes and clears those bits under
 * the object's lock, then re-reads and re-applies only the values whose bits are set. Bits 8 and 9
 * belong to every mask, so replacing the view model or invalidating refreshes every bound view.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cz.telrivex.postaonline2.R;

/**
 * Holds the dirty-bit bookkeeping and the current view model reference, and exposes only the views
 * the parent binding has no field for.
 */
public class FragmentPostOfficeDetailBindingImpl extends FragmentPostOfficeDetailBinding {

    /**
     * There are no included layouts, so mapBindings has no include entries to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource id of each view that executeBindings never updates to its fixed slot in
     * the bindings array. Slots 0 to 6 go to the views the constructor pulls by index, so these
     * entries start at 7 and end at 70, which is why 71 slots are requested.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are R.id values and values are array indices. For example, R.id.view_content lands
        // in bindings[7], which the private constructor then casts to LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_content, 7);
        sViewsWithIds.put(R.id.bottom_sheet_detail, 8);
        sViewsWithIds.put(R.id.view_post_office, 9);
        sViewsWithIds.put(R.id.view_detail_background, 10);
        sViewsWithIds.put(R.id.view_detail, 11);
        sViewsWithIds.put(R.id.text_view_name, 12);
        sViewsWithIds.put(R.id.button_navigate, 13);
        sViewsWithIds.put(R.id.text_view_distance, 14);
        sViewsWithIds.put(R.id.stars_view, 15);
        sViewsWithIds.put(R.id.circle_view_open, 16);
        sViewsWithIds.put(R.id.text_view_open, 17);
        sViewsWithIds.put(R.id.btn_post_office_service, 18);
        sViewsWithIds.put(R.id.linear_address_panel, 19);
        sViewsWithIds.put(R.id.address_visible, 20);
        sViewsWithIds.put(R.id.street_text_view, 21);
        sViewsWithIds.put(R.id.district_text_view, 22);
        sViewsWithIds.put(R.id.post_code_and_city_text_view, 23);
        sViewsWithIds.put(R.id.address_extension_layout, 24);
        sViewsWithIds.put(R.id.button_address, 25);
        sViewsWithIds.put(R.id.phone_view, 26);
        sViewsWithIds.put(R.id.text_view_phone, 27);
        sViewsWithIds.put(R.id.button_phone, 28);
        sViewsWithIds.put(R.id.lay_open_hours, 29);
        sViewsWithIds.put(R.id.view_hours, 30);
        sViewsWithIds.put(R.id.button_hours, 31);
        sViewsWithIds.put(R.id.lay_notifications, 32);
        sViewsWithIds.put(R.id.view_frame_hours, 33);
        sViewsWithIds.put(R.id.view_hours_inner, 34);
        sViewsWithIds.put(R.id.view_monday, 35);
        sViewsWithIds.put(R.id.circle_view_monday, 36);
        sViewsWithIds.put(R.id.day_title_monday, 37);
        sViewsWithIds.put(R.id.text_view_hours_monday, 38);
        sViewsWithIds.put(R.id.view_tuesday, 39);
        sViewsWithIds.put(R.id.circle_view_tuesday, 40);
        sViewsWithIds.put(R.id.day_title_tuesday, 41);
        sViewsWithIds.put(R.id.text_view_hours_tuesday, 42);
        sViewsWithIds.put(R.id.view_wednesday, 43);
        sViewsWithIds.put(R.id.circle_view_wednesday, 44);
        sViewsWithIds.put(R.id.day_titlew_wednesday, 45);
        sViewsWithIds.put(R.id.text_view_hours_wednesday, 46);
        sViewsWithIds.put(R.id.view_thursday, 47);
        sViewsWithIds.put(R.id.circle_view_thursday, 48);
        sViewsWithIds.put(R.id.day_title_thursday, 49);
        sViewsWithIds.put(R.id.text_view_hours_thursday, 50);
        sViewsWithIds.put(R.id.view_friday, 51);
        sViewsWithIds.put(R.id.circle_view_friday, 52);
        sViewsWithIds.put(R.id.day_title_friday, 53);
        sViewsWithIds.put(R.id.text_view_hours_friday, 54);
        sViewsWithIds.put(R.id.view_saturday, 55);
        sViewsWithIds.put(R.id.circle_view_saturday, 56);
        sViewsWithIds.put(R.id.day_title_saturday, 57);
        sViewsWithIds.put(R.id.text_view_hours_saturday, 58);
        sViewsWithIds.put(R.id.view_sunday, 59);
        sViewsWithIds.put(R.id.circle_view_sunday, 60);
        sViewsWithIds.put(R.id.day_title_sunday, 61);
        sViewsWithIds.put(R.id.text_view_hours_sunday, 62);
        sViewsWithIds.put(R.id.view_peak_hours, 63);
        sViewsWithIds.put(R.id.spinner_day, 64);
        sViewsWithIds.put(R.id.recycler_view_peak_hours, 65);
        sViewsWithIds.put(R.id.tab_layout, 66);
        sViewsWithIds.put(R.id.view_pager, 67);
        sViewsWithIds.put(R.id.progress_bar, 68);
        sViewsWithIds.put(R.id.view_stored_package, 69);
        sViewsWithIds.put(R.id.button_clear_stored_package, 70);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final android.widget.TextView addressCountyAndRegionTextView;
    @NonNull
    private final android.widget.ImageView thumbnailImageView;

    /**
     * mapBindings walks root and fills a 71-element array, placing id-only views by sViewsWithIds,
     * and the private constructor reads views out of it by index. The size must stay one above the
     * highest index used (70), or those reads run past the end of the array.
     */
    public FragmentPostOfficeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }
    /**
     * Kept separate so that the mapped array can be built once and then shared by the super call
     * and the field assignments below.
     */
    private FragmentPostOfficeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 matches the LiveData slots 0 to 7 used by onFieldChange and
        // updateLiveDataRegistration. The argument list is positional, so each cast must match the
        // class of the view at that index. For example, bindings[67] must be a
        // WrapContentViewPager, or construction fails with ClassCastException.
        super(bindingComponent, root, 8
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[8]
            , null
            , (android.widget.Button) bindings[18]
            , (android.widget.ImageButton) bindings[25]
            , null
            , (android.widget.ImageButton) bindings[70]
            , null
            , (android.widget.ImageButton) bindings[31]
            , null
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageButton) bindings[28]
            , (cz.telrivex.postaonline2.customview.CircleView) bindings[52]
            , (cz.telrivex.postaonline2.customview.CircleView) bindings[36]
            , (cz.telrivex.postaonline2.customview.CircleView) bindings[16]
            , (cz.telrivex.postaonline2.customview.CircleView) bindings[56]
            , (cz.telrivex.postaonline2.customview.CircleView) bindings[60]
            , (cz.telrivex.postaonline2.customview.CircleView) bindings[48]
            , (cz.telrivex.postaonline2.customview.CircleView) bindings[40]
            , (cz.telrivex.postaonline2.customview.CircleView) bindings[44]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.cardview.widget.CardView) bindings[29]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (cz.telrivex.postaonline2.customview.LabelTextView) bindings[3]
            , (cz.telrivex.postaonline2.customview.LabelTextView) bindings[2]
            , (cz.telrivex.postaonline2.customview.LabelTextView) bindings[1]
            , (android.widget.ProgressBar) bindings[68]
            , (androidx.recyclerview.widget.RecyclerView) bindings[65]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Spinner) bindings[64]
            , (cz.telrivex.postaonline2.customview.StarsView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (com.google.android.material.tabs.TabLayout) bindings[66]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[10]
            , null
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[51]
            , null
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[35]
            , (cz.telrivex.postaonline2.customview.WrapContentViewPager) bindings[67]
            , (android.widget.LinearLayout) bindings[63]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[43]
            );
        // Slots 0, 5 and 6 are held only in this class: the root layout, plus two views that
        // executeBindings writes to directly.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.addressCountyAndRegionTextView = (android.widget.TextView) bindings[5];
        this.addressCountyAndRegionTextView.setTag(null);
        this.thumbnailImageView = (android.widget.ImageView) bindings[6];
        this.thumbnailImageView.setTag(null);
        // These four views sit in slots 1 to 4 and were passed to super; here their tags are only
        // cleared, the same as for the three local views above.
        this.postCodeLabelTextView.setTag(null);
        this.postOfficeParcelServiceLabelTextView.setTag(null);
        this.postOfficeTypeLabelTextView.setTag(null);
        this.specificationPlaceTextView.setTag(null);
        // Records this binding against the root view before the first pass is scheduled.
        setRootTag(root);
        // Sets bit 9, which is in every mask, so the first executeBindings touches every bound
        // view even if no view model has been set yet. In that case the text becomes null, the
        // flags false and the colours 0.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x200 rather than OR-ing them in. That is enough, because
     * 0x200 is part of every mask executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        // mDirtyFlags is also read and cleared in executeBindings and read in hasPendingBindings,
        // all under this same lock.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is set, including bits from LiveData emissions that no
     * pass has applied yet.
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
     * Only variable id 1 (viewModel) is accepted, and any other id returns false so the caller
     * knows this layout has no such variable. An object of the wrong type under id 1 fails the
     * cast below.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1: viewModel
        if (1 == variableId) {
            setViewModel((cz.telrivex.postaonline2.fragment.postoffice.PostOfficeDetailFragmentViewModel) variable);
        }
        else {
            // Nothing is stored and no bit is set for an unknown id.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The view model may be null, in which case every LiveData read below yields nothing and the
     * views fall back to null text, false visibility and colour 0.
     */
    @Override
    public void setViewModel(@Nullable cz.telrivex.postaonline2.fragment.postoffice.PostOfficeDetailFragmentViewModel ViewModel) {
        // The reference is written outside the lock, while executeBindings reads it once per pass
        // into a local.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 8 belongs to every per-value mask, so the next pass fetches all eight LiveData
            // from the new model and moves the observers onto them.
            mDirtyFlags |= 0x100L;
        }
        // Uses the same id 1 that setVariable maps to viewModel.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration, and slot n is routed to a
     * handler that sets bit 1 << n. For example, a postcode emission arrives as slot 3 and sets
     * 0x8. Unknown slots fall through and return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThumbnailUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAddressCountyAndRegion((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSpecificationPlace((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPostcode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPostOfficeTypeTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelHasPostOfficeParcelService((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelPostOfficeTypeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelPostOfficeTypeFillColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below acts only when fieldId is 0. Any other id leaves the flags alone and
     * returns false, and true reports the change as one needing a rebind.
     */
    private boolean onChangeViewModelThumbnailUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelThumbnailUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets bit 0x2, which only the address county and region read step and its text view
     * test.
     */
    private boolean onChangeViewModelAddressCountyAndRegion(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddressCountyAndRegion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets bit 0x4, which drives both the specification place text and its visibility.
     */
    private boolean onChangeViewModelSpecificationPlace(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSpecificationPlace, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets bit 0x8, which drives both the formatted postcode label and its visibility.
     */
    private boolean onChangeViewModelPostcode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPostcode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets bit 0x10, which affects only the type label's text colour.
     */
    private boolean onChangeViewModelPostOfficeTypeTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPostOfficeTypeTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets bit 0x20, which affects only the parcel service label's visibility.
     */
    private boolean onChangeViewModelHasPostOfficeParcelService(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasPostOfficeParcelService, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets bit 0x40, which affects only the type label's text.
     */
    private boolean onChangeViewModelPostOfficeTypeText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPostOfficeTypeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets bit 0x80, which drives both the fill and stroke colour of the type label.
     */
    private boolean onChangeViewModelPostOfficeTypeFillColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPostOfficeTypeFillColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: first each dirty value is read from the view model and its LiveData is
     * re-registered, then the views whose bits are set are updated from those locals.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing it under the lock means an emission that arrives while
        // views are being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once so that one pass never mixes two models. A concurrent
        // setViewModel also sets bit 8, so the next pass catches up.
        cz.telrivex.postaonline2.fragment.postoffice.PostOfficeDetailFragmentViewModel viewModel = mViewModel;
        // These defaults stand in whenever the view model, a LiveData or its value is null:
        // strings stay null, booleans false and colours 0.
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasPostOfficeParcelService = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPostcode = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddressCountyAndRegion = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSpecificationPlace = null;
        int viewModelPostOfficeTypeTextColorGetValue = 0;
        int viewModelPostOfficeTypeFillColorGetValue = 0;
        boolean viewModelThumbnailUrlHasElements = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPostOfficeTypeTextColor = null;
        java.lang.String viewModelSpecificationPlaceGetValue = null;
        java.lang.String viewModelAddressCountyAndRegionGetValue = null;
        java.lang.String viewModelThumbnailUrlGetValue = null;
        java.lang.String viewModelPostcodeValue = null;
        java.lang.String viewModelPostcodeGetValue = null;
        boolean viewModelPostcodeHasElements = false;
        java.lang.String viewModelPostOfficeTypeText = null;
        boolean viewModelHasPostOfficeParcel = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelThumbnailUrl = null;
        boolean specificationPlaceHasElements = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPostOfficeTypeFillColor = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPostOfficeTypeText = null;

        // 0x3ff covers bits 0 to 9. When none of them is set, every read is skipped, and so is
        // every apply step, since each of their masks lies inside 0x3ff.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x301 is bit 0 (thumbnailUrl) plus bits 8 and 9. For example, if only the thumbnail
            // emitted, dirtyFlags is 0x1: this test passes, while 0x302 through 0x380 all give 0,
            // so only the thumbnail view changes.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.thumbnailUrl
                        ViewModelThumbnailUrl = viewModel.getThumbnailUrl();
                    }
                    // The registration is redone on every run of this step, so slot 0 follows
                    // whatever LiveData the model now returns, or none. It comes before getValue
                    // so that later emissions reach onFieldChange slot 0.
                    updateLiveDataRegistration(0, ViewModelThumbnailUrl);


                    // A missing LiveData leaves the value null, and Converter.isNullOrEmpty then
                    // makes viewModelThumbnailUrlHasElements false.
                    if (ViewModelThumbnailUrl != null) {
                        // read viewModel.thumbnailUrl.getValue()
                        viewModelThumbnailUrlGetValue = ViewModelThumbnailUrl.getValue();
                    }


                    // read !Converter.isNullOrEmpty(viewModel.thumbnailUrl.getValue())
                    viewModelThumbnailUrlHasElements = !cz.telrivex.postaonline2.databinding.converters.Converter.isNullOrEmpty(
                            viewModelThumbnailUrlGetValue);
            }
            // The address value is only read here; no visibility is derived from it.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addressCountyAndRegion
                        ViewModelAddressCountyAndRegion = viewModel.getAddressCountyAndRegion();
                    }
                    updateLiveDataRegistration(1, ViewModelAddressCountyAndRegion);


                    if (ViewModelAddressCountyAndRegion != null) {
                        // read viewModel.addressCountyAndRegion.getValue()
                        viewModelAddressCountyAndRegionGetValue = ViewModelAddressCountyAndRegion.getValue();
                    }
            }
            // Like the thumbnail step, this derives a visibility flag from whether the value is
            // null or empty.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.specificationPlace
                        ViewModelSpecificationPlace = viewModel.getSpecificationPlace();
                    }
                    updateLiveDataRegistration(2, ViewModelSpecificationPlace);


                    if (ViewModelSpecificationPlace != null) {
                        // read viewModel.specificationPlace.getValue()
                        viewModelSpecificationPlaceGetValue = ViewModelSpecificationPlace.getValue();
                    }


                    // read !Converter.isNullOrEmpty(viewModel.specificationPlace.getValue())
                    specificationPlaceHasElements = !cz.telrivex.postaonline2.databinding.converters.Converter.isNullOrEmpty(
                            viewModelSpecificationPlaceGetValue);
            }
            // The same raw value feeds two results: the text through Converter.formatPostcode, and
            // the visibility through isNullOrEmpty on the unformatted value.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.postcode
                        ViewModelPostcode = viewModel.getPostcode();
                    }
                    updateLiveDataRegistration(3, ViewModelPostcode);


                    if (ViewModelPostcode != null) {
                        // read viewModel.postcode.getValue()
                        viewModelPostcodeGetValue = ViewModelPostcode.getValue();
                    }


                    // read !Converter.isNullOrEmpty(viewModel.postcode.getValue())
                    viewModelPostcodeHasElements = !cz.telrivex.postaonline2.databinding.converters.Converter.isNullOrEmpty(
                            viewModelPostcodeGetValue);
                    // read Converter.formatPostcode(viewModel.postcode.getValue())
                    viewModelPostcodeValue = cz.telrivex.postaonline2.databinding.converters.Converter.formatPostcode(
                        viewModelPostcodeGetValue);
            }
            // safeUnbox turns a null Integer into 0, so a missing colour is applied as 0 rather
            // than throwing.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.postOfficeTypeTextColor
                        ViewModelPostOfficeTypeTextColor = viewModel.getPostOfficeTypeTextColor();
                    }
                    updateLiveDataRegistration(4, ViewModelPostOfficeTypeTextColor);


                    if (ViewModelPostOfficeTypeTextColor != null) {
                        // read viewModel.postOfficeTypeTextColor.getValue()
                        viewModelPostOfficeTypeTextColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelPostOfficeTypeTextColor.getValue());
                    }
            }
            // safeUnbox turns a null Boolean into false, which hides the parcel service label.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasPostOfficeParcelService
                        ViewModelHasPostOfficeParcelService = viewModel.getHasPostOfficeParcelService();
                    }
                    updateLiveDataRegistration(5, ViewModelHasPostOfficeParcelService);


                    if (ViewModelHasPostOfficeParcelService != null) {
                        // read viewModel.hasPostOfficeParcelService.getValue()
                        viewModelHasPostOfficeParcel = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelHasPostOfficeParcelService.getValue());
                    }
            }
            // The type text is used as read, with no conversion.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.postOfficeTypeText
                        ViewModelPostOfficeTypeText = viewModel.getPostOfficeTypeText();
                    }
                    updateLiveDataRegistration(6, ViewModelPostOfficeTypeText);


                    if (ViewModelPostOfficeTypeText != null) {
                        // read viewModel.postOfficeTypeText.getValue()
                        viewModelPostOfficeTypeText = ViewModelPostOfficeTypeText.getValue();
                    }
            }
            // The fill colour read here is later applied to both fill and stroke.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.postOfficeTypeFillColor
                        ViewModelPostOfficeTypeFillColor = viewModel.getPostOfficeTypeFillColor();
                    }
                    updateLiveDataRegistration(7, ViewModelPostOfficeTypeFillColor);


                    if (ViewModelPostOfficeTypeFillColor != null) {
                        // read viewModel.postOfficeTypeFillColor.getValue()
                        viewModelPostOfficeTypeFillColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelPostOfficeTypeFillColor.getValue());
                    }
            }
        }
        // Each apply step tests the same mask as its read step. That matters, because in a pass
        // that skipped the read the local still holds its default and would otherwise wipe the
        // view.
        if ((dirtyFlags & 0x302L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressCountyAndRegionTextView, viewModelAddressCountyAndRegionGetValue);
        }
        // The image source and its visibility both come from the URL read under 0x301, so an empty
        // URL both loads nothing and hides the view.
        if ((dirtyFlags & 0x301L) != 0) {

                cz.telrivex.postaonline2.databinding.adapters.GlideBindingAdapters.setGlidePostOfficeImageSrc(this.thumbnailImageView, viewModelThumbnailUrlGetValue);
                cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.thumbnailImageView, viewModelThumbnailUrlHasElements);
        }
        // The text shown is the formatted postcode, but it is hidden only when the raw postcode is
        // null or empty.
        if ((dirtyFlags & 0x308L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postCodeLabelTextView, viewModelPostcodeValue);
                cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.postCodeLabelTextView, viewModelPostcodeHasElements);
        }
        // The label is shown only when the LiveData holds true; null or false hides it.
        if ((dirtyFlags & 0x320L) != 0) {

                cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.postOfficeParcelServiceLabelTextView, viewModelHasPostOfficeParcel);
        }
        // The label's text, text colour and fill are each tied to separate bits, so one can change
        // without the others being rewritten.
        if ((dirtyFlags & 0x340L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postOfficeTypeLabelTextView, viewModelPostOfficeTypeText);
        }
        if ((dirtyFlags & 0x310L) != 0) {

                this.postOfficeTypeLabelTextView.setTextColor(viewModelPostOfficeTypeTextColorGetValue);
        }
        // Stroke and fill always receive the same value, so the border changes together with the
        // fill whenever bit 7 is set.
        if ((dirtyFlags & 0x380L) != 0) {

                this.postOfficeTypeLabelTextView.setFillColor(viewModelPostOfficeTypeFillColorGetValue);
                this.postOfficeTypeLabelTextView.setStrokeColor(viewModelPostOfficeTypeFillColorGetValue);
        }
        // Text and visibility both come from the specification place value read under 0x304.
        if ((dirtyFlags & 0x304L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specificationPlaceTextView, viewModelSpecificationPlaceGetValue);
                cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.specificationPlaceTextView, specificationPlaceHasElements);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.thumbnailUrl
        flag 1 (0x2L): viewModel.addressCountyAndRegion
        flag 2 (0x4L): viewModel.specificationPlace
        flag 3 (0x8L): viewModel.postcode
        flag 4 (0x10L): viewModel.postOfficeTypeTextColor
        flag 5 (0x20L): viewModel.hasPostOfficeParcelService
        flag 6 (0x40L): viewModel.postOfficeTypeText
        flag 7 (0x80L): viewModel.postOfficeTypeFillColor
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
