/*
 * Reads the device contacts through a CursorLoader, with starred contacts first and then by name
 * ignoring case. It requests READ_CONTACTS first if needed and starts the loader only once the
 * permission is granted. Each cursor row becomes a ContactListInfo with an upper-case normalized
 * search name and a flag marking where a letter group starts. The toolbar SearchView passes each
 * query change to the adapter as a filter. A tap either returns the contact directly or opens
 * ContactSelectDialog, whose chosen fields are returned; both paths finish the activity with
 * RESULT_OK.
 */
package cz.telrivex.postaonline2.fragment.pickup;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.adapter.ContactSelectionAdapter;
import cz.telrivex.postaonline2.dialog.ContactSelectDialog;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.infrastructure.RecyclerItemClickListener;
import cz.telrivex.postaonline2.model.ContactAddressInfo;
import cz.telrivex.postaonline2.model.ContactListInfo;
import cz.telrivex.postaonline2.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectListFragment extends BaseUIFragment implements LoaderManager.LoaderCallbacks<Cursor>, ContactSelectDialog.ResultListener, SearchView.OnQueryTextListener
{
	@SuppressWarnings("unused") private static final String TAG="ContactSelectListFragment";

	/**
	 * Loader id; initLoader with the same id reuses an existing loader instead of starting a new
	 * query.
	 */
	private static final int LOADER_LIST=1;

	private boolean mIsSelection;

	/**
	 * Column order matters: onLoadFinished reads these by index 0 to 4 as id, lookup key, name,
	 * starred and thumbnail.
	 */
	private static final String[] PROJECTION=new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.LOOKUP_KEY,
												   ContactsContract.Contacts.DISPLAY_NAME_PRIMARY,
												   ContactsContract.Contacts.STARRED,
												   ContactsContract.Contacts.PHOTO_THUMBNAIL_URI
	};

	// Sort order for the CursorLoader
	private static final String SORT_ORDER=
			// Starred contacts first, then by display name
			ContactsContract.Contacts.STARRED+" DESC, " +ContactsContract.Contacts.DISPLAY_NAME_PRIMARY+" COLLATE NOCASE";

	private RecyclerView mRecyclerView;
	private ContactSelectionAdapter mAdapter;
	private SearchView mSearchView;

	public ContactSelectListFragment()
	{
		mAnalyticsName="ContactSelectListFragment";
	}

	/**
	 * Without the permission this only requests it. The loader is then started from
	 * onRequestPermissionsResult, which calls back here once the permission is granted.
	 */
	private void showContacts()
	{
		if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS)!=PackageManager.PERMISSION_GRANTED)
		{
			// The loader starts only after permission is granted, in onRequestPermissionsResult
			// under the same request code.
			requestPermissions(new String[] {Manifest.permission.READ_CONTACTS}, Constants.PERMISSIONS_REQUEST_READ_CONTACTS);
		}
		else
		{
			LoaderManager.getInstance(getActivity()).initLoader(LOADER_LIST, null, this);
		}
	}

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

	@Override public Loader<Cursor> onCreateLoader(int id, Bundle args)
	{
		return new CursorLoader(getContext(), ContactsContract.Contacts.CONTENT_URI, PROJECTION, null, null, SORT_ORDER);
	}

	/**
	 * Rebuilds the whole list on each load. The cursor is rewound first because a reused cursor
	 * may already be past its first row.
	 */
	@Override public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
	{
		List<ContactListInfo> contactList=new ArrayList<>();

		char prevFirstLetter=0;

		cursor.moveToPosition(-1);
		while(cursor.moveToNext())
		{
			ContactListInfo contact=new ContactListInfo();
			contact.setIdent(cursor.getLong(0));
			contact.setKey(cursor.getString(1));
			String name=cursor.getString(2);
			// A contact with no display name gets an empty string, so toUpperCase and the letter
			// check below do not hit null.
			if (name==null)
			{
				name="";
			}
			contact.setName(name);
			contact.setNameSearch(StringUtils.normalize(name.toUpperCase()));
			contact.setStarred(cursor.getInt(3)==1);
			contact.setPhotoUrl(cursor.getString(4));
			contactList.add(contact);

			// Mark the first non-starred contact of each initial letter
			if (!contact.isStarred())
			{
				String displayName=contact.getName();
				char newFirstLetter=0;
				if (!StringUtils.isNullOrEmpty(displayName))
				{
					newFirstLetter=Character.toUpperCase(displayName.charAt(0));
				}
				if (newFirstLetter!=prevFirstLetter)
				{
					contact.setFirstLine(true);
					prevFirstLetter=newFirstLetter;
				}
			}
		}

		// The first row is always marked, so a leading block of starred contacts also opens with a
		// group line.
		if (contactList.size()>0)
		{
			contactList.get(0).setFirstLine(true);
		}

		mAdapter.setContactList(contactList);
	}

	/**
	 * Clears the list when the loader's data becomes unavailable.
	 */
	@Override public void onLoaderReset(Loader<Cursor> loader)
	{
		mAdapter.setContactList(null);
	}

	/**
	 * Filters on every keystroke; returning true tells the SearchView the change was handled.
	 */
	@Override public boolean onQueryTextChange(String query)
	{
		mAdapter.setFilter(query);
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		View view=inflater.inflate(R.layout.fragment_contact_select_list, container, false);

		mRecyclerView=(RecyclerView)view.findViewById(R.id.recycler_contact_select);

		// Needed so onCreateOptionsMenu is called and the search view is created.
		setHasOptionsMenu(true);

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

		showContacts();

		mAdapter=new ContactSelectionAdapter(null);

		LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());

		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.setAdapter(mAdapter);

		mRecyclerView.setHasFixedSize(false);

		mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener()
		{
			@Override public void onItemClick(View view, int position)
			{
				ContactListInfo item=mAdapter.getContactList().get(position);

				// Unlike the filtered list, selection mode returns only the contact object, with
				// no separate ident extra.
				if (mIsSelection)
				{
					Intent intent=new Intent();
					intent.putExtra("Selection", item);

					getActivity().setResult(Activity.RESULT_OK, intent);
					getActivity().finish();
				}
				else
				{
					ContactSelectDialog.newInstance(item).show(getChildFragmentManager(), "contact_select");
				}
			}

			@Override public void onLongItemClick(View view, int position)
			{

			}
		}));
	}

	@Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.address_search_menu, menu);

		MenuItem menuItem=menu.findItem(R.id.action_search);
		mSearchView=(SearchView)menuItem.getActionView();
		mSearchView.setOnQueryTextListener(this);
	}

	/**
	 * Returning false leaves submit to the SearchView's default handling, since filtering already
	 * happens on every change.
	 */
	@Override public boolean onQueryTextSubmit(String query)
	{
		return false;
	}

	@Override public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		if (requestCode==Constants.PERMISSIONS_REQUEST_READ_CONTACTS)
		{
			// An empty grantResults means the request was interrupted, which is treated the same
			// as a denial.
			if (grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				showContacts();
			}
			else
			{
				Toast.makeText(getContext(), getString(R.string.permission_failed_contact_selection), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override public void onDestroy()
	{
		super.onDestroy();

		// Removes this fragment as the query listener so the search view no longer calls back into
		// it after destruction.
		if (mSearchView!=null)
		{
			mSearchView.setOnQueryTextListener(null);
		}
	}
}
