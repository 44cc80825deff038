/*
 * Represents one email or phone contact registered for a service (ANZ, ZKV or DZD), as read by
 * Gson and passed between screens. The custom adapters fill in its service and numeric status. The
 * status, the request hash and the warnAt time together decide the status text, colour and button.
 * Two cases outrank the status's own values: a REQUESTED contact with no hash, and a CONFIRMED
 * contact past warnAt. The start methods open the verification activities from a Fragment, passing
 * this object and its Service as intent extras with a per-service request code. The nested enums
 * supply per-service and per-status resources and behaviour.
 */
package cz.telrivex.postaonline2.model.verifiedcontacts;

import android.content.Context;
import android.content.Intent;
import android.text.Html;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.annotations.JsonAdapter;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.VerifiedContactsActivity;
import cz.telrivex.postaonline2.activity.VerifiedContactsForTabletActivity;
import cz.telrivex.postaonline2.fragment.verifiedcontacts.VerifiedContactSettingsANZFragment;
import cz.telrivex.postaonline2.fragment.verifiedcontacts.VerifiedContactSettingsDZDFragment;
import cz.telrivex.postaonline2.fragment.verifiedcontacts.VerifiedContactSettingsZKVFragment;
import cz.telrivex.postaonline2.utils.Objects;
import cz.telrivex.postaonline2.utils.TimeUtils;
import cz.telrivex.postaonline2.utils.ValidationUtils;

import java.io.Serializable;
import java.util.Date;

public class VerifiedContact implements Serializable {

	/**
	 * Intent extra key under which startOverviewScreen and startEnterPinCodeScreen pass this whole
	 * object. This is distinct from Service.KEY, which carries the service.
	 */
	public static final String KEY = "verified_contact";
	/**
	 * Intent extra key for the isAlreadyDzdDialog flag passed by startEnterPinCodeScreen.
	 */
	public static final String SKIP_ALREADY_DZD_DIALOG = "is_already_dzd_dialog";
	public static final String DZD_IS_OVERVIEW = "dzd_is_overview";
	public static final String DZD_EXISTENT_SETTINGS = "dzd_existent";
	public static final String PIN = "verified_contact_pin";

	/**
	 * Holds the canonical form produced by ValidationUtils.normalizeEmailOrPhone in the
	 * constructor; this stored value is what toRequestModel sends.
	 */
	private String contact;
	private ContactType contactType;
	/**
	 * Read by name through the adapter, so unrecognised names arrive as Service.UNKNOWN. Several
	 * Service methods throw for UNKNOWN.
	 */
	@JsonAdapter(JsonVerifiedContactServiceAdapter.class)
	private Service service;

	/**
	 * Read from a number by the adapter through Status.get, so the JSON number is not the ordinal.
	 */
	@JsonAdapter(JsonVerifiedContactStatusAdapter.class)
	private Status status;

	public Date created;
	public Date validUntil;
	/**
	 * Once this moment has passed on a CONFIRMED contact, the UI shows the time left until
	 * validUntil instead of the plain status.
	 */
	public Date warnAt;

	public Date start;
	public Date end;

	public String postCode;
	public Boolean prolongation;

	/**
	 * A null or empty hash on a REQUESTED contact counts as requested without hash, which forces a
	 * new request and changes the status text, colour and button.
	 */
	public String requestHash;
	public Date requestValidity;

	public Boolean dzdComplete;

	/**
	 * Starts with Status.UNKNOWN until a status is set or read.
	 */
	public VerifiedContact(String contact, ContactType contactType, Service service) {
		this(contact, contactType, service, Status.UNKNOWN);
	}

	public VerifiedContact(String contact, ContactType contactType, Service service, Status status) {
		// Normalization depends on contactType, so the type must be right at construction;
		// fillContactType changes the type later but does not normalize again.
		this.contact = canonicalFormat(contact, contactType);
		this.contactType = contactType;
		this.service = service;
		this.status = status;
	}

	public ContactType getContactType() {
		return contactType;
	}

	public Service getService() {
		return service;
	}

	public String getContact() {
		return contact;
	}

	/**
	 * Emails are shown as stored; phone numbers go through ValidationUtils to get a display
	 * format.
	 */
	public String getContactToDisplay() {
		if (contactType == ContactType.EMAIL) {
			return contact;
		} else {
			return ValidationUtils.formatNormalizedNumberToDisplay(contact);
		}
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	/**
	 * Overwrites all seven fields, so passing null clears a value.
	 */
	public void fillAdditionalData(Date validUntil, Date warnAt, Date start, Date end, String postCode, Boolean prolongation, Date created) {
		this.validUntil = validUntil;
		this.warnAt = warnAt;

		this.start = start;
		this.end = end;
		this.postCode = postCode;
		this.prolongation = prolongation;
		this.created = created;
	}

	public void fillWithRequestedData(String requestHash, Date requestValidity) {
		this.requestHash = requestHash;
		this.requestValidity = requestValidity;
	}

	public void fillDzdComplete(Boolean dzdComplete) {
		this.dzdComplete = dzdComplete;
	}

	/**
	 * Delegates to the Service with the display form of the contact; for Service.UNKNOWN this
	 * throws IllegalStateException.
	 */
	public CharSequence getHeaderMessage(Context ctx) {
		return getService().getHeaderMessage(ctx, getContactToDisplay());
	}

	public CharSequence getHeaderButtonText(Context ctx) {
		return getService().getHeaderButtonText(ctx);
	}

	/* Header Settings */
	public boolean isEmail() {
		return contactType == ContactType.EMAIL;
	}

	/**
	 * Anything that fails ValidationUtils.isEmailValid is treated as a phone number.
	 */
	public static VerifiedContact fromZkvContact(String contact, Service service) {
		ContactType contactType = ValidationUtils.isEmailValid(contact) ? ContactType.EMAIL : ContactType.PHONE;
		return new VerifiedContact(contact, contactType, service);
	}

	/**
	 * Sends only the normalized contact and the lower-cased service name, for example DZD becomes
	 * "dzd"; the contact type is not included.
	 */
	public VerifiedContactRequest toRequestModel() {
		VerifiedContactRequest model = new VerifiedContactRequest();
		model.contact = contact;
		model.service = service.toRequestString();
		return model;
	}

	/**
	 * True for EXPIRED_CODE, for EXPIRED_CONTACT, and for REQUESTED with a null or empty
	 * requestHash.
	 */
	public boolean shouldContactRequestedAgain() {
		return isStatusExpiredCode() ||
		       isStatusRequestedWithoutHash() ||
		       isStatusExpiredContact();
	}

	/**
	 * The warnAt null check comes first, so contacts without a warning time never show the
	 * countdown.
	 */
	public boolean shouldShowExpirationTime() {
		if (warnAt == null) {
			return false;
		}
		return isStatusConfirmed() && TimeUtils.isTimePassed(warnAt.getTime());
	}

	public boolean isStatusConfirmed() {
		return getStatus() == Status.CONFIRMED;
	}

	private boolean isStatusExpiredCode() {
		return getStatus() == Status.EXPIRED_CODE;
	}

	private boolean isStatusExpiredContact() {
		return getStatus() == Status.EXPIRED_CONTACT;
	}

	public boolean isStatusRequested() {
		return getStatus() == Status.REQUESTED;
	}

	private boolean isStatusRequestedWithoutHash() {
		return isStatusRequested() && (requestHash == null || requestHash.isEmpty());
	}

	/**
	 * Checks run in a fixed order: missing hash, then expiration countdown, then the status's own
	 * name. An UNKNOWN status therefore ends as an empty string.
	 */
	public String getStatusToDisplay(Context ctx) {
		if (isStatusRequestedWithoutHash()) {
			return ctx.getString(R.string.verified_contacts_status_requested_without_hash);
		} else if (shouldShowExpirationTime()) {
			return getFutureExpirationToDisplay(ctx);
		} else {
			return getStatus().getName(ctx);
		}
	}

	/**
	 * Used only when shouldShowExpirationTime is true. The duration is the milliseconds still
	 * left: validUntil one hour ahead passes 3600000 to TimeUtils.getDurationString.
	 */
	private String getFutureExpirationToDisplay(Context ctx) {
		return ctx.getString(R.string.verified_contacts_state_expires_in_x, TimeUtils.getDurationString(ctx, validUntil.getTime() - System.currentTimeMillis()));
	}

	/**
	 * A REQUESTED contact with no hash gets the verify-again label instead of REQUESTED's continue
	 * label.
	 */
	public String getContinueButton(Context ctx) {
		if (isStatusRequestedWithoutHash()) {
			return ctx.getString(R.string.verified_contacts_common_verify_again);
		} else {
			return getStatus().getContinueButton(ctx);
		}
	}

	/**
	 * Uses the same precedence as getStatusToDisplay: red for a missing hash, orange for the
	 * expiration countdown, otherwise the status colour.
	 */
	public int getStatusColor(Context ctx) {
		if (isStatusRequestedWithoutHash()) {
			return ContextCompat.getColor(ctx, R.color.barcode_capture_red);
		} else if (shouldShowExpirationTime()) {
			return ContextCompat.getColor(ctx, R.color.package_state_bar_orange);
		} else {
			return getStatus().getColor(ctx);
		}
	}

	public boolean isDzd() {
		return getService() == Service.DZD;
	}

	/**
	 * Opens the PIN entry screen with both flags false.
	 */
	public void startRequestedVerifiedContactFlow(Fragment fragment) {
		startEnterPinCodeScreen(fragment,false, false);
	}

	public void startNewVerifiedContactFlow(Fragment fragment, boolean isTablet) {
		startNewVerifiedContactFlow(fragment, isTablet, getService());
	}

	/**
	 * Picks the tablet or phone activity, and passes only the service, not a contact. The
	 * service's request code lets the Fragment's result callback tell services apart.
	 */
	public static void startNewVerifiedContactFlow(Fragment fragment, boolean isTablet, Service service) {
		if(isTablet){
			Intent intent = new Intent(fragment.requireActivity(), VerifiedContactsForTabletActivity.class);
			intent.putExtra(Service.KEY, service);
			fragment.startActivityForResult(intent, service.getRequestCode());
		}else{
			Intent intent = new Intent(fragment.requireActivity(), VerifiedContactsActivity.class);
			intent.putExtra(Service.KEY, service);
			fragment.startActivityForResult(intent, service.getRequestCode());
		}

	}

	public void startOverviewScreen(Fragment fragment) {
		final Intent intent = new Intent(fragment.requireActivity(), VerifiedContactsActivity.class);
		// This action string selects the overview screen inside VerifiedContactsActivity, which
		// always opens here, even on tablets.
		intent.setAction("action_change_delivery_temporary_overview");
		intent.putExtra(KEY, this);
		intent.putExtra(Service.KEY, getService());
		fragment.startActivityForResult(intent, getService().getRequestCode());
	}

	/**
	 * Passes this contact and both flags under KEY, FORCED_REQUEST and SKIP_ALREADY_DZD_DIALOG,
	 * and always opens the phone activity.
	 */
	public void startEnterPinCodeScreen(Fragment fragment, boolean forcedRequest, boolean isAlreadyDzdDialog) {
		Intent intent = new Intent(fragment.requireActivity(), VerifiedContactsActivity.class);
		intent.setAction("action_verified_contacts_enter_pin_code");
		intent.putExtra(KEY, this);
		intent.putExtra(FORCED_REQUEST, forcedRequest);
		intent.putExtra(SKIP_ALREADY_DZD_DIALOG, isAlreadyDzdDialog);
		intent.putExtra(Service.KEY, getService());
		fragment.startActivityForResult(intent, getService().getRequestCode());
	}

	public static final String FORCED_REQUEST = "forced_request";

	public enum ContactType {
		EMAIL,
		PHONE;

		public String toRequestString() {
			// Lower-cased enum name, for example EMAIL becomes "email".
			return toString().toLowerCase();
		}

		public static ContactType get(boolean contactIsEmail) {
			if (contactIsEmail) {
				return EMAIL;
			} else {
				return PHONE;
			}
		}

		/**
		 * The switch covers both constants, so the trailing throw is there only because Java
		 * requires every path to return.
		 */
		public int getResId() {
			switch (this) {
				case EMAIL:
					return R.drawable.ic_email;
				case PHONE:
					return R.drawable.ic_phone_new;
			}
			throw new IllegalStateException("This state should not occurs!");
		}
	}

	public enum Service {
		UNKNOWN,
		ANZ,
		ZKV,
		DZD;

		public String toRequestString() {
			return toString().toLowerCase();
		}

		/**
		 * Inside this enum, a bare KEY means this constant, not VerifiedContact.KEY.
		 */
		public static final String KEY = "verified_contact_type";

		/**
		 * UNKNOWN has no case and falls through to 6666.
		 */
		public int getRequestCode() {
			switch (this) {
				case ANZ:
					return 1111;
				case ZKV:
					return 2222;
				case DZD:
					return 3333;
			}
			return 6666;
		}

		/**
		 * The name is upper-cased before valueOf, so "anz" gives ANZ. An unknown name throws
		 * IllegalArgumentException, and null throws NullPointerException.
		 */
		public static Service get(String serviceName) {
			return Service.valueOf(serviceName.toUpperCase());
		}

		/**
		 * Only the ANZ and ZKV menu items map to a service; any other id, including one meant for
		 * DZD, throws.
		 */
		public static Service get(int menuItemId) {
			switch (menuItemId) {
				case R.id.menu_item_anz:
					return ANZ;
				case R.id.menu_item_zkv:
					return ZKV;
				default:
					throw new IllegalStateException("This menu item: " + menuItemId + " is not defined!");
			}
		}

		public String getTitle(Context ctx) {
			switch (this) {
				case DZD:
					return ctx.getResources().getString(R.string.verified_contacts_dzd_title);
				case ANZ:
					return ctx.getResources().getString(R.string.verified_contacts_anz_title);
				case ZKV:
					return ctx.getResources().getString(R.string.verified_contacts_zkv_title);
				default:
					throw new IllegalStateException("This action cannot occurs!");
			}
		}

		/**
		 * The same ANZ title string is returned for every service.
		 */
		public String getInfoDialogTitle(Context ctx) {
			return ctx.getResources().getString(R.string.verified_contacts_create_info_anz_title);
		}

		public String getInfoDialogMessage(Context ctx) {
			switch (this) {
				case ANZ:
					return ctx.getResources().getString(R.string.verified_contacts_create_info_anz_message);
				case ZKV:
					return ctx.getResources().getString(R.string.verified_contacts_create_info_zkv_message);
				case DZD:
					return ctx.getResources().getString(R.string.verified_contacts_create_info_dzd_message);
				default:
					throw new IllegalStateException("This action cannot occurs!");
			}
		}

		public String getEmptyFieldDialogTitle(Context ctx) {
			return ctx.getResources().getString(R.string.verified_contacts_create_contact_title);
		}

		public String getEmptyFieldDialogMessage(Context ctx) {
			switch (this) {
				case ANZ:
					return ctx.getResources().getString(R.string.verified_contacts_dialog_empty_field_anz);
				case ZKV:
					return ctx.getResources().getString(R.string.verified_contacts_dialog_empty_field_zkv);
				case DZD:
					// DZD reuses the ANZ empty-field message.
					return ctx.getResources().getString(R.string.verified_contacts_dialog_empty_field_anz);
				default:
					throw new IllegalStateException("This action cannot occurs!");
			}
		}

		/**
		 * All three known services return the same button string; only UNKNOWN throws.
		 */
		public CharSequence getHeaderButtonText(Context ctx) {
			switch (this) {
				case DZD:
					return ctx.getResources().getString(R.string.active_header_verified_contact_button);
				case ANZ:
					return ctx.getResources().getString(R.string.active_header_verified_contact_button);
				case ZKV:
					return ctx.getResources().getString(R.string.active_header_verified_contact_button);
				default:
					throw new IllegalStateException("This action cannot occurs!");
			}
		}

		/**
		 * Inserts the display contact into a per-service HTML string resource and parses it with
		 * Html.fromHtml into styled text.
		 */
		public CharSequence getHeaderMessage(Context ctx, String contactToDisplay) {
			switch (this) {
				case ANZ:
					return Html.fromHtml(ctx.getResources().getString(R.string.active_header_verified_contact_anz_in_queue_line_1, contactToDisplay));
				case ZKV:
					return Html.fromHtml(ctx.getResources().getString(R.string.active_header_verified_contact_zkv_in_queue_line_1, contactToDisplay));
				case DZD:
					return Html.fromHtml(ctx.getResources().getString(R.string.active_header_verified_contact_dzd_in_queue_line_1, contactToDisplay));
				default:
					throw new IllegalStateException("This action cannot occurs!");
			}
		}

		/**
		 * Returns a new settings fragment on each call; UNKNOWN throws.
		 */
		public Fragment newFragmentInstance() {
			switch (this) {
				case DZD:
					return new VerifiedContactSettingsDZDFragment();
				case ZKV:
					return new VerifiedContactSettingsZKVFragment();
				case ANZ:
					return new VerifiedContactSettingsANZFragment();
				default:
					throw new IllegalStateException("This item: " + this + " is not defined!");
			}
		}

		public void startVerifiedContactsFlow(Fragment fragment, final boolean showHowItWorks, boolean isTablet) {
			final Intent intent;
			if(isTablet){
				intent = new Intent(fragment.requireActivity(), VerifiedContactsForTabletActivity.class);
			}else{
				intent = new Intent(fragment.requireActivity(), VerifiedContactsActivity.class);
			}
			// Without showHowItWorks no action is set, so the activity's default entry screen
			// opens.
			if (showHowItWorks) {
				intent.setAction("action_verified_contacts_how_it_works");
			}
			// Puts the service under Service.KEY, the same extra that startNewVerifiedContactFlow
			// uses.
			intent.putExtra(KEY, this);
			fragment.startActivityForResult(intent, getRequestCode());
		}

		public int getIcon() {
			switch (this) {
				case ANZ:
					return R.drawable.ic_anz__a;
				case ZKV:
					return R.drawable.ic_kpv__a;
				case DZD:
					return R.drawable.ic_dzd__a;
				default:
					throw new IllegalStateException("This item: " + this + " is not defined!");
			}
		}
	}

	/**
	 * The trailing numbers are ordinals only. Server numbers follow Status.get, which shifts them
	 * by one and never yields EXPIRES_IN_7_DAYS.
	 */
	public enum Status {
		UNKNOWN, // 0
		CONFIRMED, // 1
		REQUESTED, // 2
		EXPIRED_CODE, // 3
		ATTEMPTS_EXCEEDED, // 4
		EXPIRED_CONTACT, // 5
		@Deprecated EXPIRES_IN_7_DAYS, // 6
		;

		/**
		 * Mapping: 0 gives REQUESTED, 1 CONFIRMED, 2 EXPIRED_CODE, 3 ATTEMPTS_EXCEEDED, 4
		 * EXPIRED_CONTACT, and any other number gives UNKNOWN. For example, 2 means EXPIRED_CODE,
		 * although its ordinal belongs to REQUESTED.
		 */
		public static Status get(int number) {
			switch (number) {
				case 0:
					return REQUESTED;
				case 1:
					return CONFIRMED;
				case 2:
					return EXPIRED_CODE;
				case 3:
					return ATTEMPTS_EXCEEDED;
				case 4:
					return EXPIRED_CONTACT;
				default:
					return UNKNOWN;
			}
		}

		/**
		 * Private, yet the outer class calls it, which Java allows for nested types. EXPIRED_CODE
		 * and EXPIRED_CONTACT share the same expired label.
		 */
		private String getName(Context ctx) {
			switch (this) {
				case UNKNOWN:
					return "";
				case CONFIRMED:
					return ctx.getString(R.string.verified_contacts_status_confirmed);
				case REQUESTED:
					return ctx.getString(R.string.verified_contacts_status_requested);
				case EXPIRED_CODE:
					return ctx.getString(R.string.verified_contacts_state_expired);
				case ATTEMPTS_EXCEEDED:
					return ctx.getString(R.string.verified_contacts_state_attempts_exceeded);
				case EXPIRED_CONTACT:
					return ctx.getString(R.string.verified_contacts_state_expired);
				case EXPIRES_IN_7_DAYS: // TODO remove this
					return ctx.getString(R.string.verified_contacts_state_expires_in_x);
				default:
					throw new IllegalStateException("This state should not occurs!");
			}
		}

		/**
		 * The three failure states share red, and REQUESTED is orange like the expiration
		 * countdown.
		 */
		private int getColor(Context ctx) {
			switch (this) {
				case UNKNOWN:
					return ContextCompat.getColor(ctx, R.color.mdtp_transparent_black);
				case CONFIRMED:
					return ContextCompat.getColor(ctx, R.color.package_state_bar_green);
				case REQUESTED:
					return ContextCompat.getColor(ctx, R.color.package_state_bar_orange);
				case EXPIRED_CODE:
				case ATTEMPTS_EXCEEDED:
				case EXPIRED_CONTACT:
					return ContextCompat.getColor(ctx, R.color.barcode_capture_red);
				case EXPIRES_IN_7_DAYS: // TODO remove this
					return ContextCompat.getColor(ctx, R.color.package_state_bar_green);
			}
			throw new IllegalStateException("This state should not occurs!");
		}

		public boolean showContinueButton() {
			// Every status except CONFIRMED reports that a continue button is shown.
			return this != CONFIRMED;
		}

		/**
		 * ATTEMPTS_EXCEEDED, UNKNOWN and CONFIRMED fall through to an empty label.
		 */
		public String getContinueButton(Context ctx) {
			switch (this) {
				case REQUESTED:
					return ctx.getString(R.string.verified_contacts_common_verify_continue);
				case EXPIRED_CONTACT:
				case EXPIRED_CODE:
					return ctx.getString(R.string.verified_contacts_common_verify_again);
			}
			return "";
		}
	}

	/* Generate equals and hash code */
	@Override
	public boolean equals(Object o) {
		// Compares all fourteen fields, status and dates included, so the same contact differs
		// once its status or data change. hashCode hashes the same fourteen fields to stay
		// consistent.
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		VerifiedContact that = (VerifiedContact)o;
		return Objects.equals(contact, that.contact) &&
		       contactType == that.contactType &&
		       service == that.service &&
		       status == that.status &&
		       Objects.equals(validUntil, that.validUntil) &&
		       Objects.equals(warnAt, that.warnAt) &&
		       Objects.equals(start, that.start) &&
		       Objects.equals(end, that.end) &&
		       Objects.equals(postCode, that.postCode) &&
		       Objects.equals(prolongation, that.prolongation) &&
		       Objects.equals(created, that.created) &&
		       Objects.equals(requestHash, that.requestHash) &&
		       Objects.equals(requestValidity, that.requestValidity) &&
		       Objects.equals(dzdComplete, that.dzdComplete);
	}

	@Override
	public int hashCode() {
		return Objects.hash(contact, contactType, service, status, validUntil, warnAt, start, end, postCode, prolongation, created, requestHash, requestValidity, dzdComplete);
	}

	/**
	 * Decides the type only by the presence of "@", unlike fromZkvContact, which uses email
	 * validation. The stored contact is not normalized again, and the method returns this for
	 * chaining.
	 */
	public VerifiedContact fillContactType() {
		if (contact.contains("@")) {
			contactType = ContactType.EMAIL;
		} else {
			contactType = ContactType.PHONE;
		}
		return this;
	}

	private String canonicalFormat(String contact, ContactType contactType) {
		return ValidationUtils.normalizeEmailOrPhone(contact, contactType);
	}

}
