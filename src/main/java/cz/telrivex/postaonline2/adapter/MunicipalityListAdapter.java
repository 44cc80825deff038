/*
 * Displays municipalities from the web service model as a list, one list_item_municipality row
 * each. Each holder gets the context to fill its own views. The list is fixed at construction and
 * exposed through getMunicipalityList.
 */
package cz.telrivex.postaonline2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.viewholder.MunicipalityListViewHolder;
import cz.telrivex.postaonline2.webservice.model.MunicipalityModel;

import java.util.List;

public class MunicipalityListAdapter extends RecyclerView.Adapter<MunicipalityListViewHolder> {
    private Context context;
    private List<MunicipalityModel> municipalityList;

    public MunicipalityListAdapter(Context context, List<MunicipalityModel> municipalityList) {
        this.municipalityList = municipalityList;
        this.context = context;
    }

    @Override
    public MunicipalityListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MunicipalityListViewHolder.newInstance(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_municipality, parent, false));
    }

    @Override
    public void onBindViewHolder(MunicipalityListViewHolder holder, int position) {
        MunicipalityModel currentItem = municipalityList.get(position);
        holder.setMunicipalityModel(context, currentItem);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (municipalityList == null) {
            return 0;
        }
        return municipalityList.size();
    }
    /**
     * Returns the list the adapter binds from, so callers editing it must notify the adapter
     * themselves.
     */
    public List<MunicipalityModel> getMunicipalityList() {
        return municipalityList;
    }
}
