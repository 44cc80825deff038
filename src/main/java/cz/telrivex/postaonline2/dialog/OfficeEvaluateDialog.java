/*
 * Shows a dialog where the user picks a 1–5 star rating for a post office and submits it with one
 * of their customer cards. newInstance packs the office and the card list into the fragment
 * arguments. onCreateView unpacks them, binds the views, draws the stars from the office's stored
 * local rating, and wires the listeners through prepareEvaluation. A star click sets mCurrentStars
 * and redraws the stars. Use starts a PostOfficeEvaluationTask behind a non-cancelable progress
 * dialog, and the task reports back through onPostOfficeEvaluationTaskFinished, which either
 * stores the rating and closes the dialog or shows a toast for the error code.
 */
package cz.telrivex.postaonline2.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.adapter.CustomerCardSpinnerAdapter;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.model.CustomerCard;
import cz.telrivex.postaonline2.model.PostOffice;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.task.PostOfficeEvaluationTask;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * An evaluation dialog to evaluate post office
 */
public class OfficeEvaluateDialog extends DialogFragment implements PostOfficeEvaluationTask.ResultDelegate {

    private ImageView mImageViewEvaluation1;
    private ImageView mImageViewEvaluation2;
    private ImageView mImageViewEvaluation3;
    private ImageView mImageViewEvaluation4;
    private ImageView mImageViewEvaluation5;

    private PostOffice mCurrentPostOffice;
    private List<CustomerCard> mCardList;
    /**
     * Selected rating, where null or 0 means nothing has been chosen yet; it starts from the
     * office's local stars and is replaced on each star click.
     */
    private Integer mCurrentStars;

    private Spinner mCardSelectSpinner;
    private TextView mCardText;
    private Button mCancelButton;
    private Button mUseButton;

    private CustomerCardSpinnerAdapter mSpinnerAdapter;

    private ProgressDialog mProgressDialog;
    /**
     * Running request; it is non-null only between a Use click and the callback, and while it is
     * set, star clicks are ignored.
     */
    private PostOfficeEvaluationTask mPostOfficeEvaluationTask;

    private static final String ARG_POST_OFFICE = "postOffice";
    private static final String ARG_CUSTOMER_CARDS = "customerCards";

    public OfficeEvaluateDialog() {
        // empty constructor
    }

    /**
     * Factory method to create an instace of this class
     *
     * @param postOffice {@link PostOffice} instance to display
     * @param cards      List of {@link CustomerCard} list of customer cards
     * @return An {@link OfficeEvaluateDialog} instance
     */
    public static OfficeEvaluateDialog newInstance(PostOffice postOffice, ArrayList<CustomerCard> cards) {
        // The arguments bundle carries the office and cards, so they survive when the framework
        // recreates the fragment through the empty constructor.
        OfficeEvaluateDialog evaluationDialog = new OfficeEvaluateDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_POST_OFFICE, postOffice);
        args.putSerializable(ARG_CUSTOMER_CARDS, cards);
        evaluationDialog.setArguments(args);
        return evaluationDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialog_evaluate_office, container, false);

        Bundle args = getArguments();
        mCurrentPostOffice = (PostOffice) args.getSerializable(ARG_POST_OFFICE);
        // Unchecked cast that matches the ArrayList stored by newInstance.
        mCardList = (ArrayList<CustomerCard>) args.getSerializable(ARG_CUSTOMER_CARDS);
        // The initial rating must be read before setStars and prepareEvaluation run, because both
        // read mCurrentStars.
        mCurrentStars = mCurrentPostOffice.getLocalStars();

        mImageViewEvaluation1 = (ImageView) layout.findViewById(R.id.view_evaluate_1);
        mImageViewEvaluation2 = (ImageView) layout.findViewById(R.id.view_evaluate_2);
        mImageViewEvaluation3 = (ImageView) layout.findViewById(R.id.view_evaluate_3);
        mImageViewEvaluation4 = (ImageView) layout.findViewById(R.id.view_evaluate_4);
        mImageViewEvaluation5 = (ImageView) layout.findViewById(R.id.view_evaluate_5);

        mCardSelectSpinner = (Spinner) layout.findViewById(R.id.spinner_card);
        mCardText = (TextView) layout.findViewById(R.id.text_card_dialog);
        mCancelButton = (Button) layout.findViewById(R.id.button_cancel);
        mUseButton = (Button) layout.findViewById(R.id.button_use);

        // Called only after every view field is bound, since both methods dereference those
        // fields.
        setStars();
        prepareEvaluation();

        return layout;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the dialog's title bar; it must be requested before the window content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onPostOfficeEvaluationTaskFinished(LoadStatus loadStatus, int errorCode, String postcode, int stars) {
        // Cleared first so that star clicks work again after any result, including failures.
        mPostOfficeEvaluationTask = null;

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

        // The result is examined further only when BaseUIFragment.processServiceResult returns
        // false, and then only for LoadStatus.SUCCESS.
        if (!BaseUIFragment.processServiceResult(loadStatus, getContext())) {
            if (loadStatus == LoadStatus.SUCCESS) {
                if (errorCode == PostOfficeEvaluationTask.ERROR_CODE_OK) {
                    // A success for a different postcode, or a null office, is ignored: no toast
                    // is shown and the dialog stays open.
                    if (mCurrentPostOffice != null && mCurrentPostOffice.getPostcode().equals(postcode)) {
                        // The submitted star count is stored locally.
                        mCurrentPostOffice.setLocalStars(mCurrentStars);
                        Toast.makeText(getContext(), R.string.post_office_evaluation_accepted, Toast.LENGTH_LONG).show();
                        // Only success closes the dialog; every error branch leaves it open, so
                        // the user can change the card or rating and press Use again.
                        dismiss();
                    }
                } else if (errorCode == PostOfficeEvaluationTask.ERROR_CODE_CARD_INVALID) {
                    Toast.makeText(getContext(), R.string.post_office_evaluate_invalid_card, Toast.LENGTH_LONG).show();
                } else if (errorCode == PostOfficeEvaluationTask.ERROR_CODE_CARD_INACTIVE) {
                    Toast.makeText(getContext(), R.string.post_office_evaluate_inactive_card, Toast.LENGTH_LONG).show();
                } else if (errorCode == PostOfficeEvaluationTask.ERROR_CODE_INVALID_POSTCODE) {
                    Toast.makeText(getContext(), R.string.post_office_evaluate_invalid_postcode, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getContext(), R.string.post_office_evaluate_failed, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * One listener is created per star view, holding that star's position from 1 to 5; tapping the
     * third star sets the rating to 3, and setStars then fills stars one to three.
     */
    private class EvaluationClickListener implements View.OnClickListener {

        private int stars;

        EvaluationClickListener(int stars) {
            this.stars = stars;
        }

        @Override
        public void onClick(View v) {
            if (mPostOfficeEvaluationTask == null) {
                // A rating now exists, so Use is enabled even if it started disabled.
                mUseButton.setEnabled(true);
                mCurrentStars = this.stars;
                setStars();
            }
        }
    }

    private void prepareEvaluation() {
        mImageViewEvaluation1.setOnClickListener(new OfficeEvaluateDialog.EvaluationClickListener(1));
        mImageViewEvaluation2.setOnClickListener(new OfficeEvaluateDialog.EvaluationClickListener(2));
        mImageViewEvaluation3.setOnClickListener(new OfficeEvaluateDialog.EvaluationClickListener(3));
        mImageViewEvaluation4.setOnClickListener(new OfficeEvaluateDialog.EvaluationClickListener(4));
        mImageViewEvaluation5.setOnClickListener(new OfficeEvaluateDialog.EvaluationClickListener(5));

        mSpinnerAdapter = new CustomerCardSpinnerAdapter(getContext());
        mSpinnerAdapter.setCustomerCardList(mCardList);
        mCardSelectSpinner.setAdapter(mSpinnerAdapter);

        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // With exactly one card, there is nothing to choose, so the spinner and its label are
        // hidden; the Use handler applies the same size check and takes that card directly.
        if (mSpinnerAdapter.getCustomerCardList().size() == 1) {
            mCardSelectSpinner.setVisibility(View.GONE);
            mCardText.setVisibility(View.GONE);
        }

        // Use stays disabled until a nonzero rating exists, either loaded from the office or
        // picked by a star click.
        if (mCurrentStars == null || mCurrentStars == 0) {
            mUseButton.setEnabled(false);
        }

        mUseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerCard currentCard;
                if (mSpinnerAdapter.getCustomerCardList().size() == 1) {
                    currentCard = mSpinnerAdapter.getCustomerCardList().get(0);
                } else {
                    currentCard = (CustomerCard) mCardSelectSpinner.getSelectedItem();
                }

                // Reuses an open progress dialog if there is one; it cannot be cancelled, so it
                // blocks the UI until the callback dismisses it.
                if (mProgressDialog == null) {
                    mProgressDialog = ProgressDialog.show(getContext(), null, getString(R.string.alert_progress_dialog), true);
                    mProgressDialog.setCancelable(false);
                }

                // A null rating is sent as 0 instead of being unboxed, which would throw.
                mCurrentStars = mCurrentStars != null ? mCurrentStars : 0;
                // The cast requires the host activity to be a BaseDbHelperActivity. This dialog is
                // passed as the result delegate, so the outcome arrives in
                // onPostOfficeEvaluationTaskFinished.
                mPostOfficeEvaluationTask = new PostOfficeEvaluationTask(((BaseDbHelperActivity) getActivity()).getHelper(), OfficeEvaluateDialog.this, mCurrentPostOffice.getPostcode(), mCurrentStars, currentCard.getCardCode());
                mPostOfficeEvaluationTask.execute(new TaskParamModel(getContext()));
            }
        });
    }

    /**
     * Star n is drawn full when mCurrentStars is greater than n-1. For example, 4 fills stars one
     * to four and leaves the fifth empty, 0 leaves all five empty, and values above 5 fill all
     * five. Null also draws all stars empty.
     */
    private void setStars() {
        if (mCurrentStars != null) {
            mImageViewEvaluation1.setImageResource(mCurrentStars > 0 ? R.drawable.icon_super_star_full : R.drawable.icon_super_star_empty);
            mImageViewEvaluation2.setImageResource(mCurrentStars > 1 ? R.drawable.icon_super_star_full : R.drawable.icon_super_star_empty);
            mImageViewEvaluation3.setImageResource(mCurrentStars > 2 ? R.drawable.icon_super_star_full : R.drawable.icon_super_star_empty);
            mImageViewEvaluation4.setImageResource(mCurrentStars > 3 ? R.drawable.icon_super_star_full : R.drawable.icon_super_star_empty);
            mImageViewEvaluation5.setImageResource(mCurrentStars > 4 ? R.drawable.icon_super_star_full : R.drawable.icon_super_star_empty);
        } else {
            mImageViewEvaluation1.setImageResource(R.drawable.icon_super_star_empty);
            mImageViewEvaluation2.setImageResource(R.drawable.icon_super_star_empty);
            mImageViewEvaluation3.setImageResource(R.drawable.icon_super_star_empty);
            mImageViewEvaluation4.setImageResource(R.drawable.icon_super_star_empty);
            mImageViewEvaluation5.setImageResource(R.drawable.icon_super_star_empty);
        }
    }
}
