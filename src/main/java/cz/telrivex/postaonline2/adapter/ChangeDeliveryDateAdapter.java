/*
 * Shows the dates a delivery can be moved to and keeps a single selected date. A tap reported by a
 * holder records that model's own index as the selection, redraws all rows so the earlier choice
 * is cleared, and then tells the weakly held listener.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.viewholder.ChangeDeliveryDateViewHolder;
import cz.telrivex.postaonline2.webservice.model.ChangeDeliveryDateModel;

import java.lang.ref.WeakReference;
import java.util.List;

public class ChangeDeliveryDateAdapter extends RecyclerView.Adapter<ChangeDeliveryDateViewHolder> implements ChangeDeliveryDateViewHolder.OnClickListener {

    public interface SelectionListener {
        void onDeliveryDateSelected(final ChangeDeliveryDateModel model);
    }

    private List<ChangeDeliveryDateModel> mDateList;
    /**
     * Compared with each model's index, not its list position; null until the first tap, so no row
     * starts selected.
     */
    private Integer mSelectedIndex;

    private WeakReference<SelectionListener> mListener;

    public ChangeDeliveryDateAdapter(final List<ChangeDeliveryDateModel> dateList, final SelectionListener listener) {

        mDateList = dateList;
        mListener = new WeakReference<>(listener);
    }

    //region ChangeDeliveryDateViewHolder.OnClickListener

    @Override
    public void onContentClicked(final ChangeDeliveryDateViewHolder viewHolder) {
        // A holder detached from the list reports NO_POSITION, and its tap is ignored.
        if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            final ChangeDeliveryDateModel model = mDateList.get(viewHolder.getAdapterPosition());
            mSelectedIndex = model.index;
            // A full refresh is used because both the old and the new selected row must redraw.
            notifyDataSetChanged();

            // If the listener has been collected, the choice is still stored but not reported.
            if (mListener.get() != null) {
                mListener.get().onDeliveryDateSelected(model);
            }
        }
    }

    //endregion

    @Override
    public ChangeDeliveryDateViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_change_delivery_date, parent, false);
        return ChangeDeliveryDateViewHolder.newInstance(view, this);
    }

    @Override
    public void onBindViewHolder(final ChangeDeliveryDateViewHolder holder, final int position) {
        holder.setModel(mDateList.get(position), mSelectedIndex);
    }

    @Override
    public int getItemCount() {
        return mDateList != null ? mDateList.size() : 0;
    }
}
