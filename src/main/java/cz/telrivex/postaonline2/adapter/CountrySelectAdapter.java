/*
 * Shows a list of calculator countries and reports the tapped one to a listener supplied at
 * construction. Each bind sets the row's country and attaches a click handler. The handler looks
 * the country up by the holder's adapter position at click time, so it follows rows that have
 * moved since they were bound.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.viewholder.CountrySelectViewHolder;
import cz.telrivex.postaonline2.webservice.model.CalculatorCountryModel;

import java.util.List;

public class CountrySelectAdapter  extends RecyclerView.Adapter<CountrySelectViewHolder> {

   public interface OnClickListener {
        void onCountrySelected(CalculatorCountryModel countryModel);
    }

    private List<CalculatorCountryModel> mCountryList;
    /**
     * May be null, in which case clicks are ignored.
     */
    private CountrySelectAdapter.OnClickListener mListener;

    public CountrySelectAdapter(List<CalculatorCountryModel> countryList,
                           CountrySelectAdapter.OnClickListener listener) {
        mListener = listener;
        mCountryList = countryList;
    }

    @Override
    public CountrySelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CountrySelectViewHolder.newInstance(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_country_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CountrySelectViewHolder viewHolder, int position) {
        viewHolder.setCountry(mCountryList.get(position));

        viewHolder.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // getAdapterPosition is read when the click happens instead of capturing
                    // position at bind, so the lookup uses the row's current place in the list.
                    CalculatorCountryModel selectedCountry = mCountryList.get(viewHolder.getAdapterPosition());
                    mListener.onCountrySelected(selectedCountry);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (mCountryList != null) {
            return mCountryList.size();
        } else {
            return 0;
        }
    }
}
