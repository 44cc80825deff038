/*
 * Collects the details of a person who will pick up a package at a post office (first name,
 * surname, company, postcode, city, email and phone) and returns them to the caller as a result.
 * The form is filled from the PickupPerson in the "Person" extra, from a phone contact, from a
 * favourite contact or from an address search. A contact's address starts a postcode validation
 * task whose first result fills postcode and city. isValid runs on focus loss, on editor actions
 * and after each fill, and slides a save-to-book panel in or out according to its result. Continue
 * copies the fields into mCurrentPerson, starts a background favourite-contact save, and finishes
 * with RESULT_OK.
 */
package cz.telrivex.postaonline2.activity;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.customview.PickupAddresseeDialogView;
import cz.telrivex.postaonline2.database.tasks.FavouriteContactSaveDbTask;
import cz.telrivex.postaonline2.dialog.ContactSaveDialog;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.model.ContactAddressInfo;
import cz.telrivex.postaonline2.model.FavouriteContactModel;
import cz.telrivex.postaonline2.model.PickupPerson;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.PostcodeModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.task.PostOfficeValidationTask;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.ArrayList;

public class PickupPackagePostOfficeActivity extends BaseDbHelperActivity
        implements PostOfficeValidationTask.ResultDelegate,
        ContactSaveDialog.ResultListener,
        PickupAddresseeDialogView.OnButtonClickListener
{

    /**
     * Model being edited; saveChanges writes the field text into it, and it is both handed to
     * ContactSaveDialog and returned in the "Person" result extra.
     */
    private PickupPerson mCurrentPerson;

    private Button mButtonSaveToBook;
    private View mPanelSaveToBook;
    private Button mContinueButton;
    private FloatingActionButton mButtonSelectContact;

    private TextInputEditText mTextEditFirstName;
    private TextInputEditText mTextEditSurname;
    private TextInputEditText mTextEditCompany;
    private TextInputEditText mTextEditPostcode;
    private TextInputEditText mTextEditCity;
    private TextInputEditText mTextEditEmail;
    private TextInputEditText mTextEditPhone;

    private TextInputLayout mTextLayoutFirstName;
    private TextInputLayout mTextLayoutSurname;
    private TextInputLayout mTextLayoutPostcode;
    private TextInputLayout mTextLayoutCity;
    private TextInputLayout mTextLayoutEmail;
    private TextInputLayout mTextLayoutPhone;

    /**
     * Hidden while a postcode validation runs and shown again when the task reports back, whatever
     * the outcome.
     */
    private View mViewAddress;

    /**
     * Holds the running validation task and is cleared to null in its finish callback.
     */
    private PostOfficeValidationTask mPostOfficeValidationTask;
    /**
     * Non-null only while a validation is in progress; setSelectedContact reuses an existing
     * dialog instead of stacking a second one.
     */
    private ProgressDialog mProgressDialog;

    private FavouriteContactSaveDbTask mFavoriteContactSaveDbTask;

    /**
     * Non-null exactly while the addressee picker overlay is attached; show, hide and
     * onBackPressed all use this as their guard.
     */
    private PickupAddresseeDialogView mSelectAddresseeDialogView;

    /**
     * Navigation bar colour saved just before the overlay replaces it, so
     * hideSelectAddresseeDialog can put it back.
     */
    private int mNavigationBarColor;

    /**
     * Closes the picker before leaving; the chosen favourite comes back in onActivityResult under
     * REQUEST_SELECT_FAVOURITE_CONTACT.
     */
    @Override
    public void onButtonFavouriteContactsClicked()
    {
        hideSelectAddresseeDialog();
        Intent intent = new Intent(this, FavouriteContactActivity.class);
        intent.putExtra("PostOffice", true);
        startActivityForResult(intent, Constants.REQUEST_SELECT_FAVOURITE_CONTACT);
    }

    /**
     * Closes the picker and opens the contact list; its result is handled under
     * REQUEST_SELECT_CONTACT in onActivityResult.
     */
    @Override
    public void onButtonContactsClicked()
    {
        hideSelectAddresseeDialog();
        startActivityForResult(new Intent(this, ContactSelectListActivity.class), Constants.REQUEST_SELECT_CONTACT);
    }

    /**
     * Adds the overlay at most once, so repeated taps on the contact button do nothing while it is
     * open. It is attached invisible and revealed in a posted Runnable, so the reveal and the
     * positioning against referenceView run in a later message rather than inside this call.
     */
    private void showSelectAddresseeDialog(final View referenceView)
    {
        if(mSelectAddresseeDialogView != null)
            return;

        mSelectAddresseeDialogView = new PickupAddresseeDialogView(this);
        mSelectAddresseeDialogView.setOnButtonClickListener(this);
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.view_content_main);
        viewGroup.addView(mSelectAddresseeDialogView,
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // A translationZ of 100 raises the overlay above sibling views that have a lower
        // elevation.
        mSelectAddresseeDialogView.setTranslationZ(100);
        mSelectAddresseeDialogView.setVisibility(View.INVISIBLE);

        viewGroup.post(new Runnable()
        {
            @Override
            public void run()
            {
                PickupPackagePostOfficeActivity.this.showSelectAddresseeDialogInner(referenceView);
            }
        });
    }

    /**
     * Besides revealing the overlay, tints the status and navigation bars with the modal colours;
     * the current navigation colour is read first because hide restores it from
     * mNavigationBarColor.
     */
    private void showSelectAddresseeDialogInner(View referenceView)
    {
        mSelectAddresseeDialogView.setVisibility(View.VISIBLE);
        mSelectAddresseeDialogView.setReferenceView(referenceView, false);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDarkModal));

        mNavigationBarColor = window.getNavigationBarColor();
        window.setNavigationBarColor(getResources().getColor(R.color.colorNavigationBarModal));
    }

    /**
     * Does nothing when no overlay is attached, so the button handlers, the back key and the
     * background click can all call it unconditionally. Otherwise it detaches the listener,
     * removes the view, clears the field and restores colorPrimaryDark and the saved navigation
     * colour.
     */
    private void hideSelectAddresseeDialog()
    {
        if (mSelectAddresseeDialogView != null)
        {
            mSelectAddresseeDialogView.setOnButtonClickListener(null);
            ViewGroup viewGroup = (ViewGroup) mSelectAddresseeDialogView.getParent();
            viewGroup.removeView(mSelectAddresseeDialogView);
            mSelectAddresseeDialogView = null;

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

            window.setNavigationBarColor(mNavigationBarColor);
        }
    }

    /**
     * Animates the panel's topMargin from its current value to 0 when showing or to minus its
     * height when hiding. For example, with a height of 120 px the hidden margin is -120, and
     * showing runs -120 to 0 over 500 ms. Because isValid calls this on every check, a call that
     * matches the current state animates from a value to the same value.
     */
    private void showSaveToBookPanel(boolean show)
    {
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPanelSaveToBook.getLayoutParams();

        ValueAnimator valueAnimator = ValueAnimator.ofInt(params.topMargin, show ? 0 : -mPanelSaveToBook.getHeight());

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                params.topMargin = (int) animation.getAnimatedValue();
                // Changing the params object alone does not move the view; requestLayout makes
                // each animated margin take effect.
                mPanelSaveToBook.requestLayout();
            }
        });

        valueAnimator.setDuration(500L);
        valueAnimator.start();
    }

    /**
     * Wires the panel once in onCreate: tapping the panel hides it, and the save button opens
     * ContactSaveDialog.
     */
    private void prepareSaveToBookPanel()
    {
        // The panel's height is known only after a layout pass, so this one-shot listener sets the
        // hiding margin then and removes itself to avoid resetting the margin on later layouts.
        mPanelSaveToBook.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPanelSaveToBook.getLayoutParams();
                layoutParams.topMargin = -mPanelSaveToBook.getHeight();
                mPanelSaveToBook.setLayoutParams(layoutParams);
                mPanelSaveToBook.setVisibility(View.INVISIBLE);
                mPanelSaveToBook.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The panel stays invisible until the next message, so it is not drawn at its
                // unshifted position while the new margin is applied.
                mPanelSaveToBook.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mPanelSaveToBook.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        mPanelSaveToBook.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showSaveToBookPanel(false);
            }
        });

        mButtonSaveToBook.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Copies the current field text into mCurrentPerson first, so the dialog receives
                // what is on screen rather than the values the activity started with.
                saveChanges();
                ContactSaveDialog.newInstance(mCurrentPerson).show(getSupportFragmentManager(), "contact_save");
            }
        });
    }

    /**
     * Fills every edit field from mCurrentPerson; onCreate calls this after the views are bound.
     */
    private void showPersonInfo()
    {
        mTextEditFirstName.setText(mCurrentPerson.getName());
        mTextEditSurname.setText(mCurrentPerson.getSurname());
        mTextEditCompany.setText(mCurrentPerson.getCompany());
        mTextEditPostcode.setText(mCurrentPerson.getPostCode());
        mTextEditCity.setText(mCurrentPerson.getCity());
        mTextEditEmail.setText(mCurrentPerson.getEmail());
        mTextEditPhone.setText(mCurrentPerson.getPhone());
    }

    /**
     * Rules: first name, surname and city must be non-blank, and at least one of phone or email
     * must be non-blank. Postcode and company are not checked. Every rule runs even after a
     * failure, so all errors appear together. With showErrors false no error is set, but passing
     * fields still get setErrorEnabled(false), so a silent check can clear old messages without
     * adding new ones.
     */
    private boolean isValid(boolean showErrors)
    {
        boolean valid = true;
        if (StringUtils.isNullOrWhiteSpace(mTextEditFirstName.getText().toString()))
        {
            if (showErrors)
            {
                mTextLayoutFirstName.setError(getString(R.string.validation_error_empty_field));
                mTextLayoutFirstName.setErrorEnabled(true);
            }
            valid = false;
        }
        else
            mTextLayoutFirstName.setErrorEnabled(false);

        if (StringUtils.isNullOrWhiteSpace(mTextEditSurname.getText().toString()))
        {
            if (showErrors)
            {
                mTextLayoutSurname.setError(getString(R.string.validation_error_empty_field));
                mTextLayoutSurname.setErrorEnabled(true);
            }
            valid = false;
        }
        else
            mTextLayoutSurname.setErrorEnabled(false);

        if (StringUtils.isNullOrWhiteSpace(mTextEditCity.getText().toString()))
        {
            if (showErrors)
            {
                mTextLayoutCity.setError(getString(R.string.validation_error_empty_field));
                mTextLayoutCity.setErrorEnabled(true);
            }
            valid = false;
        }
        else
            mTextLayoutCity.setErrorEnabled(false);

        if (StringUtils.isNullOrWhiteSpace(mTextEditPhone.getText().toString()) &&
                StringUtils.isNullOrWhiteSpace(mTextEditEmail.getText().toString()))
        {
            if (showErrors)
            {
                mTextLayoutPhone.setError(getString(R.string.validation_error_empty_phone_or_email));
                mTextLayoutPhone.setErrorEnabled(true);
                mTextLayoutEmail.setError(getString(R.string.validation_error_empty_phone_or_email));
                mTextLayoutEmail.setErrorEnabled(true);
            }
            valid = false;
        }
        else
        {
            mTextLayoutPhone.setErrorEnabled(false);
            mTextLayoutEmail.setErrorEnabled(false);
        }

        // A side effect of every validation: the save-to-book panel slides in whenever the form is
        // valid and out whenever it is not.
        showSaveToBookPanel(valid);

        return valid;
    }

    /**
     * Copies the raw text as typed, with no trimming, so leading and trailing spaces reach the
     * saved person.
     */
    private void saveChanges()
    {
        mCurrentPerson.setName(mTextEditFirstName.getText().toString());
        mCurrentPerson.setSurname(mTextEditSurname.getText().toString());
        mCurrentPerson.setCompany(mTextEditCompany.getText().toString());
        mCurrentPerson.setPostCode(mTextEditPostcode.getText().toString());
        mCurrentPerson.setCity(mTextEditCity.getText().toString());
        mCurrentPerson.setEmail(mTextEditEmail.getText().toString());
        mCurrentPerson.setPhone(mTextEditPhone.getText().toString());
    }

    /**
     * Name, surname and company are always overwritten, while email and phone change only when
     * their info is non-null. Postcode and city are always cleared. A non-null address hides the
     * address view, shows a non-cancellable progress dialog and starts validating the address's
     * postcode, and the result is filled in later by onPostOfficeValidationTaskFinished.
     */
    public void setSelectedContact(String name, String surname, ContactAddressInfo address, ContactAddressInfo email, ContactAddressInfo phone, String company)
    {
        mTextEditFirstName.setText(name);
        mTextEditSurname.setText(surname);
        mTextEditCompany.setText(company);

        if (email != null)
            mTextEditEmail.setText(email.getInfo());
        if (phone != null)
            mTextEditPhone.setText(phone.getInfo());

        mTextEditPostcode.setText(null);
        mTextEditCity.setText(null);

        if (address != null)
        {
            mViewAddress.setVisibility(View.INVISIBLE);

            if (mProgressDialog == null)
            {
                mProgressDialog = ProgressDialog.show(PickupPackagePostOfficeActivity.this, null, getString(R.string.alert_progress_dialog), true);
                mProgressDialog.setCancelable(false);
            }

            mPostOfficeValidationTask = new PostOfficeValidationTask(this, address.getPostCode());
            //noinspection unchecked
            mPostOfficeValidationTask.execute(new TaskParamModel(this));
        }

        // Runs before any validation result arrives, and city has just been cleared, so at this
        // point the check fails and the save panel hides until the callback refills the city.
        isValid(false);
    }

    /**
     * Always clears the task, dismisses the progress dialog and shows the address view again. It
     * fills fields only when processServiceResult returns false and the status is SUCCESS. From a
     * non-empty list only the first PostcodeModel is used. A null or empty list shows a toast and
     * leaves postcode and city empty.
     */
    @Override
    public void onPostOfficeValidationTaskFinished(LoadStatus loadStatus, String errorMessage, ArrayList<PostcodeModel> validationResult)
    {
        mPostOfficeValidationTask = null;

        if (mProgressDialog != null)
        {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

        mViewAddress.setVisibility(View.VISIBLE);

        if (!BaseUIFragment.processServiceResult(loadStatus, this))
        {
            if (loadStatus == LoadStatus.SUCCESS)
            {
                if (validationResult != null && validationResult.size() > 0)
                {
                    PostcodeModel postcodeModel = validationResult.get(0);

                    mTextEditPostcode.setText(postcodeModel.getPostcode());
                    mTextEditCity.setText(postcodeModel.getTitle());

                    isValid(false);
                }
                else
                {
                    Toast.makeText(this, R.string.address_select_validation_fail, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Binds views and listeners, fills the form from the "Person" extra, and validates silently
     * only when that person is not empty, so a fresh form starts without errors.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        if(intent.hasExtra("Person"))
            mCurrentPerson = (PickupPerson) intent.getSerializableExtra("Person");

        setContentView(R.layout.activity_pickup_package_post_office);

        setTitle(R.string.action_pickup_package_post_office_title);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mPanelSaveToBook = findViewById(R.id.panel_save_to_book);
        mButtonSaveToBook = (Button) findViewById(R.id.button_save_to_book);

        mViewAddress = findViewById(R.id.view_address);

        mTextEditFirstName = (TextInputEditText) findViewById(R.id.text_edit_first_name);
        mTextEditSurname = (TextInputEditText) findViewById(R.id.text_edit_surname);
        mTextEditCompany = (TextInputEditText) findViewById(R.id.text_edit_company);
        mTextEditPostcode = (TextInputEditText) findViewById(R.id.text_edit_postcode);
        mTextEditCity = (TextInputEditText) findViewById(R.id.text_edit_city);
        mTextEditEmail = (TextInputEditText) findViewById(R.id.text_edit_email);
        mTextEditPhone = (TextInputEditText) findViewById(R.id.text_edit_phone);

        mTextLayoutFirstName = (TextInputLayout) findViewById(R.id.text_layout_first_name);
        mTextLayoutSurname = (TextInputLayout) findViewById(R.id.text_layout_surname);
        mTextLayoutPostcode = (TextInputLayout) findViewById(R.id.text_layout_postcode);
        mTextLayoutCity = (TextInputLayout) findViewById(R.id.text_layout_city);
        mTextLayoutEmail = (TextInputLayout) findViewById(R.id.text_layout_email);
        mTextLayoutPhone = (TextInputLayout) findViewById(R.id.text_layout_phone);

        // Postcode and city get no validating listener; they open the address search on click
        // instead.
        mTextEditFirstName.setOnFocusChangeListener(new ValidatingOnFocusListener());
        mTextEditFirstName.setOnEditorActionListener(new ValidatingOnFocusListener());
        mTextEditSurname.setOnFocusChangeListener(new ValidatingOnFocusListener());
        mTextEditSurname.setOnEditorActionListener(new ValidatingOnFocusListener());
        mTextEditCompany.setOnFocusChangeListener(new ValidatingOnFocusListener());
        mTextEditCompany.setOnEditorActionListener(new ValidatingOnFocusListener());
        mTextEditEmail.setOnFocusChangeListener(new ValidatingOnFocusListener());
        mTextEditEmail.setOnEditorActionListener(new ValidatingOnFocusListener());
        mTextEditPhone.setOnFocusChangeListener(new ValidatingOnFocusListener());
        mTextEditPhone.setOnEditorActionListener(new ValidatingOnFocusListener());

        mButtonSelectContact = (FloatingActionButton) findViewById(R.id.button_select_contact);
        mButtonSelectContact.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showSelectAddresseeDialog(v);
            }
        });

        showPersonInfo();

        if(!mCurrentPerson.isEmpty())
            isValid(false);

        // Both results come back with the same request code.
        mTextEditPostcode.setOnClickListener(new AddressOnClickListener(AddressSearchActivity.FIELD_POSTCODE, Constants.REQUEST_POSTCODE));
        mTextLayoutPostcode.setOnClickListener(new AddressOnClickListener(AddressSearchActivity.FIELD_POSTCODE, Constants.REQUEST_POSTCODE));

        mTextEditCity.setOnClickListener(new AddressOnClickListener(AddressSearchActivity.FIELD_POSTCODE_CITY, Constants.REQUEST_POSTCODE));
        mTextLayoutCity.setOnClickListener(new AddressOnClickListener(AddressSearchActivity.FIELD_POSTCODE_CITY, Constants.REQUEST_POSTCODE));

        // Called after the silent validation above, so its layout listener sets the panel's hidden
        // margin once the panel has a real height.
        prepareSaveToBookPanel();

        mContinueButton = (Button) findViewById(R.id.button_confirm);
        mContinueButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Shows errors on screen; nothing is saved or returned unless every rule in
                // isValid passes.
                if (isValid(true))
                {
                    saveChanges();

                    // The favourite-contact save runs on the thread pool, and the activity
                    // finishes right away without waiting for it to complete.
                    mFavoriteContactSaveDbTask = new FavouriteContactSaveDbTask(null, mCurrentPerson, getHelper());
                    //noinspection unchecked
                    mFavoriteContactSaveDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(PickupPackagePostOfficeActivity.this));

                    Intent intent = new Intent();
                    // The caller receives the updated person in the same "Person" extra name that
                    // onCreate reads.
                    intent.putExtra("Person", mCurrentPerson);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Closes the form without setting a result.
     */
    @Override
    public boolean onSupportNavigateUp()
    {
        finish();
        return false;
    }

    /**
     * With the picker open, back closes only the picker; a second press leaves the activity.
     */
    @Override
    public void onBackPressed()
    {
        if(mSelectAddresseeDialogView != null)
        {
            hideSelectAddresseeDialog();
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // The address search started by either postcode or city; one result sets both fields.
        if (requestCode == Constants.REQUEST_POSTCODE && resultCode == RESULT_OK)
        {
            // A result without a "data" extra leaves postcode and city unchanged.
            if (data.hasExtra("data"))
            {
                PostcodeModel location = (PostcodeModel) data.getSerializableExtra("data");

                mTextEditPostcode.setText(location.getPostcode());
                mTextEditCity.setText(location.getTitle());

                isValid(false);
            }
        }

        // The contact list returns separate extras, and favourite contacts return a model that is
        // split into address, email and phone entries.
        if(requestCode == Constants.REQUEST_SELECT_CONTACT && resultCode == RESULT_OK)
        {
            // Missing extras come back as null: a null name or surname clears that field, while a
            // null email or phone leaves the existing text.
            setSelectedContact(
                    data.getStringExtra("Name"),
                    data.getStringExtra("Surname"),
                    (ContactAddressInfo)data.getSerializableExtra("Address"),
                    (ContactAddressInfo)data.getSerializableExtra("Email"),
                    (ContactAddressInfo)data.getSerializableExtra("Phone"),
                    data.getStringExtra("Company"));
        }

        // All three ContactAddressInfo objects are always created here, so setSelectedContact
        // always overwrites email and phone and always starts a postcode validation for a
        // favourite contact.
        if (requestCode == Constants.REQUEST_SELECT_FAVOURITE_CONTACT && resultCode == RESULT_OK)
        {
            FavouriteContactModel contactData = (FavouriteContactModel) data.getSerializableExtra("ContactData");

            ContactAddressInfo address = new ContactAddressInfo(contactData, ContactAddressInfo.FIELD_TYPE_ADDRESS);
            ContactAddressInfo email = new ContactAddressInfo(contactData, ContactAddressInfo.FIELD_TYPE_EMAIL);
            ContactAddressInfo phone = new ContactAddressInfo(contactData, ContactAddressInfo.FIELD_TYPE_PHONE);

            setSelectedContact(contactData.getName(), contactData.getSurname(), address, email, phone, contactData.getCompany());
        }
    }

    /**
     * Nothing is done after ContactSaveDialog reports a save; the form and the panel keep their
     * current state.
     */
    @Override
    public void onContactSaved()
    {
    }

    /**
     * Closes the addressee picker; the View argument is not used.
     */
    public void onModalBackgroundClicked(View view)
    {
        hideSelectAddresseeDialog();
    }

    /**
     * One class serves both listener types: losing focus validates silently, and an editor action
     * validates and returns false, so the event is not consumed and the keyboard's default action
     * still runs.
     */
    private class ValidatingOnFocusListener implements View.OnFocusChangeListener, TextView.OnEditorActionListener
    {
        @Override
        public void onFocusChange(View v, boolean hasFocus)
        {
            if(!hasFocus)
                isValid(false);
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
            isValid(false);
            return false;
        }
    }

    /**
     * Opens the address search for one field, passing its current text as the starting value. The
     * field selects which text is sent; any field other than FIELD_POSTCODE or FIELD_POSTCODE_CITY
     * sends no value.
     */
    private class AddressOnClickListener implements View.OnClickListener
    {
        /**
         * Chooses which field's text is sent as "Value"; mRequestId is the request code
         * onActivityResult sees when the search returns.
         */
        private int mField;
        private int mRequestId;

        AddressOnClickListener(int field, int requestId)
        {
            mField = field;
            mRequestId = requestId;
        }

        @Override
        public void onClick(View v)
        {
            Intent intent = new Intent(PickupPackagePostOfficeActivity.this, AddressSearchActivity.class);
            intent.putExtra("Field", mField);

            if (mField == AddressSearchActivity.FIELD_POSTCODE)
                intent.putExtra("Value", mTextEditPostcode.getText().toString());
            else if (mField == AddressSearchActivity.FIELD_POSTCODE_CITY)
                intent.putExtra("Value", mTextEditCity.getText().toString());

            // Both postcode and city listeners pass REQUEST_POSTCODE, so one branch in
            // onActivityResult handles the result whichever field opened the search.
            startActivityForResult(intent, mRequestId);
        }
    }

    /**
     * Detaches the click listeners of the continue button, the contact button and the postcode
     * layout, so those views stop holding the anonymous listeners that reference this activity.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        mContinueButton.setOnClickListener(null);
        mButtonSelectContact.setOnClickListener(null);
        mTextLayoutPostcode.setOnClickListener(null);
    }
}
