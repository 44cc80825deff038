/*
 * Lists the packages of a pickup, with row taps and a swipe delete button. Deleting works on the
 * caller's own list: it renumbers the packages after the removed one, removes it, notifies the
 * RecyclerView, and only then calls onPackageDeleted, so the listener sees the list already
 * changed. Taps report the package currently bound to the holder.
 */
package cz.telrivex.postaonline2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.PickupPackage;
import cz.telrivex.postaonline2.viewholder.PickupPackageListViewHolder;

import java.util.List;

/**
 * Adapter for packages inside a pickup.
 * Row template: list_item_pickup_package
 */
public class PickupPackageListAdapter extends RecyclerView.Adapter<PickupPackageListViewHolder> {
    private List<PickupPackage> packageList;
    private Context mContext;
    private PackageListListener mListener;

    public PickupPackageListAdapter(Context context, List<PickupPackage> packageList, PackageListListener listener) {
        this.mContext = context;
        this.packageList = packageList;
        this.mListener = listener;
    }

    /**
     * Finds the package by equality, so if equal packages appear more than once the first match is
     * removed. Followers get their index before removal as their order. Example: three packages at
     * indices 0, 1 and 2; deleting index 0 sets the orders of indices 1 and 2 to 1 and 2, and
     * after removal they sit at indices 0 and 1, each with order equal to its new index plus one.
     */
    private void deletePackage(PickupPackageListViewHolder viewHolder) {
        int packageIndex = packageList.indexOf(viewHolder.getPackage());

        // renumber all following packages
        int affectedCount = 0;
        // When the last package is deleted there are no followers, so nothing is renumbered and
        // only the removal is notified.
        if (packageList.size() > packageIndex + 1) {
            for (int i = packageIndex + 1; i < packageList.size(); i++) {
                packageList.get(i).setPackageOrder(i);
                affectedCount++;
            }
            // notify all changed
            notifyItemRangeChanged(packageIndex + 1, affectedCount);
        }

        // Removed after renumbering so that the changed range above refers to positions before the
        // removal.
        packageList.remove(packageIndex);
        notifyItemRemoved(packageIndex);
    }

    /**
     * Does not notify, so the caller must do so before the new list appears.
     */
    public void setPackageList(List<PickupPackage> packageList) {
        this.packageList = packageList;
    }

    @NonNull
    @Override
    public PickupPackageListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return PickupPackageListViewHolder.newInstance(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pickup_package, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull final PickupPackageListViewHolder viewHolder, int position) {
        PickupPackage pp = packageList.get(position);
        viewHolder.setPackage(mContext, pp);
        viewHolder.getViewContent().setOnClickListener(view -> {
            if (mListener != null) {
                // Reads the holder's package at tap time, so a recycled holder reports its current
                // package.
                mListener.onPackageClicked(viewHolder.getPackage());
            }
        });

        // The swipe delete button is checked for null because the row layout may not provide it.
        if (viewHolder.getButtonDeleteSwipe() != null) {
            viewHolder.getButtonDeleteSwipe().setOnClickListener(view -> {
                // The list is changed before the listener is called, so onPackageDeleted sees the
                // list without the removed package.
                deletePackage(viewHolder);
                if (mListener != null) {
                    mListener.onPackageDeleted();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return packageList != null ? packageList.size() : 0;
    }

    public interface PackageListListener {
        void onPackageClicked(PickupPackage pickupPackage);
        void onPackageDeleted();
    }
}
