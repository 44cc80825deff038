/*
 * Shows customer cards in a RecyclerView with two row layouts and forwards taps and delete taps to
 * a listener. A card gets the partner layout only once setPartnerBitmap has stored a bitmap for
 * its partner id; until then it uses the original layout. The listener is held weakly, so clicks
 * are dropped after it is gone. deleteCard removes one card by code and animates only that row,
 * while the setters redraw everything.
 */
package cz.telrivex.postaonline2.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.CustomerCard;
import cz.telrivex.postaonline2.viewholder.CustomerCardViewHolder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class CustomerCardListAdapter extends RecyclerView.Adapter<CustomerCardViewHolder> {


    /**
     * View types returned by getItemViewType and read by onCreateViewHolder to pick the layout.
     */
    private final static int VIEW_TYPE_ORIGINAL =0;
    private final static int VIEW_TYPE_PARTNER =1;

    public interface OnCustomerCardClickListener {
        void onCustomerCardItemClicked(CustomerCard customerCard);
        void onCustomerCardItemDeleted(CustomerCard customerCard);
    }

    /**
     * Weak, so the adapter does not keep the listener alive; each click reads it again and does
     * nothing if it has been cleared.
     */
    private WeakReference<OnCustomerCardClickListener> mListener;
    private List<CustomerCard> mCustomerCardList;
    /**
     * Partner bitmaps keyed by partner id; passed to every bound view holder and checked when
     * choosing a view type.
     */
    private HashMap<Integer, Bitmap> mMapPartnerBitmap;

    public boolean isEmpty() {
        // A null list counts as not empty here, even though getItemCount reports 0 rows for it.
        return mCustomerCardList != null
                && mCustomerCardList.size()==0;

    }

    public boolean deleteCard(@NonNull CustomerCard deletedCard) {
        if (mCustomerCardList == null) {
            return false;
        }

        // Matches by card code, not identity, and stops at the first match; for example, with
        // codes A, B, C and a deletedCard with code B, index 1 is removed from the list the
        // adapter holds and only row 1 is animated out.
        for (int i = 0; i < mCustomerCardList.size(); i++) {
            if (mCustomerCardList.get(i).getCardCode().equals(deletedCard.getCardCode())) {
                mCustomerCardList.remove(i);
                notifyItemRemoved(i);
                return true;
            }
        }

        return false;
    }

    public List<CustomerCard> getCustomerCardList() {
        return mCustomerCardList;
    }

    public void setCustomerCardList(List<CustomerCard> customerCardList) {
        mCustomerCardList = customerCardList;
        notifyDataSetChanged();
    }

    public void setPartnerBitmap(int partnerId, Bitmap bitmap) {
        mMapPartnerBitmap.put(partnerId, bitmap);
        // A full refresh is used because the new bitmap can change the view type of every card
        // with this partner id.
        notifyDataSetChanged();
    }

    public CustomerCardListAdapter(List<CustomerCard> list, OnCustomerCardClickListener listener) {
        mListener = new WeakReference<>(listener);
        mCustomerCardList = list;
        mMapPartnerBitmap = new HashMap<>();

    }

    @Override
    public CustomerCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_ORIGINAL inflates the partner layout.
        return CustomerCardViewHolder.newInstance(viewType == VIEW_TYPE_ORIGINAL ?
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_customer_card, parent, false):
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_customer_card_partner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerCardViewHolder viewHolder, int position) {
        viewHolder.setCustomerCard(mCustomerCardList.get(position), mMapPartnerBitmap);
        viewHolder.getViewForeground().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnCustomerCardClickListener listener = mListener.get();
                if (listener != null) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    // NO_POSITION means the row no longer maps to an item, for example while it is
                    // being removed; such clicks are ignored.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        listener.onCustomerCardItemClicked(mCustomerCardList.get(adapterPosition));
                    }
                }
            }
        });

        viewHolder.getDeleteView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnCustomerCardClickListener listener = mListener.get();
                if (listener != null) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        // Only the listener is notified; this handler removes nothing itself, and
                        // removal happens through deleteCard.
                        listener.onCustomerCardItemDeleted(mCustomerCardList.get(adapterPosition));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mCustomerCardList != null)
        {
            return mCustomerCardList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A card with a partner id but no stored bitmap yet falls back to the original layout.
        CustomerCard customerCard = mCustomerCardList.get(position);
        if ( customerCard.getPartnerId()!= null &&
                mMapPartnerBitmap.containsKey(customerCard.getPartnerId()))
        {
            return VIEW_TYPE_PARTNER;
        }else
        {
            return VIEW_TYPE_ORIGINAL;
        }
    }
}
