/*
 * Shows afternoon addresses in a RecyclerView with optional text filtering. The full list is kept
 * as given, and setFilter builds a second list of matching addresses. getCurrentList picks the
 * filtered list whenever it exists, and binding, the item count and getAddress all go through it,
 * so positions always refer to the rows on screen.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.AfternoonAddress;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.viewholder.AfternoonAddressViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AfternoonAddressAdapter extends RecyclerView.Adapter<AfternoonAddressViewHolder> {

    private List<AfternoonAddress> mAddressList;
    private List<AfternoonAddress> mAddressListFiltered;

    public AfternoonAddressAdapter(final List<AfternoonAddress> addressList) {

        mAddressList = addressList;
    }

    public void setAddressList(final List<AfternoonAddress> addressList) {
        // An existing filter result is kept as is and still drives the display until setFilter is
        // called again.
        mAddressList = addressList;
        notifyDataSetChanged();
    }

    public AfternoonAddress getAddress(final int position) {
        return getCurrentList().get(position);
    }

    public void setFilter(final String uFilterStr) {

        // A null or blank filter drops the filtered list so the full list shows again; a filter
        // that matches nothing yields an empty list, not null, so zero rows appear.
        if (StringUtils.isNullOrWhiteSpace(uFilterStr)) {
            mAddressListFiltered = null;
        } else {
            // The query is upper-cased and then normalized before each address tests itself
            // against it.
            final String filterStr = StringUtils.normalize(uFilterStr.toUpperCase());
            mAddressListFiltered = new ArrayList<>();

            if (mAddressList != null) {
                for (final AfternoonAddress address : mAddressList) {
                    if (address.isConformToFilter(filterStr)) {
                        mAddressListFiltered.add(address);
                    }
                }
            }
        }

        notifyDataSetChanged();
    }

    private List<AfternoonAddress> getCurrentList() {
        return mAddressListFiltered != null ? mAddressListFiltered : mAddressList;
    }

    @Override
    public AfternoonAddressViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_afternoon_address, parent, false);
        return AfternoonAddressViewHolder.newInstance(view);
    }

    @Override
    public void onBindViewHolder(final AfternoonAddressViewHolder holder, final int position) {
        holder.setAddress(getCurrentList().get(position));
    }

    @Override
    public int getItemCount() {
        return getCurrentList() != null ? getCurrentList().size() : 0;
    }
}
