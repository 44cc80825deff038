/*
 * Shows a delivery time window as one line, formatting its start and end times with the app's
 * time-format string and putting both into the delivery_info_time_format string.
 */
package cz.telrivex.postaonline2.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.webservice.model.DeliveryInfoTimeModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DeliveryInfoTimeViewHolder extends RecyclerView.ViewHolder
{
    private final TextView mTextViewTitle;


    private DeliveryInfoTimeViewHolder(
            View itemView)
    {
        super(itemView);
        mTextViewTitle = itemView.findViewById(R.id.text_view_title);
    }

    public static DeliveryInfoTimeViewHolder newInstance(
            View itemView)
    {
        return new DeliveryInfoTimeViewHolder(itemView);
    }

    /**
     * timeValue packs hours and minutes as HHMM: 1430 gives 14 and 30, and 900 gives 9 and 0. It
     * must not be null, because unboxing it for the division would throw. The date part is the
     * current day, and only the time is used by the format.
     */
    private String formatHours(DateFormat format, Integer timeValue)
    {
        int hours = timeValue / 100;
        int minutes = timeValue % 100;

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hours);
        cal.set(Calendar.MINUTE, minutes);

        return format.format(cal.getTime());
    }

    public void setTimeModel(Context context, DeliveryInfoTimeModel timeModel)
    {
        // The pattern is read from a string resource each time, so the displayed time follows the
        // resource for the current locale.
        SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.time_format));

        mTextViewTitle.setText(String.format(
                mTextViewTitle.getContext().getString(R.string.delivery_info_time_format),
                formatHours(format, timeModel.timeFrom),
                formatHours(format, timeModel.timeTo)));
    }
}
