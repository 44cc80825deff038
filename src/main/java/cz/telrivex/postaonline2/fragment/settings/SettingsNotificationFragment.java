/*
 * Notification settings screen with a main switch and two dependent switches, package and pickup.
 * A click never flips a switch directly: it starts a NotificationSettingTask with the requested
 * states, and the switches change only when onNotificationSettingTaskFinished reports success.
 * Initial states come from Preferences, and updateMainSwitch keeps the main label and the enabled
 * state of the dependent rows in line with the main switch. On phones, onActivityCreated also
 * installs a custom toolbar with a back button and a title.
 */
package cz.telrivex.postaonline2.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.di.KoinJavaUtils;
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment;
import cz.telrivex.postaonline2.preferences.Preferences;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.task.NotificationSettingTask;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

public class SettingsNotificationFragment extends BaseDetailFragment implements NotificationSettingTask.ResultDelegate {
	@SuppressWarnings("unused")
	private static final String TAG = "SettingsNotifyFrag";

	private MainPageActivity mMainPageActivity;
	/**
	 * Holds the most recently started task; each click replaces it with a new one.
	 */
	private NotificationSettingTask mNotificationSettingTask;

	private View mViewMain;
	private View mViewPackage;
	private View mViewPickup;
	private Switch mSwitchMain;
	private Switch mSwitchPackage;
	private Switch mSwitchPickup;
	private TextView mTextViewMain;

	private final Preferences mPreferences = KoinJavaUtils.get(Preferences.class);

	private ImageButton mButtonDrawer;

	/**
	 * Dependent rows are enabled only while the main switch is checked. It is called after the
	 * initial load and after each successful result.
	 */
	private void updateMainSwitch() {

		mTextViewMain.setText(mSwitchMain.isChecked() ?
				R.string.settings_button_notification_on : R.string.settings_button_notification_off);

		mViewPackage.setEnabled(mSwitchMain.isChecked());
		mSwitchPackage.setEnabled(mSwitchMain.isChecked());
		mViewPickup.setEnabled(mSwitchMain.isChecked());
		mSwitchPickup.setEnabled(mSwitchMain.isChecked());
	}

	private void prepareSwitchViews() {

		mViewMain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The main row sends the inverse of the main switch for all three flags. Example:
				// with main off, a click requests (true, true, true), turning both dependent
				// notifications on together with it.
				mNotificationSettingTask = new NotificationSettingTask(
						SettingsNotificationFragment.this,!mSwitchMain.isChecked(),
						!mSwitchMain.isChecked(), !mSwitchMain.isChecked());
				mNotificationSettingTask.execute(new TaskParamModel(getContext()));
			}
		});
		mViewPackage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Keeps main and pickup as they are and requests the inverse of package only; the
				// pickup row below works the same way for pickup.
				mNotificationSettingTask = new NotificationSettingTask(SettingsNotificationFragment.this,
						mSwitchMain.isChecked(), !mSwitchPackage.isChecked(),
						mSwitchPickup.isChecked());
				mNotificationSettingTask.execute(new TaskParamModel(getContext()));
			}
		});
		mViewPickup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mNotificationSettingTask = new NotificationSettingTask(SettingsNotificationFragment.this,
						mSwitchMain.isChecked(), mSwitchPackage.isChecked(),
						!mSwitchPickup.isChecked());
				mNotificationSettingTask.execute(new TaskParamModel(getContext()));
			}
		});

		// Set initial switch states
		mSwitchMain.setChecked(mPreferences.getPreferencesNotificationMain());
		mSwitchPackage.setChecked(mPreferences.getPreferencesNotificationPackage());
		mSwitchPickup.setChecked(mPreferences.getPreferencesNotificationPickup());
		// Runs after the stored states are applied so the label and enabled states match them from
		// the start.
		updateMainSwitch();
	}

    @Override
    public void onNotificationSettingTaskFinished(LoadStatus loadStatus, boolean main, boolean package_, boolean pickup) {

		if (!isFragmentReady()) {
			return;
		}

		boolean error = processServiceResult(loadStatus, getContext());
		if (!error && loadStatus == LoadStatus.SUCCESS) {
			mSwitchMain.setChecked(main);
			// The dependent switches are forced off when main is off. Example: main false and
			// package_ true leaves package unchecked.
			mSwitchPackage.setChecked(main && package_);
			mSwitchPickup.setChecked(main && pickup);
			updateMainSwitch();
		}
    }

    /**
	 * Public constructor, set analytics name
	 */
	public SettingsNotificationFragment() {
		mAnalyticsName = TAG;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Initiate view
		View view =	inflater.inflate(R.layout.fragment_settings_notification, container, false);

		// Setup views
		mViewMain = view.findViewById(R.id.view_notification_main);
		mViewPackage = view.findViewById(R.id.view_notification_package);
		mViewPickup = view.findViewById(R.id.view_notification_pickup);
		mSwitchMain = view.findViewById(R.id.switch_notification_main);
		mSwitchPackage = view.findViewById(R.id.switch_notification_package);
		mSwitchPickup = view.findViewById(R.id.switch_notification_pickup);
		mTextViewMain = view.findViewById(R.id.text_view_notification_main);

		// Return created view
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mMainPageActivity = (MainPageActivity) getActivity();

		// Setup custom action bar
		if (!mIsTablet) {
			// ActionBar initialization
			mToolbar.setNavigationIcon(null);
			// Only phones replace the toolbar content with this custom view; on tablets the
			// toolbar is left as it is.
			mActionBar.setDisplayUseLogoEnabled(false);
			mActionBar.setDisplayShowCustomEnabled(true);

			// Inflate toolbar view
			View viewToolbar = getActivity().getLayoutInflater()
					.inflate(R.layout.custom_view_toolbar_common, (ViewGroup) getView(), false);

			// Setup view
			mButtonDrawer = viewToolbar.findViewById(R.id.button_back);
			mButtonDrawer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The activity reference is null after onDetach, so a late back click is
					// ignored.
					if (null != mMainPageActivity) {
                        mMainPageActivity.switchBack();
                    }
				}
			});

			// Set title
			TextView textViewTitle = viewToolbar.findViewById(R.id.text_view_title);
			textViewTitle.setText(R.string.action_settings_notification_title);

			// Setup action bar layout params
			ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.MATCH_PARENT);

			// Set action bar custom view
			mActionBar.setCustomView(viewToolbar, layoutParams);
		}

		// Setup switch views
        prepareSwitchViews();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mMainPageActivity = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Clear listeners
		mViewMain.setOnClickListener(null);
		mViewPackage.setOnClickListener(null);
		mViewPickup.setOnClickListener(null);
		// The back button exists only when the phone toolbar was built, so it may be null here.
		if (mButtonDrawer != null) {
			mButtonDrawer.setOnClickListener(null);
		}
	}
}
