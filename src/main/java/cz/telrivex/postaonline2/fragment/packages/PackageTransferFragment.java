/*
 * Shows one package's state history in a list and, on tablets, sizes a header to the activity's
 * app bar and wires a back button. The package comes from the fragment bundle under "Package",
 * either through setBundle or when the activity is created, and each change refreshes the list
 * only once the UI exists. Tapping a state that has a delivery attempt opens its location on a map
 * if the package is unlocked, or shows the unlock dialog if it can be unlocked. A dialog entry is
 * checked by the package, then saved by a PackageUnlockDbTask on the thread pool. On success the
 * same state is reopened on the map, because the tapped state stays in mTempState through the
 * dialog and the task.
 */
package cz.telrivex.postaonline2.fragment.packages;

import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.DeliveryLocationActivity;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.activity.base.BaseDrawerActivity;
import cz.telrivex.postaonline2.adapter.PackageTransferDetailAdapter;
import cz.telrivex.postaonline2.database.tasks.PackageUnlockDbTask;
import cz.telrivex.postaonline2.dialog.UnlockSenderDialog;
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.model.PackageState;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

public class PackageTransferFragment extends BaseDetailFragment implements UnlockSenderDialog.ResultListener, PackageTransferDetailAdapter.PackageStateClickListener,
																		   PackageUnlockDbTask.ResultDelegate
{
	@SuppressWarnings("unused") private static final String TAG="PackageTransferFragment";

	private RecyclerView mRecyclerView;

	private PackageTransferDetailAdapter mAdapter;

	/**
	 * Null means no package is shown, and the list is then cleared.
	 */
	public PackageItem mCurrentPackage;

	private TextView mTextViewSubtitle;
	private View mViewHeader;
	private View mButtonBack;
	private AppBarLayout mAppBar;

	private MainPageActivity mMainPageActivity;

	/**
	 * Last tapped state. It is kept while the unlock dialog and task run so the result can open
	 * that same state's location, and it is cleared when the task reports back.
	 */
	private PackageState mTempState;
	/**
	 * Holds the running unlock task and is reset to null when the task reports its result.
	 */
	private PackageUnlockDbTask mPackageUnlockDbTask;

	public PackageTransferFragment()
	{
		mAnalyticsName="PackageTransferFragment";
	}

	/**
	 * Opens the delivery-attempt map for mTempState. It needs both coordinates; if either is
	 * missing it shows a toast, only when a context is available, and starts nothing.
	 */
	private void openMapActivity()
	{
		Intent intent=new Intent(getContext(), DeliveryLocationActivity.class);
		Location location=new Location("");
		if (mTempState.getLatitude()==null||mTempState.getLongitude()==null)
		{
			if (getContext()!=null)
			{
				Toast.makeText(getContext(), R.string.package_delivery_no_location_toast, Toast.LENGTH_LONG).show();
			}
			return;
		}
		location.setLatitude(mTempState.getLatitude());
		location.setLongitude(mTempState.getLongitude());
		// The receiving activity reads the location under this key and the attempt time under the
		// key below.
		intent.putExtra("DeliveryAttemptLocation", location);
		intent.putExtra("DeliveryAttemptTime", mTempState.getDeliveryAttempt());
		getContext().startActivity(intent);
	}

	private void prepareRecyclerView()
	{
		LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());

		mRecyclerView.setHasFixedSize(false);

		DividerItemDecoration dividerItemDecoration=new DividerItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation());
		mRecyclerView.addItemDecoration(dividerItemDecoration);

		// The package should be set before this runs, because canBeUnlocked is read here and is
		// fixed in the adapter; without a package it is treated as false.
		mAdapter=new PackageTransferDetailAdapter(this, null, mCurrentPackage!=null&&mCurrentPackage.canBeUnlocked);
		mRecyclerView.setAdapter(mAdapter);
	}

	/**
	 * Pushes mCurrentPackage's states to the adapter, and on tablets also shows its barcode as the
	 * subtitle. It needs mAdapter, so it runs only after prepareRecyclerView.
	 */
	private void updatePackageInfo()
	{
		if (mCurrentPackage!=null)
		{
			if (mIsTablet)
			{
				mTextViewSubtitle.setText(mCurrentPackage.getBarcode());
			}
			mAdapter.setPackageStateList(mCurrentPackage.getStateList());
		}
		else
		{
			mAdapter.setPackageStateList(null);
		}
	}

	private void showUnlockDialog()
	{
		// Request id 0 is what comes back as requestId in onUnlockSenderDialogEntered, which
		// passes it on to the unlock task.
		UnlockSenderDialog.newInstance(0).show(getChildFragmentManager(), "dialog_unlock");
	}

	@Override
	public void setBundle(Bundle bundle)
	{
		super.setBundle(bundle);
		// A missing bundle or a bundle without the "Package" key clears the current package
		// instead of keeping the old one.
		if (mBundle==null||!mBundle.containsKey("Package"))
		{
			mCurrentPackage=null;
			if (isFragmentUIActive())
			{
				updatePackageInfo();
			}
		}
		else
		{
			mCurrentPackage=(PackageItem)mBundle.getSerializable("Package");
			if (isFragmentUIActive())
			{
				updatePackageInfo();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		View view=inflater.inflate(R.layout.fragment_package_transfer, container, false);

		mViewHeader=view.findViewById(R.id.view_header);
		mTextViewSubtitle=(TextView)view.findViewById(R.id.text_view_subtitle);
		mButtonBack=view.findViewById(R.id.button_back);

		mRecyclerView=(RecyclerView)view.findViewById(R.id.recycler_view_states);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		if (mIsTablet)
		{
			mMainPageActivity=(MainPageActivity)getActivity();
		}

		if (mBundle!=null)
		{
			mCurrentPackage=(PackageItem)mBundle.getSerializable("Package");
		}

		// The tablet flag comes from a boolean resource, so layouts can differ by screen class.
		mIsTablet=getResources().getBoolean(R.bool.isTablet);
		if (mIsTablet)
		{
			mAppBar=(AppBarLayout)((BaseDrawerActivity)getActivity()).findViewById(R.id.app_bar);
			// Match the header height to the activity's app bar once laid out
			mViewHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
			{
				@Override public void onGlobalLayout()
				{
					RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)mViewHeader.getLayoutParams();
					params.height=mAppBar.getHeight();
					mViewHeader.setLayoutParams(params);

					mViewHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			});

			mButtonBack.setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick(View v)
				{
					if (mMainPageActivity!=null)
					{
						mMainPageActivity.switchBack();
					}
				}
			});
		}

		// The package was read from the bundle just above, so the adapter gets the right
		// canBeUnlocked value before the list is filled.
		prepareRecyclerView();

		updatePackageInfo();
	}

	@Override
	public void onDetach()
	{
		super.onDetach();

		// Drops the activity reference after detach. The back button checks for null, so a late
		// click does nothing.
		mMainPageActivity = null;
	}

	/**
	 * Any value other than UNLOCK_FAILED from isUnlockAllowed is passed to the task as the unlock
	 * type. No task starts without a package or when the activity is gone.
	 */
	@Override public void onUnlockSenderDialogEntered(String ident, boolean saveIdent, int requestId)
	{
		if (mCurrentPackage!=null)
		{
			// A failed result means the identifier was rejected; any other value is passed to the
			// task as the unlock method.
			int result=mCurrentPackage.isUnlockAllowed(ident);
			if (result==PackageItem.UNLOCK_FAILED)
			{
				Toast.makeText(getContext(), R.string.package_detail_unlock_sender_failed, Toast.LENGTH_LONG).show();
			}
			else
			{
				BaseDbHelperActivity activity=(BaseDbHelperActivity)getActivity();
				if (activity!=null)
				{
					mPackageUnlockDbTask = new PackageUnlockDbTask(this, activity.getHelper(), mCurrentPackage, result, ident, saveIdent, requestId);
					mPackageUnlockDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new TaskParamModel(getContext()));
				}
			}
		}
	}

	@Override public void onPackageStateClicked(PackageState item)
	{
		mTempState=item;
		// Only states with a delivery attempt react. An unlocked package goes straight to the map;
		// otherwise the dialog is shown only when the package allows unlocking, and any other tap
		// just records the state.
		if (item.getDeliveryAttempt()!=null && mCurrentPackage.isUnlocked())
		{
			mTempState=item;
			openMapActivity();
			return;
		}

		if (item.getDeliveryAttempt()!=null&&mCurrentPackage.canBeUnlocked)
		{
			showUnlockDialog();
		}
	}

	@Override public void onPackageUnlockDbTaskFinished(LoadStatus status, PackageItem item, int unlockType, int position)
	{
		mPackageUnlockDbTask=null;

		// The tapped state's id is taken before mTempState is cleared, so after a success the
		// matching state can be looked up on the returned item.
		int index=mTempState.getId();
		mTempState=null;

		// Because && binds tighter than ||, this returns when the fragment is neither added nor
		// visible, or when the task was cancelled.
		if (!isAdded()&&!isVisible()||status==LoadStatus.CANCELED)
		{
			return;
		}

		// EXCEPTION and FAILED show the same database-access toast.
		if (status==LoadStatus.EXCEPTION)
		{
			Toast.makeText(getContext(), R.string.db_access_toast_exception, Toast.LENGTH_LONG).show();
		}
		else if (status==LoadStatus.FAILED)
		{
			Toast.makeText(getContext(), R.string.db_access_toast_exception, Toast.LENGTH_LONG).show();
		}
		else if (status==LoadStatus.SUCCESS)
		{
			// On success the returned item gets the unlock type, the list is refreshed, and the
			// state with the saved id is opened on the map.
			item.setUnlockMethod(unlockType);
			updatePackageInfo();

			mTempState=item.getStateById(index);
			openMapActivity();
		}
	}
}
