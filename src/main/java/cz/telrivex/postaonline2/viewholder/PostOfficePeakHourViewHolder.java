/*
 * Binds one hour of a post office's busy-hours list. It formats the hour with a localized pattern
 * resource and picks the circle's colour and fill from the PeakHourHelper state. Rows are created
 * only through newInstance, which wraps the private constructor.
 */
package cz.telrivex.postaonline2.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.customview.CircleView;
import cz.telrivex.postaonline2.infrastructure.PeakHourHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Row for one opening hour: the hour and a circle coloured by how busy the office is then.
 * Known load levels draw a filled circle, closed and unknown hours an outline.
 */
public class PostOfficePeakHourViewHolder extends RecyclerView.ViewHolder {
    private final CircleView mCircleView;
    private final TextView mTextViewHour;

    private PostOfficePeakHourViewHolder(View itemView) {
        super(itemView);
        mCircleView = itemView.findViewById(R.id.circle_view);
        mTextViewHour = itemView.findViewById(R.id.text_view_hour);
    }

    public static PostOfficePeakHourViewHolder newInstance(View itemView) {
        return new PostOfficePeakHourViewHolder(itemView);
    }

    /**
     * @param hour  hour of the day, 0 to 23
     * @param state one of the PeakHourHelper states
     */
    public void setPeakHour(int hour, int state) {
        // A new formatter is built on each bind because the pattern comes from resources and
        // follows the device locale.
        SimpleDateFormat formatHour = new SimpleDateFormat(
                mTextViewHour.getContext().getString(R.string.time_hour_format), Locale.getDefault());
        // Only the hour field is changed on a calendar for the current moment; the format pattern
        // decides which fields appear.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        mTextViewHour.setText(formatHour.format(cal.getTime()));

        // Every branch sets both colour and fill, so a recycled row never keeps the look of its
        // previous binding.
        switch (state) {
            case PeakHourHelper.STATE_CLOSED:
                mCircleView.setColorRes(R.color.peak_hour_closed);
                mCircleView.setFilled(false);
                break;
            case PeakHourHelper.STATE_LOW:
                mCircleView.setColorRes(R.color.peak_hour_low);
                mCircleView.setFilled(true);
                break;
            case PeakHourHelper.STATE_MEDIUM:
                mCircleView.setColorRes(R.color.peak_hour_medium);
                mCircleView.setFilled(true);
                break;
            case PeakHourHelper.STATE_HIGH:
                mCircleView.setColorRes(R.color.peak_hour_high);
                mCircleView.setFilled(true);
                break;
            // Any state value not matched above is drawn as unknown, as an outline.
            default:
                mCircleView.setColorRes(R.color.peak_hour_unknown);
                mCircleView.setFilled(false);
                break;
        }
    }
}
