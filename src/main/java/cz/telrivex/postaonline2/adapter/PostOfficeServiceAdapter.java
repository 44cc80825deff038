/*
 * Shows service names in a RecyclerView, one row per string. setServiceList swaps in a new list
 * and redraws every row. The adapter keeps the caller's list reference instead of copying it, so
 * later edits to that list reach the screen only after a notify call.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.viewholder.PostOfficeServiceViewHolder;

import java.util.List;

public class PostOfficeServiceAdapter extends RecyclerView.Adapter<PostOfficeServiceViewHolder> {

    private List<String> serviceList;

    public PostOfficeServiceAdapter(List<String> serviceList) {
        // A null list is allowed, and getItemCount then reports zero rows.
        this.serviceList = serviceList;
    }

    public void setServiceList(List<String> serviceList) {
        this.serviceList = serviceList;
        notifyDataSetChanged();
    }

    @Override
    public PostOfficeServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PostOfficeServiceViewHolder.newInstance(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_post_office_service, parent, false));
    }

    @Override
    public void onBindViewHolder(PostOfficeServiceViewHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, so the list is non-null
        // whenever this runs.
        holder.setService(serviceList.get(position));
    }

    @Override
    public int getItemCount() {
        if (serviceList == null) return 0;
        return serviceList.size();
    }
}
