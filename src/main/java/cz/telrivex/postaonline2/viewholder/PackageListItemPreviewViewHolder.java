/*
 * Shows a compact, read-only row for a single package: its title, a status bar and a type icon.
 * setItem casts the item to PackageItem, stores it and redraws through updatePackageInfo; the
 * selection, multi-action, position and debug arguments are ignored. The delete and archive hooks
 * return null with a start offset of 0, and the whole row view serves as the foreground.
 */
package cz.telrivex.postaonline2.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.customview.PackageStatusBarView;
import cz.telrivex.postaonline2.infrastructure.PackageTypeHelper;
import cz.telrivex.postaonline2.interfaces.IPackageListBaseItem;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.utils.StringUtils;

public class PackageListItemPreviewViewHolder extends BaseMultiActionItemViewHolder<IPackageListBaseItem> {

    private final ImageView mImageViewPackageType;

    private final TextView mTextViewTitle;

    private final PackageStatusBarView mPackageStatusView;

    private final View mViewContent;

    private PackageItem mPackageItem;

    /**
     * Falls back to the barcode as the title when the name is null or whitespace, e.g. a name of
     * only spaces shows the barcode instead.
     */
    private void updatePackageInfo() {

        if (StringUtils.isNullOrWhiteSpace(mPackageItem.getName())) {
            mTextViewTitle.setText(mPackageItem.getBarcode());
        } else {
            mTextViewTitle.setText(mPackageItem.getName());
        }

        // The second argument is true here, while the full list row passes false for the same
        // call.
        mPackageStatusView.setPackageState(mPackageItem.getCurrentState(), true, mPackageItem.isSeen());

        mImageViewPackageType.setImageResource(PackageTypeHelper.getIconTypeResource(mPackageItem.getPackageIcon()));

    }

    public static PackageListItemPreviewViewHolder newInstance(View view) {
        return new PackageListItemPreviewViewHolder(view);
    }

    @Override
    public void setItem(Context context, IPackageListBaseItem packageItem, boolean isSelected, boolean multiactionEnabled, int pos, boolean isDebugEnabled) {
        // Throws ClassCastException if the list hands this holder any item other than a
        // PackageItem.
        mPackageItem = (PackageItem) packageItem;
        updatePackageInfo();
    }

    @Override
    public IPackageListBaseItem getItem() {
        return mPackageItem;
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

    private PackageListItemPreviewViewHolder(View view) {
        super(view);
        mViewContent = view;
        mImageViewPackageType = view.findViewById(R.id.image_view_package_type);
        mTextViewTitle = view.findViewById(R.id.text_view_title);
        mPackageStatusView = view.findViewById(R.id.package_status_view);
    }
}
