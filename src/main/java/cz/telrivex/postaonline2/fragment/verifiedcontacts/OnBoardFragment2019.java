/*
 * Onboarding screen that offers setup of the two verified-contact services, ANZ and ZKV. Once the
 * activity exists, it loads stored verified contacts on a background executor, and the result
 * delegate marks each service that already has a contact as done. Coming back from a setup flow
 * with RESULT_OK also marks that service done. Marking a service done swaps its icon to a check,
 * relabels its setup button, and replaces the skip button with the ready button. Skip, ready and
 * back all store the screen as seen and finish the host activity.
 */
package cz.telrivex.postaonline2.fragment.verifiedcontacts;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.tasks.VerifiedContactLoadDbTask;
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment;
import cz.telrivex.postaonline2.interfaces.IOnBackPressed;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.List;

/**
 * On board screen
 */
public class OnBoardFragment2019 extends BaseDetailFragment implements IOnBackPressed, VerifiedContactLoadDbTask.ResultDelegate {

	private Button mButtonSetLater;
	private Button mButtonReady;
	private Button mButtonANZSet;
	private Button mButtonZKVSet;
	private ImageView mImageANZ;
	private ImageView mImageZKV;
	private TextView mTextViewHeadline;
	/**
	 * Set once ANZ has a contact, either from the database load or from a successful setup result;
	 * while it is set, the first-time setup event is not logged.
	 */
	private boolean isSetupAnotherAnz;
	private boolean isSetupAnotherZkv;

	public OnBoardFragment2019() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the root element's layout parameters are not resolved
		// against the container.
		View root = inflater.inflate(R.layout.fragment_on_board2019, null);
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mButtonSetLater = view.findViewById(R.id.button_set_later);
        mButtonSetLater.setOnClickListener(v -> {
			logEventCustom("OnboardingAnzKvSkip");
			handleSetLater();
		});
        mButtonReady = view.findViewById(R.id.button_ready);
        // Ready ends the screen the same way as skip; only the logged event differs.
        mButtonReady.setOnClickListener(v -> {
			logEventCustom("OnboardingAnzKvDone");
			handleSetLater();
		});

		View ANZInfoView = view.findViewById(R.id.layout_anz_how_it_works);
        // The info area starts the flow with isInfo true, while the set button below passes false.
        ANZInfoView.setOnClickListener(v -> startVerifiedContactsFlow(true, VerifiedContact.Service.ANZ));

        mButtonANZSet = view.findViewById(R.id.button_anz_set);
        mButtonANZSet.setOnClickListener(v -> {
			// The setup event is logged only for a first setup, not when the user sets up another
			// ANZ contact.
			if(!isSetupAnotherAnz) {
				logEventCustom("OnboardingAnzSetup");
			}
			startVerifiedContactsFlow(false, VerifiedContact.Service.ANZ);
		});

		View ZKVInfoView = view.findViewById(R.id.layout_zkv_how_it_works);
        ZKVInfoView.setOnClickListener(v -> startVerifiedContactsFlow(true, VerifiedContact.Service.ZKV));

        mButtonZKVSet = view.findViewById(R.id.button_zkv_set);
        mButtonZKVSet.setOnClickListener(v -> {
			if(!isSetupAnotherZkv) {
				logEventCustom("OnboardingKvSetup");
			}
			startVerifiedContactsFlow(false, VerifiedContact.Service.ZKV);
		});

		mTextViewHeadline = view.findViewById(R.id.text_view_headline);
		mImageANZ = view.findViewById(R.id.icon_anz);
		mImageZKV = view.findViewById(R.id.icon_zkv);
	}

	private void startVerifiedContactsFlow(boolean isInfo, VerifiedContact.Service service) {
		// Delegates to the Service constant, passing this fragment and the tablet flag.
		service.startVerifiedContactsFlow(this, isInfo, mIsTablet);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//tweak for tablet layout
		if (mIsTablet) {
			mTextViewHeadline.setVisibility(View.GONE);
		}
		// The thread pool executor lets this task run alongside other AsyncTasks instead of
		// queuing behind them; its result arrives in onVerifiedContactListDbTaskFinished.
		new VerifiedContactLoadDbTask(this, OpenHelperManager.getHelper(getContext(), DatabaseHelper.class), null)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
		logEventCustom("OnboardingAnzKv");
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The two checks are independent, so a cancelled result or an unknown request code changes
		// nothing.
		if(requestCode == VerifiedContact.Service.ANZ.getRequestCode() && resultCode == Activity.RESULT_OK) {
			isSetupAnotherAnz = true;
			updateToDone(mImageANZ, mButtonANZSet);
		}

		if(requestCode == VerifiedContact.Service.ZKV.getRequestCode() && resultCode == Activity.RESULT_OK) {
			isSetupAnotherZkv = true;
			updateToDone(mImageZKV, mButtonZKVSet);
		}
	}

	/**
	 * Calling this again for the same service, for example after both the load and a setup result,
	 * leaves the same state.
	 */
	private void updateToDone(ImageView imageView, Button button) {
		imageView.setBackgroundResource(R.drawable.shape_round_button_green);
		imageView.setImageResource(R.drawable.ic_check_white_24dp);
		button.setText(getString(R.string.verified_contacts_common_setup_another));
		mButtonSetLater.setVisibility(View.GONE);
		mButtonReady.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onBackPressed(boolean isHardwareBack) {
		// Back acts like skip: it stores the seen flag and finishes the activity.
		handleSetLater();
		return true;
	}

	private void neverMore() {
		mPreferences.setOnBoardSeen2019(true);
	}

	private void handleSetLater() {
		neverMore();
		requireActivity().finish();
	}

	@Override
	public void onVerifiedContactListDbTaskFinished(final LoadStatus status, final List<VerifiedContact> list) {
		// The task can finish after the fragment is no longer ready, and in that case the result
		// is dropped without touching the views.
		if (!isFragmentReady()) {
			return;
		}

		// A failed load or a null list leaves both services untouched. For a list ANZ, ANZ, ZKV,
		// the first loop stops at the first ANZ and the second loop finds ZKV, so each service is
		// updated once.
		if (status == LoadStatus.SUCCESS && list != null) {
			for (VerifiedContact contact : list) {
				if (contact.getService() == VerifiedContact.Service.ANZ) {
					isSetupAnotherAnz = true;
					updateToDone(mImageANZ, mButtonANZSet);
					break;
				}
			}
			for (VerifiedContact contact : list) {
				if (contact.getService() == VerifiedContact.Service.ZKV) {
					isSetupAnotherZkv = true;
					updateToDone(mImageZKV, mButtonZKVSet);
					break;
				}
			}
		}
	}
}
