/*
 * Shows help page titles as a tappable list and reports the tapped page to a ClickListener
 * supplied by the caller. Each row is given only its title. The click handler looks the page up
 * again at tap time instead of keeping the bound item.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.HelpPage;
import cz.telrivex.postaonline2.viewholder.HelpPageViewHolder;

import java.util.List;

public class HelpPageAdapter extends RecyclerView.Adapter<HelpPageViewHolder> {
    private ClickListener mListener;
    private List<HelpPage> mHelpPageList;

    public HelpPageAdapter(ClickListener listener, List<HelpPage> helpPageList) {
        mListener = listener;
        mHelpPageList = helpPageList;
    }

    public void setHelpPageList(List<HelpPage> helpPageList) {
        mHelpPageList = helpPageList;
        notifyDataSetChanged();
    }

    @Override
    public HelpPageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return HelpPageViewHolder.newInstance(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_help_page, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(HelpPageViewHolder viewHolder, int position) {
        viewHolder.setTitle(mHelpPageList.get(position).getTitle());
        // Each bind replaces the row's previous listener, so a recycled row never reports the page
        // it showed before.
        viewHolder.getViewContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position read at tap time can differ from the bound position after the list
                // changes. NO_POSITION means the row has no current place in the data, so the tap
                // is ignored.
                if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                HelpPage selectedItem = mHelpPageList.get(viewHolder.getAdapterPosition());
                // With no listener, taps are simply dropped.
                if (mListener != null) {
                    mListener.onHelpPageSelected(selectedItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mHelpPageList != null) {
            return mHelpPageList.size();
        }
        return 0;
    }

    public interface ClickListener {
        void onHelpPageSelected(HelpPage item);
    }
}
