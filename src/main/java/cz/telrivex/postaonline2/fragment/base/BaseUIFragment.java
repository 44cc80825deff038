/*
 * Base class for the app's fragments. A caller hands in arguments with setBundle; the bundle is
 * saved into instance state and read back after recreation when no bundle has been set. The screen
 * name is logged to the host BaseActivity once the fragment is both resumed and visible to the
 * user. Both onResume and setUserVisibleHint check this, so whichever of them happens last does
 * the logging. Static helpers turn a LoadStatus into a toast and a handled flag.
 */
package cz.telrivex.postaonline2.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseActivity;
import cz.telrivex.postaonline2.di.KoinJavaUtils;
import cz.telrivex.postaonline2.preferences.Preferences;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import timber.log.Timber;

public class BaseUIFragment extends DialogFragment
{
	public static final String KEY_BUNDLE = "bundle";
	/**
	 * This is resolved when the fragment is constructed, so Koin must be started before any
	 * fragment is created.
	 */
	protected final Preferences mPreferences = KoinJavaUtils.get(Preferences.class);
	/**
	 * Arguments are kept here rather than in setArguments, and onSaveInstanceState persists them.
	 */
	protected Bundle mBundle;
	/**
	 * While this is null, no screen is logged; subclasses set it.
	 */
	protected String mAnalyticsName;

	protected BaseUIFragment()
	{
	}

	/**
	 * Return {@code true} when fragment is ready for any UI work.
	 */
	protected boolean isFragmentUIActive()
	{
		// All four checks must pass, so this is false while the fragment is being removed or laid
		// out.
		return isAdded() && !isDetached() && !isRemoving() && !isInLayout();
	}

	/**
	 * Return {@code true} when fragment is ready for job.
	 */
	protected boolean isFragmentReady()
	{
		// Looser than isFragmentUIActive: being either added or visible is enough.
		return isAdded() || isVisible();
	}

	public static boolean isFragmentReady(Fragment fragment)
	{
		return fragment.isAdded() || fragment.isVisible();
	}

	public void setBundle(Bundle bundle)
	{
		mBundle = bundle;
	}

	/**
	 * Process result code from service operations.
	 * Shows a Toast message for error states and returns {@code true} when the result was handled.
	 */
	public static boolean processServiceResult(LoadStatus resultCode, Context context)
	{
		return processServiceResult(resultCode, context, false);
	}

	/**
	 * Example: FAILED with processed false shows a toast and returns false, so the caller still
	 * has to handle it. CANCELED returns true without a toast, and any other status returns false.
	 * With a null context the same value is returned, but no toast is shown.
	 */
	public static boolean processServiceResult(LoadStatus resultCode, Context context, boolean processed)
	{
		boolean status = false;

		if (resultCode == LoadStatus.CANCELED)
		{
			status = true;
		} else if (resultCode == LoadStatus.EXCEPTION)
		{
			if (context != null)
			{
				Toast.makeText(context, R.string.web_service_toast_exception, Toast.LENGTH_LONG).show();
			}
			status = true;
		} else if (resultCode == LoadStatus.OFFLINE)
		{
			if (context != null)
			{
				Toast.makeText(context, R.string.web_service_toast_connection_offline, Toast.LENGTH_LONG).show();
			}
			status = true;
		} else if (resultCode == LoadStatus.FAILED)
		{
			if (context != null)
			{
				Toast.makeText(context, R.string.web_service_toast_connection_failed, Toast.LENGTH_LONG).show();
			}
			status = processed;
		}

		return status;
	}

	/**
	 * Unlike the other overload, the context is not checked for null, and FAILED always returns
	 * false. A non-blank resultData replaces the default text; for example, OFFLINE with "  "
	 * shows the default offline message and returns true.
	 */
	public static boolean processServiceResult(LoadStatus resultCode, String resultData, Context context)
	{
		boolean status = false;

		if (resultCode == LoadStatus.CANCELED)
		{
			status = true;
		} else if (resultCode == LoadStatus.EXCEPTION)
		{
			if (StringUtils.isNullOrWhiteSpace(resultData))
			{
				Toast.makeText(context, R.string.web_service_toast_exception, Toast.LENGTH_LONG).show();
			} else
			{
				Toast.makeText(context, resultData, Toast.LENGTH_LONG).show();
			}
			status = true;
		} else if (resultCode == LoadStatus.OFFLINE)
		{
			if (StringUtils.isNullOrWhiteSpace(resultData))
			{
				Toast.makeText(context, R.string.web_service_toast_connection_offline, Toast.LENGTH_LONG).show();
			} else
			{
				Toast.makeText(context, resultData, Toast.LENGTH_LONG).show();
			}
			status = true;
		} else if (resultCode == LoadStatus.FAILED)
		{
			if (StringUtils.isNullOrWhiteSpace(resultData))
			{
				Toast.makeText(context, R.string.web_service_toast_connection_failed, Toast.LENGTH_LONG).show();
			} else
			{
				Toast.makeText(context, resultData, Toast.LENGTH_LONG).show();
			}
		}

		return status;
	}

	/**
	 * Only CANCELED and EXCEPTION count as handled; any other status returns false without a
	 * toast.
	 */
	public static boolean processDbResult(LoadStatus resultCode, Context context)
	{
		boolean status = false;

		if (resultCode == LoadStatus.CANCELED)
		{
			status = true;
		} else if (resultCode == LoadStatus.EXCEPTION)
		{
			Toast.makeText(context, R.string.db_access_toast_exception, Toast.LENGTH_LONG).show();
			status = true;
		}

		return status;
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	public void onResume()
	{
		super.onResume();

		if (mAnalyticsName != null)
		{
			if (getUserVisibleHint())
			{
				// Only a null activity is handled; a host that is not a BaseActivity makes this
				// cast throw.
				BaseActivity baseActivity = (BaseActivity) getActivity();
				if (baseActivity != null)
				{
					baseActivity.logScreen(mAnalyticsName);
				}
				else
				{
					Timber.d("Analytics logger missing BaseActivity");
				}
			}
		}
	}

	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);

		if (mAnalyticsName != null)
		{
			if (isResumed() && isVisibleToUser)
			{
				BaseActivity baseActivity = (BaseActivity) getActivity();
				if (baseActivity != null)
				{
					baseActivity.logScreen(mAnalyticsName);
				}
				else
				{
					Timber.d("Analytics logger missing BaseActivity");
				}
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// The saved bundle is used only when none was set through setBundle, so a freshly set
		// bundle takes precedence.
		if (savedInstanceState != null)
		{
			if (mBundle == null)
			{
				if (savedInstanceState.containsKey(KEY_BUNDLE))
				{
					mBundle = savedInstanceState.getParcelable(KEY_BUNDLE);
				}
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		if (mBundle != null)
		{
			outState.putParcelable(KEY_BUNDLE, mBundle);
		}
	}

	protected void logEventCustom(String message)
	{
		FragmentActivity activity = getActivity();
		if (activity != null)
		{
			// If the host is not a BaseActivity, the message is dropped without any log.
			if (activity instanceof BaseActivity)
			{
				((BaseActivity) activity).logEventCustom(message);
			}
		}
	}
}
