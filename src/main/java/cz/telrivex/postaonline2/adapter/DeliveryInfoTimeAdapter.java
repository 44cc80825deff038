/*
 * Lists delivery time entries and binds each one to a row together with the context given at
 * construction. setTimeList replaces the whole list and redraws every row. A null list produces an
 * empty view.
 */
package cz.telrivex.postaonline2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.viewholder.DeliveryInfoTimeViewHolder;
import cz.telrivex.postaonline2.webservice.model.DeliveryInfoTimeModel;

import java.util.List;

public class DeliveryInfoTimeAdapter extends RecyclerView.Adapter<DeliveryInfoTimeViewHolder> {

    private List<DeliveryInfoTimeModel> mTimeList;
    /**
     * Passed to each view holder on bind, in place of the parent view's context.
     */
    private Context mContext;

    public DeliveryInfoTimeAdapter(Context context, List<DeliveryInfoTimeModel> timeList) {
        mContext = context;
        mTimeList = timeList;
    }

    public void setTimeList(List<DeliveryInfoTimeModel> timeList) {
        mTimeList = timeList;
        notifyDataSetChanged();
    }

    @Override
    public DeliveryInfoTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return DeliveryInfoTimeViewHolder.newInstance(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_delivery_info_time, parent, false));
    }

    @Override
    public void onBindViewHolder(DeliveryInfoTimeViewHolder holder, int position) {
        DeliveryInfoTimeModel item = mTimeList.get(position);
        // The stored context, not the parent's, goes to the holder every time a row is bound.
        holder.setTimeModel(mContext, item);
    }

    @Override
    public int getItemCount() {
        if (mTimeList != null) {
            return mTimeList.size();
        } else {
            return 0;
        }
    }
}
