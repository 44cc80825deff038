/*
 * Displays house numbers from the web service model as a list, with one list_item_house_number row
 * each. Each row holder gets the context so it can fill its own views. The list is set only in the
 * constructor, and callers reach it through getHouseNumberList.
 */
package cz.telrivex.postaonline2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.viewholder.HouseNumberListViewHolder;
import cz.telrivex.postaonline2.webservice.model.HouseNumberModel;

import java.util.List;

public class HouseNumberListAdapter extends RecyclerView.Adapter<HouseNumberListViewHolder> {
    private Context context;
    private List<HouseNumberModel> houseNumberList;

    public HouseNumberListAdapter(Context context, List<HouseNumberModel> houseNumberList) {
        this.houseNumberList = houseNumberList;
        this.context = context;
    }

    @Override
    public HouseNumberListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return HouseNumberListViewHolder.newInstance(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_house_number, parent, false));
    }

    @Override
    public void onBindViewHolder(HouseNumberListViewHolder holder, int position) {
        HouseNumberModel currentItem = houseNumberList.get(position);
        holder.setHouseNumberModel(context, currentItem);
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty view instead of failing.
        if (houseNumberList == null) {
            return 0;
        }
        return houseNumberList.size();
    }
    /**
     * Returns the adapter's own list, so any change made through it shows only after the caller
     * notifies the adapter.
     */
    public List<HouseNumberModel> getHouseNumberList() {
        return houseNumberList;
    }
}
