/*
 * Renders a full package row in the multi-action list, with swipe-revealed delete and archive
 * buttons. setItem stores the PackageItem together with the selection and multi-action flags, then
 * updatePackageItemInfo redraws the widgets from those fields so a recycled row takes on the new
 * item. In multi-action mode a selected row swaps its type icon for the selected icon; outside it
 * a separate selection marker is shown instead. canDelete, getDeleteView, getArchiveView and
 * getDeleteViewStart give the swipe logic its buttons and the width to reveal.
 */
package cz.telrivex.postaonline2.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.customview.PackageStatusBarView;
import cz.telrivex.postaonline2.infrastructure.PackageLoadStateHelper;
import cz.telrivex.postaonline2.infrastructure.PackageTypeHelper;
import cz.telrivex.postaonline2.interfaces.IPackageListBaseItem;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.utils.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class PackageListItemViewHolder extends BaseMultiActionItemViewHolder<IPackageListBaseItem> {

    private final ImageView mImageViewPackage;

    private final TextView mDebugPackageItemOrderTextView;

    private final TextView mTextViewTitle;

    private final TextView mTextViewSubtitle;

    private final TextView mTextViewDeliveryDate;

    private final PackageStatusBarView mPackageStateBarView;

    private final View mPointingView;

    private final Button mButtonDelete;

    private final Button mButtonArchive;

    private final View mViewForeground;

    private final View mViewSelected;

    /**
     * Set only by setItem; every method that reads it assumes setItem has already run.
     */
    private PackageItem mPackageItem;

    private boolean mIsSelected;

    private boolean mIsMultiAction;

    private void updatePackageItemInfo(Context context, int position, boolean isDebugEnabled) {

        // Selection is shown in one of two ways: the marker view only outside multi-action mode,
        // the icon swap only inside it; e.g. selected with multi-action on shows the selected icon
        // and hides the marker.
        mViewSelected.setVisibility((mIsSelected && !mIsMultiAction) ? View.VISIBLE : View.GONE);

        mViewForeground.setSelected(mIsSelected);

        if (mIsSelected && mIsMultiAction) {
            mImageViewPackage.setImageResource(R.drawable.icon_selected);
        } else {
            mImageViewPackage.setImageResource(PackageTypeHelper.getIconTypeResource(mPackageItem.getPackageIcon()));
        }

        // Without a usable name the barcode moves up to the title and the subtitle is cleared, so
        // a recycled row never keeps an earlier barcode as its subtitle.
        if (StringUtils.isNullOrWhiteSpace(mPackageItem.getName())) {
            mTextViewTitle.setText(mPackageItem.getBarcode());
            mTextViewSubtitle.setText(null);
        } else {
            mTextViewTitle.setText(mPackageItem.getName());
            mTextViewSubtitle.setText(mPackageItem.getBarcode());
        }

        // mPointingView ends up visible only when the item is loaded, has a current state, and the
        // branch chosen by that state found its date; otherwise it is INVISIBLE, which keeps its
        // space in the layout.
        if (mPackageItem.getLoadState() == PackageLoadStateHelper.LOAD_STATE_LOADED) {
            mPointingView.setVisibility(View.VISIBLE);
            if (mPackageItem.getCurrentState() != null) {
                mPointingView.setVisibility(View.INVISIBLE);
                switch (mPackageItem.getCurrentState()) {
                    // store until date
                    case "3b":
                        if (mPackageItem.getStoredUntilDate() != null) {
                            // The pattern comes from a string resource and is applied with the
                            // device's default locale.
                            DateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.date_day_short_format),
                                    Locale.getDefault());
                            // The formatted date is inserted into the package_detail_stored_until
                            // format string through String.format.
                            mTextViewDeliveryDate.setText(String.format(context.getString(R.string.package_detail_stored_until),
                                    dateFormat.format(mPackageItem.getStoredUntilDate())));
                            mPointingView.setVisibility(View.VISIBLE);
                        }
                        break;

                    // states showing the delivered date
                    case "4a":
                    case "4b":
                    case "4c":
                    case "4d":
                        if (mPackageItem.getDeliveredDate() != null) {
                            DateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.date_day_short_format),
                                    Locale.getDefault());
                            mTextViewDeliveryDate.setText(dateFormat.format(mPackageItem.getDeliveredDate()));
                            mPointingView.setVisibility(View.VISIBLE);
                        }
                        break;

                    default:
                        // expected delivery date
                        if (mPackageItem.getDeliveryDate() != null) {
                            mTextViewDeliveryDate.setText(mPackageItem.getFormedDeliveryDate(context));
                            mPointingView.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            } else {
                mPointingView.setVisibility(View.INVISIBLE);
            }
        } else {
            mPointingView.setVisibility(View.INVISIBLE);
        }

        // Passes false where the preview row passes true, and hands over the current state even
        // when it is null.
        mPackageStateBarView.setPackageState(mPackageItem.getCurrentState(), false, mPackageItem.isSeen());

        // Guarded against a layout without button_archive; the label flips between archive and
        // unarchive according to isActive.
        if (mButtonArchive != null) {
            mButtonArchive.setText((mPackageItem.isActive() ? context.getString(R.string.menu_item_archive)
                    : context.getString(R.string.menu_item_unarchive)));
        }


        // The number shown is the itemOrder passed to setItem, and the text is set even while the
        // view is hidden.
        mDebugPackageItemOrderTextView.setVisibility(isDebugEnabled ? View.VISIBLE : View.GONE);
        mDebugPackageItemOrderTextView.setText(String.valueOf(position));

    }

    private PackageListItemViewHolder(View view) {
        super(view);

        mImageViewPackage = view.findViewById(R.id.package_image_view);
        mDebugPackageItemOrderTextView = view.findViewById(R.id.debug_package_item_order_text_view);
        mTextViewTitle = view.findViewById(R.id.text_view_title);
        mTextViewSubtitle = view.findViewById(R.id.text_view_subtitle);
        mTextViewDeliveryDate = view.findViewById(R.id.text_view_delivery_date);
        mPackageStateBarView = view.findViewById(R.id.package_state_view);
        mPointingView = view.findViewById(R.id.pointing_view);
        mButtonDelete = view.findViewById(R.id.button_delete);
        mButtonArchive = view.findViewById(R.id.button_archive);
        mViewForeground = view.findViewById(R.id.view_foreground);
        mViewSelected = view.findViewById(R.id.view_selected);
    }

    public static PackageListItemViewHolder newInstance(View view) {
        return new PackageListItemViewHolder(view);
    }

    @Override
    public IPackageListBaseItem getItem() {
        return mPackageItem;
    }

    @Override
    public void setItem(Context context, IPackageListBaseItem packageItem, boolean isSelected, boolean multiactionEnabled, int itemOrder, boolean isDebugEnabled) {
        mPackageItem = (PackageItem) packageItem;
        mIsSelected = isSelected;
        mIsMultiAction = multiactionEnabled;
        updatePackageItemInfo(context, itemOrder, isDebugEnabled);
    }

    @Override
    public boolean canDelete() {
        // Deletion is offered only while multi-action mode is off.
        return !mIsMultiAction;
    }

    @Override
    public View getViewForeground() {
        return mViewForeground;
    }

    @Override
    public View getDeleteView() {
        return mButtonDelete;
    }

    @Override
    public View getArchiveView() {
        return mButtonArchive;
    }

    @Override
    public int getDeleteViewStart() {
        // getDimension returns pixels as a float; the cast truncates, e.g. 96.75 becomes 96.
        return (int) (mButtonDelete.getContext().getResources().getDimension(R.dimen.list_view_delete_button_width));
    }

}
