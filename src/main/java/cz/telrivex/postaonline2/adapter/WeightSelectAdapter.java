/*
 * Shows each weight option in a row and reports the tapped one to a listener. The list and the
 * listener are fixed at construction. onBindViewHolder fills a holder and installs a click handler
 * that looks the item up again when tapped, so the row's current position decides which weight is
 * reported.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.CalculatorSelectParamModel;
import cz.telrivex.postaonline2.viewholder.WeightSelectViewHolder;

import java.util.List;

/**
 * Lists the calculator weight options; a tapped row goes to the listener.
 */
public class WeightSelectAdapter extends RecyclerView.Adapter<WeightSelectViewHolder> {
    /**
     * Held as given and not copied; a null list shows no rows.
     */
    private List<CalculatorSelectParamModel> mWeightList;
    private WeightSelectAdapter.OnClickListener mListener;

    public interface OnClickListener {
        void onWeightSelected(CalculatorSelectParamModel weight);
    }

    public WeightSelectAdapter(List<CalculatorSelectParamModel> weights,
                               WeightSelectAdapter.OnClickListener listener) {
        mListener = listener;
        mWeightList = weights;
    }

    @NonNull
    @Override
    public WeightSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent so it gets the right layout parameters, but not attached to
        // it, because RecyclerView attaches rows itself.
        return WeightSelectViewHolder.newInstance(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_weight_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WeightSelectViewHolder viewHolder, int position) {
        viewHolder.setWeight(mWeightList.get(position));

        // Replaced on each bind so a recycled holder does not keep its old item's listener.
        viewHolder.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps do nothing.
                if (mListener != null) {
                    // Resolved at click time so the chosen weight matches the current row.
                    mListener.onWeightSelected(mWeightList.get(viewHolder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list (the fragment passes one when the intent has no weights) shows as empty.
        return mWeightList == null ? 0 : mWeightList.size();
    }
}
