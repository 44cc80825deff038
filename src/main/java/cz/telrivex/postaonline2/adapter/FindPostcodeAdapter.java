/*
 * Lists postcode search results and narrows them by a text query. A full list and an optional
 * filtered list are kept side by side, and getCurrentList picks the filtered one when it exists.
 * Item count, binding and getItem all read through getCurrentList, so positions always match the
 * rows on screen.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.FindPostcodeItem;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.viewholder.FindPostcodeViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FindPostcodeAdapter extends RecyclerView.Adapter<FindPostcodeViewHolder> {
    private List<FindPostcodeItem> mItemList;
    /**
     * Null means no filter is active, while an empty list means a filter matched nothing; the
     * first shows every item and the second shows no rows.
     */
    private List<FindPostcodeItem> mItemListFiltered;

    public FindPostcodeAdapter(List<FindPostcodeItem> itemList) {
        mItemList = itemList;
    }

    public void setItemList(List<FindPostcodeItem> itemList) {
        mItemList = itemList;
        notifyDataSetChanged();
    }

    /**
     * The position refers to the visible list: with a filter leaving 3 of 20 items, position 2 is
     * the third match.
     */
    public FindPostcodeItem getItem(int position) {
        return getCurrentList().get(position);
    }

    /**
     * A null or blank query drops the filter and shows everything. Otherwise the query is
     * upper-cased and normalized once, then each item decides through isConformToFilter whether it
     * matches, and matches keep their original order.
     */
    public void setFilter(String query) {
        if (StringUtils.isNullOrWhiteSpace(query)) {
            mItemListFiltered = null;
        } else {
            if (mItemList != null) {
                query = StringUtils.normalize(query.toUpperCase());
                mItemListFiltered = new ArrayList<>();
                for (FindPostcodeItem item : mItemList) {
                    if (item.isConformToFilter(query)) {
                        mItemListFiltered.add(item);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    private List<FindPostcodeItem> getCurrentList() {
        if (mItemListFiltered != null) {
            return mItemListFiltered;
        } else {
            return mItemList;
        }
    }

    @Override
    public FindPostcodeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return FindPostcodeViewHolder.newInstance(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_find_postcode, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(FindPostcodeViewHolder viewHolder, int position) {
        FindPostcodeItem currentItem = getCurrentList().get(position);
        viewHolder.setPostcodeItem(currentItem);
    }

    @Override
    public int getItemCount() {
        if (getCurrentList() != null) {
            return getCurrentList().size();
        }
        return 0;
    }
}
