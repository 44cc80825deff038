/*
 * Feeds a Spinner with the weekdays on which a post office is open, from Monday to Sunday, each
 * named by a string resource. setPostOffice rebuilds the day list from the office's opening hours
 * and notifies the spinner, and select turns a Calendar day constant into a spinner position. Each
 * item's id is its Calendar day constant, not its position. Before setPostOffice is called, or
 * after it is called with null, the spinner is empty.
 */
package cz.telrivex.postaonline2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.PostOffice;
import cz.telrivex.postaonline2.model.PostOfficeHours;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Adapter for the day spinner of a post office's opening hours.
 * Filters out closed days.
 */
public class PostOfficeDaySpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private Context mContext;
    /**
     * Open days in display order, each holding its Calendar constant and title; null means no
     * office is set.
     */
    private List<DayItem> mDayList;

    public PostOfficeDaySpinnerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Passing null clears the spinner. A day is skipped if it has no hours entry or is marked
     * closed. Example: an office open Monday to Friday, closed on Saturday and with no Sunday
     * entry produces five items, where positions 0 to 4 hold MONDAY to FRIDAY.
     */
    public void setPostOffice(PostOffice office) {
        if (office == null) {
            mDayList = null;
        } else {
            mDayList = new ArrayList<>();
            // Go through all week days
            int[] days = new int[]{Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};
            for (int i = 0; i < 7; i++) {
                int dayOfWeek = days[i];
                PostOfficeHours hours = office.getOpeningHoursByDay(dayOfWeek);
                // add the day only if it is not closed
                if (hours != null && !hours.isClosed()) {
                    mDayList.add(new DayItem(dayOfWeek, getReadableDayOfWeek(dayOfWeek)));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Throws for anything other than the seven Calendar day constants; setPostOffice only passes
     * values from its days array.
     */
    private String getReadableDayOfWeek(int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                return mContext.getString(R.string.post_office_monday);
            case Calendar.TUESDAY:
                return mContext.getString(R.string.post_office_tuesday);
            case Calendar.WEDNESDAY:
                return mContext.getString(R.string.post_office_wednesday);
            case Calendar.THURSDAY:
                return mContext.getString(R.string.post_office_thursday);
            case Calendar.FRIDAY:
                return mContext.getString(R.string.post_office_friday);
            case Calendar.SATURDAY:
                return mContext.getString(R.string.post_office_saturday);
            case Calendar.SUNDAY:
                return mContext.getString(R.string.post_office_sunday);
            default: throw new IllegalArgumentException("Unknown dayOfWeek");
        }
    }

    /**
     * dayIndex is a Calendar day constant, not a position. Example: with Monday to Friday listed,
     * select(spinner, Calendar.WEDNESDAY) selects position 2. A closed day or an unset office
     * leaves the selection unchanged.
     */
    public void select(Spinner spinner, int dayIndex) {
        if (mDayList != null) {
            for (int i = 0; i < mDayList.size(); i++) {
                if (mDayList.get(i).index == dayIndex) {
                    spinner.setSelection(i);
                    return;
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mDayList == null ? 0 : mDayList.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the Calendar day constant, so ids stay the same for a given day even when closed
        // days shift positions.
        return mDayList == null ? 0 : mDayList.get(position).index;
    }

    @Override
    public Object getItem(int position) {
        return mDayList == null ? null : mDayList.get(position);
    }

    /**
     * BaseAdapter's default getDropDownView calls this method, so dropdown rows use the same
     * layout. A recycled view is reused; otherwise a new one is inflated without a parent.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                convertView = inflater.inflate(R.layout.spinner_item_post_office_day, null);
            }
        }

        if (convertView != null) {
            // The row layout must contain a view with id android.R.id.text1 to hold the day title.
            TextView text = convertView.findViewById(android.R.id.text1);
            DayItem day = mDayList.get(position);
            text.setText(day.title);
        }

        return convertView;
    }

    /**
     * One spinner entry: index holds the Calendar day constant and title holds the localized day
     * name.
     */
    private class DayItem {
        public int index;
        public String title;

        DayItem(int index, String title) {
            this.index = index;
            this.title = title;
        }
    }
}
