/*
 * Lists verified contacts in a RecyclerView. In multi-action mode, rows are toggled in and out of
 * a separate selection list. setMultiActionState enters or leaves that mode and always replaces
 * the selection list, seeding it with the item that started the mode. Clicks then toggle single
 * items, and selectMultiAll switches between all items and none. Row clicks, long clicks and the
 * delete and archive views all report to the listener, which may be null.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;
import cz.telrivex.postaonline2.multiaction.OnMultiActionItemClickListener;
import cz.telrivex.postaonline2.viewholder.VerifiedContactViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VerifiedContactAdapter extends RecyclerView.Adapter<VerifiedContactViewHolder> {

    private List<VerifiedContact> mList;
    private OnMultiActionItemClickListener<VerifiedContact> mListener;
    /**
     * Set by a plain click outside multi-action mode.
     */
    private VerifiedContact mSelectedItem;
    private boolean mIsMultiActionState;
    /**
     * Null until setMultiActionState first runs. It is only read while mIsMultiActionState is
     * true, and that flag is only ever set together with a fresh list.
     */
    private ArrayList<VerifiedContact> mMultiList;

    public void setList(List<VerifiedContact> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public VerifiedContactAdapter(List<VerifiedContact> list,
                                  OnMultiActionItemClickListener<VerifiedContact> listener) {
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public VerifiedContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return VerifiedContactViewHolder.newInstance(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_verified_contact, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(final VerifiedContactViewHolder holder, int position) {
        VerifiedContact item = mList.get(position);
        // Outside multi-action mode no row is drawn as selected, and mMultiList is not touched, so
        // it may still be null.
        boolean isSelected = (mIsMultiActionState) ? mMultiList.contains(item) : false;
        holder.setItem(holder.itemView.getContext(), item, isSelected, mIsMultiActionState, position, false);

        // The listener is told first, then the selection changes. The holder's current item is
        // used instead of the bound position, so a recycled holder reports its latest item.
        holder.getViewForeground().setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onListItemClicked(holder.getItem());
            }
            if (mIsMultiActionState) {
                VerifiedContact multiItem = holder.getItem();
                // Toggles through an equality lookup, and the contains check keeps the list from
                // holding the same contact twice.
                if (mMultiList.contains(multiItem)) {
                    mMultiList.remove(multiItem);
                } else {
                    mMultiList.add(multiItem);
                }
                // In multi-action mode only this row's selection changes, so only this row is
                // redrawn. The single-selection branch below refreshes every row.
                notifyItemChanged(holder.getAdapterPosition());
            } else {
                mSelectedItem = holder.getItem();
                notifyDataSetChanged();
            }
        });

        // A long click does something only outside multi-action mode and only when a listener
        // exists. Returning false leaves the event unhandled.
        holder.getViewForeground().setOnLongClickListener(view -> {
            if (!mIsMultiActionState) {
                if (mListener != null) {
                    mListener.onListItemLongClicked(holder.getItem());
                    return true;
                }
            }
            return false;
        });

        // The delete and archive views may be absent from a row, so listeners are attached only
        // when they exist. Both report through onListItemDeleted.
        if (holder.getDeleteView() != null) {
            holder.getDeleteView().setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onListItemDeleted(holder.getItem());
                }
            });
        }
        if (holder.getArchiveView() != null) {
            holder.getArchiveView().setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onListItemDeleted(holder.getItem());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public void selectMultiAll() {
        if (mIsMultiActionState) {
            // Works by comparing sizes. If not every item is selected, it selects all of them; if
            // the sizes already match, it clears the list. Example: with 5 contacts and 2 picked,
            // it picks all 5, and calling it again leaves 0.
            if (mMultiList.size() != mList.size()) {
                mMultiList.clear();
                mMultiList.addAll(mList);
            } else {
                mMultiList.clear();
            }
            notifyDataSetChanged();
        }
    }

    public void setMultiActionState(boolean isMultiActionState, VerifiedContact item) {
        this.mIsMultiActionState = isMultiActionState;
        // A fresh list on each call drops any earlier selection, including when leaving the mode.
        this.mMultiList = new ArrayList<>();
        if (this.mIsMultiActionState && item != null) {
            mMultiList.add(item);
        }
        notifyDataSetChanged();
    }

    public int getMultiListSize() {
        // Returns zero outside multi-action mode and before the list exists.
        return (mMultiList != null && mIsMultiActionState) ? mMultiList.size() : 0;
    }

    public boolean isIsMultiActionState() {
        return mIsMultiActionState;
    }

    /**
     * Returns the live list, not a copy, so a caller's edits change the selection directly.
     */
    public ArrayList<VerifiedContact> getMultiList() {
        return mMultiList;
    }
}
