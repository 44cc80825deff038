/*
 * Settings screen that links to the notification and unlock subscreens, picks the app language and
 * toggles location, usage and archivation, persisting each toggle to Preferences. onCreateView
 * binds the views, and onActivityCreated captures the host activity, styles the toolbar and calls
 * prepareButtons, which wires the listeners and syncs the switches with stored state. A language
 * change runs through a confirmation dialog, a background ChangeLanguageDbTask and then
 * onChangeLanguageDbTaskFinished, which forces a package list refresh and recreates the activity.
 * Turning location on may first need a runtime permission, whose answer comes back in
 * onRequestPermissionsResult.
 */
package cz.telrivex.postaonline2.fragment.settings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.database.tasks.ChangeLanguageDbTask;
import cz.telrivex.postaonline2.di.KoinJavaUtils;
import cz.telrivex.postaonline2.dialog.LanguageSelectDialog;
import cz.telrivex.postaonline2.fragment.base.BaseMainPageFragment;
import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.infrastructure.LanguageHelper;
import cz.telrivex.postaonline2.locale.LanguageManager;
import cz.telrivex.postaonline2.preferences.Preferences;
import cz.telrivex.postaonline2.service.ArchivateService;
import cz.telrivex.postaonline2.service.PackageListUpdateService;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

public class SettingsFragment extends BaseMainPageFragment
		implements LanguageSelectDialog.ResultListener, ChangeLanguageDbTask.ResultDelegate {
	@SuppressWarnings("unused")
	private static final String TAG = "SettingsFragment";

	/**
	 * Set in onActivityCreated and cleared in onDetach; the navigation listeners check it for null
	 * so that no screen switch is attempted after detach.
	 */
	private MainPageActivity mMainPageActivity;

	/**
	 * Both dependencies are fetched from KoinJavaUtils when the fragment is constructed, before
	 * any view exists.
	 */
	private final Preferences mPreferences = KoinJavaUtils.get(Preferences.class);
	private final LanguageManager mLanguageManager = KoinJavaUtils.get(LanguageManager.class);

	private View mButtonNotifications;
	private View mButtonUnlock;
	private View mButtonLanguage;
	private TextView mTextViewLanguage;
	private View mButtonArchivate;
	private View mButtonLocation;
	private View mButtonUsage;
	private Switch mSwitchLocation;
	private Switch mSwitchUsage;
	private Switch mSwitchArchivate;

	private void prepareButtons() {
		// Shows the readable name of the currently stored language code next to the language row.
		mTextViewLanguage.setText(LanguageHelper.convertToString(getContext(), mLanguageManager.getLanguage()));

		// Listener for on click events
		mButtonNotifications.setOnClickListener(view -> {
			if (mMainPageActivity == null) {
				return;
			}
			// Tablets replace the current detail fragment, while phones add the new one on top.
			mMainPageActivity
					.switchToFragment(BaseBottomBarActivity.FRAGMENT_SETTINGS_NOTIFICATION, null, mIsTablet ? BaseBottomBarActivity.QUEUE_ACTION_REPLACE : BaseBottomBarActivity.QUEUE_ACTION_ADD);
		});
		mButtonUnlock.setOnClickListener(view -> {
			if (mMainPageActivity == null) {
				return;
			}
			mMainPageActivity
					.switchToFragment(BaseBottomBarActivity.FRAGMENT_SETTINGS_UNLOCK, null, mIsTablet ? BaseBottomBarActivity.QUEUE_ACTION_REPLACE : BaseBottomBarActivity.QUEUE_ACTION_ADD);
		});
		mButtonLanguage.setOnClickListener(view -> {
			// Run dialog
			new LanguageSelectDialog().show(getChildFragmentManager(), "languageSelect");
		});
		// Turning location off acts at once, but turning it on only completes when permission is
		// already granted. In every branch the preference is written from the switch, so the
		// stored value matches what the user sees.
		mButtonLocation.setOnClickListener(view -> {
			if (mSwitchLocation.isChecked()) {
				mSwitchLocation.setChecked(false);
				mMainPageActivity.switchLocationListener(false);
				mPreferences.setPreferencesLocation(mSwitchLocation.isChecked());
			} else {
				// The switch is turned on only once permission is granted. Otherwise the result
				// arrives in onRequestPermissionsResult with the same request code.
				if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) !=
						PackageManager.PERMISSION_GRANTED) {
					requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
							Constants.PERMISSIONS_REQUEST_FINE_LOCATION);
				} else {
					mSwitchLocation.setChecked(true);
					mMainPageActivity.switchLocationListener(true);
					mPreferences.setPreferencesLocation(mSwitchLocation.isChecked());
				}
			}
		});
		// The preference is always written, but the archive service starts only when the toggle
		// ends up on; switching it off starts nothing.
		mButtonArchivate.setOnClickListener(view -> {
			mSwitchArchivate.setChecked(!mSwitchArchivate.isChecked());
			mPreferences.setPreferencesArchivate(mSwitchArchivate.isChecked());
			if (mSwitchArchivate.isChecked()) {
				Intent intentService = new Intent(getContext(), ArchivateService.class);
				getContext().startService(intentService);
			}
		});
		mButtonUsage.setOnClickListener(view -> {
			mSwitchUsage.setChecked(!mSwitchUsage.isChecked());
			mPreferences.setPreferencesUsage(mSwitchUsage.isChecked());
		});

		// Update state of switches
		if (mPreferences.getPreferencesLocation() &&
				ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
						PackageManager.PERMISSION_GRANTED) {
			// Location shows as on only if the stored preference is on and the permission is still
			// granted. Example: stored true with the permission revoked gives an unchecked switch,
			// and the next line stores false.
			mSwitchLocation.setChecked(true);
		} else {
			mSwitchLocation.setChecked(false);
		}
		// Writes the reconciled state back so the preference can't stay on without permission.
		mPreferences.setPreferencesLocation(mSwitchLocation.isChecked());
		mSwitchUsage.setChecked(mPreferences.getPreferencesUsage());
		mSwitchArchivate.setChecked(mPreferences.getPreferencesArchivate());
	}

	@Override
	public void onChangeLanguageDbTaskFinished(LoadStatus loadStatus) {

		// Run update service
		if (loadStatus == LoadStatus.SUCCESS) {
			Context context = getContext();
			if (context != null) {
				Intent intentService = new Intent(context, PackageListUpdateService.class);
				intentService.putExtra("ForcePackageList", true);
				context.startService(intentService);
				getActivity().recreate();
			}
		}
	}

	/**
	 * Choosing the current language returns early, with no dialog. Only the positive button
	 * applies the change; cancel leaves everything as it was.
	 */
	@Override
	public void onLanguageSelected(String language) {

		// No need for action if current language selected
		if (language.equals(mLanguageManager.getLanguage())) {
			return;
		}

		new AlertDialog.Builder(requireContext())
				.setTitle(getString(R.string.alert_change_language_title))
				.setMessage(R.string.alert_change_language_message)
				.setPositiveButton(android.R.string.yes, (dialog, which) -> {

			// Set new value and update text view
			mLanguageManager.setLanguage(language);
			// The language is stored and the label updated before the task starts, so both already
			// show the new value while the database work runs. THREAD_POOL_EXECUTOR lets the task
			// run alongside other AsyncTasks instead of waiting in the default serial queue, and
			// its result returns to onChangeLanguageDbTaskFinished because this fragment is its
			// delegate.
			mTextViewLanguage.setText(LanguageHelper.convertToString(getContext(), language));

			// Run task
			new ChangeLanguageDbTask(this, mMainPageActivity.getHelper())
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
		})
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> {

		}).show();
	}

	/**
	 * Public constructor, set analytics name
	 */
	public SettingsFragment() {
		mAnalyticsName = TAG;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Initialize view
		View view = inflater.inflate(R.layout.fragment_settings, container, false);

		// Setup views
		mButtonNotifications = view.findViewById(R.id.button_notification);
		mButtonUnlock = view.findViewById(R.id.button_unlock);
        mButtonLanguage = view.findViewById(R.id.button_language);
        mTextViewLanguage = view.findViewById(R.id.text_view_language);
        mButtonArchivate = view.findViewById(R.id.button_archivate);
        mButtonLocation = view.findViewById(R.id.button_location);
		mButtonUsage = view.findViewById(R.id.button_usage);
		mSwitchLocation = view.findViewById(R.id.switch_location);
		mSwitchUsage = view.findViewById(R.id.switch_usage);
		mSwitchArchivate = view.findViewById(R.id.switch_archivate);

		// Return view
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The host must be a MainPageActivity; any other activity makes this cast fail.
		mMainPageActivity = (MainPageActivity) getActivity();

		// Setup ActionBar
		mActionBar.setDisplayUseLogoEnabled(false);

		// Change color and title
		mToolbar.setTitleTextColor(getResources().getColor(R.color.colorAccent));
		mToolbar.setTitle(getString(R.string.action_settings_title));

		// Setup buttons and switches
		prepareButtons();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		switch (requestCode) {
			case Constants.PERMISSIONS_REQUEST_FINE_LOCATION: {
				if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					mSwitchLocation.setChecked(false);
				} else {
					mSwitchLocation.setChecked(true);
				}
				mMainPageActivity.switchLocationListener(mSwitchLocation.isChecked());
				mPreferences.setPreferencesLocation(mSwitchLocation.isChecked());
				break;
			}
		}
		// Other request codes fall through untouched to the superclass.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mMainPageActivity = null;
	}

	@Override
	public void onDestroy() {
		// Drops the click listeners, whose lambdas hold references to this fragment.
		super.onDestroy();
		// Clear listeners
		mButtonArchivate.setOnClickListener(null);
		mButtonLanguage.setOnClickListener(null);
		mButtonLocation.setOnClickListener(null);
		mButtonNotifications.setOnClickListener(null);
		mButtonUnlock.setOnClickListener(null);
		mButtonUsage.setOnClickListener(null);
	}
}
