/*
 * Shows packages and pickups in one list, choosing a row layout by item type, and supports text
 * filtering, single selection and a multi-select mode. Items live in mPackageList, with an
 * optional filtered copy used only outside multi-select mode. getCurrentList decides which of the
 * two feeds item count, view types and binding. Taps, long taps, deletes and archives are passed
 * to an OnMultiActionItemClickListener after the adapter updates its own selection state.
 */
package cz.telrivex.postaonline2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.di.KoinJavaUtils;
import cz.telrivex.postaonline2.interfaces.IPackageListBaseItem;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.multiaction.OnMultiActionItemClickListener;
import cz.telrivex.postaonline2.preferences.Preferences;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.viewholder.BaseMultiActionItemViewHolder;
import cz.telrivex.postaonline2.viewholder.PackageListItemViewHolder;
import cz.telrivex.postaonline2.viewholder.PackageListPickupViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PackageListAdapter extends RecyclerView.Adapter<BaseMultiActionItemViewHolder<IPackageListBaseItem>> {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; any other
     * item class gets 0.
     */
    private static final int VIEW_TYPE_PACKAGE_ITEM = 1;
    private static final int VIEW_TYPE_PICKUP = 2;

    private final Preferences mPreferences;
    private Context mContext;
    private boolean mIsMultiActionState;
    private List<IPackageListBaseItem> mPackageList;
    private List<IPackageListBaseItem> mPackageListFiltered;
    private ArrayList<IPackageListBaseItem> mMultiList;
    private boolean mIsChildAdapter;
    /**
     * Compared by barcode rather than identity, so the selection survives a setPackageList that
     * supplies new objects for the same packages.
     */
    private IPackageListBaseItem mSelectedItem;
    /**
     * Stored even while the list is null, so the first setPackageList applies a query entered
     * before the data arrived.
     */
    private String mFilterQuery;

    private OnMultiActionItemClickListener<IPackageListBaseItem> mListener;

    public PackageListAdapter(Context context, List<IPackageListBaseItem> packageList, OnMultiActionItemClickListener listener, boolean isChildAdapter) {
        mContext = context;
        mPackageList = packageList;
        mListener = listener;
        mIsChildAdapter = isChildAdapter;
        mPreferences = KoinJavaUtils.get(Preferences.class);
    }

    public boolean isEmpty() {
        return mPackageList == null || mPackageList.size() == 0;
    }

    /**
     * Discards the filtered list, which still refers to the old items, and rebuilds it from the
     * stored query so the rows stay filtered after a refresh.
     */
    public void setPackageList(List<IPackageListBaseItem> packageList) {
        mPackageList = packageList;
        mPackageListFiltered = null;
        if (mFilterQuery != null) {
            setFilter(mFilterQuery);
        }
        notifyDataSetChanged();
    }

    public void setFilter(String query) {
        mFilterQuery = query;
        if (mPackageList == null) {
            return;
        }
        // A blank query clears the filter. Otherwise the upper-cased, normalized query is tested
        // against each item through isConformToFilter.
        if (StringUtils.isNullOrWhiteSpace(query)) {
            mPackageListFiltered = null;
        } else {
            query = StringUtils.normalize(query.toUpperCase());
            mPackageListFiltered = new ArrayList<>();
            for (IPackageListBaseItem item : mPackageList) {
                if (item.isConformToFilter(query)) {
                    mPackageListFiltered.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectedItem(IPackageListBaseItem item) {
        mSelectedItem = item;
        notifyDataSetChanged();
    }

    /**
     * Returns the instance in the visible list that has the selected barcode, so after a refresh
     * it yields the new object. It returns null when that package is filtered out or absent.
     */
    public IPackageListBaseItem getSelectedItem() {
        if (getCurrentList() != null && mSelectedItem != null) {
            for (IPackageListBaseItem item : getCurrentList()) {
                if (item.getBarcode().equals(mSelectedItem.getBarcode())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Every call starts an empty tick list. Entering the mode with an item preselects that item,
     * and leaving the mode discards all ticks.
     */
    public void setMultiActionState(boolean isMultiActionState, IPackageListBaseItem item) {
        mIsMultiActionState = isMultiActionState;
        mMultiList = new ArrayList<>();
        if (mIsMultiActionState && item != null) {
            mMultiList.add(item);
        }
        notifyDataSetChanged();
    }

    public int getMultiListSize() {
        if (mMultiList != null && mIsMultiActionState) {
            return mMultiList.size();
        }
        return 0;
    }

    /**
     * Toggles between all and none by comparing against the full list. With 5 packages and 2
     * ticked, it ticks all 5; a second call finds 5 equals 5 and clears them.
     */
    public void selectMultiAll() {
        if (mIsMultiActionState) {
            if (mMultiList.size() != mPackageList.size()) {
                mMultiList.clear();
                mMultiList.addAll(mPackageList);
            } else {
                mMultiList.clear();
            }
            notifyDataSetChanged();
        }
    }

    public List<IPackageListBaseItem> getMultiList() {
        if (mMultiList != null && mIsMultiActionState) {
            return mMultiList;
        } else {
            return null;
        }
    }

    /**
     * The filter is bypassed in multi-select mode, so the rows shown match the full list that
     * select-all works on.
     */
    private List<IPackageListBaseItem> getCurrentList() {
        if (mPackageListFiltered != null && !mIsMultiActionState) {
            return mPackageListFiltered;
        } else {
            return mPackageList;
        }
    }

    @Override
    public BaseMultiActionItemViewHolder<IPackageListBaseItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_PACKAGE_ITEM) {
            int layoutId;
            if (mIsChildAdapter) {
                layoutId = R.layout.list_item_package_item_child;
            } else {
                layoutId = R.layout.list_item_package_item;
            }
            return PackageListItemViewHolder.newInstance(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
        } else if (viewType == VIEW_TYPE_PICKUP) {
            return PackageListPickupViewHolder.newInstance(LayoutInflater.from(mContext).inflate(R.layout.list_item_pickup, parent, false), mContext, mListener);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final BaseMultiActionItemViewHolder<IPackageListBaseItem> holder, int position) {
        // In multi-select mode a row is highlighted when it is ticked; otherwise it is highlighted
        // when its barcode matches the single selection.
        final IPackageListBaseItem currentItem = getCurrentList().get(position);
        boolean isItemActive = false;
        if (mIsMultiActionState) {
            if (mMultiList.contains(currentItem)) {
                isItemActive = true;
            }
        } else if (mSelectedItem != null && currentItem.getBarcode().equals(mSelectedItem.getBarcode())) {
            isItemActive = true;
        }
        holder.setItem(mContext, currentItem, isItemActive, mIsMultiActionState, position, mPreferences.getDebugShowPackageItemOrder());
        // Reads holder.getItem() at tap time instead of capturing currentItem, so the handler acts
        // on whatever the recycled holder currently shows.
        holder.getViewForeground().setOnClickListener(view -> {
            if (mIsMultiActionState) {
                final IPackageListBaseItem item = holder.getItem();
                if (mMultiList.contains(item)) {
                    mMultiList.remove(item);
                } else {
                    mMultiList.add(item);
                }
                // Only this row's tick changes, so only this row is redrawn. In single-select mode
                // the previously highlighted row must clear too, hence the full refresh.
                notifyItemChanged(holder.getAdapterPosition());
            } else {
                mSelectedItem = holder.getItem();
                notifyDataSetChanged();
            }
            if (mListener != null) {
                mListener.onListItemClicked(holder.getItem());
            }
        });
        // The long press is consumed and reported only outside multi-select mode and with a
        // listener present; otherwise false leaves it unhandled.
        holder.getViewForeground().setOnLongClickListener(view -> {
            if (!mIsMultiActionState) {
                if (mListener != null) {
                    mListener.onListItemLongClicked(holder.getItem());
                    return true;
                }
            }
            return false;
        });
        // Delete and archive listeners are attached only for holders that expose those views.
        if (holder.getDeleteView() != null) {
            holder.getDeleteView().setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onListItemDeleted(holder.getItem());
                }
            });
        }
        if (holder.getArchiveView() != null) {
            holder.getArchiveView().setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onListItemArchived(holder.getItem());
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (getCurrentList().get(position) instanceof PackageItem) {
            return VIEW_TYPE_PACKAGE_ITEM;
        } else if (getCurrentList().get(position) instanceof Pickup) {
            return VIEW_TYPE_PICKUP;
        }

        return 0;
    }

    @Override
    public int getItemCount() {
        if (getCurrentList() != null) {
            return getCurrentList().size();
        }
        return 0;
    }
}
