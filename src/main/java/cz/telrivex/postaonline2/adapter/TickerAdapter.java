/*
 * Shows queue tickets in a RecyclerView and passes the adapter's Context to each holder when it is
 * created. setTicketList swaps in a new list and redraws every row. When mIsLargeFirst is set,
 * only the first row is bound in its large form.
 */
package cz.telrivex.postaonline2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.viewholder.TicketViewHolder;
import cz.telrivex.postaonline2.webservice.model.TicketQueueItemModel;

import java.util.List;

public class TickerAdapter extends RecyclerView.Adapter<TicketViewHolder> {

    private List<TicketQueueItemModel> mTicketList;
    private Context mContext;
    /**
     * Fixed at construction, so the same choice applies to every list passed to setTicketList.
     */
    private boolean mIsLargeFirst;

    public TickerAdapter(Context context, List<TicketQueueItemModel> ticketList, boolean isLargeFirst) {
        this.mContext = context;
        this.mTicketList = ticketList;
        this.mIsLargeFirst = isLargeFirst;
    }

    public void setTicketList(List<TicketQueueItemModel> ticketList) {
        this.mTicketList = ticketList;
        notifyDataSetChanged();
    }

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TicketViewHolder.newInstance(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_ticket, parent, false),
                mContext);
    }

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {
        // Only position 0 can be large. With the flag true and three tickets, the flags passed are
        // true, false, false; with the flag false, all three are false.
        holder.setQueueModel(mTicketList.get(position), position == 0 && mIsLargeFirst);
    }

    @Override
    public int getItemCount() {
        return mTicketList == null ? 0 : mTicketList.size();
    }
}
