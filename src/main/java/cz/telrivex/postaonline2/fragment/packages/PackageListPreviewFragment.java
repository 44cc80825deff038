/*
 * Shows a short preview of package and pickup items on the main page, read from the database by
 * PackageListPreviewDbTask up to a count limit set in resources. While the load runs, a spinner is
 * shown. On success, a new adapter is installed, and either the package panel or the no-package
 * panel is shown depending on whether any items came back. Tapping an item opens its detail
 * fragment through MainPageActivity. The add button is handed to the parent MainPageFragment, and
 * the show-all button opens the full package list. update() can be called again at any time to
 * start a fresh load.
 */
package cz.telrivex.postaonline2.fragment.packages;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.adapter.PackageListPreviewAdapter;
import cz.telrivex.postaonline2.database.tasks.PackageListPreviewDbTask;
import cz.telrivex.postaonline2.fragment.mainpage.MainPageFragment;
import cz.telrivex.postaonline2.interfaces.IPackageListBaseItem;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.List;

import timber.log.Timber;

public class PackageListPreviewFragment extends Fragment implements PackageListPreviewDbTask.ResultDelegate,
		PackageListPreviewAdapter.OnPackageListItemClickListener
{
	/**
	 * Exactly one of the two panels is meant to be visible; onCreateView starts with the
	 * no-package panel until a result arrives.
	 */
	private LinearLayout mPackagesPanel;
	private LinearLayout mNoPackagePanel;

	private RecyclerView mPackageRecyclerView;
	private FloatingActionButton mAddButton;
	private Button mShowAllButton;
	private ProgressBar mProgressBar;
	private PackageListPreviewDbTask mPackageListPreviewDbTask;

	@Override
	public void onPackageListItemClicked(IPackageListBaseItem item)
	{
		/* When item in package list preview is tapped. */
		if (item instanceof Pickup)
		{
			Bundle pickupBundle = new Bundle();
			// The bundle keys "Pickup" and "Package" are the same keys PackageListPageFragment
			// reads to preselect an item.
			pickupBundle.putSerializable("Pickup", (Pickup) item);
			MainPageActivity mainPagePostaOnlineActivity = (MainPageActivity) getActivity();
			// Without a host activity the tap is dropped rather than risking a null dereference.
			if (mainPagePostaOnlineActivity == null)
				return;
			/* Open the pickup fragment. */
			mainPagePostaOnlineActivity.switchToFragment(BaseBottomBarActivity.FRAGMENT_PICKUP_DETAIL, pickupBundle, BaseBottomBarActivity.QUEUE_ACTION_RESET);
		}
		if (item instanceof PackageItem)
		{
			Bundle packageBundle = new Bundle();
			packageBundle.putSerializable("Package", (PackageItem) item);
			MainPageActivity mainPagePostaOnlineActivity = (MainPageActivity) getActivity();
			if (mainPagePostaOnlineActivity == null)
				return;
			/* Open the package detail fragment. */
			mainPagePostaOnlineActivity.switchToFragment(BaseBottomBarActivity.FRAGMENT_PACKAGE_DETAIL, packageBundle, BaseBottomBarActivity.QUEUE_ACTION_RESET);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_package_list_preview, container, false);

		/* Initialize package list/no package panels. */
		mPackagesPanel = view.findViewById(R.id.linear_main_packages);
		mNoPackagePanel = view.findViewById(R.id.linear_main_no_packages);
		mPackagesPanel.setVisibility(View.GONE);
		mNoPackagePanel.setVisibility(View.VISIBLE);

		mPackageRecyclerView = view.findViewById(R.id.package_list_recycler);
		mAddButton = view.findViewById(R.id.fab_add);
		mShowAllButton = view.findViewById(R.id.button_show_all);
		mProgressBar = view.findViewById(R.id.progress_bar);

		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// The recycler is set up here rather than in onCreateView, so getContext refers to the
		// attached activity.
		mPackageRecyclerView.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		mPackageRecyclerView.setLayoutManager(layoutManager);
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mPackageRecyclerView.getContext(),
				layoutManager.getOrientation());
		mPackageRecyclerView.addItemDecoration(dividerItemDecoration);

		/* Show progress spinner and hide package list. */
		mProgressBar.setVisibility(View.VISIBLE);
		mPackageRecyclerView.setVisibility(View.GONE);

		/* When user clicks on package add button. */
		mAddButton.setOnClickListener(v -> {
			/* Get parent fragment - MainPageFragment - and set it to show add package layout. */
			MainPageFragment mainPageFragment = (MainPageFragment)getParentFragment();
			if (mainPageFragment == null)
				return;
			mainPageFragment.showAddPackageView(v);
		});

		/* When user clicks on show all packages button. */
		mShowAllButton.setOnClickListener(v -> {

			Timber.d("Show all button");
			MainPageActivity mainPagePostaOnlineActivity = (MainPageActivity) getActivity();
			if (mainPagePostaOnlineActivity == null)
				return;
			/* Open the full package list. */
			mainPagePostaOnlineActivity.switchToFragment(BaseBottomBarActivity.FRAGMENT_PACKAGE_LIST, null, BaseBottomBarActivity.QUEUE_ACTION_RESET);
		});

		update();
	}

	/**
	 * Method for requesting update of package list preview.
	 */
	public void update()
	{
		// Needs the fragment to be attached: getResources and the BaseDbHelperActivity cast both
		// depend on the host activity.
		long limit = getResources().getInteger(R.integer.package_list_preview_max_count);
		BaseDbHelperActivity activity = (BaseDbHelperActivity)getActivity();
		mPackageListPreviewDbTask = new PackageListPreviewDbTask(this, activity.getHelper(), limit);
		mPackageListPreviewDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
	}

	@Override
	public void onPackageListPreviewDbTaskFinished(LoadStatus loadStatus, List<IPackageListBaseItem> packageModelList)
	{
		mPackageListPreviewDbTask = null;

		// Skips UI work once the fragment is detached.
		if(isAdded() == false && isVisible() == false)
		{
			return;
		}

		/* Stop spinner. */
		mProgressBar.setVisibility(View.GONE);
		mPackageRecyclerView.setVisibility(View.VISIBLE);

		if (loadStatus == LoadStatus.CANCELED)
			return;

		if (loadStatus == LoadStatus.EXCEPTION)
		{
			Toast.makeText(getContext(), R.string.db_access_toast_exception, Toast.LENGTH_LONG).show();
			return;
		}

		/* Add packages to recycler view */
		PackageListPreviewAdapter previewAdapter = new PackageListPreviewAdapter(getContext(), packageModelList, this);
		mPackageRecyclerView.setAdapter(previewAdapter);

		/* Check if there is no package for notification. */
		if (previewAdapter.getItemCount() == 0)
		{
			/* Change visibility to show info about no package for notification. */
			mNoPackagePanel.setVisibility(View.VISIBLE);
			mPackagesPanel.setVisibility(View.GONE);
		}
		else
		{
			/* Change visibility to show list. */
			mNoPackagePanel.setVisibility(View.GONE);
			mPackagesPanel.setVisibility(View.VISIBLE);
		}
	}
}
