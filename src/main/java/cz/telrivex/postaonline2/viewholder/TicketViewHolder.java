/*
 * Binds one queue entry: the ticket number in normal or large size, the counter, and the call time
 * in a localized pattern. The Context given to newInstance is kept for the dimensions, strings and
 * formatting used on every bind.
 */
package cz.telrivex.postaonline2.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.webservice.model.TicketQueueItemModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Row of the queue: ticket number, the counter it was called to and the time of the call. The
 * large form, used for the first row, only enlarges the ticket number.
 */
public class TicketViewHolder extends RecyclerView.ViewHolder {
    private final Context mContext;
    private final TextView mTextViewTicket;
    private final TextView mTextViewCounter;
    private final TextView mTextViewTime;

    private TicketViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        mTextViewTicket = itemView.findViewById(R.id.text_view_ticket);
        mTextViewCounter = itemView.findViewById(R.id.text_view_counter);
        mTextViewTime = itemView.findViewById(R.id.text_view_time);
    }

    public static TicketViewHolder newInstance(View itemView, Context context) {
        return new TicketViewHolder(itemView, context);
    }

    public void setQueueModel(TicketQueueItemModel model, boolean isLarge) {
        mTextViewTicket.setText(model.getTicket());
        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to keep it from
        // being scaled a second time.
        mTextViewTicket.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(
                isLarge ? R.dimen.ticket_item_text_size_large : R.dimen.ticket_item_text_size));
        mTextViewCounter.setText(model.getCounter());
        // An item without a call time shows no time.
        if (model.getCalled() != null) {
            // The pattern comes from the time_format resource and is applied in the device locale;
            // a new formatter is built on each bind.
            SimpleDateFormat format = new SimpleDateFormat(mContext.getString(R.string.time_format), Locale.getDefault());
            mTextViewTime.setText(format.format(model.getCalled()));
        } else {
            // Cleared explicitly, so a recycled row does not keep a previous ticket's time.
            mTextViewTime.setText(null);
        }
    }
}
