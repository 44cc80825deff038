/*
 * The card is read again from the bundle kept by BaseDetailFragment whenever the views become
 * ready or a new bundle arrives. showCard then fills or hides every part from it. mCustomerCard is
 * the card that the menu and delete actions act on. The binding lives from onCreateView to
 * onDestroyView, so the bundle is applied in onActivityCreated and setBundle repaints only while
 * the binding exists. The barcode view reports through onBarCodeDrawn when it has finished
 * drawing, and only then is its progress indicator hidden.
 */
package cz.telrivex.postaonline2.fragment.customercard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.customview.BarCodeView;
import cz.telrivex.postaonline2.databinding.FragmentCustomerCardDetailBinding;
import cz.telrivex.postaonline2.dialog.CustomMaterialDialogBuilder;
import cz.telrivex.postaonline2.dialog.CustomerCardMenuDialog;
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment;
import cz.telrivex.postaonline2.model.CustomerCard;

/**
 * Shows one customer card, the CustomerCard under "card" in the bundle: its barcode, holder
 * address and state. Tapping the card opens the card menu (authorizations, delete, copy code).
 * Hosted by CustomerCardDetailActivity on phones and by the detail pane of the main page on
 * tablets, where a null bundle leaves the pane empty.
 */
public class CustomerCardDetailFragment extends BaseDetailFragment
        implements CustomerCardMenuDialog.DeleteDelegate, BarCodeView.OnBarCodeDrawnListener {

    private static final String TAG = "CustCardDetailFragment";
    public static final String EXTRA_CARD = "card";

    private FragmentCustomerCardDetailBinding mBinding;
    private CustomerCard mCustomerCard;

    public CustomerCardDetailFragment() {
        // The BaseDetailFragment field mAnalyticsName is given TAG, so this screen is named by it.
        mAnalyticsName = TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentCustomerCardDetailBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mBinding.barcodeView.setBarCodeDrawnListener(this);
        mBinding.cardViewInfo.setOnClickListener(v -> showMenuDialog());
        mBinding.cardViewBarcode.setOnClickListener(v -> showMenuDialog());
        // buttonDelete and textViewTitle are nullable binding fields that exist only in some
        // layout variants, which is why they are checked before use.
        if (mBinding.buttonDelete != null) {
            mBinding.buttonDelete.setOnClickListener(v -> showDeleteDialog());
        }

        setBundleInternal();
    }

    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle);
        // A bundle set before the views exist is shown from onActivityCreated.
        if (isFragmentUIActive() && mBinding != null) {
            setBundleInternal();
        }
    }

    private void setBundleInternal() {
        // Reset first, so that a bundle without a card clears the previous card. The menu and
        // delete actions then do nothing.
        mCustomerCard = null;
        if (mBundle != null && mBundle.containsKey(EXTRA_CARD)) {
            mCustomerCard = (CustomerCard) mBundle.getSerializable(EXTRA_CARD);
        }
        showCard(mCustomerCard);
    }

    private void showCard(CustomerCard card) {
        // With no card, every part is hidden, the title is cleared, and nothing else is touched.
        int visibility = card != null ? View.VISIBLE : View.GONE;
        mBinding.cardViewBarcode.setVisibility(visibility);
        mBinding.cardViewInfo.setVisibility(visibility);
        mBinding.cardViewState.setVisibility(visibility);
        if (mBinding.buttonDelete != null) {
            mBinding.buttonDelete.setVisibility(visibility);
        }
        if (mBinding.textViewTitle != null) {
            mBinding.textViewTitle.setText(card != null ? card.getCardCode() : null);
        }
        if (card == null) {
            return;
        }

        // The progress indicator is shown before each new barcode is set, and onBarCodeDrawn hides
        // it again.
        mBinding.barCodeProgress.setVisibility(View.VISIBLE);
        mBinding.barcodeView.setBarCode(card.getCardCode());
        mBinding.textViewBarcode.setText(card.getCardCode());

        mBinding.textViewCardCode.setText(card.getCardCode());
        mBinding.textViewLine1.setText(card.getAddressLine1());
        mBinding.textViewLine2.setText(card.getAddressLine2());
        mBinding.textViewLine3.setText(card.getAddressLine3());
        mBinding.textViewLine4.setText(card.getAddressLine4());
        // The card keeps no company number, so the line is shown only with a branch of a legal
        // card.
        mBinding.textViewCompanyNumber.setText(card.getBranch());
        mBinding.textViewCompanyNumber.setVisibility(card.getCardType() == 2 && card.getBranch() != null ? View.VISIBLE : View.GONE);

        // States as the load task sets them: 1 active, 2 blocked, anything else unknown.
        int stateText;
        int stateColor;
        int stateImage;
        if (card.getState() == 1) {
            stateText = R.string.customer_card_state_active;
            stateColor = R.color.postaonline_green;
            stateImage = R.drawable.icon_yes;
        } else if (card.getState() == 2) {
            stateText = R.string.customer_card_state_blocked;
            stateColor = R.color.postaonline_red;
            stateImage = R.drawable.icon_no;
        } else {
            // An unknown state uses the same icon as a blocked one, but with a grey background.
            stateText = R.string.customer_card_state_unknown;
            stateColor = R.color.postaonline_grey;
            stateImage = R.drawable.icon_no;
        }
        mBinding.textViewState.setText(stateText);
        mBinding.imageViewState.setImageResource(stateImage);
        mBinding.viewStateBackground.setBackgroundColor(ContextCompat.getColor(requireContext(), stateColor));
    }

    @Override
    public void onBarCodeDrawn() {
        // The drawn callback can arrive after the view has been destroyed, so the binding is
        // checked first.
        if (mBinding != null) {
            mBinding.barCodeProgress.setVisibility(View.GONE);
        }
    }

    private void showMenuDialog() {
        // The menu opens only while a card is shown.
        if (mCustomerCard == null) {
            return;
        }
        // Shown as a child, so the dialog finds this fragment as its DeleteDelegate.
        CustomerCardMenuDialog.newInstance(mCustomerCard).show(getChildFragmentManager(), "card_menu");
    }

    /**
     * Asks before deleting. A phone hands the card back to the list, which deletes it; a tablet
     * passes it to the list beside this pane.
     */
    @Override
    public void showDeleteDialog() {
        if (mCustomerCard == null || getContext() == null) {
            return;
        }
        // The card is captured when the question opens, so a Yes deletes that card even if a new
        // bundle replaced mCustomerCard in the meantime.
        final CustomerCard card = mCustomerCard;
        new CustomMaterialDialogBuilder(requireContext())
                .setCustomMessage(R.string.customer_card_delete_message)
                .setTitle(R.string.customer_card_delete_title)
                .setPositiveButton(R.string.button_yes, (dialog, which) -> deleteCard(card))
                .setNegativeButton(R.string.button_no, null)
                .show();
    }

    private void deleteCard(CustomerCard card) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The layout is told apart by what sits in fragment_container of the host. A
        // CustomerCardListFragment there means both panes share the activity, so the list is
        // called directly. Anything else means a detail activity, which returns the card under
        // EXTRA_CARD with RESULT_DELETE and then closes.
        Fragment listFragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (listFragment instanceof CustomerCardListFragment) {
            ((CustomerCardListFragment) listFragment).onCustomerCardItemDeleted(card);
        } else {
            Intent data = new Intent();
            data.putExtra(EXTRA_CARD, card);
            activity.setResult(CustomerCardListFragment.RESULT_DELETE, data);
            activity.finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so that late callbacks and setBundle find no binding and leave the views alone.
        mBinding = null;
    }

}
