/*
 * Shows one page of package and pickup items, either active or archived, in a RecyclerView and
 * keeps the spinner, the list and the empty-info view in step with load state and filter.
 * Pull-to-refresh starts a web reload task. Swipe, delete and archive events start database tasks,
 * and each task's callback asks the parent PackageListFragment to reload the list. Clicks, long
 * clicks, scrolls and deletions are passed on to an optional ListListener. The list, filter,
 * archive flag and load status can be set before the view exists: onActivityCreated builds the
 * adapter from them and replays the stored load status.
 */
package cz.telrivex.postaonline2.fragment.packages;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.adapter.PackageListAdapter;
import cz.telrivex.postaonline2.database.tasks.PackageArchiveDbTask;
import cz.telrivex.postaonline2.database.tasks.PackageDeleteDbTask;
import cz.telrivex.postaonline2.database.tasks.PickupArchiveDbTask;
import cz.telrivex.postaonline2.database.tasks.PickupDeleteDbTask;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.infrastructure.DeleteItemTouchHelper;
import cz.telrivex.postaonline2.infrastructure.RecyclerViewHelper;
import cz.telrivex.postaonline2.interfaces.IPackageListBaseItem;
import cz.telrivex.postaonline2.interfaces.IScrollEventListener;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.multiaction.ListListener;
import cz.telrivex.postaonline2.multiaction.OnMultiActionItemClickListener;
import cz.telrivex.postaonline2.service.PackageListUpdateServiceKt;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.utils.ViewWorkUtils;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.task.PackageNotificationTask;
import cz.telrivex.postaonline2.webservice.taskV2.PackageListReloadTaskV2;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.List;

public class PackageListPageFragment extends BaseUIFragment
		implements OnMultiActionItemClickListener<IPackageListBaseItem>, PackageDeleteDbTask.ResultDelegate,
		PackageArchiveDbTask.ResultDelegate, PickupDeleteDbTask.ResultDelegate, PickupArchiveDbTask.ResultDelegate,
		PackageListReloadTaskV2.ResultDelegate, IScrollEventListener
{
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private ProgressBar mProgressBar;
	private PackageListAdapter mAdapter;
	private RecyclerView mRecyclerView;
	private TextView mTextViewInfo;
	private View mViewEmptyInfo;
	/**
	 * Held here so an adapter created later in prepareRecyclerView starts with it, and handed to
	 * the adapter in setPackageList once one exists.
	 */
	private List<IPackageListBaseItem> mPackageList;
	/**
	 * Selects which empty-list text is shown and is passed negated to archive tasks. It is also
	 * saved and restored through KEY_IS_ARCHIVE.
	 */
	private boolean mIsArchive;
	/**
	 * Used only to choose between the filtered-empty text and the active/archive empty text; the
	 * adapter applies the filter itself.
	 */
	private String mFilter;

	/**
	 * Each task field holds the running task and is set back to null in that task's result
	 * callback.
	 */
	private PackageListReloadTaskV2 mPackageListReloadTask;
	private PackageDeleteDbTask mPackageDeleteDbTask;
	private PackageArchiveDbTask mPackageArchiveDbTask;
	private PickupDeleteDbTask mPickupDeleteDbTask;
	private PickupArchiveDbTask mPickupArchiveDbTask;

	private ListListener<IPackageListBaseItem> mPackageListListener;

	/**
	 * true means loading and shows the spinner, so a page shows the spinner until
	 * updateLoadStatus(false) is called.
	 */
	private boolean mLoadStatus = true;

	private static final String KEY_IS_ARCHIVE = "IsArchive";

	@Override
	public void onScrolledDown()
	{
		// The listener is set from outside and may be missing, so every forward to it is
		// null-checked.
		if (mPackageListListener != null)
			mPackageListListener.onScrolledDown();
	}

	@Override
	public void onScrolledUp()
	{
		if (mPackageListListener != null)
			mPackageListListener.onScrolledUp();
	}

	private void prepareRecyclerView()
	{
		// The adapter wraps whatever mPackageList holds at this point; it may still be null if
		// setPackageList has not been called yet.
		mAdapter = new PackageListAdapter(getContext(), mPackageList, this, false);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setHasFixedSize(false);
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation());
		mRecyclerView.addItemDecoration(dividerItemDecoration);

		// Registers this fragment as the IScrollEventListener, which is what makes onScrolledDown
		// and onScrolledUp fire.
		RecyclerViewHelper.setRecyclerViewScrollListener(mRecyclerView, this);

		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				// Requires the host to be a MainPageActivity. The reload runs on the shared
				// executor from PackageListUpdateServiceKt and reports to
				// onPackageListReloadTaskFinished.
				MainPageActivity mainPageActivity = (MainPageActivity) getActivity();
				mPackageListReloadTask = new PackageListReloadTaskV2(mainPageActivity.getHelper(),
						PackageListPageFragment.this, null);
				mPackageListReloadTask.executeOnExecutor(PackageListUpdateServiceKt.getEXECUTOR(), new TaskParamModel(getContext()));
			}
		});

		/* For implementation of swiping for delete and archive/unarchive of list items. */
		DeleteItemTouchHelper.SimpleCallback simpleItemTouchCallback = new DeleteItemTouchHelper.SimpleCallback(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
		DeleteItemTouchHelper itemTouchHelper = new DeleteItemTouchHelper(simpleItemTouchCallback);
		// Left and right swipes are both enabled, so one callback serves both directions.
		itemTouchHelper.attachToRecyclerView(mRecyclerView);
	}

	@Override
	public void onListItemClicked(IPackageListBaseItem item)
	{
		// Hides the soft keyboard tied to the recycler before passing the click on.
		ViewWorkUtils.hideKeyboard(getContext(), mRecyclerView);
		if (mPackageListListener != null)
			mPackageListListener.onListItemClicked(item);
	}

	@Override
	public void onListItemLongClicked(IPackageListBaseItem item)
	{
		// A long click starts multi-action mode by handing the listener this page and the pressed
		// item.
		if (mPackageListListener != null)
			mPackageListListener.onStartMultiAction(this, item);
	}

	@Override
	public void onListItemDeleted(IPackageListBaseItem item)
	{
		// Needs the host to be a BaseDbHelperActivity for its database helper. Items that are
		// neither PackageItem nor Pickup are ignored.
		BaseDbHelperActivity activity = (BaseDbHelperActivity)getActivity();
		if(item instanceof PackageItem)
		{
			mPackageDeleteDbTask = new PackageDeleteDbTask(this, activity.getHelper(), (PackageItem)item);
			mPackageDeleteDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
		}
		else if(item instanceof Pickup)
		{
			mPickupDeleteDbTask = new PickupDeleteDbTask(this, activity.getHelper(), (Pickup)item);
			mPickupDeleteDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
		}
	}

	@Override
	public void onListItemArchived(IPackageListBaseItem item)
	{
		BaseDbHelperActivity activity = (BaseDbHelperActivity)getActivity();
		if(item instanceof PackageItem)
		{
			// Passes the opposite of this page's flag. On the active page (mIsArchive false) it
			// sends true, so the item is archived; on the archive page it sends false, so the item
			// is unarchived.
			mPackageArchiveDbTask = new PackageArchiveDbTask(this, activity.getHelper(), (PackageItem)item, !mIsArchive);
			mPackageArchiveDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
		}
		else if(item instanceof Pickup)
		{
			mPickupArchiveDbTask = new PickupArchiveDbTask(this, activity.getHelper(), (Pickup)item, !mIsArchive);
			mPickupArchiveDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
		}
	}

	@Override
	public void onPackageListReloadTaskFinished(LoadStatus loadStatus, boolean zdo, boolean validateResultForUnlock)
	{
		// Cleared before the readiness check so the task reference is dropped even when the UI can
		// no longer be touched.
		mPackageListReloadTask = null;
		if (isFragmentReady())
		{
			/* Stop spinner. */
			mSwipeRefreshLayout.setRefreshing(false);

			// A true result means an error, and the list is left as it is. Without an error, only
			// SUCCESS triggers a reload; any other status just stops the spinner.
			boolean hasError = processServiceResult(loadStatus, getContext());
			if (hasError == false)
			{
				if (loadStatus == LoadStatus.SUCCESS)
				{
					/* Reload list from db - just active or archived. */
					((PackageListFragment) getParentFragment()).reloadList();
				}
			}
		}
	}

	@Override
	public void onPackageDeleteDbTaskFinished(LoadStatus loadStatus, PackageItem item)
	{
		mPackageDeleteDbTask = null;
		// Skips all UI work once the fragment is no longer attached, since getContext and
		// getParentFragment would not be usable.
		if(isAdded() == false && isVisible() == false)
		{
			return;
		}
		if(loadStatus == LoadStatus.EXCEPTION)
			Toast.makeText(getContext(), R.string.db_access_toast_exception, Toast.LENGTH_LONG).show();

		// Only a successful delete starts PackageNotificationTask for the item's barcode, with no
		// delegate, on AsyncTask's default executor.
		if(loadStatus == LoadStatus.SUCCESS)
		{
			MainPageActivity mainPageActivity = (MainPageActivity) getActivity();
			PackageNotificationTask packageNotificationTask = new PackageNotificationTask(null, mainPageActivity.getHelper(),
					item.getBarcode(), false, true);
			packageNotificationTask.execute(new TaskParamModel(getContext()));
		}

		/* Reload the list from the database. */
		((PackageListFragment)getParentFragment()).reloadList();

		if (mPackageListListener != null)
			mPackageListListener.onItemDeleted();
	}

	@Override
	public void onPickupDeleteDbTaskFinished(LoadStatus loadStatus, Pickup item)
	{
		mPickupDeleteDbTask = null;
		if(isAdded() == false && isVisible() == false)
		{
			return;
		}
		if(loadStatus == LoadStatus.EXCEPTION)
			Toast.makeText(getContext(), R.string.db_access_toast_exception, Toast.LENGTH_LONG).show();

		/* Reload the list from the database. */
		((PackageListFragment)getParentFragment()).reloadList();

		if (mPackageListListener != null)
			mPackageListListener.onItemDeleted();
	}

	@Override
	public void onPackageArchiveDbTaskFinished(LoadStatus loadStatus, PackageItem item, boolean isArchive)
	{
		mPackageArchiveDbTask = null;
		if(isAdded() == false && isVisible() == false)
		{
			return;
		}
		if(loadStatus == LoadStatus.EXCEPTION)
			Toast.makeText(getContext(), R.string.db_access_toast_exception, Toast.LENGTH_LONG).show();

		/* Reload the list from the database. */
		((PackageListFragment)getParentFragment()).reloadList();

		// The archive callbacks also report onItemDeleted, because the item leaves this page
		// either way.
		if (mPackageListListener != null)
			mPackageListListener.onItemDeleted();
	}

	@Override
	public void onPickupArchiveDbTaskFinished(LoadStatus loadStatus, Pickup item, boolean isArchive)
	{
		mPickupArchiveDbTask = null;
		if(isAdded() == false && isVisible() == false)
		{
			return;
		}
		if(loadStatus == LoadStatus.EXCEPTION)
			Toast.makeText(getContext(), R.string.db_access_toast_exception, Toast.LENGTH_LONG).show();

		/* Reload the list from the database. */
		((PackageListFragment)getParentFragment()).reloadList();

		if (mPackageListListener != null)
			mPackageListListener.onItemDeleted();
	}

	public boolean isArchive()
	{
		return mIsArchive;
	}

	/**
	 * Also picks the analytics name. After recreation, onActivityCreated restores mIsArchive from
	 * saved state without running this method.
	 */
	public void setArchive(boolean archive)
	{
		mIsArchive = archive;
		if (mIsArchive)
			mAnalyticsName = "PackageListArchive";
		else
			mAnalyticsName = "PackageListActive";
	}

	/**
	 * Before the view is built this only stores the list for prepareRecyclerView; afterwards the
	 * adapter gets it at once.
	 */
	public void setPackageList(List<IPackageListBaseItem> packageList)
	{
		mPackageList = packageList;
		if (mAdapter != null)
			mAdapter.setPackageList(mPackageList);
	}

	public List<IPackageListBaseItem> getPackageList()
	{
		return mPackageList;
	}

	public void updateLoadStatus(boolean loadStatus)
	{
		// The status is stored first so onActivityCreated can replay it if the views are not
		// created yet.
		mLoadStatus = loadStatus;

		if (mRecyclerView == null || mViewEmptyInfo == null || mProgressBar == null)
			return;

		if (mLoadStatus == true)
		{
			/* Loading - show the progress spinner. */
			mRecyclerView.setVisibility(View.GONE);
			mViewEmptyInfo.setVisibility(View.GONE);
			mProgressBar.setVisibility(View.VISIBLE);
		}
		else
		{
			/* Show the recycler view or empty list info. */
			mProgressBar.setVisibility(View.GONE);
			// A missing adapter counts as empty. The message depends on the filter: a null or
			// whitespace-only filter such as "  " gives the archive or active text, and any other
			// filter gives the filtered-empty text.
			if (mAdapter == null || mAdapter.isEmpty() == true)
			{
				/* Show empty list info. */
				mRecyclerView.setVisibility(View.GONE);
				mViewEmptyInfo.setVisibility(View.VISIBLE);
				if (StringUtils.isNullOrWhiteSpace(mFilter) == true)
				{
					if (isArchive() == true)
						mTextViewInfo.setText(getString(R.string.package_list_empty_info_archive));
					else
						mTextViewInfo.setText(getString(R.string.package_list_empty_info_active));
				}
				else
				{
					mTextViewInfo.setText(getString(R.string.package_list_filtered_empty));
				}
			}
			else
			{
				/* Show the recycler view. */
				mRecyclerView.setVisibility(View.VISIBLE);
				mViewEmptyInfo.setVisibility(View.GONE);
			}
		}
	}

	public void setFilter(String filter)
	{
		mFilter = filter;
		// With no adapter yet, only mFilter is stored, and updateLoadStatus uses it later.
		if (mAdapter != null)
		{
			mAdapter.setFilter(filter);

			// Decided by the count after filtering. For example, filter "abc" with 0 matches gives
			// the filtered-empty text, a null filter with 0 items gives the archive or active
			// text, and any non-zero count shows the list.
			if (mAdapter.getItemCount() == 0 &&
					StringUtils.isNullOrWhiteSpace(filter) == false)
			{
				/* Filtration in use and adapter is empty, show empty info. */
				mRecyclerView.setVisibility(View.GONE);
				mViewEmptyInfo.setVisibility(View.VISIBLE);
				mTextViewInfo.setText(R.string.package_list_filtered_empty);
			}
			else if (mAdapter.getItemCount() == 0)
			{
				/* Filtration is not used and adapter is empty, show empty info. */
				mRecyclerView.setVisibility(View.GONE);
				mViewEmptyInfo.setVisibility(View.VISIBLE);
				if (isArchive() == true)
					mTextViewInfo.setText(getString(R.string.package_list_empty_info_archive));
				else
					mTextViewInfo.setText(getString(R.string.package_list_empty_info_active));
			}
			else
			{
				mRecyclerView.setVisibility(View.VISIBLE);
				mViewEmptyInfo.setVisibility(View.GONE);
				// The text is still set here, but the info view is hidden.
				if (isArchive() == true)
					mTextViewInfo.setText(getString(R.string.package_list_empty_info_archive));
				else
					mTextViewInfo.setText(getString(R.string.package_list_empty_info_active));
			}
		}
	}

	@Override
	public void setBundle(Bundle bundle)
	{
		super.setBundle(bundle);
		// A selection from the bundle is applied now only if the UI is active and the adapter
		// exists; otherwise onActivityCreated applies it later from mBundle.
		if (isFragmentUIActive() == true && mBundle != null && mAdapter != null)
		{
			if (mBundle.containsKey("Package") == true)
			{
				mAdapter.setSelectedItem((IPackageListBaseItem) mBundle.getSerializable("Package"));

			}

			// If both keys are present, the Pickup entry wins because it is applied last.
			if (mBundle.containsKey("Pickup") == true)
			{
				mAdapter.setSelectedItem((IPackageListBaseItem) mBundle.getSerializable("Pickup"));
			}
		}
	}

	public void setSelectedItem(IPackageListBaseItem item)
	{
		if (mAdapter != null)
			mAdapter.setSelectedItem(item);
	}

	public IPackageListBaseItem getSelectedItem()
	{
		if (mAdapter != null)
			return mAdapter.getSelectedItem();
		else
			return null;
	}

	public void setPackageListListener(ListListener listener)
	{
		mPackageListListener = listener;
	}

	public void setMultiActionState(boolean multiActionActive, IPackageListBaseItem item)
	{
		/* Send to the adapter. */
		mAdapter.setMultiActionState(multiActionActive, item);

		/* Disable the pull to refresh if multi action is active. */
		mSwipeRefreshLayout.setEnabled(!multiActionActive);
	}

	public int getMultiActionSize()
	{
		return mAdapter.getMultiListSize();
	}

	public void selectMultiAll()
	{
		mAdapter.selectMultiAll();
	}

	public List<IPackageListBaseItem> getMultiActionList()
	{
		return mAdapter.getMultiList();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// Only looks up views here; the adapter and listeners are set up in onActivityCreated,
		// once the host activity is available.
		View view = inflater.inflate(R.layout.fragment_package_list_page, container, false);

		mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
		mRecyclerView = view.findViewById(R.id.recycler_package_list);
		mTextViewInfo = view.findViewById(R.id.text_view_info);
		mViewEmptyInfo = view.findViewById(R.id.view_empty_info);
		mProgressBar = view.findViewById(R.id.progress_bar);

		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		if (savedInstanceState != null)
		{
			// A recreated fragment takes its page type from saved state, not from any earlier
			// setArchive call.
			mIsArchive = savedInstanceState.getBoolean(KEY_IS_ARCHIVE);
		}

		// Must run before updateLoadStatus and the bundle handling, because both read mAdapter.
		prepareRecyclerView();

		/* Initialize empty list status. */
		updateLoadStatus(mLoadStatus);

		/* Process bundle data, if present. */
		if (mBundle != null)
		{
			if (mBundle.containsKey("Package") == true)
			{
				mAdapter.setSelectedItem((IPackageListBaseItem) mBundle.getSerializable("Package"));

			}

			if (mBundle.containsKey("Pickup") == true)
			{
				mAdapter.setSelectedItem((IPackageListBaseItem) mBundle.getSerializable("Pickup"));
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putBoolean(KEY_IS_ARCHIVE, mIsArchive);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		/* Stop spinner on return back to app. */
		mSwipeRefreshLayout.setRefreshing(false);
	}
}
