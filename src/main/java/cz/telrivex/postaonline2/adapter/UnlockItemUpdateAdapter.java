/*
 * Shows UnlockItem rows for an update screen and lets the caller collect the checked ones.
 * getSelectedList reads the checked flag directly from the items in the current list, so the
 * result reflects state held on the item objects rather than on the views.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.UnlockItem;
import cz.telrivex.postaonline2.viewholder.UnlockItemUpdateViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UnlockItemUpdateAdapter extends RecyclerView.Adapter<UnlockItemUpdateViewHolder> {

    /**
     * Null is allowed for display, and getItemCount then reports zero.
     */
    private List<UnlockItem> unlockItemList;

    public UnlockItemUpdateAdapter(List<UnlockItem> unlockItemList) {
        this.unlockItemList = unlockItemList;
    }

    public void setUnlockItemList(List<UnlockItem> unlockItemList) {
        this.unlockItemList = unlockItemList;
        notifyDataSetChanged();
    }

    /**
     * Builds a new list on each call, in the adapter's list order, and returns an empty list when
     * nothing is checked. The current list must be non-null when this is called.
     */
    public List<UnlockItem> getSelectedList() {
        List<UnlockItem> list = new ArrayList<>();
        for (UnlockItem unlockItem : unlockItemList) {
            if (unlockItem.isChecked()) {
                list.add(unlockItem);
            }
        }
        return list;
    }

    @Override
    public UnlockItemUpdateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return UnlockItemUpdateViewHolder.newInstance(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_unlock_update, parent, false));
    }

    @Override
    public void onBindViewHolder(UnlockItemUpdateViewHolder holder, int position) {
        // The holder receives the item object itself, so state it records on the item is what
        // getSelectedList later reads.
        holder.setUnlockItem(unlockItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return unlockItemList != null ? unlockItemList.size() : 0;
    }
}
