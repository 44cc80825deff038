/*
 * Lets the user pick a parcel dimension option from a list passed in by the launching activity and
 * returns the choice as the activity result. fillModels reads the "DimensionList" extra of
 * CalculatorInternalItemModel items and turns each item into a CalculatorSelectParamModel, with
 * title becoming name and value becoming code. onActivityCreated binds those models to a
 * DimensionSelectAdapter. A tap reported through onDimensionSelected returns the name and code
 * under "Name" and "Code" with RESULT_OK and finishes the activity. When the extra is absent,
 * fillModels finishes the activity and returns null.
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
import cz.telrivex.postaonline2.adapter.DimensionSelectAdapter;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.model.CalculatorSelectParamModel;
import cz.telrivex.postaonline2.webservice.model.CalculatorInternalItemModel;

import java.util.ArrayList;

public class DimensionSelectFragment extends BaseUIFragment implements DimensionSelectAdapter.OnClickListener {
    // region Private
    private RecyclerView mRecyclerView;
    private DimensionSelectAdapter mAdapter;
    // endregion

    // region DimensionSelectAdapter.OnClickListener
    @Override
    public void onDimensionSelected(CalculatorSelectParamModel dimensionItem) {
        Intent intent = new Intent();
        // Same result keys as CountrySelectFragment, so the caller reads both pickers the same
        // way.
        intent.putExtra("Name", dimensionItem.getName());
        intent.putExtra("Code", dimensionItem.getCode());

        // setResult has to come before finish so that the caller receives the chosen dimension.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
    // endregion

    // region Fragment

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dimension_select, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        // Opts this fragment in to options menu callbacks.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The models come from the launching intent each time the activity is created, so the list
        // is rebuilt rather than restored.
        ArrayList<CalculatorSelectParamModel> dimensionList = fillModels();

        mAdapter = new DimensionSelectAdapter(dimensionList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdapter = null;
    }
    // endregion

    private ArrayList<CalculatorSelectParamModel> fillModels() {
        // Reads from the host activity's intent, so the list must be supplied by whoever starts
        // that activity.
        Intent intent = getActivity().getIntent();
        ArrayList<CalculatorSelectParamModel> models = new ArrayList<>();

        ArrayList<CalculatorInternalItemModel> dimensionList = (ArrayList<CalculatorInternalItemModel>) intent.getSerializableExtra("DimensionList");
        if (dimensionList != null) {
            // Items keep their input order; for example, an item with title T and value V becomes
            // a row named T with code V.
            for (CalculatorInternalItemModel item : dimensionList) {
                CalculatorSelectParamModel dimensionItem = new CalculatorSelectParamModel();
                dimensionItem.name = item.getTitle();
                dimensionItem.code = item.getValue();
                models.add(dimensionItem);
            }
            // An empty input list still returns an empty model list, and the activity stays open.
            return models;
        }

        // When the extra is missing, finish is requested and null is returned to the caller.
        getActivity().finish();
        return null;
    }
}
