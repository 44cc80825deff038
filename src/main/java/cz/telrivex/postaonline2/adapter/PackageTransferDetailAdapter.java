/*
 * Lists package states as detail rows and passes a tapped row's state to the listener given at
 * construction. A row shows the map icon only when its state has a delivery attempt and the
 * adapter was built with the unlock flag set; that flag has no setter, so it stays fixed for the
 * adapter's life. setPackageStateList replaces the list and redraws every row.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.PackageState;
import cz.telrivex.postaonline2.viewholder.PackageTransferDetailViewHolder;

import java.util.List;

public class PackageTransferDetailAdapter extends RecyclerView.Adapter<PackageTransferDetailViewHolder> {
    private PackageStateClickListener mListener;
    private List<PackageState> mPackageStateList;
    /**
     * Set once in the constructor; together with a non-null delivery attempt it decides whether a
     * row shows the map icon.
     */
    private boolean mCanBeUncloked;

    public void setPackageStateList(List<PackageState> packageStateList) {
        mPackageStateList = packageStateList;
        notifyDataSetChanged();
    }

    public PackageTransferDetailAdapter(PackageStateClickListener listener, List<PackageState> packageStateList, boolean canBeUnlocked) {
        mListener = listener;
        mPackageStateList = packageStateList;
        mCanBeUncloked = canBeUnlocked;
    }

    @NonNull
    @Override
    public PackageTransferDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return PackageTransferDetailViewHolder.newInstance(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_package_transfer_detail, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull PackageTransferDetailViewHolder holder, int position) {
        final PackageState packageState = mPackageStateList.get(position);
        holder.setPackageStateInfo(packageState);
        // Both conditions must hold. The else branch hides the icon explicitly because a recycled
        // holder may still show it from an earlier row.
        if (packageState.getDeliveryAttempt() != null && mCanBeUncloked)
            holder.showMapIcon();
        else
            holder.hideMapIcon();

        // The lambda captures this bind's state, and each bind replaces the listener, so a tap
        // always reports the state currently shown in the row.
        holder.getContentView().setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onPackageStateClicked(packageState);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mPackageStateList != null ? mPackageStateList.size() : 0;
    }

    public interface PackageStateClickListener {
        void onPackageStateClicked(PackageState packageState);
    }
}
