/*
 * Lists strings and lets the user pick one by tapping a row, keeping a single selected position.
 * Each tap stores the tapped row's index and redraws every row so the highlight moves.
 * getSelectedItem reads the string at that index, and setList resets the selection.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.viewholder.ContactToConfirmViewHolder;

import java.util.List;

public class ContactToConfirmAdapter extends RecyclerView.Adapter<ContactToConfirmViewHolder> {

    private List<String> mList;

    /**
     * -1 means nothing is selected; any other value is an index into mList.
     */
    private int mSelectedIndex = -1;

    public ContactToConfirmAdapter(List<String> list) {
        mList = list;
    }

    public String getSelectedItem() {
        // Returns null when the list is null or empty, or when nothing is selected.
        if (mList != null
                && mList.size() > 0
                && mSelectedIndex > -1)
        {
            return mList.get(mSelectedIndex);
        }
        return null;
    }

    /**
     * The selected index is cleared on list replacement, so nothing is selected in the new list.
     */
    public void setList(List<String> list) {
        mList = list;
        mSelectedIndex = -1;
        notifyDataSetChanged();
    }

    @Override
    public ContactToConfirmViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ContactToConfirmViewHolder.newInstance(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_contact_to_verify, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContactToConfirmViewHolder viewHolder, int position) {
        // The click handler below reads the row index back from the content view's tag, cast to
        // int, so that tag must hold the position; position is passed to setDisplayLine as its
        // third argument.
        viewHolder.setDisplayLine(mList.get(position),position == mSelectedIndex, position);
        viewHolder.getContentView().setOnClickListener(v -> {
            mSelectedIndex = (int)v.getTag();
            // A full refresh is used so the previously selected row is redrawn without its
            // highlight.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        if (mList != null)
        {
            return mList.size();
        }
        return 0;
    }
}
