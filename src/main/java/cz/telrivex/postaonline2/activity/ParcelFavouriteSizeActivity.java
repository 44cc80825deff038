/*
 * Lets the user pick a favourite parcel size and returns it to the caller. The activity shows two
 * lists, one for server data and one for local data. Each list is filled by its own
 * `ParcelFavouriteSizeListDbTask`, and both tasks start in `onCreate` and report to the same
 * callback, told apart by `isLocal`. A local broadcast re-runs only the server task. Tapping an
 * item returns the item and the position received at launch as the activity result.
 */
package cz.telrivex.postaonline2.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.adapter.ParcelFavouriteSizeAdapter;
import cz.telrivex.postaonline2.database.tasks.ParcelFavouriteSizeListDbTask;
import cz.telrivex.postaonline2.model.ParcelFavouriteSize;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.List;

public class ParcelFavouriteSizeActivity extends BaseDbHelperActivity implements ParcelFavouriteSizeListDbTask.ResultDelegate, ParcelFavouriteSizeAdapter.SizeItemClickListener
{
	/**
	 * Result extra keys. `EXTRA_POSITION` is also read from the launching intent and echoed back
	 * unchanged, so the caller can tell which entry the chosen size belongs to.
	 */
	public static final String EXTRA_POSITION = "Position";
	public static final String EXTRA_SIZE = "Size";

	/**
	 * A task field holds its running task and is cleared when that task reports back.
	 */
	private ParcelFavouriteSizeListDbTask mParcelFavouriteSizeListDbTaskLocal;
	private ParcelFavouriteSizeListDbTask mParcelFavouriteSizeListDbTaskServer;

	private ParcelFavouriteSizeAdapter mAdapterServer;
	private ParcelFavouriteSizeAdapter mAdapterLocal;

	private FavouriteSizeReceiver mFavouriteSizeReceiver;

	/**
	 * Position from the launch intent; stays 0 when the extra is missing.
	 */
	private int mPosition;

	/**
	 * Catch results from loading favouriteSize tasks (local and server)
	 */
	@Override
	public void onParcelFavouriteSizeListDbTaskFinished(LoadStatus loadStatus, List<ParcelFavouriteSize> favouriteSizeList, boolean isLocal)
	{
		if (isLocal)
		{
			mParcelFavouriteSizeListDbTaskLocal = null;
		}
		else
		{
			mParcelFavouriteSizeListDbTaskServer = null;
		}

		// A cancelled load is ignored without a message. An exception shows a toast and leaves the
		// list unchanged.
		if (loadStatus != LoadStatus.CANCELED)
		{
			if (loadStatus == LoadStatus.EXCEPTION)
			{
				Toast.makeText(this, R.string.web_service_toast_exception, Toast.LENGTH_LONG).show();
			}
			else
			{
				// A failed connection still shows any list the task returned, after warning the
				// user.
				if (loadStatus == LoadStatus.FAILED)
				{
					Toast.makeText(this, R.string.web_service_toast_connection_failed, Toast.LENGTH_LONG).show();
				}
				if (favouriteSizeList != null)
				{
					// The result goes to the server or the local list depending on `isLocal`. For
					// example, a finished local task fills `mAdapterLocal` and leaves the server
					// list alone.
					ParcelFavouriteSizeAdapter adapter = isLocal ? mAdapterLocal : mAdapterServer;
					if (adapter != null)
					{
						adapter.setFavouriteSizeList(favouriteSizeList);
					}
				}
			}
		}
	}

	/**
	 * Favourite Size item clicked
	 *
	 * @param item parcel favouriteSize item
	 */
	@Override
	public void onSizeItemClicked(ParcelFavouriteSize item)
	{
		Intent intent = new Intent();
		intent.putExtra(EXTRA_POSITION, mPosition);
		// The chosen item goes into the extra directly, so `ParcelFavouriteSize` must be a type
		// `Intent.putExtra` accepts.
		intent.putExtra(EXTRA_SIZE, item);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Create activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (getIntent().hasExtra(EXTRA_POSITION))
		{
			mPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
		}

		setContentView(R.layout.activity_parcel_favourite_size);
		setTitle(R.string.action_parcel_favourite_size_title);

		// Toolbar settings
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		RecyclerView recyclerViewServer = findViewById(R.id.recycler_view_server);
		recyclerViewServer.setLayoutManager(new LinearLayoutManager(this));
		recyclerViewServer.setItemAnimator(new DefaultItemAnimator());
		recyclerViewServer.setHasFixedSize(false);

		RecyclerView recyclerViewLocal = findViewById(R.id.recycler_view_local);
		recyclerViewLocal.setLayoutManager(new LinearLayoutManager(this));
		recyclerViewLocal.setItemAnimator(new DefaultItemAnimator());
		recyclerViewLocal.setHasFixedSize(false);

		// Both adapters start with a null list; the tasks fill them when they finish.
		mAdapterServer = new ParcelFavouriteSizeAdapter(this, null);
		recyclerViewServer.setAdapter(mAdapterServer);

		mAdapterLocal = new ParcelFavouriteSizeAdapter(this, null);
		recyclerViewLocal.setAdapter(mAdapterLocal);

		mParcelFavouriteSizeListDbTaskServer = new ParcelFavouriteSizeListDbTask(this, getHelper(), false);
		// Both tasks run on the thread-pool executor, so the two loads run in parallel and may
		// finish in either order.
		mParcelFavouriteSizeListDbTaskServer.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(this));

		mParcelFavouriteSizeListDbTaskLocal = new ParcelFavouriteSizeListDbTask(this, getHelper(), true);
		mParcelFavouriteSizeListDbTaskLocal.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(this));

		// Add Broadcast receiver
		IntentFilter intentFilter = new IntentFilter("cz.telrivex.postaonline2.parcelfavouritesize.BROADCAST");
		mFavouriteSizeReceiver = new FavouriteSizeReceiver();
		LocalBroadcastManager.getInstance(this).registerReceiver(mFavouriteSizeReceiver, intentFilter);
	}

	/**
	 * Navigate up
	 */
	@Override
	public boolean onSupportNavigateUp()
	{
		finish();
		return false;
	}

	/**
	 * On back pressed
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Matches the registration in `onCreate`, so the receiver stops once the activity is
		// destroyed.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mFavouriteSizeReceiver);
	}

	private class FavouriteSizeReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Replaces the reference to any earlier server task without cancelling it; the
			// callback clears this field when a server task finishes.
			mParcelFavouriteSizeListDbTaskServer = new ParcelFavouriteSizeListDbTask(ParcelFavouriteSizeActivity.this, getHelper(), false);
			mParcelFavouriteSizeListDbTaskServer.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(ParcelFavouriteSizeActivity.this));
		}
	}
}
