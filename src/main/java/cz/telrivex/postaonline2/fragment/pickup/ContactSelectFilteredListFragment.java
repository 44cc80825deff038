/*
 * Lists contacts that arrive ready-made in the launching intent under "SelectListResult"; without
 * that extra the list is empty. A tap in selection mode returns that contact and its ident at
 * once. Otherwise the tap opens ContactSelectDialog, and the fields the user picks there are
 * returned. Either way the activity finishes with RESULT_OK.
 */
package cz.telrivex.postaonline2.fragment.pickup;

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
import cz.telrivex.postaonline2.adapter.ContactSelectionFilteredAdapter;
import cz.telrivex.postaonline2.dialog.ContactSelectDialog;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.infrastructure.RecyclerItemClickListener;
import cz.telrivex.postaonline2.model.ContactAddressInfo;
import cz.telrivex.postaonline2.model.ContactListInfo;

import java.util.ArrayList;

public class ContactSelectFilteredListFragment extends BaseUIFragment implements ContactSelectDialog.ResultListener
{
	@SuppressWarnings("unused") private static final String TAG="ContactSelectFilteredListFragment";

	/**
	 * Chosen from the launching intent's "Selection" extra; false when the extra is absent.
	 */
	private boolean mIsSelection;

	private RecyclerView mRecyclerView;
	private ContactSelectionFilteredAdapter mAdapter;

	public ContactSelectFilteredListFragment()
	{
		mAnalyticsName="ContactSelectFilteredListFragment";
	}

	/**
	 * Called by ContactSelectDialog. Each chosen part goes out under its own key, so the caller
	 * reads "Name", "Surname", "Address", "Email", "Phone" and "Company".
	 */
	@Override public void onContactSelected(String name, String surname, ContactAddressInfo address, ContactAddressInfo email, ContactAddressInfo phone, String company)
	{
		Intent intent=new Intent();
		intent.putExtra("Name", name);
		intent.putExtra("Surname", surname);
		intent.putExtra("Address", address);
		intent.putExtra("Email", email);
		intent.putExtra("Phone", phone);
		intent.putExtra("Company", company);

		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		View view=inflater.inflate(R.layout.fragment_contact_select_list_filtered, container, false);

		mRecyclerView=(RecyclerView)view.findViewById(R.id.recycler_contact_select_filtered);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		Intent intent=getActivity().getIntent();
		if (intent.hasExtra("Selection"))
		{
			mIsSelection=intent.getBooleanExtra("Selection", false);
		}

		// The adapter starts empty and is replaced only when the intent carries a result list.
		mAdapter=new ContactSelectionFilteredAdapter(null);
		if (intent.hasExtra("SelectListResult"))
		{
			ArrayList<ContactListInfo> resultList=(ArrayList<ContactListInfo>)intent.getSerializableExtra("SelectListResult");
			mAdapter=new ContactSelectionFilteredAdapter(resultList);
		}

		LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());

		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.setAdapter(mAdapter);

		mRecyclerView.setHasFixedSize(false);

		mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener()
		{
			@Override public void onItemClick(View view, int position)
			{
				// The position indexes the adapter's current list, so a click maps to the row as
				// displayed.
				ContactListInfo item = mAdapter.getContactList().get(position);

				if (mIsSelection)
				{
					Intent intent=new Intent();
					// In selection mode the whole contact and its ident are returned together,
					// without the dialog.
					intent.putExtra("Selection", item);
					intent.putExtra("ContactIdent", item.getIdent());

					getActivity().setResult(Activity.RESULT_OK, intent);
					getActivity().finish();
				}
				else
				{
					ContactSelectDialog.newInstance(item).show(getChildFragmentManager(), "contact_select");
				}
			}

			// Long presses have no action.
			@Override public void onLongItemClick(View view, int position)
			{

			}
		}));
	}
}
