/*
 * Shows contact addresses with exactly one selected, starting with the first. The selection is an
 * index into the current list: a tap on a row sets it from the view's tag and redraws all rows,
 * and getSelectedInfo returns the entry at that index.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.ContactAddressInfo;
import cz.telrivex.postaonline2.viewholder.ContactAddressViewHolder;

import java.util.List;

public class ContactAddressAdapter extends RecyclerView.Adapter<ContactAddressViewHolder> {

    private int mSelectedIndex = 0;
    private List<ContactAddressInfo> mAddressList;

    public ContactAddressAdapter(final List<ContactAddressInfo> addressList) {

        mAddressList = addressList;
    }

    public ContactAddressInfo getSelectedInfo() {
        // Returns null for a null or empty list; a non-empty list is read at mSelectedIndex, which
        // setAddressList resets to 0 whenever it falls outside a new list.
        if (mAddressList != null && mAddressList.size() > 0) {
            return mAddressList.get(mSelectedIndex);
        }

        return null;
    }

    /**
     * The selected index is kept while it is within the new list; otherwise the first entry
     * is selected.
     */
    public void setAddressList(final List<ContactAddressInfo> addressList) {
        mAddressList = addressList;
        if (addressList == null || mSelectedIndex >= addressList.size()) {
            mSelectedIndex = 0;
        }
        notifyDataSetChanged();
    }

    @Override
    public ContactAddressViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_contact_address, parent, false);
        return ContactAddressViewHolder.newInstance(view);
    }

    @Override
    public void onBindViewHolder(final ContactAddressViewHolder holder, final int position) {
        // The last argument tells the holder whether more than one address exists.
        holder.setAddressInfo(mAddressList.get(position), position == mSelectedIndex, position, mAddressList.size() > 1);
        holder.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The tag is unboxed to int, so it must hold an Integer; the new selection is
                // whatever index is stored there, not the position captured at this bind.
                mSelectedIndex = (int)v.getTag();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAddressList != null ? mAddressList.size() : 0;
    }
}
