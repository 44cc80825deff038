/*
 * Shows a list of weight options and returns the one the user picks to the calling activity. On
 * activity creation, fillModels reads the serialized "WeightsList" extra from the host activity's
 * intent and turns each entry into a name/code pair for WeightSelectAdapter. A tap arrives through
 * onWeightSelected, which sets the activity result and closes it.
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
import cz.telrivex.postaonline2.adapter.WeightSelectAdapter;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.model.CalculatorSelectParamModel;
import cz.telrivex.postaonline2.webservice.model.CalculatorInternalItemModel;

import java.util.ArrayList;

public class WeightSelectFragment extends BaseUIFragment implements WeightSelectAdapter.OnClickListener
{
	private RecyclerView           mRecyclerView;
	private WeightSelectAdapter mAdapter;

	/**
	 * Hands the choice back as the "WeightName" and "WeightCode" extras with RESULT_OK, then
	 * finishes the host activity so the caller's onActivityResult receives them.
	 */
	@Override
	public void onWeightSelected(CalculatorSelectParamModel model)
	{
		Intent intent = new Intent();
		intent.putExtra("WeightName", model.getName());
		intent.putExtra("WeightCode", model.getCode());
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_weight_select, container, false);
		mRecyclerView = view.findViewById(R.id.recycler_view);
		setHasOptionsMenu(true);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The intent is read here rather than in onCreateView, so getActivity() is available.
		ArrayList<CalculatorSelectParamModel> models = fillModels();
		mAdapter = new WeightSelectAdapter(models, this);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		mRecyclerView.setLayoutManager(layoutManager);

		mRecyclerView.setAdapter(mAdapter);
		// Fixed size is declared because the list is built once and never changes after this
		// point.
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		mAdapter = null;
	}

	/**
	 * Copies each item's title into name and its value into code, keeping the source order. When
	 * the "WeightsList" extra is absent, the host activity is finished and null is returned
	 * instead of a list.
	 */
	private ArrayList<CalculatorSelectParamModel> fillModels()
	{
		Intent intent = getActivity().getIntent();
		ArrayList<CalculatorSelectParamModel> models = new ArrayList<>();
		ArrayList<CalculatorInternalItemModel> list = (ArrayList<CalculatorInternalItemModel>)intent.getSerializableExtra("WeightsList");
		if (list != null)
		{
			for (CalculatorInternalItemModel model: list)
			{
				CalculatorSelectParamModel selectModel = new CalculatorSelectParamModel();
				selectModel.name = model.getTitle();
				selectModel.code = model.getValue();
				models.add(selectModel);
			}
		}
		else
		{
			getActivity().finish();
			models = null;
		}
		return models;
	}
}
