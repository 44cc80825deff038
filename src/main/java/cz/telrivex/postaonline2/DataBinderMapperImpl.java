/*
 * Turns layout resource ids and root view tags into binding instances for six bound layouts, three
 * of which also have a sw600dp variant with its own binding class. getDataBinder first maps the
 * resource id to a private constant through INTERNAL_LAYOUT_ID_LOOKUP, then compares the root tag
 * with the tags known for that layout. getLayoutId runs the other way, from tag to resource id,
 * through InnerLayoutIdLookup. Both lookups must list the same layouts and tags, or a layout
 * resolves in one direction only.
 */
package cz.telrivex.postaonline2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.telrivex.postaonline2.databinding.DialogChangeDeliverySaveBindingImpl;
import cz.telrivex.postaonline2.databinding.DialogChangeDeliverySelectionBindingImpl;
import cz.telrivex.postaonline2.databinding.FragmentPackageDetailBindingImpl;
import cz.telrivex.postaonline2.databinding.FragmentPackageDetailBindingSw600dpImpl;
import cz.telrivex.postaonline2.databinding.FragmentPostOfficeDetailBindingImpl;
import cz.telrivex.postaonline2.databinding.FragmentPostOfficeDetailBindingSw600dpImpl;
import cz.telrivex.postaonline2.databinding.FragmentPostOfficeFilterBindingImpl;
import cz.telrivex.postaonline2.databinding.HeaderPackageStoredBindingImpl;
import cz.telrivex.postaonline2.databinding.HeaderPackageStoredBindingSw600dpImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's bound layouts to their binding classes, as the data binding compiler would. A
 * bound layout's root view carries the tag "layout/&lt;name&gt;_0", or "layout-sw600dp/&lt;name&gt;_0"
 * in its tablet variant, and the tag picks the binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Private ids that must be distinct and above zero, because getDataBinder reads 0 from the
     * sparse lookup as a layout this mapper does not know. Their values follow no order:
     * LAYOUT_DIALOGCHANGEDELIVERYSELECTION is 6 although it is registered second.
     */
    private static final int LAYOUT_DIALOGCHANGEDELIVERYSAVE = 1;
    private static final int LAYOUT_FRAGMENTPACKAGEDETAIL = 2;
    private static final int LAYOUT_FRAGMENTPOSTOFFICEDETAIL = 3;
    private static final int LAYOUT_FRAGMENTPOSTOFFICEFILTER = 4;
    private static final int LAYOUT_HEADERPACKAGESTORED = 5;
    private static final int LAYOUT_DIALOGCHANGEDELIVERYSELECTION = 6;

    /**
     * The key is the R.layout id and the value one of the private constants above. It is filled
     * once, when the class loads.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_delivery_save, LAYOUT_DIALOGCHANGEDELIVERYSAVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_delivery_selection, LAYOUT_DIALOGCHANGEDELIVERYSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_package_detail, LAYOUT_FRAGMENTPACKAGEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_office_detail, LAYOUT_FRAGMENTPOSTOFFICEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_office_filter, LAYOUT_FRAGMENTPOSTOFFICEFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_package_stored, LAYOUT_HEADERPACKAGESTORED);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so a layout this mapper does not list
        // skips the switch and ends in null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag names the layout folder the root came from, which is how the phone and
            // tablet variants of one layout are told apart.
            final Object tag = view.getTag();
            if (tag == null) {
                // A known layout id whose root has no tag cannot be matched to any binding class,
                // so this fails instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_DIALOGCHANGEDELIVERYSAVE: {
                    // Only the default folder exists for this layout, so a sw600dp tag here falls
                    // through to the exception.
                    if ("layout/dialog_change_delivery_save_0".equals(tag)) {
                        return new DialogChangeDeliverySaveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_change_delivery_save is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGCHANGEDELIVERYSELECTION: {
                    if ("layout/dialog_change_delivery_selection_0".equals(tag)) {
                        return new DialogChangeDeliverySelectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_change_delivery_selection is invalid. Received: " + tag);
                }
                // Example: on a screen with a smallest width of at least 600dp the root tag is
                // "layout-sw600dp/fragment_package_detail_0"; the first check fails and the second
                // returns FragmentPackageDetailBindingSw600dpImpl.
                case LAYOUT_FRAGMENTPACKAGEDETAIL: {
                    if ("layout/fragment_package_detail_0".equals(tag)) {
                        return new FragmentPackageDetailBindingImpl(component, view);
                    }
                    if ("layout-sw600dp/fragment_package_detail_0".equals(tag)) {
                        return new FragmentPackageDetailBindingSw600dpImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_package_detail is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPOSTOFFICEDETAIL: {
                    if ("layout/fragment_post_office_detail_0".equals(tag)) {
                        return new FragmentPostOfficeDetailBindingImpl(component, view);
                    }
                    if ("layout-sw600dp/fragment_post_office_detail_0".equals(tag)) {
                        return new FragmentPostOfficeDetailBindingSw600dpImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_post_office_detail is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPOSTOFFICEFILTER: {
                    if ("layout/fragment_post_office_filter_0".equals(tag)) {
                        return new FragmentPostOfficeFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_post_office_filter is invalid. Received: " + tag);
                }
                case LAYOUT_HEADERPACKAGESTORED: {
                    if ("layout/header_package_stored_0".equals(tag)) {
                        return new HeaderPackageStoredBindingImpl(component, view);
                    }
                    if ("layout-sw600dp/header_package_stored_0".equals(tag)) {
                        return new HeaderPackageStoredBindingSw600dpImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for header_package_stored is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller this mapper does not handle the layout, which leaves it to the
        // other mappers merged with this one.
        return null;
    }

    /**
     * None of the bound layouts has a merge root, so there is never more than one root view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag, like a tag that is not listed, gives 0.
        if (tag == null) {
            return 0;
        }
        // The default tag and the sw600dp tag of a layout map to the same R.layout id, so the
        // result cannot tell the two variants apart.
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than BR._all or BR.viewModel.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Lists the one mapper this module depends on. A merged mapper registers the dependencies
        // it collects along with the mapper itself.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class whose table is built on the first call to convertBrIdToString, not when the
     * outer class loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(2);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    /**
     * Built on the first getLayoutId call. The sw600dp tags appear only for the three layouts that
     * have a tablet variant, matching the switch in getDataBinder.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(8);

        static {
            sKeys.put("layout/dialog_change_delivery_save_0", R.layout.dialog_change_delivery_save);
            sKeys.put("layout/dialog_change_delivery_selection_0", R.layout.dialog_change_delivery_selection);
            sKeys.put("layout/fragment_package_detail_0", R.layout.fragment_package_detail);
            sKeys.put("layout-sw600dp/fragment_package_detail_0", R.layout.fragment_package_detail);
            sKeys.put("layout/fragment_post_office_detail_0", R.layout.fragment_post_office_detail);
            sKeys.put("layout-sw600dp/fragment_post_office_detail_0", R.layout.fragment_post_office_detail);
            sKeys.put("layout/fragment_post_office_filter_0", R.layout.fragment_post_office_filter);
            sKeys.put("layout/header_package_stored_0", R.layout.header_package_stored);
            sKeys.put("layout-sw600dp/header_package_stored_0", R.layout.header_package_stored);
        }
    }
}
