/*
 * Lets the user pick a new delivery address for a package and prices the change before it can be
 * used. An embedded PickupAddressFragment holds the address. Each newly selected address id starts
 * ChangeDeliveryAddressPriceTask, and a successful reply enables the Use button and shows the
 * price. When the changes model allows delivery to the stored address, the addressee's own address
 * is filled in and an overlay blocks editing. Contact data can come from manual entry, customer
 * cards loaded from the database, or a contact picker activity, offered through a modal view
 * attached to the window's decor view. onActivityCreated must read the "Changes" argument before
 * prepareButtons runs, because the button wiring depends on it.
 */
package cz.telrivex.postaonline2.fragment.changedelivery;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.ChangeDeliveryPlaceActivity;
import cz.telrivex.postaonline2.activity.ContactSelectListActivity;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.customview.PickupContactDialogView;
import cz.telrivex.postaonline2.database.tasks.CustomerCardListDbTask;
import cz.telrivex.postaonline2.dialog.CustomerCardSelectDialog;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.fragment.pickup.PickupAddressFragment;
import cz.telrivex.postaonline2.model.ContactAddressInfo;
import cz.telrivex.postaonline2.model.CustomerCard;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.model.PickupPerson;
import cz.telrivex.postaonline2.utils.StringFormatting;
import cz.telrivex.postaonline2.webservice.model.ChangeDeliveryAddressPriceParamModel;
import cz.telrivex.postaonline2.webservice.model.ChangeDeliveryChangesModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.task.ChangeDeliveryAddressPriceTask;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectFragment extends BaseUIFragment implements PickupAddressFragment.AddressSelectedDelegate,
	CustomerCardListDbTask.ResultDelegate, CustomerCardSelectDialog.ResultListener, PickupContactDialogView.OnButtonClickListener,
	ChangeDeliveryAddressPriceTask.ResultDelegate
{
	private static final String TAG = "AddressSelectFragment";

	private View                     mViewOverlay;
	private FloatingActionButton     mButtonSelectContact;
	private TextView                 mTextViewPrice;
	private TextInputEditText        mTextEditNote;
	private View                     mButtonUse;
	private ChangeDeliveryPlaceActivity mActivity;
	private PickupAddressFragment    mAddressFragment;
	/**
	 * The same object is handed to the child fragment through setPerson and later passed to
	 * selectAddress.
	 */
	private PickupPerson             mNewAddress;
	private ChangeDeliveryChangesModel mCurrentModel;
	/**
	 * Address id whose price was last received successfully. It is null while a price request is
	 * outstanding.
	 */
	private Integer                  mLastAddressId;
	/**
	 * Price returned for mLastAddressId. It is what selectAddress receives in the editable mode.
	 */
	private double                   mChangePrice;

	private PickupContactDialogView mContactDialogView;
	private CustomerCardListDbTask  mCustomerCardListTask;
	private ProgressDialog mProgressDialog;
	/**
	 * Count of callers currently holding the progress dialog. The dialog stays up until it drops
	 * back to zero.
	 */
	private int            mProgressCount;
	private ChangeDeliveryAddressPriceTask mAddressPriceTask;

	/**
	 * Navigation bar colour saved just before the modal colour is applied, so
	 * hideContactSelectView can restore it.
	 */
	private int              mNavigationBarColor;

	private final static int REQUEST_CODE_SELECT_CONTACT = 1;

	public AddressSelectFragment()
	{
		mAnalyticsName = TAG;
	}

	private void prepareButtons()
	{
		mButtonSelectContact.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				showContactSelectView(view);
			}
		});
		// In stored-address mode no other contact can be chosen, so the picker button is hidden.
		mButtonSelectContact.setVisibility(mCurrentModel.canDeliverStored ? View.GONE : View.VISIBLE);

		mButtonUse.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Stored-address mode sends no person, zero price and no note, with the flag set.
				// The activity is expected to use the stored address and its own price.
				if (mCurrentModel.canDeliverStored)
				{
					mActivity.selectAddress(null, 0, null, true);
				}
				else
				{
					// Passing true to isValid is required before saveChanges writes the form into
					// mNewAddress. An invalid form leaves the screen unchanged.
					if (mAddressFragment.isValid(true))
					{
						mAddressFragment.saveChanges();
						mActivity.selectAddress(mNewAddress, mChangePrice, mTextEditNote.getText().toString(), false);
					}
				}
			}
		});
		// In editable mode Use starts disabled and is enabled only after a successful price reply.
		mButtonUse.setEnabled(mCurrentModel.canDeliverStored);

		// The overlay is visible only in stored-address mode. It catches taps on the address form
		// and explains that the address cannot be changed.
		mViewOverlay.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				new AlertDialog.Builder(getContext())
					.setTitle(R.string.alert_warning_title)
					.setMessage(R.string.change_delivery_place_cannot_change_address)
					.setPositiveButton(R.string.button_ok, null)
					.show();
			}
		});
	}

	/**
	 * Reference-counted: two calls need two hideProgressDialog calls before the dialog is
	 * dismissed. Only the first call creates the dialog.
	 */
	private void showProgressDialog()
	{
		if (mProgressDialog == null)
		{
			mProgressDialog = ProgressDialog.show(getContext(), null, getString(R.string.alert_progress_dialog), true);
			mProgressDialog.setCancelable(false);
		}
		mProgressCount++;
	}

	private void hideProgressDialog()
	{
		// Clamped so an extra hide cannot push the count below zero and leave a later show
		// unmatched.
		if (mProgressCount > 0)
			mProgressCount--;

		if (mProgressCount == 0)
		{
			if (mProgressDialog != null)
			{
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		}
	}

	public CustomerCard getCustomerCard()
	{
		return mAddressFragment.getCustomerCard();
	}


	/**
	 * Runs from a posted Runnable, after the overlay was added invisible. It positions the overlay
	 * against the reference view and then tints the status and navigation bars with the modal
	 * colours.
	 */
	private void showContactSelectViewInner(View referenceView)
	{
		mContactDialogView.setVisibility(View.VISIBLE);
		mContactDialogView.setReferenceView(referenceView, false);
		if (getActivity() == null)
			return;

		Window window = getActivity().getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDarkModal));
		mNavigationBarColor = window.getNavigationBarColor();
		window.setNavigationBarColor(getResources().getColor(R.color.colorNavigationBarModal));
	}

	public void showContactSelectView(View referenceView)
	{
		// Only one overlay can exist at a time. A call while one is open, or while the fragment
		// has no activity, does nothing.
		if (mContactDialogView == null && getActivity() != null)
		{
			mContactDialogView = new PickupContactDialogView(getContext());
			mContactDialogView.setOnButtonClickListener(this);

			ViewGroup windowView = (ViewGroup)getActivity().getWindow().getDecorView().getRootView();
			windowView.addView(mContactDialogView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			// A large Z translation keeps the overlay drawn above the other children of the decor
			// view.
			mContactDialogView.setTranslationZ(100);
			mContactDialogView.setVisibility(View.INVISIBLE);
			// Positioning is deferred to a later turn of the UI message loop, so the view just
			// added is attached before setReferenceView uses it.
			referenceView.post(new Runnable()
			{
				@Override
				public void run()
				{
					showContactSelectViewInner(referenceView);
				}
			});

		}
	}

	public void hideContactSelectView()
	{
		if (mContactDialogView != null)
		{
			// The listener is detached before removal, so a late click cannot reach this fragment.
			// The overlay is removed even without an activity, and only the bar colours need one.
			mContactDialogView.setOnButtonClickListener(null);
			((ViewGroup)mContactDialogView.getParent()).removeView(mContactDialogView);
			mContactDialogView = null;

			if (getActivity() == null)
				return;

			Window window = getActivity().getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
			window.setNavigationBarColor(mNavigationBarColor);
		}
	}

	/**
	 * True from the moment showContactSelectView creates the overlay, even before the posted step
	 * makes it visible.
	 */
	public boolean isModalVisible()
	{
		return mContactDialogView != null;
	}

	@Override
	public void onButtonManualClicked()
	{
		hideContactSelectView();
		mAddressFragment.setToManual();
	}

	@Override
	public void onButtonCustomerCardClicked()
	{
		hideContactSelectView();
		BaseDbHelperActivity parentActivity = (BaseDbHelperActivity)getActivity();
		if (parentActivity == null)
			return;

		// The thread-pool executor lets the database load run alongside other AsyncTasks instead
		// of waiting on the default serial executor.
		mCustomerCardListTask = new CustomerCardListDbTask(this, parentActivity.getHelper(), false);
		mCustomerCardListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
	}

	@Override
	public void onButtonContactListClicked()
	{
		hideContactSelectView();
		Intent intent = new Intent(getContext(), ContactSelectListActivity.class);
		startActivityForResult(intent, REQUEST_CODE_SELECT_CONTACT);
	}

	@Override
	public void onPickupAddressSelected(boolean isSelected, Integer addressId)
	{
		// Selecting the address that was already priced sends no new request. For example, after
		// id 12 is priced, picking 12 again does nothing, while picking 15 starts a new request.
		if (isSelected && !addressId.equals(mLastAddressId))
		{
			// In stored-address mode the price comes from mCurrentModel.deliverStoredPrice, so no
			// request is made.
			if (mCurrentModel == null || !mCurrentModel.canDeliverStored)
			{
				// The previous price is invalidated and Use disabled until this request answers,
				// so a stale price cannot be submitted.
				mLastAddressId = null;
				mButtonUse.setEnabled(false);
				showProgressDialog();
				ChangeDeliveryAddressPriceParamModel paramModel = new ChangeDeliveryAddressPriceParamModel();
				PackageItem packageItem = mActivity.getPackageItem();
				paramModel.pin = packageItem.getAddresseeGeneratedId();
				paramModel.packageCode = packageItem.getBarcode();
				paramModel.addressId = addressId;
				mAddressPriceTask = new ChangeDeliveryAddressPriceTask(this, paramModel);
				mAddressPriceTask.execute(new TaskParamModel(getContext()));
			}
		}
	}

	@Override
	public void onCustomerCardListDbTaskFinished(LoadStatus loadStatus, List<CustomerCard> customerCards)
	{
		// The task reference is dropped before the readiness check, so it is released even when
		// the result is ignored.
		mCustomerCardListTask = null;
		if (!isFragmentReady())
			return;

		if (loadStatus == LoadStatus.EXCEPTION)
			Toast.makeText(getContext(), R.string.db_access_toast_exception, Toast.LENGTH_LONG).show();

		if (loadStatus == LoadStatus.SUCCESS)
		{
			// No cards shows a message, and exactly one card is applied directly. Two or more open
			// a selection dialog whose choice returns through onCustomerCardSelected.
			if (customerCards.size() == 0)
			{
				Toast.makeText(getContext(), R.string.pickup_contact_no_customer_card, Toast.LENGTH_LONG).show();
			}
			else if (customerCards.size() == 1)
			{
				mAddressFragment.setCustomerCard(customerCards.get(0));
			}
			else
			{
				if (getChildFragmentManager() != null)
				{
					CustomerCardSelectDialog dialog = CustomerCardSelectDialog.newInstance(new ArrayList<>(customerCards), false);
					dialog.show(getChildFragmentManager(), "dialog_select");
				}
			}
		}
	}

	@Override
	public void onCustomerCardSelected(CustomerCard card)
	{
		mAddressFragment.setCustomerCard(card);
	}

	@Override
	public void onChangeDeliveryAddressPriceTaskFinished(LoadStatus status, String statusText, Integer addressId, String packageCode, String personId, int errorCode, double deliveryPrice)
	{
		mAddressPriceTask = null;
		if (!isFragmentReady())
			return;

		hideProgressDialog();
		// A price is applied only when processServiceResult returns false and the status is
		// SUCCESS. A non-zero errorCode instead shows a pricing-failed alert and leaves Use
		// disabled.
		if (!processServiceResult(status, getContext()) && status == LoadStatus.SUCCESS)
		{
			if (errorCode == 0)
			{
				// Recording the id makes a repeated selection of the same address skip the
				// request.
				mLastAddressId = addressId;
				mChangePrice = deliveryPrice;
				mButtonUse.setEnabled(true);
				mTextViewPrice.setText(String.format(getString(R.string.change_delivery_address_price), StringFormatting.formatCurrency(getContext(), mChangePrice)));
			}
			else
			{
				new AlertDialog.Builder(getContext())
					.setTitle(R.string.alert_error_title)
					.setMessage(getString(R.string.change_delivery_price_failed))
					.setPositiveButton(R.string.button_ok, null)
					.show();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_change_delivery_address_select, container, false);
		mViewOverlay = view.findViewById(R.id.view_overlay);
		mButtonSelectContact = view.findViewById(R.id.button_select_contact);
		mButtonUse = view.findViewById(R.id.button_use);
		mTextViewPrice = view.findViewById(R.id.text_view_price);
		mTextEditNote = view.findViewById(R.id.text_edit_note);
		// The child fragment is declared in the layout and configured here: card label, contact
		// and addressee sections hidden, no validation type, and this fragment registered as the
		// address-selected delegate.
		mAddressFragment = (PickupAddressFragment)getChildFragmentManager().findFragmentById(R.id.address_fragment);
		mAddressFragment.hideCardInfoLabel();
		mAddressFragment.setContactHidden(true);
		mAddressFragment.setAddresseeHidden(true);
		mAddressFragment.setValidationType(PickupAddressFragment.VALIDATION_TYPE_NONE);
		mAddressFragment.setAddressSelectedDelegate(this);
		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		mActivity = (ChangeDeliveryPlaceActivity)getActivity();

		// Without arguments, prepareButtons is never called and the buttons stay unwired.
		if (getArguments() != null)
		{
			PackageItem packageItem = (PackageItem)getArguments().getSerializable("Package");
			mCurrentModel = (ChangeDeliveryChangesModel)getArguments().getSerializable("Changes");

			// Stored-address mode copies the addressee's municipality, street, house number and
			// postcode into a person with address id -1. It shows the model's stored-delivery
			// price and turns on the blocking overlay.
			if (mCurrentModel != null && mCurrentModel.canDeliverStored)
			{
				mNewAddress = new PickupPerson();
				if (packageItem != null)
				{
					mNewAddress.setAddressId(-1);
					mNewAddress.setCity(packageItem.getAddresseeMunicipality());
					mNewAddress.setStreet(packageItem.getAddresseeStreet());
					mNewAddress.setHouseNumber(packageItem.getAddresseeHouseNumber());
					mNewAddress.setPostCode(packageItem.getAddresseePostcode());
				}
				mAddressFragment.setPerson(mNewAddress, null);
				mTextViewPrice.setText(String.format(getString(R.string.change_delivery_address_price), StringFormatting.formatCurrency(getContext(), mCurrentModel.deliverStoredPrice)));
				mViewOverlay.setVisibility(View.VISIBLE);
			}
			else
			{
				mNewAddress = new PickupPerson();
				mAddressFragment.setPerson(mNewAddress, null);
				mViewOverlay.setVisibility(View.GONE);
			}

			prepareButtons();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only a successful contact-picker result is used. Its name, address, email, phone and
		// company extras are passed to the child fragment.
		if (requestCode == REQUEST_CODE_SELECT_CONTACT && resultCode == Activity.RESULT_OK)
		{
			String name = data.getStringExtra("Name");
			String surName = data.getStringExtra("Surname");
			ContactAddressInfo autoAddress = (ContactAddressInfo)data.getSerializableExtra("Address");
			ContactAddressInfo autoEmail = (ContactAddressInfo)data.getSerializableExtra("Email");
			ContactAddressInfo autoPhone = (ContactAddressInfo)data.getSerializableExtra("Phone");
			String company = data.getStringExtra("Company");
			mAddressFragment.setSelectedContact(name, surName, autoAddress, autoEmail, autoPhone, company);
		}
	}

	@Override
	public void onDetach()
	{
		// The activity reference is cleared on detach. Task callbacks that arrive later return
		// early through isFragmentReady.
		super.onDetach();
		mActivity = null;
	}
}
