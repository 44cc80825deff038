/*
 * Lets the user pick a customer card from a list that can end with an extra "none" row. When
 * mIsShowNone is true the count is one more than the list size. Any position past the last card
 * binds null and reports null on click, so the listener receives null for the "none" choice.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.CustomerCard;
import cz.telrivex.postaonline2.viewholder.CustomerCardSelectViewHolder;

import java.util.List;

public class CustomerCardSelectAdapter extends RecyclerView.Adapter<CustomerCardSelectViewHolder> {

    public interface OnClickListener {
        void onCustomerCardSelected(CustomerCard customerCard);
    }

    private List<CustomerCard> mCustomerCardList;
    private CustomerCardSelectAdapter.OnClickListener mListener;
    /**
     * Adds one trailing row that stands for no card; set once in the constructor.
     */
    private boolean mIsShowNone;

    public List<CustomerCard> getCustomerCardList() {
        return mCustomerCardList;
    }

    public void setCustomerCardList(List<CustomerCard> customerCardList) {
        mCustomerCardList = customerCardList;
        notifyDataSetChanged();
    }

        public CustomerCardSelectAdapter(List<CustomerCard> customerCardList, CustomerCardSelectAdapter.OnClickListener listener, boolean isShowNone) {
        mListener = listener;
        mCustomerCardList = customerCardList;
        mIsShowNone = isShowNone;
    }

    @Override
    public CustomerCardSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CustomerCardSelectViewHolder.newInstance(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_customer_card_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerCardSelectViewHolder viewHolder, int position) {
        // Positions at or beyond the list size bind null; for example, with 3 cards and the "none"
        // row, position 3 is bound with null.
        viewHolder.setCustomerCard(position < mCustomerCardList.size() ?  mCustomerCardList.get(position): null);

        viewHolder.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    // Clicks on rows that no longer map to an item are ignored.
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Uses the same bounds rule as binding, so tapping the "none" row passes null
                    // to the listener.
                    CustomerCard selectedCard = adapterPosition < mCustomerCardList.size() ?  mCustomerCardList.get(adapterPosition): null;
                    mListener.onCustomerCardSelected(selectedCard);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mCustomerCardList != null) {
            // A null list shows no rows, not even the "none" row.
            return mCustomerCardList.size() + (mIsShowNone ? 1 : 0);
        } else {
            return 0;
        }
    }
}
