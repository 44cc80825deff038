/*
 * Binds the wide-screen post-office detail layout to a PostOfficeDetailFragmentViewModel and
 * pushes eight LiveData values into the views that carry expressions. Each LiveData has a local
 * field id from 0 to 7 and a matching bit from 0x1 to 0x80 in mDirtyFlags. Bit 0x100 marks a new
 * view model and 0x200 marks a full invalidation. Change callbacks and setters only set bits under
 * a lock and ask for a rebind. executeBindings later takes the bits, re-reads and re-registers
 * only the dirty LiveData, and writes text, colour, image and visibility to the views.
 */
package cz.telrivex.postaonline2.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.databinding.converters.Converter;

/**
 * Extends FragmentPostOfficeDetailBinding, which supplies mViewModel and the label and text view
 * fields used here. This subclass adds three private views that only it binds, plus all of the
 * dirty-bit tracking.
 */
public class FragmentPostOfficeDetailBindingSw600dpImpl extends FragmentPostOfficeDetailBinding  {

    /**
     * Null because this layout has no included layouts to map. It is passed unchanged to
     * mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots 7 to 75 of the array that mapBindings fills. Slots 0 to 6
     * are not listed because those views carry binding tags and are located that way. Each number
     * must stay below the 76 passed to mapBindings and must match the cast the private constructor
     * applies to that slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_header, 7);
        sViewsWithIds.put(R.id.button_back, 8);
        sViewsWithIds.put(R.id.button_favourite, 9);
        sViewsWithIds.put(R.id.view_divider, 10);
        sViewsWithIds.put(R.id.view_content, 11);
        sViewsWithIds.put(R.id.button_locate, 12);
        sViewsWithIds.put(R.id.bottom_sheet_detail, 13);
        sViewsWithIds.put(R.id.view_post_office, 14);
        sViewsWithIds.put(R.id.view_detail_background, 15);
        sViewsWithIds.put(R.id.view_detail, 16);
        sViewsWithIds.put(R.id.text_view_name, 17);
        sViewsWithIds.put(R.id.button_navigate, 18);
        sViewsWithIds.put(R.id.text_view_distance, 19);
        sViewsWithIds.put(R.id.stars_view, 20);
        sViewsWithIds.put(R.id.circle_view_open, 21);
        sViewsWithIds.put(R.id.text_view_open, 22);
        sViewsWithIds.put(R.id.btn_post_office_service, 23);
        sViewsWithIds.put(R.id.linear_address_panel, 24);
        sViewsWithIds.put(R.id.address_visible, 25);
        sViewsWithIds.put(R.id.street_text_view, 26);
        sViewsWithIds.put(R.id.district_text_view, 27);
        sViewsWithIds.put(R.id.post_code_and_city_text_view, 28);
        sViewsWithIds.put(R.id.address_extension_layout, 29);
        sViewsWithIds.put(R.id.button_address, 30);
        sViewsWithIds.put(R.id.phone_view, 31);
        sViewsWithIds.put(R.id.text_view_phone, 32);
        sViewsWithIds.put(R.id.button_phone, 33);
        sViewsWithIds.put(R.id.lay_open_hours, 34);
        sViewsWithIds.put(R.id.view_hours, 35);
        sViewsWithIds.put(R.id.button_hours, 36);
        sViewsWithIds.put(R.id.lay_notifications, 37);
        sViewsWithIds.put(R.id.view_frame_hours, 38);
        sViewsWithIds.put(R.id.view_hours_inner, 39);
        sViewsWithIds.put(R.id.view_monday, 40);
        sViewsWithIds.put(R.id.circle_view_monday, 41);
        sViewsWithIds.put(R.id.day_title_monday, 42);
        sViewsWithIds.put(R.id.text_view_hours_monday, 43);
        sViewsWithIds.put(R.id.view_tuesday, 44);
        sViewsWithIds.put(R.id.circle_view_tuesday, 45);
        sViewsWithIds.put(R.id.day_title_tuesday, 46);
        sViewsWithIds.put(R.id.text_view_hours_tuesday, 47);
        sViewsWithIds.put(R.id.view_wednesday, 48);
        sViewsWithIds.put(R.id.circle_view_wednesday, 49);
        sViewsWithIds.put(R.id.day_titlew_wednesday, 50);
        sViewsWithIds.put(R.id.text_view_hours_wednesday, 51);
        sViewsWithIds.put(R.id.view_thursday, 52);
        sViewsWithIds.put(R.id.circle_view_thursday, 53);
        sViewsWithIds.put(R.id.day_title_thursday, 54);
        sViewsWithIds.put(R.id.text_view_hours_thursday, 55);
        sViewsWithIds.put(R.id.view_friday, 56);
        sViewsWithIds.put(R.id.circle_view_friday, 57);
        sViewsWithIds.put(R.id.day_title_friday, 58);
        sViewsWithIds.put(R.id.text_view_hours_friday, 59);
        sViewsWithIds.put(R.id.view_saturday, 60);
        sViewsWithIds.put(R.id.circle_view_saturday, 61);
        sViewsWithIds.put(R.id.day_title_saturday, 62);
        sViewsWithIds.put(R.id.text_view_hours_saturday, 63);
        sViewsWithIds.put(R.id.view_sunday, 64);
        sViewsWithIds.put(R.id.circle_view_sunday, 65);
        sViewsWithIds.put(R.id.day_title_sunday, 66);
        sViewsWithIds.put(R.id.text_view_hours_sunday, 67);
        sViewsWithIds.put(R.id.view_peak_hours, 68);
        sViewsWithIds.put(R.id.spinner_day, 69);
        sViewsWithIds.put(R.id.recycler_view_peak_hours, 70);
        sViewsWithIds.put(R.id.tab_layout, 71);
        sViewsWithIds.put(R.id.view_pager, 72);
        sViewsWithIds.put(R.id.progress_bar, 73);
        sViewsWithIds.put(R.id.view_stored_package, 74);
        sViewsWithIds.put(R.id.button_clear_stored_package, 75);
    }
    /**
     * Slot 0 of the mapped array, the layout root.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Slot 5. It only receives the address county and region text in executeBindings.
     */
    @NonNull
    private final TextView addressCountyAndRegionTextView;
    /**
     * Slot 6. It gets the thumbnail image and its visibility from the thumbnail URL.
     */
    @NonNull
    private final ImageView thumbnailImageView;

    /**
     * Bits 0x1 to 0x80 stand for LiveData fields 0 to 7, 0x100 for a new view model and 0x200 for
     * invalidateAll. Every read and write happens inside synchronized(this). The initial -1 sets
     * every bit until the constructor's invalidateAll replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and returns an array of 76 views, indexed by sViewsWithIds or by
     * binding tag. The private constructor then casts the slots to the types it needs.
     */
    public FragmentPostOfficeDetailBindingSw600dpImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 76, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 8 as the count of local observable fields, matching ids 0 to 7 in onFieldChange. Each
     * slot cast must match the real class of the view at that index, otherwise construction fails
     * with a ClassCastException.
     */
    @SuppressLint("RestrictedApi")
    private FragmentPostOfficeDetailBindingSw600dpImpl(DataBindingComponent bindings, View root, Object[] bindingComponents) {
        super(bindings, root, 8
            , (android.widget.LinearLayout) bindingComponents[29]
            , (android.widget.LinearLayout) bindingComponents[25]
            , (android.widget.RelativeLayout) bindingComponents[13]
            , null
            , (android.widget.Button) bindingComponents[23]
            , (android.widget.ImageButton) bindingComponents[30]
            , (android.widget.ImageButton) bindingComponents[8]
            , (android.widget.ImageButton) bindingComponents[75]
            , (android.widget.ImageButton) bindingComponents[9]
            , (android.widget.ImageButton) bindingComponents[36]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindingComponents[12]
            , (android.widget.RelativeLayout) bindingComponents[18]
            , (android.widget.ImageButton) bindingComponents[33]
            , (cz.telrivex.postaonline2.customview.CircleView) bindingComponents[57]
            , (cz.telrivex.postaonline2.customview.CircleView) bindingComponents[41]
            , (cz.telrivex.postaonline2.customview.CircleView) bindingComponents[21]
            , (cz.telrivex.postaonline2.customview.CircleView) bindingComponents[61]
            , (cz.telrivex.postaonline2.customview.CircleView) bindingComponents[65]
            , (cz.telrivex.postaonline2.customview.CircleView) bindingComponents[53]
            , (cz.telrivex.postaonline2.customview.CircleView) bindingComponents[45]
            , (cz.telrivex.postaonline2.customview.CircleView) bindingComponents[49]
            , (android.widget.TextView) bindingComponents[58]
            , (android.widget.TextView) bindingComponents[42]
            , (android.widget.TextView) bindingComponents[62]
            , (android.widget.TextView) bindingComponents[66]
            , (android.widget.TextView) bindingComponents[54]
            , (android.widget.TextView) bindingComponents[46]
            , (android.widget.TextView) bindingComponents[50]
            , (android.widget.TextView) bindingComponents[27]
            , (android.widget.LinearLayout) bindingComponents[37]
            , (androidx.cardview.widget.CardView) bindingComponents[34]
            , (android.widget.LinearLayout) bindingComponents[24]
            , (androidx.cardview.widget.CardView) bindingComponents[31]
            , (android.widget.TextView) bindingComponents[28]
            , (cz.telrivex.postaonline2.customview.LabelTextView) bindingComponents[3]
            , (cz.telrivex.postaonline2.customview.LabelTextView) bindingComponents[2]
            , (cz.telrivex.postaonline2.customview.LabelTextView) bindingComponents[1]
            , (android.widget.ProgressBar) bindingComponents[73]
            , (androidx.recyclerview.widget.RecyclerView) bindingComponents[70]
            , (android.widget.TextView) bindingComponents[4]
            , (android.widget.Spinner) bindingComponents[69]
            , (cz.telrivex.postaonline2.customview.StarsView) bindingComponents[20]
            , (android.widget.TextView) bindingComponents[26]
            , (com.google.android.material.tabs.TabLayout) bindingComponents[71]
            , (android.widget.TextView) bindingComponents[19]
            , (android.widget.TextView) bindingComponents[59]
            , (android.widget.TextView) bindingComponents[43]
            , (android.widget.TextView) bindingComponents[63]
            , (android.widget.TextView) bindingComponents[67]
            , (android.widget.TextView) bindingComponents[55]
            , (android.widget.TextView) bindingComponents[47]
            , (android.widget.TextView) bindingComponents[51]
            , (android.widget.TextView) bindingComponents[17]
            , (android.widget.TextView) bindingComponents[22]
            , (android.widget.TextView) bindingComponents[32]
            , (android.widget.LinearLayout) bindingComponents[11]
            , (android.widget.LinearLayout) bindingComponents[16]
            , (android.view.View) bindingComponents[15]
            , (android.view.View) bindingComponents[10]
            , (android.widget.FrameLayout) bindingComponents[38]
            , (android.widget.LinearLayout) bindingComponents[56]
            , (android.widget.LinearLayout) bindingComponents[7]
            , (android.widget.LinearLayout) bindingComponents[35]
            , (android.widget.LinearLayout) bindingComponents[39]
            , (android.widget.LinearLayout) bindingComponents[40]
            , (cz.telrivex.postaonline2.customview.WrapContentViewPager) bindingComponents[72]
            , (android.widget.LinearLayout) bindingComponents[68]
            , (androidx.core.widget.NestedScrollView) bindingComponents[14]
            , (android.widget.LinearLayout) bindingComponents[60]
            , (android.widget.LinearLayout) bindingComponents[74]
            , (android.widget.LinearLayout) bindingComponents[64]
            , (android.widget.LinearLayout) bindingComponents[52]
            , (android.widget.LinearLayout) bindingComponents[44]
            , (android.widget.LinearLayout) bindingComponents[48]
            );
        // Clears the tag on each expression-bound view once it has been mapped, so the tag no
        // longer holds the binding marker.
        this.rootLayout = (android.widget.RelativeLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        this.addressCountyAndRegionTextView = (android.widget.TextView) bindingComponents[5];
        this.addressCountyAndRegionTextView.setTag(null);
        this.thumbnailImageView = (android.widget.ImageView) bindingComponents[6];
        this.thumbnailImageView.setTag(null);
        this.postCodeLabelTextView.setTag(null);
        this.postOfficeParcelServiceLabelTextView.setTag(null);
        this.postOfficeTypeLabelTextView.setTag(null);
        this.specificationPlaceTextView.setTag(null);
        // Associates the root view with this binding so the binding can be found again from the
        // view.
        setRootTag(root);
        // Must come after every view field is assigned, because the rebind it schedules writes to
        // those fields.
        invalidateAll();
    }

    /**
     * Assigns 0x200 rather than OR-ing it, which discards any pending bits. No update is lost,
     * because 0x200 falls inside every section mask in executeBindings, so every LiveData is
     * re-read and every view is rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment any bit is set until executeBindings copies and clears the
     * flags.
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
     * Variable id 1 is the only one accepted; it is the same id that setViewModel notifies. Any
     * other id returns false, so a caller can tell that the variable is not part of this layout. A
     * null value for id 1 is passed through to setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((cz.telrivex.postaonline2.fragment.postoffice.PostOfficeDetailFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * ORs in 0x100 on top of any pending bits. Every section mask includes 0x100, so the next pass
     * re-reads all eight LiveData from the new model and moves the observers to them. With a null
     * model, every LiveData stays null, all registrations are dropped, and the views receive null,
     * 0 or false.
     */
    @Override
    public void setViewModel(@Nullable cz.telrivex.postaonline2.fragment.postoffice.PostOfficeDetailFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Informs property listeners on this binding about id 1 before asking for a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Receives the local field id under which executeBindings registered each LiveData through
     * updateLiveDataRegistration. An unknown id returns false and marks nothing dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThumbnailUrl((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelAddressCountyAndRegion((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelSpecificationPlace((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelPostcode((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelPostOfficeTypeTextColor((MutableLiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelHasPostOfficeParcelService((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelPostOfficeTypeText((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelPostOfficeTypeFillColor((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Every onChange helper has the same shape. Only fieldId 0, the whole-value change a LiveData
     * reports, sets the bit for that field. Any other id returns false. For example, a postcode
     * change arrives as local id 3 and sets 0x8.
     */
    private boolean onChangeViewModelThumbnailUrl(MutableLiveData<String> ViewModelThumbnailUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressCountyAndRegion(MutableLiveData<String> ViewModelAddressCountyAndRegion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpecificationPlace(MutableLiveData<String> ViewModelSpecificationPlace, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPostcode(MutableLiveData<String> ViewModelPostcode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The colour fields use the same scheme: text colour is id 4 and sets 0x10.
     */
    private boolean onChangeViewModelPostOfficeTypeTextColor(MutableLiveData<Integer> ViewModelPostOfficeTypeTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasPostOfficeParcelService(MutableLiveData<Boolean> ViewModelHasPostOfficeParcelService, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPostOfficeTypeText(MutableLiveData<String> ViewModelPostOfficeTypeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fill colour is id 7 and sets 0x80, the highest per-field bit. Bits 0x100 and 0x200 already
     * belong to the view model and invalidateAll.
     */
    private boolean onChangeViewModelPostOfficeTypeFillColor(MutableLiveData<Integer> ViewModelPostOfficeTypeFillColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags in one locked step. A change that arrives during this pass sets
     * fresh bits for a later pass instead of being wiped out.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local keeps its default of null, false or 0 when its section is skipped. The
        // matching view write is skipped too, because it uses the same mask.
        boolean androidxDatabindingConverterConvertersIsNullOrEmptyViewModelThumbnailUrlGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPostOfficeTypeFillColorGetValue = 0;
        java.lang.String androidxDatabindingConverterFormatPostcodeViewModelPostcodeGetValue = null;
        java.lang.String viewModelSpecificationPlaceGetValue = null;
        cz.telrivex.postaonline2.fragment.postoffice.PostOfficeDetailFragmentViewModel viewModel = mViewModel;
        java.lang.String viewModelPostOfficeTypeTextGetValue = null;
        java.lang.Boolean viewModelHasPostOfficeParcelServiceGetValue = null;
        boolean androidxDatabindingConverterConvertersIsNullOrEmptyViewModelSpecificationPlaceGetValue = false;
        boolean androidxDatabindingConverterConvertersIsNullOrEmptyViewModelThumbnailUrlGetValueViewModelThumbnailUrlGetValue = false;
        java.lang.String viewModelAddressCountyAndRegionGetValue = null;
        java.lang.Integer viewModelPostOfficeTypeTextColorGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSpecificationPlace = null;
        boolean androidxDatabindingConverterConvertersIsNullOrEmptyViewModelPostcodeGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddressCountyAndRegion = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHasPostOfficeParcelService = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPostcode = null;
        java.lang.String viewModelPostcodeGetValue = null;
        boolean androidxDatabindingConverterConvertersIsNullOrEmptyViewModelPostcodeGetValueViewModelPostcodeGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPostOfficeTypeText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelThumbnailUrl = null;
        java.lang.String viewModelThumbnailUrlGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPostOfficeTypeFillColor = null;
        java.lang.Integer viewModelPostOfficeTypeFillColorGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPostOfficeTypeTextColor = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasPostOfficeParcelServiceGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPostOfficeTypeTextColorGetValue = 0;

        // 0x3ff covers all ten bits. With no bit set, nothing is read, although the write checks
        // that follow still run and find nothing dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each section's mask is its field bit OR 0x300. For example, a postcode change alone
            // gives dirtyFlags 0x8: 0x8 & 0x308 is non-zero while 0x8 & 0x301 is zero, so only the
            // postcode is re-read. After setViewModel, 0x100 matches every mask.
            if (((dirtyFlags & 0x301L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.thumbnailUrl
                        viewModelThumbnailUrl = viewModel.getThumbnailUrl();
                    }
                    // Observes the current thumbnail LiveData under id 0, replacing whatever was
                    // registered before and dropping the observer when it is null. Without this
                    // call, a new model's LiveData would never reach onFieldChange.
                    updateLiveDataRegistration(0, viewModelThumbnailUrl);


                    // A null view model or a null LiveData leaves the value null, and it still
                    // flows to Converter below.
                    if (viewModelThumbnailUrl != null) {
                        // read viewModel.thumbnailUrl.getValue()
                        viewModelThumbnailUrlGetValue = viewModelThumbnailUrl.getValue();
                    }


                    // read Converter.isNullOrEmpty(viewModel.thumbnailUrl.getValue())
                    androidxDatabindingConverterConvertersIsNullOrEmptyViewModelThumbnailUrlGetValue = Converter.isNullOrEmpty(viewModelThumbnailUrlGetValue);


                    // read !Converter.isNullOrEmpty(viewModel.thumbnailUrl.getValue())
                    androidxDatabindingConverterConvertersIsNullOrEmptyViewModelThumbnailUrlGetValueViewModelThumbnailUrlGetValue = !androidxDatabindingConverterConvertersIsNullOrEmptyViewModelThumbnailUrlGetValue;
            }
            // The address value goes to the view as is, with no converter and no visibility flag.
            if (((dirtyFlags & 0x302L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.addressCountyAndRegion
                        viewModelAddressCountyAndRegion = viewModel.getAddressCountyAndRegion();
                    }
                    updateLiveDataRegistration(1, viewModelAddressCountyAndRegion);


                    if (viewModelAddressCountyAndRegion != null) {
                        // read viewModel.addressCountyAndRegion.getValue()
                        viewModelAddressCountyAndRegionGetValue = viewModelAddressCountyAndRegion.getValue();
                    }
            }
            // Only the visibility flag goes through Converter here; the text itself is passed raw.
            if (((dirtyFlags & 0x304L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.specificationPlace
                        viewModelSpecificationPlace = viewModel.getSpecificationPlace();
                    }
                    updateLiveDataRegistration(2, viewModelSpecificationPlace);


                    if (viewModelSpecificationPlace != null) {
                        // read viewModel.specificationPlace.getValue()
                        viewModelSpecificationPlaceGetValue = viewModelSpecificationPlace.getValue();
                    }


                    // read !Converter.isNullOrEmpty(viewModel.specificationPlace.getValue())
                    androidxDatabindingConverterConvertersIsNullOrEmptyViewModelSpecificationPlaceGetValue = !Converter.isNullOrEmpty(viewModelSpecificationPlaceGetValue);
            }
            // Derives two values from one read: the formatted text from Converter.formatPostcode,
            // and a visibility flag that is true when Converter.isNullOrEmpty reports false.
            // formatPostcode runs whether or not the value is empty.
            if (((dirtyFlags & 0x308L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.postcode
                        viewModelPostcode = viewModel.getPostcode();
                    }
                    updateLiveDataRegistration(3, viewModelPostcode);


                    if (viewModelPostcode != null) {
                        // read viewModel.postcode.getValue()
                        viewModelPostcodeGetValue = viewModelPostcode.getValue();
                    }


                    // read Converter.isNullOrEmpty(viewModel.postcode.getValue())
                    androidxDatabindingConverterConvertersIsNullOrEmptyViewModelPostcodeGetValue = Converter.isNullOrEmpty(viewModelPostcodeGetValue);


                    // read Converter.formatPostcode(viewModel.postcode.getValue())
                    androidxDatabindingConverterFormatPostcodeViewModelPostcodeGetValue = Converter.formatPostcode(viewModelPostcodeGetValue);


                    // read !Converter.isNullOrEmpty(viewModel.postcode.getValue())
                    androidxDatabindingConverterConvertersIsNullOrEmptyViewModelPostcodeGetValueViewModelPostcodeGetValue = !androidxDatabindingConverterConvertersIsNullOrEmptyViewModelPostcodeGetValue;
            }
            // safeUnbox turns a null Integer into 0, so a missing colour becomes 0 rather than
            // throwing.
            if (((dirtyFlags & 0x310L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.postOfficeTypeTextColor
                        viewModelPostOfficeTypeTextColor = viewModel.getPostOfficeTypeTextColor();
                    }
                    updateLiveDataRegistration(4, viewModelPostOfficeTypeTextColor);


                    if (viewModelPostOfficeTypeTextColor != null) {
                        // read viewModel.postOfficeTypeTextColor.getValue()
                        viewModelPostOfficeTypeTextColorGetValue = viewModelPostOfficeTypeTextColor.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.postOfficeTypeTextColor.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPostOfficeTypeTextColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPostOfficeTypeTextColorGetValue);
            }
            // safeUnbox turns a null Boolean into false, so a missing value gives the
            // parcel-service label a false visibility flag.
            if (((dirtyFlags & 0x320L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.hasPostOfficeParcelService
                        viewModelHasPostOfficeParcelService = viewModel.getHasPostOfficeParcelService();
                    }
                    updateLiveDataRegistration(5, viewModelHasPostOfficeParcelService);


                    if (viewModelHasPostOfficeParcelService != null) {
                        // read viewModel.hasPostOfficeParcelService.getValue()
                        viewModelHasPostOfficeParcelServiceGetValue = viewModelHasPostOfficeParcelService.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasPostOfficeParcelService.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasPostOfficeParcelServiceGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasPostOfficeParcelServiceGetValue);
            }
            // Raw text for the type label. Its colours are handled in separate sections so that
            // each can change on its own.
            if (((dirtyFlags & 0x340L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.postOfficeTypeText
                        viewModelPostOfficeTypeText = viewModel.getPostOfficeTypeText();
                    }
                    updateLiveDataRegistration(6, viewModelPostOfficeTypeText);


                    if (viewModelPostOfficeTypeText != null) {
                        // read viewModel.postOfficeTypeText.getValue()
                        viewModelPostOfficeTypeTextGetValue = viewModelPostOfficeTypeText.getValue();
                    }
            }
            // A null fill colour unboxes to 0 as well.
            if (((dirtyFlags & 0x380L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.postOfficeTypeFillColor
                        viewModelPostOfficeTypeFillColor = viewModel.getPostOfficeTypeFillColor();
                    }
                    updateLiveDataRegistration(7, viewModelPostOfficeTypeFillColor);


                    if (viewModelPostOfficeTypeFillColor != null) {
                        // read viewModel.postOfficeTypeFillColor.getValue()
                        viewModelPostOfficeTypeFillColorGetValue = viewModelPostOfficeTypeFillColor.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.postOfficeTypeFillColor.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPostOfficeTypeFillColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPostOfficeTypeFillColorGetValue);
            }
        }
        // Each write is guarded by the same mask as the read section that computed its value, so
        // it never uses a default left by a skipped section.
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressCountyAndRegionTextView, viewModelAddressCountyAndRegionGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The raw URL goes to setGlideSrc even when it is empty. Visibility is then set from
            // the negated isNullOrEmpty result.
            cz.telrivex.postaonline2.databinding.adapters.GlideBindingAdapters.setGlideSrc(this.thumbnailImageView, viewModelThumbnailUrlGetValue);
            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.thumbnailImageView, androidxDatabindingConverterConvertersIsNullOrEmptyViewModelThumbnailUrlGetValueViewModelThumbnailUrlGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postCodeLabelTextView, androidxDatabindingConverterFormatPostcodeViewModelPostcodeGetValue);
            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.postCodeLabelTextView, androidxDatabindingConverterConvertersIsNullOrEmptyViewModelPostcodeGetValueViewModelPostcodeGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.postOfficeParcelServiceLabelTextView, androidxDatabindingViewDataBindingSafeUnboxViewModelHasPostOfficeParcelServiceGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postOfficeTypeLabelTextView, viewModelPostOfficeTypeTextGetValue);
        }
        // Text colour has its own mask, so a colour change does not rewrite the label text, and a
        // text change does not rewrite the colour.
        if ((dirtyFlags & 0x310L) != 0) {

            this.postOfficeTypeLabelTextView.setTextColor(androidxDatabindingViewDataBindingSafeUnboxViewModelPostOfficeTypeTextColorGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // The one fill colour value is applied both as the fill and as the stroke of the
            // label.
            this.postOfficeTypeLabelTextView.setFillColor(androidxDatabindingViewDataBindingSafeUnboxViewModelPostOfficeTypeFillColorGetValue);
            this.postOfficeTypeLabelTextView.setStrokeColor(androidxDatabindingViewDataBindingSafeUnboxViewModelPostOfficeTypeFillColorGetValue);
        }
        // Only a specification-place change (0x4) or a 0x300 reset reaches this write.
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specificationPlaceTextView, viewModelSpecificationPlaceGetValue);
            cz.telrivex.postaonline2.databinding.adapters.ViewBindingAdapters.setVisible(this.specificationPlaceTextView, androidxDatabindingConverterConvertersIsNullOrEmptyViewModelSpecificationPlaceGetValue);
        }
    }
}
