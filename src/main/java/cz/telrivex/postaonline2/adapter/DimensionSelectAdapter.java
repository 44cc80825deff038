/*
 * Shows selectable calculator dimension options and reports the tapped one to the listener passed
 * in. Each bind fills the row and attaches a click handler that reads the holder's adapter
 * position when clicked. The option reported therefore matches where the row is at click time.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.CalculatorSelectParamModel;
import cz.telrivex.postaonline2.viewholder.DimensionSelectViewHolder;

import java.util.List;

public class DimensionSelectAdapter extends RecyclerView.Adapter<DimensionSelectViewHolder> {
    private List<CalculatorSelectParamModel> mDimensionsList;
    /**
     * May be null, in which case taps do nothing.
     */
    private DimensionSelectAdapter.OnClickListener mListener;

   public interface OnClickListener {
        void onDimensionSelected(CalculatorSelectParamModel dimension);
    }

    public DimensionSelectAdapter(List<CalculatorSelectParamModel> dimensions,
                           DimensionSelectAdapter.OnClickListener listener) {
        mListener = listener;
        mDimensionsList = dimensions;
    }

    @Override
    public DimensionSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return DimensionSelectViewHolder.newInstance(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_dimenstion_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DimensionSelectViewHolder viewHolder, int position) {
        viewHolder.setDimension(mDimensionsList.get(position));

        viewHolder.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at click time instead of being captured at bind,
                    // because rows bound earlier may have moved.
                    CalculatorSelectParamModel selectedDimension = mDimensionsList.get(viewHolder.getAdapterPosition());
                    mListener.onDimensionSelected(selectedDimension);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        if (mDimensionsList == null) {
            return 0;
        } else {
            return mDimensionsList.size();
        }
    }
}
