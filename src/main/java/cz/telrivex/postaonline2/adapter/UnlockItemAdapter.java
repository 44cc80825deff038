/*
 * Displays a list of UnlockItem rows, one view holder per item. setUnlockItemList replaces the
 * list and redraws every row, because a plain notifyDataSetChanged carries no details about what
 * changed.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.UnlockItem;
import cz.telrivex.postaonline2.viewholder.UnlockItemViewHolder;

import java.util.List;

public class UnlockItemAdapter extends RecyclerView.Adapter<UnlockItemViewHolder> {

    private List<UnlockItem> unlockItemList;

    public UnlockItemAdapter(List<UnlockItem> unlockItemList) {
        // A null list is allowed and shows no rows until a list is set.
        this.unlockItemList = unlockItemList;
    }

    public void setUnlockItemList(List<UnlockItem> unlockItemList) {
        this.unlockItemList = unlockItemList;
        notifyDataSetChanged();
    }

    @Override
    public UnlockItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return UnlockItemViewHolder.newInstance(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_unlock, parent, false));
    }

    @Override
    public void onBindViewHolder(UnlockItemViewHolder holder, int position) {
        // Positions come from RecyclerView and stay below getItemCount, so the list is non-null
        // here.
        holder.setUnlockItem(unlockItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return unlockItemList != null ? unlockItemList.size() : 0;
    }
}
