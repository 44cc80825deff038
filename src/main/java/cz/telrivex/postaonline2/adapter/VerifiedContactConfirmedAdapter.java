/*
 * Shows confirmed verified-contact entries as a mix of title rows and message rows, choosing each
 * row's layout from the item's type field. getItemViewType returns that type, and
 * onCreateViewHolder maps TYPE_TITLE to the title layout. Clicking any row's content view redraws
 * the whole list.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContactsConfirmedItem;
import cz.telrivex.postaonline2.viewholder.VerifiedContactConfirmedViewHolder;

import java.util.List;

public class VerifiedContactConfirmedAdapter extends RecyclerView.Adapter<VerifiedContactConfirmedViewHolder> {

    /**
     * Null is allowed, but getItemViewType reads from it without a check, so rows are only
     * requested once a list is set.
     */
    private List<VerifiedContactsConfirmedItem> mList;

    public void setList(List<VerifiedContactsConfirmedItem> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * The list is stored as given and can be replaced later through setList.
     */
    public VerifiedContactConfirmedAdapter(List<VerifiedContactsConfirmedItem> list) {
        this.mList = list;
    }

    @Override
    public VerifiedContactConfirmedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_TITLE uses the message layout.
        int res = (viewType == VerifiedContactsConfirmedItem.TYPE_TITLE) ?
                R.layout.item_list_confirmed_title : R.layout.item_list_confirmed_message;
        return VerifiedContactConfirmedViewHolder.newInstance(
                LayoutInflater.from(parent.getContext())
                        .inflate(res, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own type value, so RecyclerView only reuses holders between
        // items of the same type.
        return mList.get(position).type;
    }

    @Override
    public void onBindViewHolder(final VerifiedContactConfirmedViewHolder holder, int position) {
        holder.bindItem(mList.get(position));
        // A click changes no data here. It only re-binds every row, so each row is drawn again
        // from whatever bindItem reads from its item.
        holder.getContentView().setOnClickListener(view -> notifyDataSetChanged());
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }
}
