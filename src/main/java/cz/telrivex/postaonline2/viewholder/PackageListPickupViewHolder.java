/*
 * Renders a pickup row that can expand into a nested list of the packages created for that pickup.
 * The constructor keeps the Context and an outer click listener and configures the nested
 * RecyclerView once. Each setItem stores the Pickup with its selection and multi-action flags, and
 * updatePickupInfo redraws the row, builds a fresh PackageListAdapter for created packages and
 * collapses the nested list. The holder passes itself to that adapter as listener, so a click on a
 * nested package travels through onListItemClicked to the outer listener, while long clicks,
 * deletes and archives from the nested list do nothing.
 */
package cz.telrivex.postaonline2.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.adapter.PackageListAdapter;
import cz.telrivex.postaonline2.customview.PickupStatusBarView;
import cz.telrivex.postaonline2.interfaces.IPackageListBaseItem;
import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.multiaction.OnMultiActionItemClickListener;
import cz.telrivex.postaonline2.utils.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class PackageListPickupViewHolder extends BaseMultiActionItemViewHolder<IPackageListBaseItem> implements OnMultiActionItemClickListener<IPackageListBaseItem> {

    private final TextView mTextViewTitle;

    private final TextView mTextViewSubtitle;

    private final TextView mTextViewPickupDate;

    private final PickupStatusBarView mPickupStateBarView;

    private final Button mButtonDelete;

    private final Button mButtonArchive;

    private final RecyclerView mRecyclerView;

    private final View mViewPackageList;

    private final View mButtonPackage;

    private final TextView mButtonPackageText;

    private final ImageView mButtonPackageImage;

    private final TextView mTextViewParcelCount;

    private final View mViewForeground;

    private final View mViewSelected;

    private final ImageView mImageViewPickup;

    /**
     * Set only by setItem; updatePickupInfo and the expand button's click handler read it, so
     * binding must come first.
     */
    private Pickup mPickup;

    private boolean mIsMultiAction;

    private boolean mIsSelected;

    /**
     * Kept from the constructor and used for strings, the nested adapter and the delete width; the
     * Context passed to setItem is not used.
     */
    private Context mContext;

    /**
     * Outer listener that receives clicks on nested packages; it may be null, which
     * onListItemClicked checks.
     */
    private OnMultiActionItemClickListener<IPackageListBaseItem> mListener;

    private void updatePickupInfo() {
        // Outside multi-action mode a selected row shows the marker view; inside it the pickup
        // icon is replaced by the selected icon instead.
        mViewSelected.setVisibility((mIsSelected && !mIsMultiAction) ? View.VISIBLE : View.GONE);

        mViewForeground.setSelected(mIsSelected);

        if (mIsSelected && mIsMultiAction) {
            mImageViewPickup.setImageResource(R.drawable.icon_selected);
        } else {
            mImageViewPickup.setImageResource(R.drawable.icon_bottom_pickup);
        }

        if (StringUtils.isNullOrWhiteSpace(mPickup.getName())) {
            mTextViewTitle.setText(mPickup.getBarcode());
            mTextViewSubtitle.setText(null);
        } else {
            mTextViewTitle.setText(mPickup.getName());
            mTextViewSubtitle.setText(mPickup.getBarcode());
        }

        // Abbreviated weekday, then two-digit day and month each followed by a dot, in the default
        // locale.
        DateFormat dateFormat = new SimpleDateFormat("EE dd.MM.", Locale.getDefault());
        mTextViewPickupDate.setText(dateFormat.format(mPickup.getPickupDate()));

        mPickupStateBarView.setPickupState(mPickup.getCurrentState());

        // The count comes from the created packages when there are any, otherwise from the package
        // list; e.g. 0 created and 3 listed gives 3.
        int packageCount = ((mPickup.getCreatedPackageList().size() > 0)
                ? mPickup.getCreatedPackageList() : mPickup.getPackageList()).size();

        if (packageCount > 0) {
            mButtonPackage.setVisibility(View.VISIBLE);
            // One of three format strings is picked by count: 1 uses the _1 string, 2 to 4 the
            // _2_4 string, and 5 or more keep the _5 default; e.g. 3 picks _2_4 and 12 keeps _5.
            String formatString = mViewForeground.getResources().getString(R.string.package_list_package_count_5);
            if (packageCount == 1) {
                formatString = mViewForeground.getResources().getString(R.string.package_list_package_count_1);
            } else if (packageCount > 1 && packageCount < 5) {
                formatString = mViewForeground.getResources().getString(R.string.package_list_package_count_2_4);
            }

            // Only created packages make the expand button usable, with a new adapter over them on
            // every bind; with only listed packages the count is shown as plain text and the
            // button is hidden.
            if (mPickup.getCreatedPackageList().size() > 0) {
                mTextViewParcelCount.setVisibility(View.INVISIBLE);
                mButtonPackage.setVisibility(View.VISIBLE);
                mButtonPackageText.setText(String.format(formatString, packageCount));
                mButtonPackageImage.setImageResource(R.drawable.icon_arrow_down);

                PackageListAdapter packageListAdapter = new PackageListAdapter(mContext, mPickup.getCreatedPackageList(), this, true);

                mRecyclerView.setAdapter(packageListAdapter);
            } else {
                mTextViewParcelCount.setText(String.format(formatString, packageCount));
                mTextViewParcelCount.setVisibility(View.VISIBLE);
                mButtonPackage.setVisibility(View.INVISIBLE);
            }
        } else {
            mButtonPackage.setVisibility(View.INVISIBLE);
            mTextViewParcelCount.setVisibility(View.INVISIBLE);
        }

        // toggles the nested list of created packages
        mButtonPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is replaced on each bind and reads the current mPickup; clicks do
                // nothing in multi-action mode or when the pickup has no created packages.
                if (mIsMultiAction || mPickup.getCreatedPackageList().size() == 0) return;

                // Each click flips the nested list and its arrow together: a visible list shows
                // the up arrow, a hidden one the down arrow.
                if (mViewPackageList.getVisibility() == View.VISIBLE) {
                    mViewPackageList.setVisibility(View.GONE);
                    mButtonPackageImage.setImageResource(R.drawable.icon_arrow_down);
                } else {
                    mViewPackageList.setVisibility(View.VISIBLE);
                    mButtonPackageImage.setImageResource(R.drawable.icon_arrow_up);
                }
            }
        });

        // Every bind starts collapsed, matching the down arrow set for created packages, so a
        // recycled holder does not show a new pickup's list already open.
        mViewPackageList.setVisibility(View.GONE);
        // Label follows isActive: an active pickup offers archive, an inactive one unarchive.
        mButtonArchive.setText((mPickup.isActive() ? mContext.getString(R.string.menu_item_archive)
                : mContext.getString(R.string.menu_item_unarchive)));
    }

    private PackageListPickupViewHolder(View view, Context context, OnMultiActionItemClickListener listener) {
        super(view);

        mContext = context;
        mListener = listener;

        mTextViewTitle = view.findViewById(R.id.text_view_title);
        mTextViewSubtitle = view.findViewById(R.id.text_view_subtitle);
        mTextViewPickupDate = view.findViewById(R.id.text_view_pickup_date);
        mPickupStateBarView = view.findViewById(R.id.pickup_state_view);
        mRecyclerView = view.findViewById(R.id.recycler_subpackage_list);
        mViewPackageList = view.findViewById(R.id.view_package_list);
        mTextViewParcelCount = view.findViewById(R.id.text_view_parcel_count);
        mButtonPackage = view.findViewById(R.id.button_package);
        mButtonPackageText = view.findViewById(R.id.button_package_text);
        mButtonPackageImage = view.findViewById(R.id.button_package_image);
        mImageViewPickup = view.findViewById(R.id.image_view_pickup);
        mButtonDelete = view.findViewById(R.id.button_delete);
        mButtonArchive = view.findViewById(R.id.button_archive);
        mViewForeground = view.findViewById(R.id.view_foreground);
        mViewSelected = view.findViewById(R.id.view_selected);

        // Configured once per holder: a vertical linear list with the default animator and
        // dividers along the same orientation; fixed size is off because the list's extent follows
        // its items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation()));
    }

    public static PackageListPickupViewHolder newInstance(View view, Context context, OnMultiActionItemClickListener listener) {
        return new PackageListPickupViewHolder(view, context, listener);
    }

    @Override
    public IPackageListBaseItem getItem() {
        return mPickup;
    }

    @Override
    public void setItem(Context context, IPackageListBaseItem packageItem, boolean isSelected, boolean multiactionEnabled, int itemOrder, boolean isDebugEnabled) {
        mPickup = (Pickup) packageItem;
        mIsSelected = isSelected;
        mIsMultiAction = multiactionEnabled;
        updatePickupInfo();
    }

    @Override
    public boolean canDelete() {
        // Deletion is allowed only outside multi-action mode.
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
        // Delete width in pixels, truncated from the float dimension to int.
        return (int) (mContext.getResources().getDimension(R.dimen.list_view_delete_button_width));
    }

    @Override
    public void onListItemClicked(IPackageListBaseItem pickupPackage) {
        // Forwards nested package clicks to the outer listener when one was given.
        if (mListener != null) mListener.onListItemClicked(pickupPackage);
    }

    @Override
    public void onListItemLongClicked(IPackageListBaseItem pickupPackage) {
    }

    @Override
    public void onListItemDeleted(IPackageListBaseItem pickupPackage) {
    }

    @Override
    public void onListItemArchived(IPackageListBaseItem pickupPackage) {
    }

}
