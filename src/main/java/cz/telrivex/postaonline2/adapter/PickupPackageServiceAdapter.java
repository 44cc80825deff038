/*
 * Shows a list of service names as plain rows, one string each, with no click handling.
 * setServiceNameList replaces the list and redraws every row.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.viewholder.PickupPackageServiceViewHolder;

import java.util.List;

public class PickupPackageServiceAdapter extends RecyclerView.Adapter<PickupPackageServiceViewHolder> {
    /**
     * May be null; getItemCount then reports no rows.
     */
    private List<String> mServiceNameList;

    public PickupPackageServiceAdapter(List<String> serviceNameList) {
        mServiceNameList = serviceNameList;
    }

    public void setServiceNameList(List<String> serviceNameList) {
        mServiceNameList = serviceNameList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PickupPackageServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return PickupPackageServiceViewHolder.newInstance(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pickup_package_service, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull final PickupPackageServiceViewHolder viewHolder, int position) {
        viewHolder.setServiceName(mServiceNameList.get(position));
    }

    @Override
    public int getItemCount() {
        return mServiceNameList != null ? mServiceNameList.size() : 0;
    }
}
