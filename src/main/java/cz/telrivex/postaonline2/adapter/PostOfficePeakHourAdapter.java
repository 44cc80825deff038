/*
 * Builds one row for each hour that the office hours accept as a full hour, pairs it with a
 * peak-load state from a per-hour list, and shows the rows in a RecyclerView. updatePeakHours must
 * run before any rows appear, and each call rebuilds the row list from scratch.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.infrastructure.PeakHourHelper;
import cz.telrivex.postaonline2.model.PostOfficeHours;
import cz.telrivex.postaonline2.viewholder.PostOfficePeakHourViewHolder;

import java.util.ArrayList;

public class PostOfficePeakHourAdapter extends RecyclerView.Adapter<PostOfficePeakHourViewHolder> {

    private ArrayList<PeakHourItem> peakHourList;

    /**
     * A null hours object yields an empty list. The index into peakHours is the hour of the day,
     * not the row position, so peakHours.get(9) belongs to 9:00 whether or not 8:00 was shown.
     * Hours with no entry get STATE_UNKNOWN.
     */
    public void updatePeakHours(ArrayList<Integer> peakHours, PostOfficeHours hours) {
        peakHourList = new ArrayList<>();
        // Walks all 24 hours, so rows always come out in hour order. Example: if only hours 8 and
        // 9 pass containsFullHour, two rows appear, with states peakHours.get(8) and
        // peakHours.get(9).
        for (int i = 0; i < 24; i++) {
            if (hours != null && hours.containsFullHour(i)) {
                PeakHourItem item = new PeakHourItem();
                item.hour = i;
                // The size check lets a short list work. With 9 entries, hours 0 to 8 take list
                // values and any shown hour from 9 on gets STATE_UNKNOWN.
                item.state = (peakHours != null && peakHours.size() > i) ? peakHours.get(i) : PeakHourHelper.STATE_UNKNOWN;
                peakHourList.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public PostOfficePeakHourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PostOfficePeakHourViewHolder.newInstance(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_peak_hour, parent, false));
    }

    @Override
    public void onBindViewHolder(PostOfficePeakHourViewHolder holder, int position) {
        PeakHourItem item = peakHourList.get(position);
        holder.setPeakHour(item.hour, item.state);
    }

    @Override
    public int getItemCount() {
        // Null until the first updatePeakHours call, so the list starts empty.
        if (peakHourList == null) return 0;
        return peakHourList.size();
    }

    /**
     * One row: the hour of day, from 0 to 23, and the state value passed unchanged to the view
     * holder.
     */
    private class PeakHourItem {
        public int hour;
        public int state;
    }
}
