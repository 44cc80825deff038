/*
 * Shows a compact, read-only row for a single pickup: its title and a pickup status bar. setItem
 * casts the item to Pickup and redraws through updatePackageInfo, ignoring the selection,
 * multi-action, position and debug arguments. The row has no delete or archive views, returns 0 as
 * the delete start offset and uses the whole item view as its foreground.
 */
package cz.telrivex.postaonline2.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.customview.PickupStatusBarView;
import cz.telrivex.postaonline2.interfaces.IPackageListBaseItem;
import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.utils.StringUtils;

public class PackageListPickupPreviewViewHolder extends BaseMultiActionItemViewHolder<IPackageListBaseItem> {

    private final TextView mTextViewTitle;

    private final PickupStatusBarView mPickupStatusView;

    private final View mViewContent;

    private Pickup mPickup;

    private void updatePackageInfo() {

        // A name that is null or whitespace is replaced by the barcode in the title.
        if (StringUtils.isNullOrWhiteSpace(mPickup.getName())) {
            mTextViewTitle.setText(mPickup.getBarcode());
        } else {
            mTextViewTitle.setText(mPickup.getName());
        }

        mPickupStatusView.setPickupState(mPickup.getCurrentState());
    }

    public static PackageListPickupPreviewViewHolder newInstance(View view) {
        return new PackageListPickupPreviewViewHolder(view);
    }

    @Override
    public void setItem(Context context, IPackageListBaseItem packageItem, boolean isSelected, boolean multiactionEnabled, int pos, boolean isDebugEnabled) {
        // Any item that is not a Pickup makes this cast throw ClassCastException.
        mPickup = (Pickup) packageItem;
        updatePackageInfo();
    }

    @Override
    public IPackageListBaseItem getItem() {
        return mPickup;
    }

    @Override
    public View getViewForeground() {
        return mViewContent;
    }

    @Override
    public int getDeleteViewStart() {
        return 0;
    }

    @Override
    public View getDeleteView() {
        return null;
    }

    @Override
    public View getArchiveView() {
        return null;
    }

    private PackageListPickupPreviewViewHolder(View view) {
        super(view);

        // No separate foreground view is looked up; the root view is used.
        mViewContent = view;

        mTextViewTitle = view.findViewById(R.id.text_view_title);
        mPickupStatusView = view.findViewById(R.id.pickup_status_view);
    }
}
