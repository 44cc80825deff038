/*
 * Collects a pickup person's name, company, address and contact details, either from a customer
 * card or from address parts picked one at a time in AddressSearchActivity. The address shown on
 * screen lives in three models (street, municipality, house number), plus a customer card that
 * switches the form into card mode whenever it is non-null. isValid reads all of this, marks
 * fields in error, and reports the result and address id to the delegate. setPerson may run before
 * the views exist, and onActivityCreated then renders the person. setSelectedContact and
 * setCustomerCard start an AddressValidationTask whose callback fills the models, and saveChanges
 * copies the form back into the person.
 */
package cz.telrivex.postaonline2.fragment.pickup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.AddressSearchActivity;
import cz.telrivex.postaonline2.dialog.ContactSaveDialog;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.model.ContactAddressInfo;
import cz.telrivex.postaonline2.model.CustomerCard;
import cz.telrivex.postaonline2.model.PickupPerson;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.AddressValidationModel;
import cz.telrivex.postaonline2.webservice.model.HouseNumberModel;
import cz.telrivex.postaonline2.webservice.model.MunicipalityModel;
import cz.telrivex.postaonline2.webservice.model.StreetModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.task.AddressValidationTask;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

public class PickupAddressFragment extends BaseUIFragment
		implements AddressValidationTask.ResultDelegate, ContactSaveDialog.ResultListener {
	private static final String TAG = "PickupAddressFragment";
	/**
	 * Request codes given to startActivityForResult, so onActivityResult can tell which address
	 * part came back.
	 */
	private static final int REQUEST_STREET = 101;
	private static final int REQUEST_MUNICIPALITY = 102;
	private static final int REQUEST_HOUSE_NUMBER = 103;

	/**
	 * Selects which contact fields isValid requires; NONE also drops the name and surname
	 * requirement.
	 */
	public static final int VALIDATION_TYPE_NONE = 0;
	public static final int VALIDATION_TYPE_PHONE = 1;
	public static final int VALIDATION_TYPE_PHONE_AND_EMAIL = 2;
	public static final int VALIDATION_TYPE_PHONE_OR_EMAIL = 3;

	private View mViewAddressee;
	private View mViewAddress;
	private View mViewContact;
	private View mCardViewCustomerCard;
	private View mCardViewCustomerCardAddress;
	private View mCardViewAddress;
	private View mViewCardAddress;
	private View mProgressBarCardAddress;
	private TextView mTextViewCardInfo;
	private TextView mTextViewAddressError;
	private TextView mTextViewCardCode;
	private TextView mTextViewCardAddress1;
	private TextView mTextViewCardAddress2;
	private TextView mTextViewCardAddress3;

	private TextInputEditText mTextEditFirstName;
	private TextInputEditText mTextEditSurname;
	private TextInputEditText mTextEditCompany;
	private TextInputEditText mTextEditStreet;
	private TextInputEditText mTextEditHouseNumber;
	private TextInputEditText mTextEditPostCode;
	private TextInputEditText mTextEditCity;
	private TextInputEditText mTextEditEmail;
	private TextInputEditText mTextEditPhone;

	private TextInputLayout mTextLayoutFirstName;
	private TextInputLayout mTextLayoutSurname;
	private TextInputLayout mTextLayoutStreet;
	private TextInputLayout mTextLayoutHouseNumber;
	private TextInputLayout mTextLayoutCity;
	private TextInputLayout mTextLayoutEmail;
	private TextInputLayout mTextLayoutPhone;

	/**
	 * Person being edited; saveChanges writes the form back into this same object.
	 */
	private PickupPerson mCurrentPerson;
	/**
	 * These flags only take effect in onActivityCreated, so their setters must be called before
	 * the views are set up.
	 */
	private boolean mIsCardInfoHidden;
	private boolean mIsContactHidden;
	private boolean mIsAddresseeHidden;
	/**
	 * Non-null means card mode: the address comes from the card and the manual address card is
	 * hidden.
	 */
	private CustomerCard mCustomerCard;

	/**
	 * Defaults to 0, which is VALIDATION_TYPE_NONE, until setValidationType is called.
	 */
	private int mValidationType;

	/**
	 * Last address parts chosen; the house number model is what makes a manual address count as
	 * valid.
	 */
	private StreetModel mCurrentStreetModel;
	private MunicipalityModel mCurrentMunicipalityModel;
	private HouseNumberModel mCurrentHouseNumberModel;

	private AddressValidationTask mAddressValidationTask;
	/**
	 * Only one dialog is kept, so a second contact selection reuses it instead of stacking
	 * another.
	 */
	private ProgressDialog mProgressDialog;

	/**
	 * Told the outcome of every isValid call, including the silent ones made while typing.
	 */
	private AddressSelectedDelegate mDelegate;

	public PickupAddressFragment() {
		mAnalyticsName = TAG;
	}

	/**
	 * Needs the views from onCreateView, because it writes straight into the text fields.
	 */
	private void showPersonInfo() {
		mTextEditFirstName.setText(mCurrentPerson.getName());
		mTextEditSurname.setText(mCurrentPerson.getSurname());
		mTextEditCompany.setText(mCurrentPerson.getCompany());

		// An address id of 0 means the person has no chosen address, so the address fields are
		// left alone and no house number model is derived.
		if (mCurrentPerson.getAddressId() != 0) {
			mTextEditStreet.setText(mCurrentPerson.getStreet());
			mTextEditHouseNumber.setText(mCurrentPerson.getHouseNumber());
			mTextEditPostCode.setText(mCurrentPerson.getPostCode());
			mTextEditCity.setText(mCurrentPerson.getMunicipalityInfo(getContext()));

			// Setting this makes an existing address pass isValid without the user picking it
			// again.
			mCurrentHouseNumberModel = mCurrentPerson.convertToHouseNumber();
		}

		mTextEditEmail.setText(mCurrentPerson.getEmail());
		mTextEditPhone.setText(mCurrentPerson.getPhone());

		// Card mode shows the card code and its address lines in place of the editable address
		// card.
		if (mCustomerCard != null) {
			mCardViewCustomerCard.setVisibility(View.VISIBLE);
			mCardViewCustomerCardAddress.setVisibility(View.VISIBLE);
			mCardViewAddress.setVisibility(View.GONE);
			mTextViewCardCode.setText(mCustomerCard.getCardCode());
			mTextViewCardAddress1.setText(mCustomerCard.createAddressLine1());
			mTextViewCardAddress2.setText(mCustomerCard.createAddressLine2());
			mTextViewCardAddress3.setText(mCustomerCard.createAddressLine3());
		} else {
			mCardViewCustomerCard.setVisibility(View.GONE);
			mCardViewCustomerCardAddress.setVisibility(View.GONE);
			mCardViewAddress.setVisibility(View.VISIBLE);
		}
	}

	public void hideCardInfoLabel() {
		mIsCardInfoHidden = true;
	}

	public void setContactHidden(boolean isContactHidden) {
		mIsContactHidden = isContactHidden;
	}

	public void setAddresseeHidden(boolean isAddresseeHidden) {
		mIsAddresseeHidden = isAddresseeHidden;
	}

	/**
	 * Copies the person's own address fields into a new card when a card code is given; a null
	 * code leaves any earlier card in place.
	 */
	public void setPerson(@NonNull PickupPerson pickupPerson, @Nullable String cardCode) {
		mCurrentPerson = pickupPerson;

		if (cardCode != null) {
			mCustomerCard = new CustomerCard();
			mCustomerCard.setCardCode(cardCode);
			mCustomerCard.setName(mCurrentPerson.getName());
			mCustomerCard.setSurname(mCurrentPerson.getSurname());
			mCustomerCard.setCompanyName(mCurrentPerson.getCompany());
			mCustomerCard.setStreet(mCurrentPerson.getStreet());
			mCustomerCard.setMunicipality(mCurrentPerson.getCity());
			mCustomerCard.setDistrict(mCurrentPerson.getDistrict());
			mCustomerCard.setHouseNumber(mCurrentPerson.getHouseNumber());
			mCustomerCard.setOrientationNumber(mCurrentPerson.getOrientationNumber());
			mCustomerCard.setAddressId(mCurrentPerson.getAddressId());
			mCustomerCard.setPostCode(mCurrentPerson.getPostCode());
		}

		// A null field means the views are not yet inflated; onActivityCreated will show the
		// person later instead.
		if (mTextEditFirstName != null) {
			showPersonInfo();
		}
	}

	public void setValidationType(int validationType) {
		mValidationType = validationType;
	}

	/**
	 * Returns whether the form is complete and always passes that result to the delegate. Errors
	 * are shown only when displayError is true, but an error is cleared whenever its check passes.
	 * In card mode only the card's address id counts; in manual mode the names and a house number
	 * model are required. Example: PHONE_OR_EMAIL with phone "  " and email "a@b" passes, because
	 * only both blank fails.
	 */
	public boolean isValid(boolean displayError) {
		boolean result = true;
		Integer addressId = null;

		if (mCustomerCard != null) {
			addressId = mCustomerCard.getAddressId();

			// The card's id stays null until an address validation fills it in, so a card can be
			// invalid at first.
			if (addressId == null) {
				result = false;
			}

		} else {
			// First name and surname are required unless validation is disabled.
			if (mValidationType != VALIDATION_TYPE_NONE && StringUtils.isNullOrWhiteSpace(mTextEditFirstName.getText().toString())) {
				if (displayError) {
					mTextLayoutFirstName.setError(getString(R.string.validation_error_empty_field));
					mTextLayoutFirstName.setErrorEnabled(true);
				}
				result = false;
			} else {
				mTextLayoutFirstName.setErrorEnabled(false);
			}

			if (mValidationType != VALIDATION_TYPE_NONE && StringUtils.isNullOrWhiteSpace(mTextEditSurname.getText().toString())) {
				if (displayError) {
					mTextLayoutSurname.setError(getString(R.string.validation_error_empty_field));
					mTextLayoutSurname.setErrorEnabled(true);
				}
				result = false;
			} else {
				mTextLayoutSurname.setErrorEnabled(false);
			}

			// Picking a street or municipality is not enough; a house number must be picked as
			// well.
			if (mCurrentHouseNumberModel != null) {
				mTextViewAddressError.setVisibility(View.GONE);
				addressId = mCurrentHouseNumberModel.getAddressId();
			} else {
				if (displayError) {
					mTextViewAddressError.setVisibility(View.VISIBLE);
				}
				result = false;
			}
		}

		if (mValidationType == VALIDATION_TYPE_PHONE) {
			if (StringUtils.isNullOrWhiteSpace(mTextEditPhone.getText().toString())) {
				if (displayError) {
					mTextLayoutPhone.setError(getString(R.string.validation_error_empty_field));
					mTextLayoutPhone.setErrorEnabled(true);
				}
				result = false;
			} else {
				mTextLayoutPhone.setErrorEnabled(false);
			}
		} else if (mValidationType == VALIDATION_TYPE_PHONE_AND_EMAIL) {
			if (StringUtils.isNullOrWhiteSpace(mTextEditPhone.getText().toString())) {
				if (displayError) {
					mTextLayoutPhone.setError(getString(R.string.validation_error_empty_field));
					mTextLayoutPhone.setErrorEnabled(true);
				}
				result = false;
			} else {
				mTextLayoutPhone.setErrorEnabled(false);
			}

			if (StringUtils.isNullOrWhiteSpace(mTextEditEmail.getText().toString())) {
				if (displayError) {
					mTextLayoutEmail.setError(getString(R.string.validation_error_empty_field));
					mTextLayoutEmail.setErrorEnabled(true);
				}
				result = false;
			} else {
				mTextLayoutEmail.setErrorEnabled(false);
			}
		} else if (mValidationType == VALIDATION_TYPE_PHONE_OR_EMAIL) {
			if (StringUtils.isNullOrWhiteSpace(mTextEditPhone.getText().toString()) &&
					StringUtils.isNullOrWhiteSpace(mTextEditEmail.getText().toString())) {
				if (displayError) {
					mTextLayoutPhone.setError(getString(R.string.validation_error_empty_phone_or_email));
					mTextLayoutPhone.setErrorEnabled(true);
					mTextLayoutEmail.setError(getString(R.string.validation_error_empty_phone_or_email));
					mTextLayoutEmail.setErrorEnabled(true);
				}
				result = false;
			} else {
				mTextLayoutPhone.setErrorEnabled(false);
				mTextLayoutEmail.setErrorEnabled(false);
			}
		}

		// addressId may be null here, either when the card has no id or when no house number was
		// chosen.
		if (mDelegate != null) {
			mDelegate.onPickupAddressSelected(result, addressId);
		}

		return result;
	}

	/**
	 * Writes the form into mCurrentPerson. In manual mode it reads mCurrentHouseNumberModel
	 * without a null check, so call it only after isValid has returned true.
	 */
	public void saveChanges() {
		if (mCustomerCard != null) {

			// A card with a blank name uses its branch as the name and an empty surname.
			if (StringUtils.isNullOrWhiteSpace(mCustomerCard.getName())) {
				mCurrentPerson.setName(mCustomerCard.getBranch());
				mCurrentPerson.setSurname("");
			} else {
				mCurrentPerson.setName(mCustomerCard.getName());
				mCurrentPerson.setSurname(mCustomerCard.getSurname());
			}
			mCurrentPerson.setCompany(mCustomerCard.getCompanyName());
			mCurrentPerson.setStreet(mCustomerCard.getStreet());
			mCurrentPerson.setCity(mCustomerCard.getMunicipality());
			mCurrentPerson.setDistrict(mCustomerCard.getDistrict());
			mCurrentPerson.setHouseNumber(mCustomerCard.getHouseNumber());
			mCurrentPerson.setOrientationNumber(mCustomerCard.getOrientationNumber());
			mCurrentPerson.setAddressId(mCustomerCard.getAddressId());
			mCurrentPerson.setPostCode(mCustomerCard.getPostCode());

		} else {
			mCurrentPerson.setName(mTextEditFirstName.getText().toString());
			mCurrentPerson.setSurname(mTextEditSurname.getText().toString());
			mCurrentPerson.setCompany(mTextEditCompany.getText().toString());

			// A street model brings its own city and district; with only a municipality, the
			// street is set to null; with neither, the person's street, city and district are
			// kept.
			if (mCurrentStreetModel != null) {
				mCurrentPerson.setStreet(mCurrentStreetModel.getStreetTitle());
				mCurrentPerson.setCity(mCurrentStreetModel.getMunicipalityTitle());
				mCurrentPerson.setDistrict(mCurrentStreetModel.getDistrictTitle());
			} else if (mCurrentMunicipalityModel != null) {
				mCurrentPerson.setCity(mCurrentMunicipalityModel.getMunicipalityTitle());
				mCurrentPerson.setDistrict(mCurrentMunicipalityModel.getDistrictTitle());
				mCurrentPerson.setStreet(null);
			}

			mCurrentPerson.setHouseNumber(mCurrentHouseNumberModel.getHouseNumber());
			mCurrentPerson.setOrientationNumber(mCurrentHouseNumberModel.getOrientationNumber());
			mCurrentPerson.setAddressId(mCurrentHouseNumberModel.getAddressId());
			mCurrentPerson.setPostCode(mTextEditPostCode.getText().toString());
		}

		// Email and phone always come from the text fields, in card mode too.
		mCurrentPerson.setEmail(mTextEditEmail.getText().toString());
		mCurrentPerson.setPhone(mTextEditPhone.getText().toString());
	}

	@Nullable
	public CustomerCard getCustomerCard() {
		return mCustomerCard;
	}
	
	/**
	 * Switches to manual mode and fills the form from a picked contact. It drops every address
	 * part first, so an old house number cannot stay paired with the new person.
	 */
	public void setSelectedContact(@Nullable String name, String surname, @Nullable ContactAddressInfo contactAddressInfo,
								   @Nullable ContactAddressInfo emailAddressInfo, @Nullable ContactAddressInfo phoneAddressInfo,
								   @Nullable String companyName) {
		setToManual();

		mTextEditFirstName.setText(name);
		mTextEditSurname.setText(surname);
		mTextEditCompany.setText(companyName);
		if (emailAddressInfo != null) {
			mTextEditEmail.setText(emailAddressInfo.getInfo());
		}
		if (phoneAddressInfo != null) {
			mTextEditPhone.setText(phoneAddressInfo.getInfo());
		}

		mCurrentHouseNumberModel = null;
		mCurrentMunicipalityModel = null;
		mCurrentStreetModel = null;

		mTextEditStreet.setText(null);
		mTextEditHouseNumber.setText(null);
		mTextEditCity.setText(null);
		mTextEditPostCode.setText(null);

		// Without address info the address stays empty, and the user has to pick it by hand.
		if (contactAddressInfo != null) {
			if (mProgressDialog == null) {
				mProgressDialog = ProgressDialog.show(getContext(), null, getString(R.string.alert_progress_dialog), true);
				mProgressDialog.setCancelable(false);
			}
			// The address view stays hidden, and the dialog blocks input, until
			// onAddressValidationTaskFinished restores them.
			mViewAddress.setVisibility(View.INVISIBLE);

			mAddressValidationTask = new AddressValidationTask(this, contactAddressInfo);
			mAddressValidationTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
		}

		// Runs before the task ends, so the delegate first hears the form is invalid; the callback
		// validates again.
		isValid(false);
	}

	/**
	 * Ends validations started from either setSelectedContact or setCustomerCard, so it restores
	 * both the dialog and address view and the card spinner.
	 */
	@Override
	public void onAddressValidationTaskFinished(LoadStatus status, @Nullable AddressValidationModel model) {
		mAddressValidationTask = null;
		// The fragment may have left the screen while the task ran; if so, the views are not
		// touched.
		if (isFragmentReady()) {
			mViewAddress.setVisibility(View.VISIBLE);
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}

			mViewCardAddress.setVisibility(View.VISIBLE);
			mProgressBarCardAddress.setVisibility(View.INVISIBLE);

			// The result is applied only when processServiceResult returns false.
			if (!BaseUIFragment.processServiceResult(status, getContext())) {
				if (status == LoadStatus.SUCCESS) {
					if (model != null) {
						mCurrentMunicipalityModel = model.getMunicipalityModel();
						// A missing street title means an address with no street, so the street
						// model is cleared and saveChanges takes the municipality branch.
						if (model.getStreetTitle() != null) {
							mCurrentStreetModel = model.getStreetModel();
						} else {
							mCurrentStreetModel = null;
						}
						mCurrentHouseNumberModel = model.getHouseNumberModel();

						mTextEditStreet.setText(model.getStreetTitle());
						mTextEditHouseNumber.setText(model.getHouseNumber());
						mTextEditCity.setText(model.getMunicipalityInfo(getContext()));
						mTextEditPostCode.setText(model.getPostcode());

						// Gives the card the address id that its card-mode check in isValid needs.
						if (mCustomerCard != null) {
							mCustomerCard.setAddressId(model.getAddressId());
						}

						isValid(false);
					} else {
						// Success with no model keeps the cleared address and only shows a
						// message.
						Toast.makeText(getContext(), R.string.address_select_validation_fail, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	/**
	 * Calls saveChanges first so the dialog gets the current form values, which brings in
	 * saveChanges' need for a chosen house number.
	 */
	public void saveToBook() {
		saveChanges();
		ContactSaveDialog contactSaveDialog = ContactSaveDialog.newInstance(mCurrentPerson);
		contactSaveDialog.show(getChildFragmentManager(), "contact_save");
	}

	/**
	 * Sets an error given by the caller; a later isValid clears it when its check on this field
	 * passes.
	 */
	public void setEmailError(String errorText) {
		mTextLayoutEmail.setError(errorText);
		mTextLayoutEmail.setErrorEnabled(true);
	}

	public void setPhoneError(String errorText) {
		mTextLayoutPhone.setError(errorText);
		mTextLayoutPhone.setErrorEnabled(true);
	}

	/**
	 * Needs the views, because it fills them at once. It shows the card's address lines, copies
	 * its contact details with the phone passed through normalizePhoneNumber, then validates the
	 * card's address. Until the callback sets the card's address id, isValid depends on whatever
	 * id the card already holds.
	 */
	public void setCustomerCard(@NonNull CustomerCard customerCard) {
		mCustomerCard = customerCard;
		mCardViewCustomerCard.setVisibility(View.VISIBLE);
		mCardViewCustomerCardAddress.setVisibility(View.VISIBLE);
		mCardViewAddress.setVisibility(View.GONE);
		mTextViewCardCode.setText(customerCard.getCardCode());
		mTextViewCardAddress1.setText(customerCard.getAddressLine1());
		mTextViewCardAddress2.setText(customerCard.getAddressLine2());
		mTextViewCardAddress3.setText(customerCard.getAddressLine3());

		mTextEditFirstName.setText(customerCard.getName());
		mTextEditSurname.setText(customerCard.getSurname());
		mTextEditCompany.setText(customerCard.getCompanyName());
		mTextEditEmail.setText(customerCard.getEmail());
		mTextEditPhone.setText(StringUtils.normalizePhoneNumber(customerCard.getPhone()));

		ContactAddressInfo customerCardAddress = new ContactAddressInfo(ContactAddressInfo.FIELD_TYPE_ADDRESS);
		customerCardAddress.setCity(customerCard.getMunicipality());
		customerCardAddress.setDistrict(customerCard.getDistrict());
		customerCardAddress.setStreet(customerCard.getStreet());
		customerCardAddress.setHouseNumber(customerCard.getHouseNumber());
		customerCardAddress.setPostCode(customerCard.getPostCode());

		// A spinner stands in for the card address while the validation runs.
		mViewCardAddress.setVisibility(View.INVISIBLE);
		mProgressBarCardAddress.setVisibility(View.VISIBLE);

		mAddressValidationTask = new AddressValidationTask(this, customerCardAddress);
		mAddressValidationTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
	}

	/**
	 * Only drops the card and swaps the visible address card; the chosen address models are kept.
	 */
	public void setToManual() {
		mCustomerCard = null;
		mCardViewCustomerCard.setVisibility(View.GONE);
		mCardViewCustomerCardAddress.setVisibility(View.GONE);
		mCardViewAddress.setVisibility(View.VISIBLE);
	}

	public void setAddressSelectedDelegate(@NonNull AddressSelectedDelegate delegate) {
		mDelegate = delegate;
	}

	/**
	 * Only binds views; nothing is filled in until onActivityCreated.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_pickup_address, container, false);

		mTextViewCardInfo = view.findViewById(R.id.text_view_customer_card_address);
		mTextViewAddressError = view.findViewById(R.id.text_view_address_error);

		mViewAddressee = view.findViewById(R.id.view_addressee);
		mViewAddress = view.findViewById(R.id.view_address);
		mViewContact = view.findViewById(R.id.view_contact);
		mCardViewCustomerCard = view.findViewById(R.id.card_view_customer_card);
		mCardViewCustomerCardAddress = view.findViewById(R.id.card_view_customer_card_address);
		mCardViewAddress = view.findViewById(R.id.card_view_address);
		mViewCardAddress = view.findViewById(R.id.view_card_address);
		mProgressBarCardAddress = view.findViewById(R.id.progress_bar_card_address);

		mTextViewCardCode = view.findViewById(R.id.text_view_card_code);
		mTextViewCardAddress1 = view.findViewById(R.id.text_view_card_address_1);
		mTextViewCardAddress2 = view.findViewById(R.id.text_view_card_address_2);
		mTextViewCardAddress3 = view.findViewById(R.id.text_view_card_address_3);

		mTextEditFirstName = view.findViewById(R.id.text_edit_first_name);
		mTextEditSurname = view.findViewById(R.id.text_edit_surname);
		mTextEditCompany = view.findViewById(R.id.text_edit_company);
		mTextEditStreet = view.findViewById(R.id.text_edit_street);
		mTextEditHouseNumber = view.findViewById(R.id.text_edit_house_number);
		mTextEditPostCode = view.findViewById(R.id.text_edit_postcode);
		mTextEditCity = view.findViewById(R.id.text_edit_city);
		mTextEditEmail = view.findViewById(R.id.text_edit_email);
		mTextEditPhone = view.findViewById(R.id.text_edit_phone);

		mTextLayoutFirstName = view.findViewById(R.id.text_layout_first_name);
		mTextLayoutSurname = view.findViewById(R.id.text_layout_surname);
		mTextLayoutStreet = view.findViewById(R.id.text_layout_street);
		mTextLayoutHouseNumber = view.findViewById(R.id.text_layout_house_number);
		mTextLayoutCity = view.findViewById(R.id.text_layout_city);
		mTextLayoutEmail = view.findViewById(R.id.text_layout_email);
		mTextLayoutPhone = view.findViewById(R.id.text_layout_phone);

		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// A person with no data is not validated, so the delegate is not told about an empty form.
		if (mCurrentPerson != null) {
			showPersonInfo();
			if (!mCurrentPerson.isEmpty()) {
				isValid(false);
			}
		}

		if (mIsCardInfoHidden) {
			mTextViewCardInfo.setVisibility(View.GONE);
		}
		if (mIsContactHidden) {
			mViewContact.setVisibility(View.GONE);
		}
		if (mIsAddresseeHidden) {
			mViewAddressee.setVisibility(View.GONE);
		}

		mTextEditFirstName.setOnFocusChangeListener(new ValidatingOnFocusListener());
		mTextEditFirstName.setOnEditorActionListener(new ValidatingOnFocusListener());
		mTextEditSurname.setOnFocusChangeListener(new ValidatingOnFocusListener());
		mTextEditSurname.setOnEditorActionListener(new ValidatingOnFocusListener());
		mTextEditStreet.setOnClickListener(new AddressOnClickListener(AddressSearchActivity.FIELD_STREET, REQUEST_STREET));
		mTextLayoutStreet.setOnClickListener(new AddressOnClickListener(AddressSearchActivity.FIELD_STREET, REQUEST_STREET));
		mTextEditHouseNumber.setOnClickListener(new AddressOnClickListener(AddressSearchActivity.FIELD_HOUSE_NUMBER, REQUEST_HOUSE_NUMBER));
		mTextLayoutHouseNumber.setOnClickListener(new AddressOnClickListener(AddressSearchActivity.FIELD_HOUSE_NUMBER, REQUEST_HOUSE_NUMBER));
		mTextEditCity.setOnClickListener(new AddressOnClickListener(AddressSearchActivity.FIELD_MUNICIPALITY, REQUEST_MUNICIPALITY));
		mTextLayoutCity.setOnClickListener(new AddressOnClickListener(AddressSearchActivity.FIELD_MUNICIPALITY, REQUEST_MUNICIPALITY));

		mTextEditPhone.setOnFocusChangeListener(new ValidatingOnFocusListener());
		mTextEditPhone.setOnEditorActionListener(new ValidatingOnFocusListener());

		mTextEditEmail.setOnFocusChangeListener(new ValidatingOnFocusListener());
		mTextEditEmail.setOnEditorActionListener(new ValidatingOnFocusListener());

		// The house number can only be picked after a street or municipality, which re-enables it
		// in onActivityResult. This happens even when the person already has an address.
		mTextEditHouseNumber.setEnabled(false);
		mTextLayoutHouseNumber.setEnabled(false);
	}

	/**
	 * Each picked part arrives as a serializable "data" extra and is matched by request code;
	 * results other than RESULT_OK are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

		if (requestCode == REQUEST_STREET && resultCode == Activity.RESULT_OK) {
			// A new street voids the old house number, so the model is cleared and the field
			// emptied.
			mCurrentStreetModel = (StreetModel) data.getSerializableExtra("data");
			mCurrentHouseNumberModel = null;

			mTextEditCity.setText(mCurrentStreetModel.getMunicipalityInfo(getContext()));
			mTextEditStreet.setText(mCurrentStreetModel.getStreetTitle());
			mTextEditPostCode.setText(mCurrentStreetModel.getPostcode());

			mTextEditHouseNumber.setText(null);
			mTextEditHouseNumber.setEnabled(true);
			mTextLayoutHouseNumber.setEnabled(true);

			isValid(false);
		}

		if (requestCode == REQUEST_MUNICIPALITY && resultCode == Activity.RESULT_OK) {
			// Picking a municipality clears the street, because a street from the old municipality
			// would no longer fit.
			mCurrentStreetModel = null;
			mCurrentMunicipalityModel = (MunicipalityModel) data.getSerializableExtra("data");

			mTextEditCity.setText(mCurrentMunicipalityModel.getMunicipalityInfo(getContext()));
			mTextEditPostCode.setText(mCurrentMunicipalityModel.getPostcode());
			mTextEditStreet.setText(null);
			mTextEditHouseNumber.setText(null);

			mTextEditHouseNumber.setEnabled(true);
			mTextLayoutHouseNumber.setEnabled(true);

			isValid(false);
		}

		// Only this result can make a manual address valid.
		if (requestCode == REQUEST_HOUSE_NUMBER && resultCode == Activity.RESULT_OK) {
			mCurrentHouseNumberModel = (HouseNumberModel) data.getSerializableExtra("data");
			mTextEditHouseNumber.setText(mCurrentHouseNumberModel.getHouseNumber());

			isValid(false);
		}

		// Hides the soft keyboard after any result, including a cancelled search.
		if (getActivity() != null) {
			getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	}

	/**
	 * Removes every listener set in onActivityCreated, so none stays attached to the views.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		mTextEditStreet.setOnClickListener(null);
		mTextLayoutStreet.setOnClickListener(null);
		mTextEditHouseNumber.setOnClickListener(null);
		mTextLayoutHouseNumber.setOnClickListener(null);
		mTextEditCity.setOnClickListener(null);
		mTextLayoutCity.setOnClickListener(null);

		mTextEditFirstName.setOnFocusChangeListener(null);
		mTextEditFirstName.setOnEditorActionListener(null);
		mTextEditSurname.setOnFocusChangeListener(null);
		mTextEditSurname.setOnEditorActionListener(null);

		mTextEditPhone.setOnFocusChangeListener(null);
		mTextEditPhone.setOnEditorActionListener(null);

		mTextEditEmail.setOnFocusChangeListener(null);
		mTextEditEmail.setOnEditorActionListener(null);
	}

	/**
	 * Validates silently when a field loses focus or gets an editor action. Returning false leaves
	 * the default action, such as moving to the next field, in place.
	 */
	private class ValidatingOnFocusListener implements View.OnFocusChangeListener, TextView.OnEditorActionListener {
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			if (!hasFocus) {
				isValid(false);
			}
		}

		@Override
		public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
			isValid(false);
			return false;
		}
	}

	/**
	 * One instance per address field and its layout; it opens AddressSearchActivity with the field
	 * type and the parts already known, which scope the search.
	 */
	private class AddressOnClickListener implements View.OnClickListener {
		private int mField;
		private int mRequestId;

		AddressOnClickListener(int field, int requestId) {
			mField = field;
			mRequestId = requestId;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(getContext(), AddressSearchActivity.class);
			intent.putExtra("Field", mField);
			// The street search gets the typed text and, if one is chosen, the municipality to
			// search within.
			if (mField == AddressSearchActivity.FIELD_STREET) {
				intent.putExtra("Value", mTextEditStreet.getText().toString());
				if (mCurrentMunicipalityModel != null) {
					intent.putExtra("data", mCurrentMunicipalityModel);
				}
			} else if (mField == AddressSearchActivity.FIELD_MUNICIPALITY) {
				if (mCurrentMunicipalityModel != null) {
					intent.putExtra("Value", mCurrentMunicipalityModel.getDistrictTitle());
				} else if (mCurrentPerson != null && mCurrentPerson.getAddressId() != 0) {
					intent.putExtra("Value", mCurrentPerson.getDistrict());
				}
			} else if (mField == AddressSearchActivity.FIELD_HOUSE_NUMBER) {
				if (mCurrentStreetModel != null) {
					intent.putExtra("data", mCurrentStreetModel);
				} else {
					intent.putExtra("data", mCurrentMunicipalityModel);
				}
			}
			// The request code routes the picked value to the matching branch of onActivityResult.
			startActivityForResult(intent, mRequestId);
		}
	}

	/**
	 * Told whether the form is valid and which address id it would use; the id is null when none
	 * is known.
	 */
	public interface AddressSelectedDelegate {
		void onPickupAddressSelected(boolean isValid, @Nullable Integer addressId);
	}

	/**
	 * Saving a contact needs no change to the form here.
	 */
	@Override
	public void onContactSaved() {
		// Nothing to do.
	}
}
