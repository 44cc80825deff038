/*
 * Shows the packages of a pickup as read-only detail rows, with no click handling. The Context
 * passed to the constructor goes to each holder when it is created and again on every bind.
 * setPackageList replaces the list and redraws every row.
 */
package cz.telrivex.postaonline2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.PickupPackage;
import cz.telrivex.postaonline2.viewholder.PickupPackageDetailViewHolder;

import java.util.List;

/**
 * Adapter listing pickup package details.
 * Row template: list_item_pickup_package_detail
 */
public class PickupPackageDetailListAdapter extends RecyclerView.Adapter<PickupPackageDetailViewHolder> {
    private List<PickupPackage> mPickupPackageList;
    /**
     * Kept for the adapter's lifetime and given to holders, while layout inflation uses the parent
     * view's own context.
     */
    private Context context;

    public PickupPackageDetailListAdapter(Context context, List<PickupPackage> pickupPackageList) {
        mPickupPackageList = pickupPackageList;
        this.context = context;
    }

    /**
     * Unlike the constructor, this notifies, so the new list shows at once.
     */
    public void setPackageList(List<PickupPackage> packageList) {
        mPickupPackageList = packageList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PickupPackageDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pickup_package_detail, parent, false);
        return PickupPackageDetailViewHolder.newInstance(context, v);
    }

    @Override
    public void onBindViewHolder(@NonNull final PickupPackageDetailViewHolder viewHolder, int position) {
        PickupPackage pp = mPickupPackageList.get(position);
        viewHolder.setPickupPackage(context, pp);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mPickupPackageList != null ? mPickupPackageList.size() : 0;
    }
}
