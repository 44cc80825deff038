/*
 * Binds favourite parcel sizes, one per row, and passes the tapped size to a listener. The click
 * handler looks up the size by the holder's current adapter position when the tap happens, so
 * after setFavouriteSizeList it reports an element of the new list. setFavouriteSizeList replaces
 * the list and redraws all rows.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.ParcelFavouriteSize;
import cz.telrivex.postaonline2.viewholder.ParcelFavouriteSizeViewHolder;

import java.util.List;

/**
 * Adapter for the favourite parcel sizes list.
 */
public class ParcelFavouriteSizeAdapter extends RecyclerView.Adapter<ParcelFavouriteSizeViewHolder> {
    private SizeItemClickListener mListener;
    private List<ParcelFavouriteSize> mFavouriteSizeList;

    public ParcelFavouriteSizeAdapter(SizeItemClickListener listener,
                                      List<ParcelFavouriteSize> sizes) {
        mListener = listener;
        mFavouriteSizeList = sizes;
    }

    @NonNull
    @Override
    public ParcelFavouriteSizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ParcelFavouriteSizeViewHolder.newInstance(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_parcel_favourite_size, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull final ParcelFavouriteSizeViewHolder viewHolder, int position) {
        viewHolder.setFavouriteSize(mFavouriteSizeList.get(position));
        viewHolder.getViewContent().setOnClickListener(view -> {
            // NO_POSITION means the holder is being removed or the data changed and the layout has
            // not caught up yet; such taps are ignored instead of indexing the list with -1.
            if (mListener != null && viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                mListener.onSizeItemClicked(
                    mFavouriteSizeList.get(viewHolder.getAdapterPosition())
                );
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mFavouriteSizeList != null ? mFavouriteSizeList.size() : 0;
    }

    public void setFavouriteSizeList(List<ParcelFavouriteSize> list) {
        mFavouriteSizeList = list;
        notifyDataSetChanged();
    }

    public interface SizeItemClickListener {
        void onSizeItemClicked(ParcelFavouriteSize favouriteSize);
    }
}
