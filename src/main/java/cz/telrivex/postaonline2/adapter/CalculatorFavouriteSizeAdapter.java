/*
 * Shows the calculator's favourite sizes in a RecyclerView and passes the tapped size to a
 * listener.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.CalculatorFavouriteSize;
import cz.telrivex.postaonline2.viewholder.CalculatorFavouriteSizeViewHolder;

import java.util.List;

public class CalculatorFavouriteSizeAdapter extends RecyclerView.Adapter<CalculatorFavouriteSizeViewHolder> {
    public interface SizeItemClickListener {
        void onCalculateSizeItemClicked(CalculatorFavouriteSize calculatorFavouriteSize);
    }

    /**
     * A strong reference; when it is null, taps do nothing.
     */
    private SizeItemClickListener mListener;
    private List<CalculatorFavouriteSize> mFavouriteSizeList;

    public CalculatorFavouriteSizeAdapter(final SizeItemClickListener listener, final List<CalculatorFavouriteSize> favouriteSizeList) {
        mListener = listener;
        mFavouriteSizeList = favouriteSizeList;
    }

    @Override
    public CalculatorFavouriteSizeViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_calculator_favourite_size, parent, false);
        return CalculatorFavouriteSizeViewHolder.newInstance(view);
    }

    @Override
    public void onBindViewHolder(final CalculatorFavouriteSizeViewHolder viewHolder, final int position) {
        viewHolder.setFavouriteSize(mFavouriteSizeList.get(position));
        // A new click listener replaces the previous one on every bind, so a recycled view never
        // reports the item it showed before.
        viewHolder.getViewContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (mListener != null) {
                    // The position is read at tap time instead of capturing the bound position,
                    // because rows can shift after binding; NO_POSITION means the holder is no
                    // longer tied to an item, so the tap is ignored.
                    final int adapterPosition = viewHolder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mListener.onCalculateSizeItemClicked(mFavouriteSizeList.get(adapterPosition));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFavouriteSizeList != null ? mFavouriteSizeList.size() : 0;
    }

    /**
     * Replacing the list redraws every row; a null list shows no rows.
     */
    public void setFavouriteSizeList(final List<CalculatorFavouriteSize> favouriteSizeList) {
        mFavouriteSizeList = favouriteSizeList;
        notifyDataSetChanged();
    }
}
