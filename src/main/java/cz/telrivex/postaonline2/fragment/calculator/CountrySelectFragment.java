/*
 * Lets the user pick a country from a list passed in by the launching activity and returns the
 * choice as the activity result. onActivityCreated reads the "CountryList" serializable extra from
 * the host activity's intent and binds it to a CountrySelectAdapter; without that extra the
 * activity simply finishes. When the adapter reports a tap through onCountrySelected, the
 * country's name and code go into a result intent, RESULT_OK is set and the activity finishes.
 */
package cz.telrivex.postaonline2.fragment.calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.adapter.CountrySelectAdapter;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.webservice.model.CalculatorCountryModel;

import java.util.ArrayList;

public class CountrySelectFragment extends BaseUIFragment implements CountrySelectAdapter.OnClickListener {
    // region Private
    private static final String TAG = "CountrySelectFragment";
    private CountrySelectAdapter mAdapter;
    private RecyclerView mRecyclerView;
    // endregion

    // region CountrySelectAdapter.OnClickListener
    @Override
    public void onCountrySelected(CalculatorCountryModel modelCountry) {
        Intent intent = new Intent();
        // The caller reads the choice back under the keys "Name" and "Code";
        // DimensionSelectFragment uses the same keys.
        intent.putExtra("Name", modelCountry.getName());
        intent.putExtra("Code", modelCountry.getCode());

        // setResult has to come before finish so that the caller receives the chosen country.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
    // endregion

    // region Fragment
    public CountrySelectFragment() {
        mAnalyticsName = TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_country_select, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        // Opts this fragment in to options menu callbacks.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Intent intent = getActivity().getIntent();

        // Without a list there is nothing to choose from, so the activity finishes without setting
        // RESULT_OK and the caller gets the default canceled result.
        if (intent.hasExtra("CountryList")) {
            ArrayList<CalculatorCountryModel> modelCountries = (ArrayList<CalculatorCountryModel>) intent.getSerializableExtra("CountryList");
            mAdapter = new CountrySelectAdapter(modelCountries, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setAdapter(mAdapter);
            // The RecyclerView's own size does not depend on the number of items shown.
            mRecyclerView.setHasFixedSize(true);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the adapter reference when the fragment is destroyed.
        mAdapter = null;
    }
    // endregion
}
