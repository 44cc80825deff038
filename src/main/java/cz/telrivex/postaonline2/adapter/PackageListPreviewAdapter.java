/*
 * Shows a mixed list of package items and pickups as preview rows and sends row taps to one
 * listener. getItemViewType maps each element's runtime class to a type code, onCreateViewHolder
 * inflates the layout for that code, and onBindViewHolder fills the holder and wires the click on
 * its foreground view. The list is held by reference and read on every call, so a list passed to
 * setPackageList, or changes made to the list itself, appear only after the caller notifies the
 * adapter.
 */
package cz.telrivex.postaonline2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.interfaces.IPackageListBaseItem;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.viewholder.BaseMultiActionItemViewHolder;
import cz.telrivex.postaonline2.viewholder.PackageListItemPreviewViewHolder;
import cz.telrivex.postaonline2.viewholder.PackageListPickupPreviewViewHolder;

import java.util.List;

/**
 * Adapter for a package and pickup list.
 * Holds IPackageListBaseItem instances (PackageItem/Pickup), can render previews for both types.
 */
public class PackageListPreviewAdapter extends RecyclerView.Adapter<BaseMultiActionItemViewHolder<IPackageListBaseItem>> {
    /**
     * Type codes that getItemViewType returns and onCreateViewHolder matches to pick the package
     * or pickup preview layout.
     */
    private static final int VIEW_TYPE_PACKAGE_ITEM = 1;
    private static final int VIEW_TYPE_PICKUP       = 2;

    private List<IPackageListBaseItem> packageList;
    private Context mContext;
    private OnPackageListItemClickListener mListener;

    public PackageListPreviewAdapter(Context context, List<IPackageListBaseItem> packageList, OnPackageListItemClickListener listener) {
        this.mContext = context;
        this.packageList = packageList;
        this.mListener   = listener;
    }

    /**
     * Swaps the list without notifying, so the caller must follow this with a notify call before
     * the RecyclerView shows the new data.
     */
    public void setPackageList(List<IPackageListBaseItem> packageList) {
        this.packageList = packageList;
    }

    @NonNull
    @Override
    public BaseMultiActionItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_PACKAGE_ITEM) {
            return PackageListItemPreviewViewHolder.newInstance(
                LayoutInflater.from(mContext).inflate(R.layout.list_item_package_preview, parent, false)
            );
        } else if (viewType == VIEW_TYPE_PICKUP) {
            return PackageListPickupPreviewViewHolder.newInstance(
                LayoutInflater.from(mContext).inflate(R.layout.list_item_pickup_preview, parent, false)
            );
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseMultiActionItemViewHolder viewHolder, int position) {
        IPackageListBaseItem item = packageList.get(position);
        viewHolder.setItem(mContext, item, false, false, position, false);
        // The click reads the holder's current item when tapped rather than the item captured
        // here, so a recycled holder reports whatever it was last bound to.
        viewHolder.getViewForeground().setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onPackageListItemClicked((IPackageListBaseItem) viewHolder.getItem());
            }
        });
    }

    /**
     * Elements that are neither a PackageItem nor a Pickup get 0, which matches neither type code.
     */
    @Override
    public int getItemViewType(int position) {
        if (packageList.get(position) instanceof PackageItem)   return VIEW_TYPE_PACKAGE_ITEM;
        if (packageList.get(position) instanceof Pickup)        return VIEW_TYPE_PICKUP;
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return packageList != null ? packageList.size() : 0;
    }

    public interface OnPackageListItemClickListener {
        void onPackageListItemClicked(IPackageListBaseItem packageItem);
    }
}
