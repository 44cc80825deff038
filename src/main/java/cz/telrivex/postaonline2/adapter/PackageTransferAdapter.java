/*
 * Shows package states as transfer rows, binding each one with a shared completion flag and a
 * shared colour. setPackageStateList replaces the list and the flag together and redraws every
 * row. The colour is only applied when a row is bound, so it reaches rows already on screen only
 * when they are next rebound.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.PackageState;
import cz.telrivex.postaonline2.viewholder.PackageTransferViewHolder;

import java.util.List;

public class PackageTransferAdapter extends RecyclerView.Adapter<PackageTransferViewHolder> {
    private List<PackageState> mPackageStateList;
    /**
     * Colour handed to every holder at bind time; stays 0 until setColour is called.
     */
    private int mColour;
    private boolean mIsComplete;

    /**
     * The flag is stored together with the list because every row is bound with it, and
     * notifyDataSetChanged rebinds them all.
     */
    public void setPackageStateList(List<PackageState> packageStateList, boolean isComplete) {
        mPackageStateList = packageStateList;
        mIsComplete = isComplete;
        notifyDataSetChanged();
    }

    public PackageTransferAdapter(List<PackageState> packageStateList, boolean isComplete) {
        this.mPackageStateList = packageStateList;
        mIsComplete = isComplete;
    }

    @NonNull
    @Override
    public PackageTransferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return PackageTransferViewHolder.newInstance(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_package_transfer, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull PackageTransferViewHolder holder, int position) {
        holder.setAddressInfo(mPackageStateList.get(position), mIsComplete);
        holder.setColour(mColour);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mPackageStateList != null ? mPackageStateList.size() : 0;
    }

    public int getColour() {
        return mColour;
    }

    /**
     * Does not notify, so visible rows keep the old colour until they are rebound, for example
     * after setPackageStateList.
     */
    public void setColour(int colour) {
        this.mColour = colour;
    }
}
