/*
 * Lists street results in a RecyclerView, passing each StreetModel and the stored Context to its
 * view holder. The list is set once in the constructor and never replaced. getStreetList returns
 * that same reference, so callers can look up the model behind a row position.
 */
package cz.telrivex.postaonline2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.viewholder.StreetListViewHolder;
import cz.telrivex.postaonline2.webservice.model.StreetModel;

import java.util.List;

public class StreetListAdapter extends RecyclerView.Adapter<StreetListViewHolder> {

    private List<StreetModel> streetList;
    /**
     * Kept for the adapter's lifetime and handed to the holder on every bind.
     */
    private Context context;

    public StreetListAdapter(Context context, List<StreetModel> streetList) {
        this.streetList = streetList;
        this.context = context;
    }

    @Override
    public StreetListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return StreetListViewHolder.newInstance(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_street, parent, false));
    }

    @Override
    public void onBindViewHolder(StreetListViewHolder holder, int position) {
        StreetModel model = streetList.get(position);
        holder.setStreetModel(context, model);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (streetList == null) return 0;
        return streetList.size();
    }

    public List<StreetModel> getStreetList() {
        return streetList;
    }
}
