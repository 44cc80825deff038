/*
 * Edits the current pickup's sender through a PickupAddressFragment that the layout declares. The
 * form uses phone-and-email validation and is loaded from the pickup's sender person and customer
 * card. The host must be both a PickupSenderActivity and a BaseDbHelperActivity. Contact selection
 * opens the contact picker and passes its result to the form. Customer-card selection loads cards
 * on the thread pool; depending on how many return, it shows a toast, applies the only card, or
 * opens a dialog whose choice comes back through onCustomerCardSelected. Address selections in the
 * form slide the save-to-book panel in or out, and tapping the panel slides it away.
 */
package cz.telrivex.postaonline2.fragment.pickup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.ContactSelectListActivity;
import cz.telrivex.postaonline2.activity.PickupSenderActivity;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.database.tasks.CustomerCardListDbTask;
import cz.telrivex.postaonline2.dialog.CustomerCardSelectDialog;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.interfaces.IContactFragmentInterface;
import cz.telrivex.postaonline2.model.ContactAddressInfo;
import cz.telrivex.postaonline2.model.CustomerCard;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.ArrayList;
import java.util.List;

public class PickupSenderFragment extends BaseUIFragment implements PickupAddressFragment.AddressSelectedDelegate, CustomerCardListDbTask.ResultDelegate, CustomerCardSelectDialog.ResultListener, IContactFragmentInterface {
    private static final String TAG = "PickupSenderFragment";
    private static final int REQUEST_CODE_SELECT_CONTACT = 1;

    private PickupAddressFragment mAddressFragment;

    private View mPanelSaveToBook;
    private Button mButtonSaveToBook;

    /**
     * Holds the running card load. It is cleared when the result arrives.
     */
    private CustomerCardListDbTask mCustomerCardListTask;

    public PickupSenderFragment() {
        mAnalyticsName = "PickupSenderFragment";
    }

    private void showSaveToBookPanel(boolean show) {
        // A margin of 0 shows the panel. A negative margin equal to its height, such as -120 for a
        // 120 px panel, pushes it up out of view.
        int margin = show?0:-mPanelSaveToBook.getHeight();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mPanelSaveToBook.getLayoutParams();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(params.topMargin, margin);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame updates the shared params and requests a layout only while the panel
                // reference is set.
                if (mPanelSaveToBook != null) {
                    params.topMargin = (Integer) animation.getAnimatedValue();
                    mPanelSaveToBook.requestLayout();
                }
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    private void prepareSaveToBookPanel() {
        // The height exists only after layout, so the first global layout pass applies the hiding
        // margin. The listener then removes itself so later passes cannot hide a shown panel.
        mPanelSaveToBook.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mPanelSaveToBook.getLayoutParams();
                params.topMargin = -mPanelSaveToBook.getHeight();
                mPanelSaveToBook.setLayoutParams(params);
                // Invisible while the new margin applies, then made visible again in a posted
                // runnable on a later queue pass.
                mPanelSaveToBook.setVisibility(View.INVISIBLE);
                mPanelSaveToBook.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                mPanelSaveToBook.post(new Runnable() {
                    @Override
                    public void run() {
                        mPanelSaveToBook.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        mPanelSaveToBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveToBookPanel(false);
            }
        });

        // Here, unlike the contact screen, the button's listener is set along with the panel.
        mButtonSaveToBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressFragment.saveToBook();
            }
        });
    }

    public boolean isValid() {
        // Delegates entirely to the form, because this fragment holds no sender fields of its own.
        return mAddressFragment.isValid(true);
    }

    public void saveChanges() {
        mAddressFragment.saveChanges();
    }

    public CustomerCard getCustomerCard() {
        // Returns whichever card the form holds: the pickup's initial card from setPerson, or one
        // set later by a selection.
        return mAddressFragment.getCustomerCard();
    }

    //region IContactFragmentInterface impl
    @Override
    public void openContactSelection() {
        Intent intent = new Intent(getContext(), ContactSelectListActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT_CONTACT);
    }

    @Override
    public void openCustomerCardSelection() {
        BaseDbHelperActivity activity = (BaseDbHelperActivity)getActivity();
        mCustomerCardListTask = new CustomerCardListDbTask(this, activity.getHelper(), false);
        // The thread-pool executor lets the load run alongside other AsyncTasks. Its result
        // returns through onCustomerCardListDbTaskFinished.
        mCustomerCardListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
    }

    @Override
    public void switchToManual() {
        mAddressFragment.setToManual();
    }

    @Override
    public void setEmailError(String error) {
        mAddressFragment.setEmailError(error);
    }

    @Override
    public void setPhoneError(String error) {
        mAddressFragment.setPhoneError(error);
    }
    //endregion

    //region BaseFragment impl
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pickup_sender,
                container, false);

        mPanelSaveToBook = rootView.findViewById(R.id.panel_save_to_book);
        mButtonSaveToBook = (Button)rootView.findViewById(R.id.button_save_to_book);

        // The form is found by id in the child manager right after inflation. If the layout lacked
        // it, the next line would throw NullPointerException.
        mAddressFragment = (PickupAddressFragment)getChildFragmentManager().findFragmentById(R.id.address_fragment);
        mAddressFragment.setValidationType(PickupAddressFragment.VALIDATION_TYPE_PHONE_AND_EMAIL);
        mAddressFragment.setAddressSelectedDelegate(this);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        PickupSenderActivity activity = (PickupSenderActivity)getActivity();
        // The form is loaded here rather than in onCreateView, because the host activity's pickup
        // is needed.
        mAddressFragment.setPerson(activity.getCurrentPickup().getSenderPerson(), activity.getCurrentPickup().getCustomerCard());

        prepareSaveToBookPanel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_SELECT_CONTACT:
                if (resultCode == Activity.RESULT_OK) {
                    String name = data.getStringExtra("Name");
                    String surname = data.getStringExtra("Surname");
                    ContactAddressInfo address = (ContactAddressInfo)data.getSerializableExtra("Address");
                    ContactAddressInfo email = (ContactAddressInfo)data.getSerializableExtra("Email");
                    ContactAddressInfo phone = (ContactAddressInfo)data.getSerializableExtra("Phone");
                    String company = data.getStringExtra("Company");
                    // The form always exists from onCreateView onward, so no null check is made
                    // here.
                    mAddressFragment.setSelectedContact(name, surname, address, email, phone, company);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPickupAddressSelected(boolean showAddBookButton, Integer addressId) {
        showSaveToBookPanel(showAddBookButton);
    }

    @Override
    public void onCustomerCardListDbTaskFinished(LoadStatus status, List<CustomerCard> cardList) {
        // Cleared first, as the task has finished whether or not the result is used.
        mCustomerCardListTask = null;
        // The result is dropped when the fragment is no longer ready.
        if (isFragmentReady()) {
            // EXCEPTION shows a toast. Any status other than EXCEPTION or SUCCESS produces no
            // feedback.
            if (status == LoadStatus.EXCEPTION) {
                Toast.makeText(getContext(), R.string.db_access_toast_exception, Toast.LENGTH_LONG).show();
            }
            if (status == LoadStatus.SUCCESS) {
                // Zero cards shows a toast, exactly one is applied straight to the form without a
                // dialog, and any larger count, such as three, opens the selection dialog.
                if (cardList.size() == 0) {
                    Toast.makeText(getContext(), R.string.pickup_contact_no_customer_card, Toast.LENGTH_LONG).show();
                } else if (cardList.size() == 1) {
                    mAddressFragment.setCustomerCard(cardList.get(0));
                } else {
                    // The dialog gets an ArrayList copy of the loaded list and is shown through
                    // the child fragment manager.
                    CustomerCardSelectDialog.newInstance(new ArrayList<>(cardList), false)
                            .show(getChildFragmentManager(), "dialog_select");
                }
            }
        }
    }

    @Override
    public void onCustomerCardSelected(CustomerCard card) {
        // Applies the card picked in the dialog in the same way as a single loaded card.
        mAddressFragment.setCustomerCard(card);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the panel and button listeners set in prepareSaveToBookPanel, then drops the
        // form reference.
        mPanelSaveToBook.setOnClickListener(null);
        mButtonSaveToBook.setOnClickListener(null);

        mAddressFragment = null;
    }
    //endregion
}
