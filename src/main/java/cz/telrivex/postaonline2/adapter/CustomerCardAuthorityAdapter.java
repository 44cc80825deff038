/*
 * Displays card authority items, and each row is also told whether the viewer is a representative.
 * The context given to the constructor inflates the rows and is passed into every view holder.
 * updateSet swaps in a new list and redraws all rows.
 */
package cz.telrivex.postaonline2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.CardAuthorityItemModel;
import cz.telrivex.postaonline2.viewholder.CustomerCardAuthorizationViewHolder;

import java.util.List;

public class CustomerCardAuthorityAdapter extends RecyclerView.Adapter<CustomerCardAuthorizationViewHolder> {


    private Context mContext;

    /**
     * Fixed at construction and applied on each bind, so every row gets the same value.
     */
    private boolean isRepresentative;

    private List<CardAuthorityItemModel> mAuthoritiesList;
    
    public CustomerCardAuthorityAdapter(Context context, boolean isRep, List<CardAuthorityItemModel> authoritiesList) {
        mContext = context;
        isRepresentative = isRep;
        mAuthoritiesList = authoritiesList;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (mAuthoritiesList == null) return 0;
        return mAuthoritiesList.size();
    }
    
    @Override
    public CustomerCardAuthorizationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CustomerCardAuthorizationViewHolder.newInstance(LayoutInflater.from(mContext).
                inflate(R.layout.fragment_customer_card_item_authorization, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerCardAuthorizationViewHolder holder, int position) {
        // Both setters run on every bind, so a recycled holder is overwritten with this row's item
        // and the flag.
        holder.setItem(mAuthoritiesList.get(position));
        holder.setRepresentative(isRepresentative);
    }

    public void updateSet(List<CardAuthorityItemModel> authoritiesList) {
        mAuthoritiesList = authoritiesList;
        notifyDataSetChanged();
    }
}
