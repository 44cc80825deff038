/*
 * Lets the user rate a package as sender or addressee, satisfied or dissatisfied, and sends that
 * rating to a web service. Paired toggle buttons drive changeSatisfiedState, which in the
 * dissatisfied case clears the adapter and starts PackageEvaluationReasonTask to load the reasons
 * for the selected side. sendEvaluation checks the selected reasons and text and then runs
 * PackageEvaluationTask. Its result is reported through onPackageEvaluationEnded on the listener,
 * and a success also stores the package as evaluated through a database task. On tablets the
 * fragment wires its own back and send buttons, sizes its header to the app bar and acts as its
 * own listener; otherwise setListener supplies the listener.
 */
package cz.telrivex.postaonline2.fragment.packages;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.activity.base.BaseDrawerActivity;
import cz.telrivex.postaonline2.adapter.PackageEvaluationAdapter;
import cz.telrivex.postaonline2.database.tasks.PackageEvaluatedDbTask;
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.interfaces.IPackageEvaluationListener;
import cz.telrivex.postaonline2.model.PackageEvaluationReason;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.task.PackageEvaluationReasonTask;
import cz.telrivex.postaonline2.webservice.task.PackageEvaluationTask;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.List;

/**
 * Package evaluation fragment.
 */
public class PackageEvaluationFragment extends BaseDetailFragment implements PackageEvaluationReasonTask.ResultDelegate,
                                                                             PackageEvaluationTask.ResultDelegate,
                                                                             PackageEvaluationAdapter.OtherTextListener,
                                                                             IPackageEvaluationListener {

    private static final String TAG = "PackageEvaluationFragment";
    private View mViewHeader;
    private TextView mTextViewSubtitle;
    private View mButtonBack;
    private View mViewSatisfied;
    private View mViewDissatisfied;
    private RecyclerView mRecyclerView;
    private PackageEvaluationAdapter mAdapter;
    private View mButtonSender;
    private View mButtonAddressee;
    private View mButtonSatisfied;
    private View mButtonDissatisfied;
    private TextInputEditText mTextEditReasonSatisfied;
    private TextInputEditText mTextEditReasonDissatisfied;
    private View mViewContent;
    private ProgressBar mProgressBar;
    private Button mButtonSend;
    private ProgressBar mProgressBarSend;

    /**
     * This is set only on tablets, in onActivityCreated, and cleared in onDetach; every use checks
     * for null first.
     */
    private MainPageActivity mMainPageActivity;
    /**
     * Read from the bundle under the key Package, either in setBundle or in onActivityCreated; it
     * may stay null.
     */
    private PackageItem mCurrentPackage;
    /**
     * These hold the running reason load and the running send; each is reset to null when its
     * result arrives.
     */
    private PackageEvaluationReasonTask mPackageEvaluationReasonTask;
    private PackageEvaluationTask mPackageEvaluationTask;
    /**
     * Told when a send attempt ends: on tablets this fragment itself, otherwise whatever
     * setListener supplied, and null if neither has happened.
     */
    private IPackageEvaluationListener mListener;
    private AppBarLayout mAppBar;

    /**
     * Basic constructor, sets analytics name
     */
    public PackageEvaluationFragment() {
        mAnalyticsName = TAG;
    }

    /**
     * Prepares recycler view for evaluation reasons
     */
    private void prepareRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(false);
        // The adapter starts with no reasons; changeSatisfiedState fills it later through
        // setReasonList once the reason task returns.
        mAdapter = new PackageEvaluationAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Prepare package info views
     */
    private void updatePackageInfo() {
        // The subtitle exists only on tablets; a null package leaves its current text as it is.
        if (mIsTablet && mCurrentPackage != null) { // Tablet specific
            mTextViewSubtitle.setText(mCurrentPackage.getBarcode());
        }
    }

    /**
     * Reacts to the change of satisfied state and loads the list of dissatisfied reasons
     */
    private void changeSatisfiedState() {
        // Satisfied
        if (mButtonSatisfied.isSelected()) {
            // The satisfied branch never touches mAdapter. That matters because prepareButtons
            // calls this method from onCreateView, before prepareRecyclerView creates the adapter
            // in onActivityCreated.
            mViewSatisfied.setVisibility(View.VISIBLE);
            mViewDissatisfied.setVisibility(View.GONE);
        }
        else { // Dissatisfied
            mViewSatisfied.setVisibility(View.GONE);
            mViewDissatisfied.setVisibility(View.VISIBLE);
            mTextEditReasonDissatisfied.setVisibility(View.VISIBLE);

            // Entering the dissatisfied state, or switching sender and addressee while
            // dissatisfied, clears the old reasons and reloads them, because the list depends on
            // whether the sender button is selected. Content stays hidden and the spinner shown
            // until onPackageEvaluationReasonTaskFinished reverses both.
            mAdapter.setReasonList(null);
            mViewContent.setVisibility(View.INVISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            mPackageEvaluationReasonTask = new PackageEvaluationReasonTask(this, mButtonSender.isSelected());
            mPackageEvaluationReasonTask.execute(new TaskParamModel(getContext()));
        }

    }

    /**
     * Prepares buttons to change selection and state
     */
    private void prepareButtons(View view) {
        // Sender and addressee, and likewise satisfied and dissatisfied, are pairs of views used
        // as radio buttons through their selected flag. Each click selects one view, clears the
        // other and then applies the state again.
        mButtonSender = view.findViewById(R.id.button_sender);
        mButtonSender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonSender.setSelected(true);
                mButtonAddressee.setSelected(false);
                changeSatisfiedState();
            }
        });
        mButtonAddressee = view.findViewById(R.id.button_addressee);
        mButtonAddressee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonSender.setSelected(false);
                mButtonAddressee.setSelected(true);
                changeSatisfiedState();
            }
        });
        mButtonSender.setSelected(true);
        mButtonSatisfied = view.findViewById(R.id.button_satisfied);
        mButtonSatisfied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonSatisfied.setSelected(true);
                mButtonDissatisfied.setSelected(false);
                changeSatisfiedState();
            }
        });
        mButtonDissatisfied = view.findViewById(R.id.button_dissatisfied);
        mButtonDissatisfied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonSatisfied.setSelected(false);
                mButtonDissatisfied.setSelected(true);
                changeSatisfiedState();
            }
        });
        // The starting state is sender plus satisfied, so this first call only shows the satisfied
        // view and starts no network load.
        mButtonSatisfied.setSelected(true);
        changeSatisfiedState();
    }

    @Override
    public void onPackageEvaluationReasonTaskFinished(LoadStatus status,
                                                      List<PackageEvaluationReason> packageEvaluationReasonList,
                                                      boolean fromDatabase) {
        // Cleared before the readiness check so the finished task is released even when the
        // fragment is no longer ready.
        mPackageEvaluationReasonTask = null;
        if (isFragmentReady()) {
            mViewContent.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.INVISIBLE);
            // Reasons appear only when processServiceResult returns false and the status is
            // SUCCESS; in every other case the content turns visible with the list left empty, as
            // it was cleared before the load.
            if (!BaseUIFragment.processServiceResult(status, getContext())) {
                if (status == LoadStatus.SUCCESS) {
                    mAdapter.setReasonList(packageEvaluationReasonList);
                }
            }
        }
    }

    @Override
    public void onPackageEvaluationTaskFinished(LoadStatus status) {
        mPackageEvaluationTask = null;
        if (isFragmentReady()) {
            // A finished send always reports false here first, which brings the send button back;
            // a success then reports true below, so on a tablet the button is restored and
            // switchBack follows.
            if (mListener != null) { // Enable sending by reaching the end of evaluation sending (even though it wasn't successful)
                mListener.onPackageEvaluationEnded(false);
            }
            if (!BaseUIFragment.processServiceResult(status, getContext())) {
                if (status == LoadStatus.SUCCESS) {
                    Toast.makeText(getContext(), R.string.package_evaluation_success, Toast.LENGTH_LONG).show();
                    // The activity is cast to BaseDbHelperActivity to reach its database helper;
                    // the store runs on the shared thread pool, not on the serial executor that
                    // execute uses.
                    BaseDbHelperActivity relevantActivity = (BaseDbHelperActivity) getActivity();
                    // Stores the package as evaluated
                    PackageEvaluatedDbTask task = new PackageEvaluatedDbTask(null, relevantActivity.getHelper(), mCurrentPackage);
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));

                    if (mListener != null) { // Enable sending by reaching the end of evaluation sending
                        mListener.onPackageEvaluationEnded(true);
                    }
                }
            }
        }
    }

    /**
     * @return false if user has some reason to be dissatisfied, but didn't provide the description even though it's necessary
     */
    private boolean isValid(List<PackageEvaluationReason> packageEvaluationReasonList) {
        boolean valid = true;

        // A satisfied rating passes whatever the reason list holds.
        if (mButtonSatisfied.isSelected()) {
            return true;
        }

        // A dissatisfied rating needs at least one selected reason.
        if (packageEvaluationReasonList.size() == 0) {
            Toast.makeText(getContext(), R.string.package_evaluation_no_reason, Toast.LENGTH_LONG).show();
            return false;
        }

        // Example: dissatisfied, with one selected reason whose isOther is true and empty
        // dissatisfied text, gives the no-description toast and false; the same case with any text
        // returns true.
        boolean otherSelected = false;
        for (PackageEvaluationReason reason : packageEvaluationReasonList) {
            if (reason.isOther()) {
                otherSelected = true;
            }
        }

        String text = mTextEditReasonDissatisfied.getText().toString();

        if (otherSelected && text.length() == 0) {
            Toast.makeText(getContext(), R.string.package_evaluation_no_description, Toast.LENGTH_LONG).show();
            valid = false;
        }

        return valid;
    }

    /**
     * Left empty: whether the other reason has a description is checked only at send time, in
     * isValid.
     */
    @Override
    public void onPackageEvaluationOtherSelected(boolean selected) {
    }

    @Override
    public void onPackageEvaluationEnded(boolean success) {
        // This undoes the tablet send click, showing the send button again and hiding its progress
        // bar.
        mButtonSend.setVisibility(View.VISIBLE);
        mProgressBarSend.setVisibility(View.GONE);

        if (success) {
            if (mMainPageActivity != null) { // Tablet specific
                mMainPageActivity.switchBack();
            }
        }
    }

    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle);
        // Both branches refresh the UI only while it is active; before that, onActivityCreated
        // reads the bundle itself. With a null package, updatePackageInfo changes nothing.
        if (mBundle != null && mBundle.containsKey("Package")) {
            mCurrentPackage = (PackageItem) mBundle.getSerializable("Package");
            if (isFragmentUIActive()) {
                updatePackageInfo();
            }
        }
        else {
            mCurrentPackage = null;
            if (isFragmentUIActive()) {
                updatePackageInfo();
            }
        }
    }

    /**
     * Needed off tablets, where onActivityCreated does not make this fragment its own listener;
     * without it, send results reach no listener.
     */
    public void setListener(IPackageEvaluationListener listener) {
        this.mListener = listener;
    }

    /**
     * Checks if everything is filled to send data to the web service.
     */
    public void sendEvaluation() {
        // Invalid input creates no task, but the listener is still told false so that sending can
        // be enabled again.
        List<PackageEvaluationReason> reasonList = mAdapter.getSelectedList();
        if (isValid(reasonList)) {
            // Only the text box that matches the satisfied state is sent; the other box's contents
            // are ignored.
            mPackageEvaluationTask = new PackageEvaluationTask(this,
                    mCurrentPackage,
                    mButtonSender.isSelected(),
                    mButtonSatisfied.isSelected(),
                    reasonList,
                    mButtonSatisfied.isSelected() ? mTextEditReasonSatisfied.getText().toString() : mTextEditReasonDissatisfied.getText().toString());
            mPackageEvaluationTask.execute(new TaskParamModel(getContext()));
        }
        else {
            if (mListener != null) { // Enable sending by reaching the end of evaluation sending
                mListener.onPackageEvaluationEnded(false);
            }
        }
    }

    // ----------------------------------------------------------------------------------------------------
    // UI
    // ----------------------------------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_package_evaluation, container, false);

        mViewHeader = v.findViewById(R.id.view_header);
        mTextViewSubtitle = (TextView) v.findViewById(R.id.text_view_subtitle);
        mButtonBack = v.findViewById(R.id.button_back);
        mViewSatisfied = v.findViewById(R.id.view_satisfied);
        mViewDissatisfied = v.findViewById(R.id.view_dissatisfied);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recycler_view_reason);
        mTextEditReasonSatisfied = (TextInputEditText) v.findViewById(R.id.text_edit_reason_satisfied);
        mTextEditReasonDissatisfied = (TextInputEditText) v.findViewById(R.id.text_edit_reason);
        mViewContent = v.findViewById(R.id.view_content);
        mProgressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        mButtonSend = (Button) v.findViewById(R.id.button_send);
        mProgressBarSend = (ProgressBar) v.findViewById(R.id.progress_bar_send);

        // The buttons are wired here, before the adapter exists; see changeSatisfiedState for why
        // this order holds.
        prepareButtons(v);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Tablet specific
        if (mIsTablet) {
            // On tablets the host activity is taken to be MainPageActivity, which provides
            // switchBack for the back button and for a successful send.
            mMainPageActivity = (MainPageActivity) getActivity();
        }

        if (mBundle != null) {
            // Picks up a bundle set before the views existed; a missing Package key leaves the
            // package null.
            mCurrentPackage = (PackageItem) mBundle.getSerializable("Package");
        }

        // Tablet specific
        if (mIsTablet) {
            mAppBar = (AppBarLayout) ((BaseDrawerActivity) getActivity()).findViewById(R.id.app_bar);
            // Header needs to be set to the same height as actual app bar
            mViewHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams layoutParams = mViewHeader.getLayoutParams();
                    layoutParams.height = mAppBar.getHeight();
                    mViewHeader.setLayoutParams(layoutParams);
                    mViewHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            mButtonBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMainPageActivity != null) {
                        mMainPageActivity.switchBack();
                    }
                }
            });

            mButtonSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is hidden while sending; onPackageEvaluationEnded shows it again,
                    // and both the invalid path in sendEvaluation and the finished task call it.
                    mButtonSend.setVisibility(View.INVISIBLE);
                    mProgressBarSend.setVisibility(View.VISIBLE);
                    sendEvaluation();
                }
            });

            // On tablets this fragment handles its own send results through
            // onPackageEvaluationEnded.
            mListener = this;
        }

        // The adapter is created only here, after prepareButtons has already run in onCreateView.
        prepareRecyclerView();
        updatePackageInfo();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so that a task result arriving after detach finds null and skips switchBack.
        mMainPageActivity = null;
    }
}
