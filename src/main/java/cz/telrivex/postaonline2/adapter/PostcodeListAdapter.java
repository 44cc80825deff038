/*
 * Lists postcode results in a RecyclerView, passing each PostcodeModel and the stored Context to
 * its view holder. The list is fixed at construction and there is no setter, so new results need
 * either a new adapter or edits to the same list followed by a notify call. getPostcodeList
 * returns that same reference, so callers can map a row position back to its model.
 */
package cz.telrivex.postaonline2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.viewholder.PostcodeListViewHolder;
import cz.telrivex.postaonline2.webservice.model.PostcodeModel;

import java.util.List;

public class PostcodeListAdapter extends RecyclerView.Adapter<PostcodeListViewHolder> {

    private List<PostcodeModel> postcodeList;
    /**
     * Kept for the adapter's lifetime and passed to the holder on every bind.
     */
    private Context context;

    public PostcodeListAdapter(Context context, List<PostcodeModel> postcodeList) {
        this.postcodeList = postcodeList;
        this.context = context;
    }

    @Override
    public PostcodeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PostcodeListViewHolder.newInstance(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_postcode, parent, false));
    }

    @Override
    public void onBindViewHolder(PostcodeListViewHolder holder, int position) {
        PostcodeModel model = postcodeList.get(position);
        holder.setPostcodeModel(context, model);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (postcodeList == null) return 0;
        return postcodeList.size();
    }

    public List<PostcodeModel> getPostcodeList() {
        return postcodeList;
    }
}
