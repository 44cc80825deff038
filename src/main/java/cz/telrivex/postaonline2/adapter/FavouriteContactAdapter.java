/*
 * Shows favourite contacts in a RecyclerView, inflating one list_item_favorite_contact row per
 * entry. Each row gets its contact, the context and the post-office flag, and fills itself in from
 * them. The list can be swapped later through setContactList, which redraws every row.
 */
package cz.telrivex.postaonline2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.FavouriteContactModel;
import cz.telrivex.postaonline2.viewholder.FavouriteContactViewHolder;

import java.util.List;

public class FavouriteContactAdapter extends RecyclerView.Adapter<FavouriteContactViewHolder> {
    private Context mContext;
    private List<FavouriteContactModel> mContactList;
    /**
     * Fixed at construction and passed unchanged to every bound row, so all rows of one adapter
     * share the same mode.
     */
    private boolean mIsPostOffice;

    public List<FavouriteContactModel> getContactList() {
        return mContactList;
    }

    /**
     * Stores the given list reference itself and redraws all rows; a null list empties the view
     * because getItemCount treats it as zero.
     */
    public void setContactList(List<FavouriteContactModel> contactList) {
        mContactList = contactList;
        notifyDataSetChanged();
    }

    public FavouriteContactAdapter(Context context, List<FavouriteContactModel> contactList, boolean isPostOffice) {
        mContext = context;
        mContactList = contactList;
        mIsPostOffice = isPostOffice;
    }

    @Override
    public FavouriteContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return FavouriteContactViewHolder.newInstance(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_favorite_contact, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(FavouriteContactViewHolder viewHolder, int position) {
        FavouriteContactModel currentItem = getContactList().get(position);
        viewHolder.setContactInfo(mContext, currentItem, mIsPostOffice);
    }

    @Override
    public int getItemCount() {
        if (getContactList() != null) {
            return getContactList().size();
        }
        return 0;
    }
}
