/*
 * Edits the current pickup's contact person and pickup note. A switch marks the contact as
 * identical to the sender. When it is checked, no address form is shown and saveChanges copies the
 * sender into the contact. When it is unchecked, a child PickupAddressFragment with phone
 * validation is added to inner_content and holds the contact data. The host must be a
 * PickupSenderActivity: initial state is read from its current pickup and saved changes are
 * written back there. A save-to-book panel is shown or hidden by animating its top margin, driven
 * by the form's address-selected callback and by taps on the panel.
 */
package cz.telrivex.postaonline2.fragment.pickup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.google.android.material.textfield.TextInputEditText;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.ContactSelectListActivity;
import cz.telrivex.postaonline2.activity.PickupSenderActivity;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.interfaces.IContactFragmentInterface;
import cz.telrivex.postaonline2.model.ContactAddressInfo;

public class PickupContactFragment extends BaseUIFragment implements PickupAddressFragment.AddressSelectedDelegate, IContactFragmentInterface {
    private static final String TAG = "PickupSenderFragment";
    /**
     * Request code for the contact picker, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_CONTACT = 1;

    private PickupAddressFragment mAddressFragment;
    private PickupSenderActivity mSenderActivity;

    private View mPanelSaveToBook;
    private Button mButtonSaveToBook;
    private TextInputEditText mTextEditNote;

    private Switch mContactSwitch;

    public PickupContactFragment() {
        mAnalyticsName = "PickupSenderFragment";
    }

    private void showSaveToBookPanel(boolean show) {
        // Shown means a top margin of 0. Hidden means a negative margin equal to the panel's
        // height, so a 120 px panel gets -120 and is pushed up by its full height.
        int margin = show?0:-mPanelSaveToBook.getHeight();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mPanelSaveToBook.getLayoutParams();
        // The animation starts from the current margin, so a call made mid-animation continues
        // from wherever the previous one had reached.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(params.topMargin, margin);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame mutates the same params object and requests a layout, rather than
                // assigning new params.
                params.topMargin = (Integer)animation.getAnimatedValue();
                mPanelSaveToBook.requestLayout();
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    private void prepareSaveToBookPanel() {
        // The panel's height is known only after layout, so the hiding margin is applied from the
        // first global layout pass.
        mPanelSaveToBook.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mPanelSaveToBook.getLayoutParams();
                params.topMargin = -mPanelSaveToBook.getHeight();
                mPanelSaveToBook.setLayoutParams(params);
                // The panel stays invisible while the negative margin takes effect. A posted
                // runnable shows it again on a later pass of the message queue, by which time it
                // sits off its laid-out position.
                mPanelSaveToBook.setVisibility(View.INVISIBLE);
                // Removed after the first call, so later layout passes do not reset the margin and
                // hide a panel that has been shown.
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
                // Tapping anywhere on the panel slides it back out.
                showSaveToBookPanel(false);
            }
        });
    }

    /**
     * With the switch checked, the form is skipped entirely and the result is true. Otherwise the
     * form must pass isValid(true).
     */
    public boolean isValid() {
        return mContactSwitch.isChecked() || mAddressFragment.isValid(true);
    }

    public void saveChanges() {
        // The note is saved in both branches. Only the source of the contact data differs: the
        // sender copy or the form.
        if (mContactSwitch.isChecked()) {
            mSenderActivity.getCurrentPickup().copySenderToContact();
        } else {
            mAddressFragment.saveChanges();
        }
        mSenderActivity.getCurrentPickup().setPickupNote(mTextEditNote.getText().toString());
    }

    /**
     * Reports only the switch state. The pickup's stored flag is not consulted here.
     */
    public boolean isIdentical() {
        return mContactSwitch.isChecked();
    }

    //region IContactFragmentInterface impl
    @Override
    public void openContactSelection() {
        // No form exists when the switch was checked at start, so the picker is not opened.
        if (mAddressFragment != null) {
            Intent intent = new Intent(getContext(), ContactSelectListActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT_CONTACT);
        }
    }

    @Override
    public void openCustomerCardSelection() {
    }

    @Override
    public void switchToManual() {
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
        View rootView = inflater.inflate(R.layout.fragment_pickup_contact,
                container, false);

        mPanelSaveToBook = rootView.findViewById(R.id.panel_save_to_book);
        mButtonSaveToBook = (Button)rootView.findViewById(R.id.button_save_to_book);
        mContactSwitch = (Switch)rootView.findViewById(R.id.pickup_contact_switch);
        mTextEditNote = (TextInputEditText)rootView.findViewById(R.id.text_edit_note);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The panel's button forwards to the form's saveToBook.
        mButtonSaveToBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressFragment.saveToBook();
            }
        });
        // The host must be a PickupSenderActivity, or this cast throws ClassCastException.
        mSenderActivity = (PickupSenderActivity)getActivity();

        // An empty contact person forces the switch on. Otherwise the pickup's isContactIdentical
        // flag decides.
        if (mSenderActivity.getCurrentPickup().getContactPerson().isEmpty()) {
            mContactSwitch.setChecked(true);
        } else {
            mContactSwitch.setChecked(mSenderActivity.getCurrentPickup().isContactIdentical());
        }

        // The form is created only when the switch ends up off.
        if (!mContactSwitch.isChecked()) {
            mAddressFragment = new PickupAddressFragment();
            // The contact form and the sender form use different validation types.
            mAddressFragment.setValidationType(PickupAddressFragment.VALIDATION_TYPE_PHONE);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.inner_content, mAddressFragment)
                    .commit();

            // commit() runs the transaction later, so the person and the delegate are handed to
            // the form before its view exists.
            mAddressFragment.setPerson(mSenderActivity.getCurrentPickup().getContactPerson(), null);
            mAddressFragment.setAddressSelectedDelegate(this);
        }

        mTextEditNote.setText(mSenderActivity.getCurrentPickup().getPickupNote());

        // Runs after the switch state is settled. The panel is prepared whether or not a form was
        // added.
        prepareSaveToBookPanel();

        mContactSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listener runs after the switch has toggled, so isChecked already gives
                // the new state.
                if (mContactSwitch.isChecked()) {
                    // The form is removed, but the field still points to it. isValid and
                    // saveChanges skip it only because the switch is now checked.
                    getChildFragmentManager().beginTransaction()
                            .remove(mAddressFragment)
                            .commit();
                    // The host activity is told whether to allow its contact button. It is
                    // disallowed while no form is shown.
                    mSenderActivity.setContactButtonAllowed(false);
                } else {
                    // Each time the switch goes off, a new form is built and reloaded from the
                    // stored contact person. Edits made in an earlier, removed form that were
                    // never saved do not carry over.
                    mAddressFragment = new PickupAddressFragment();
                    mAddressFragment.setValidationType(PickupAddressFragment.VALIDATION_TYPE_PHONE);
                    getChildFragmentManager().beginTransaction()
                            .add(R.id.inner_content, mAddressFragment)
                            .commit();

                    mAddressFragment.setPerson(mSenderActivity.getCurrentPickup().getContactPerson(), null);
                    mAddressFragment.setAddressSelectedDelegate(PickupContactFragment.this);
                    mSenderActivity.setContactButtonAllowed(true);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_SELECT_CONTACT:
                if (resultCode == Activity.RESULT_OK) {
                    // These extra keys must match the ones the contact picker writes into its
                    // result intent.
                    String name = data.getStringExtra("Name");
                    String surname = data.getStringExtra("Surname");
                    ContactAddressInfo address = (ContactAddressInfo)data.getSerializableExtra("Address");
                    ContactAddressInfo email = (ContactAddressInfo)data.getSerializableExtra("Email");
                    ContactAddressInfo phone = (ContactAddressInfo)data.getSerializableExtra("Phone");
                    String company = data.getStringExtra("Company");
                    // The picked contact is dropped when no form was ever created.
                    if (mAddressFragment != null) {
                        mAddressFragment.setSelectedContact(name, surname, address, email, phone, company);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPickupAddressSelected(boolean showAddBookButton, Integer addressId) {
        // The form decides whether the save-to-book panel slides in or out.
        showSaveToBookPanel(showAddBookButton);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the click listeners set in onActivityCreated and prepareSaveToBookPanel.
        mPanelSaveToBook.setOnClickListener(null);
        mButtonSaveToBook.setOnClickListener(null);
        mContactSwitch.setOnClickListener(null);

        mSenderActivity = null;
        mAddressFragment = null;
    }
    //endregion
}
