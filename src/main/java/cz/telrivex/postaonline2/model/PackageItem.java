package cz.telrivex.postaonline2.model;

import android.content.Context;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.database.entity.OpenMinutes;
import cz.telrivex.postaonline2.interfaces.IPackageListBaseItem;
import cz.telrivex.postaonline2.utils.StringFormatting;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.utils.ValidationUtils;
import cz.telrivex.postaonline2.webservice.model.PostOfficeType;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Item representing one package record
 */
public class PackageItem implements Serializable, IPackageListBaseItem {

    /**
     * This constant means package is not unlocked
     */
    public static final int UNLOCK_FAILED = 0;
    /**
     * This constant mean package is unlocked by phone number
     */
    public static final int UNLOCK_PHONE = 1;
    /**
     * This constant mean package is unlocked by email address
     */
    public static final int UNLOCK_EMAIL = 2;
    /**
     * This constant mean package is unlocked by PIN
     */
    public static final int UNLOCK_PIN = 3;

    /**
     * Provided input is a valid email address or phone number
     */
    public static final int UNLOCK_VALID_EMAIL_OR_PHONE = 4;
    /**
     * ZKV code is available
     */
    public static final int ZKV_CODE = 0;
    /**
     * ZKV for package is missing
     */
    public static final int ZKV_NO_CODE = 1;
    /**
     * Contact for ZKV is expired
     */
    public static final int ZKV_CONTACT_EXPIRED = 2;
    /**
     * Wrong IID for contact validation
     */
    public static final int ZKV_WRONG_IID = 3;

    /**
     * Maximum length of package name.
     */
    public static final int MAX_NAME_LENGTH = 30;

    /**
     * package ID
     */
    private int id;

    /**
     * ID of the package or univerzal pickup type
     */
    private Integer pickupId;

    /**
     * Barcode of the package
     */
    private String barcode;

    /**
     * Normalized barcode used for filtering packages
     */
    private String barcodeFilter;

    /**
     * Package type
     */
    private String packageType;

    /**
     * Package weight
     */
    private Double weight;

    /**
     * Package phone type
     */
    private Integer phoneType;

    private String phoneName;

    private String phoneNumber;

    private Double collectOnDelivery;
    private String collectCurrency;

    private Integer packageParts;

    private Date storedUntilDate;

    private Integer storingDays;

    private String countryOrigin;

    private String countryDestination;

    private String senderName;

    private String senderStreet;

    private String senderMunicipality;

    private String senderHouseNumber;

    private String senderPostcode;

    private String addresseeName;

    private String addresseeStreet;

    private String addresseeMunicipality;

    private String addresseeHouseNumber;

    private String addresseePostcode;

    private String addresseePhoneNumber;

    private String addresseeEmail;

    private String addresseeEmailCustomerCard;

    private String addresseeGeneratedId;

    private String deliveryPostCode;

    private Date deliveryDate;

    private String deliveryHourFrom;

    private String deliveryHourTo;

    private Date createDate;

    private boolean isActive;

    /**
     * Name for the package
     */
    private String name;

    /**
     * Flag says whether the push notifications are enabled for this package
     */
    private boolean isPushNotificationEnabled;

    /**
     * Filter used for filtering packages
     */
    private String nameFilter;

    /**
     * Unlock code for package if unlocked
     */
    private String unlockCode;

    /**
     * Package state may be unlocked by submit id as well
     */
    private boolean unlockedByPIN;

    /**
     * List of package states
     */
    private List<PackageState> stateList;

    /**
     * Name of submit post office
     */
    private String submitPostName;

    /**
     * Municipality of submit post office
     */
    private String submitPostMunicipality;

    /**
     * Street of submit post office
     */
    private String submitPostStreet;

    /**
     * House number of submit post office
     */
    private String submitPostHouseNumber;

    /**
     * Phone number of submit post office
     */
    private String submitPostPhone;

    /**
     * Package icon resource ID
     */
    private int packageIcon;

    /**
     * Current state of the package
     */
    private String currentState;

    /**
     * Info about delivery
     */
    private int deliveryState;

    /**
     * Date when post office received or prepared for delivery
     */
    private Date submitDate;

    /**
     * Date of last state change
     */
    private Date lastStateDate;

    /**
     * Date when package was successfully delivered
     */
    private Date deliveredDate;

    /**
     * Date when last update for package was invoked
     */
    private Date lastUpdate;

    /**
     * State of the package load
     */
    private int loadState;

    /**
     * Flag saying the delivery of package was missed
     */
    private boolean isDeliveryMissed;

    /**
     * Flag saying user has evaluated package delivery
     */
    private boolean isEvaluated;

    /**
     * Flag says the package was unarchived by user
     */
    private boolean isUnarchived;

    /**
     * This flag says that the package has changes to be synced to server
     */
    private boolean isDirty;

    private boolean customsInformation;

    private String customsFormLink;

    private Double customsTotal;

    private ArrayList<PackageCustomsFee> customsFees;

    private boolean showLinkPaymentInformation;

    private String linkPaymentInformationCS;

    private String linkPaymentInformationEN;

    /**
     * Date of package transfer
     */
    private Date transferDate;
    /**
     * Date when post office started delivery
     */
    private Date deliveryStartDate;

    /**
     * This flag says if the delivery notification was seen by user
     */
    private boolean isSeen;

    private String deliveryType;

    private boolean canChangeDelivery;

    private boolean zdoResult;

    private Integer zdoReason;

    private boolean dzdResult;
    public boolean canBeUnlocked;

    /**
     * Method for unlocking (Phone/Email/Pin)
     */
    private Integer unlockMethod;

    /**
     * Data for ZKV
     */
    private Integer zkvStatus;
    private String zkvCode;
    private String zkvContact;

    /**
     * Dimension type of the package
     */
    private String dimensionType;

    private String submitPostCode;

    private String storingPostCode;

    private String storingPostName;

    private String storingPostMunicipality;

    private String storingPostDistrict;

    private String storingPostStreet;

    private String storingPostHouseNumber;

    private String storingPostPhone;

    private boolean isSubmitPostLoaded;

    private boolean isStoringPostLoaded;

    private OpenMinutes storingPostOpenMinutes;

    private PostOfficeType storingPostOfficeType;

    private String storingPostSpecificationPlace;

    @Override
    public boolean isConformToFilter(String filter) {
        // The filter is matched against the uppercased, normalized name and barcode, so callers
        // must pass a filter normalized the same way. Both filter fields stay null until setName
        // and setBarcode have been called. A null name or barcode gives an empty filter, which
        // matches only an empty filter string.
        return nameFilter.contains(filter) || barcodeFilter.contains(filter);
    }

    /**
     * Method for determination whether the package was already unlocked by back-end
     *
     * @return true if the package was unlocked by back-end
     */
    public boolean isUnlockedByBE() {
        // Checks only for null or empty, so a whitespace-only code counts as unlocked here but not
        // in isUnlocked.
        return !StringUtils.isNullOrEmpty(unlockCode);
    }

    /**
     * Method allows determination whether the package can be unlocked by provided information
     *
     * @param inputText Provided input data for unlocking
     * @return Unlock result constant
     */
    public int isUnlockAllowed(String inputText) {
        // Null input fails at once; every later comparison works on the lowercased text, so the
        // addressee email is matched without regard to case.
        if (inputText == null) return UNLOCK_FAILED;
        inputText = inputText.toLowerCase();
        // This check runs before any match with the addressee data, so any input the validators
        // accept as an email or phone returns UNLOCK_VALID_EMAIL_OR_PHONE. UNLOCK_EMAIL and
        // UNLOCK_PHONE are reached only for input the validators reject.
        if (ValidationUtils.isEmailValid(inputText) || ValidationUtils.isPhoneValid(inputText))
            return UNLOCK_VALID_EMAIL_OR_PHONE;
        if (getAddresseeEmail() != null && getAddresseeEmail().toLowerCase().equals(inputText)) {
            return UNLOCK_EMAIL;
        }
        // Both sides go through the same normalization, so numbers that differ only in formatting
        // still compare equal.
        String normalizedPhone = StringUtils.normalizePhoneNumber(getAddresseePhoneNumber());
        if (StringUtils.normalizePhoneNumber(inputText).equals(normalizedPhone)) {
            return UNLOCK_PHONE;
        }
        // The input is already lowercased here, so the generated ID matches only if it is stored
        // in lowercase or has no letters.
        if (inputText.equals(getAddresseeGeneratedId())) {
            return UNLOCK_PIN;
        }
        return UNLOCK_FAILED;
    }

    /**
     * A package is handed over in person only for the types DR, DE and DV; any other type, or
     * null, gives false.
     */
    protected boolean isPackageToHand() {
        return "DR".equals(packageType) || "DE".equals(packageType) || "DV".equals(packageType);
    }

    /**
     * Returns the text of the first state flagged as last, or null if none is. The state list must
     * already be set, or the loop throws.
     */
    public String getCurrentStateText() {
        for (PackageState state : this.getStateList()) {
            if (state.isLast()) {
                return state.getText();
            }
        }
        return null;
    }

    public String getCurrentStateTextOrZdo(Context context) {
        // When delivery can be changed for a package handed in person, the ZDO label replaces the
        // last state text.
        if (canChangeDelivery && isPackageToHand()) {
            return context.getString(R.string.package_detail_label_zdo);
        }
        for (PackageState state : this.getStateList()) {
            if (state.isLast()) {
                return state.getText();
            }
        }
        return null;
    }

    /**
     * Method for retrieving important states of the package
     *
     * @param showAllEvents If true the last state is included as well
     * @return List of states
     */
    public List<PackageState> getImportantStateList(boolean showAllEvents) {
        // States keep the order of the state list.
        List<PackageState> list = new ArrayList<>();
        for (PackageState state : this.getStateList()) {
            // The last state is included only when all events are requested
            if (state.isImportant() && (showAllEvents || !state.isLast()))
                list.add(state);
        }
        return list;
    }

    public String getFormedDeliveryDate(Context context) {
        // Without a delivery date there is nothing to show. If either hour is missing, only the
        // day is returned; otherwise the day and both hours are joined through the format
        // resource.
        if (getDeliveryDate() == null) return null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.date_day_short_format), Locale.getDefault());
        String date = dateFormat.format(getDeliveryDate());
        if (getDeliveryHourFrom() == null || getDeliveryHourTo() == null) {
            return date;
        } else {
            return String.format(context.getString(R.string.package_detail_delivery_date_format), date, getDeliveryHourFrom(), getDeliveryHourTo());
        }
    }

    /**
     * Both hours must be present. With only one of them the method returns null rather than a
     * half-open range.
     */
    public String getDeliveryHoursString(Context context) {
        if (getDeliveryHourFrom() == null || getDeliveryHourTo() == null) {
            return null;
        } else {
            return String.format(context.getString(R.string.package_detail_delivery_hours_format), getDeliveryHourFrom(), getDeliveryHourTo());
        }
    }

    /**
     * Returns the first state with the given ID, or null if none matches. The state list must
     * already be set.
     */
    public PackageState getStateById(int stateId) {
        for (PackageState state : stateList) {
            if (state.getId() == stateId) return state;
        }
        return null;
    }

    /**
     * True only when every sender field is null or whitespace; a single filled field makes the
     * sender non-empty.
     */
    public boolean isSenderEmpty() {
        return StringUtils.isNullOrWhiteSpace(getSenderName()) && StringUtils.isNullOrWhiteSpace(getSenderStreet())
                && StringUtils.isNullOrWhiteSpace(getSenderMunicipality())
                && StringUtils.isNullOrWhiteSpace(getSenderHouseNumber())
                && StringUtils.isNullOrWhiteSpace(getSenderPostcode());
    }

    /**
     * Method returns the first line of the sender's location (name)
     *
     * @return Sender first line
     */
    public String getSenderLine1() {
        return getSenderName();
    }

    /**
     * Method returns the second line of the sender's location (street or municipality, house num)
     *
     * @return Sender second line
     */
    public String getSenderLine2() {
        // A blank municipality hides the whole line, even when a street is present.
        if (StringUtils.isNullOrWhiteSpace(getSenderMunicipality())) return null;
        // The street is preferred; the municipality stands in for it only when the street is
        // blank.
        if (StringUtils.isNullOrWhiteSpace(getSenderStreet()))
            return String.format("%s %s", StringUtils.formatString(getSenderMunicipality()), StringUtils.formatString(getSenderHouseNumber()));
        else
            return String.format("%s %s", StringUtils.formatString(getSenderStreet()), StringUtils.formatString(getSenderHouseNumber()));
    }

    /**
     * Method returns the third line of the sender's location (zip code and municipality)
     *
     * @return Sender third line
     */
    public String getSenderLine3() {
        // A blank postcode hides the line even when a municipality is present.
        if (StringUtils.isNullOrWhiteSpace(getSenderPostcode())) return null;
        return String.format("%s %s", StringUtils.formatString(getSenderPostcode()), StringUtils.formatString(getSenderMunicipality()));
    }


    public String getSubmitPostLine1() {
        return getSubmitPostName();
    }

    /**
     * Unlike the sender lines, this always returns a string and never null, with the municipality
     * standing in for a blank street.
     */
    public String getSubmitPostLine2() {
        if (StringUtils.isNullOrWhiteSpace(getSubmitPostStreet())) {
            return String.format("%s %s", StringUtils.formatString(getSubmitPostMunicipality()), StringUtils.formatString(getSubmitPostHouseNumber()));
        } else {
            return String.format("%s %s", StringUtils.formatString(getSubmitPostStreet()), StringUtils.formatString(getSubmitPostHouseNumber()));
        }
    }

    /**
     * Always returns a string. The postcode is formatted before it is joined with the
     * municipality.
     */
    public String getSubmitPostLine3() {
        return String.format("%s %s", StringUtils.formatString(StringFormatting.formatPostCode(getSubmitPostCode())), StringUtils.formatString(getSubmitPostMunicipality()));
    }

    /**
     * True only when every addressee field is null or whitespace.
     */
    public boolean isAddresseeEmpty() {
        return StringUtils.isNullOrWhiteSpace(getAddresseeName())
                && StringUtils.isNullOrWhiteSpace(getAddresseeStreet())
                && StringUtils.isNullOrWhiteSpace(getAddresseeMunicipality())
                && StringUtils.isNullOrWhiteSpace(getAddresseeHouseNumber())
                && StringUtils.isNullOrWhiteSpace(getAddresseePostcode());
    }

    /**
     * Method returns the first line of the addressee location (name)
     *
     * @return Addressee first line
     */
    public String getAddresseeLine1() {
        return getAddresseeName();
    }

    /**
     * Method returns the second line of the addressee location (street or municipality, house num)
     *
     * @return Addressee second line
     */
    public String getAddresseeLine2() {
        // Always returns a string and never null, unlike getSenderLine2. The municipality stands
        // in for a blank street.
        if (StringUtils.isNullOrWhiteSpace(getAddresseeStreet())) {
            return String.format("%s %s", StringUtils.formatString(getAddresseeMunicipality()), StringUtils.formatString(getAddresseeHouseNumber()));
        } else {
            return String.format("%s %s", StringUtils.formatString(getAddresseeStreet()), StringUtils.formatString(getAddresseeHouseNumber()));
        }
    }

    /**
     * Method returns the third line of the addressee location (zip code and municipality)
     *
     * @return Addressee third line
     */
    public String getAddresseeLine3() {
        // Always returns a string, even with a blank postcode, unlike getSenderLine3.
        return String.format("%s %s", StringUtils.formatString(StringFormatting.formatPostCode(getAddresseePostcode())), StringUtils.formatString(getAddresseeMunicipality()));
    }

    public String getLinkPaymentInformation(boolean isCS) {
        // True selects the CS link and false the EN link. Either may be null.
        if (isCS) return linkPaymentInformationCS;
        else return linkPaymentInformationEN;
    }


    /**
     * @return package ID
     */
    public int getId() {
        return id;
    }

    /**
     * @param id package ID
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return ID of the package or univerzal pickup type
     */
    public Integer getPickupId() {
        return pickupId;
    }

    /**
     * @param pickupId ID of the package or univerzal pickup type
     */
    public void setPickupId(Integer pickupId) {
        this.pickupId = pickupId;
    }

    /**
     * @return Package barcode
     */
    @Override
    public String getBarcode() {
        return barcode;
    }

    /**
     * @param barcode Package barcode
     */
    public void setBarcode(String barcode) {
        this.barcode = barcode;
        // Keeps barcodeFilter in step with the barcode so filtering never sees a stale or null
        // value once this setter has run.
        if (barcode != null)
            barcodeFilter = StringUtils.normalize(barcode.toUpperCase());
        else
            barcodeFilter = "";
    }

    /**
     * @return Package type
     */
    public String getPackageType() {
        return packageType;
    }

    /**
     * @param packageType Package type
     */
    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    /**
     * @return Package weight
     */
    public Double getWeight() {
        return weight;
    }

    /**
     * @param weight Package weight
     */
    public void setWeight(Double weight) {
        this.weight = weight;
    }


    public Integer getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(Integer phoneType) {
        this.phoneType = phoneType;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }


    public Double getCollectOnDelivery() {
        return collectOnDelivery;
    }

    public void setCollectOnDelivery(Double collectOnDelivery) {
        this.collectOnDelivery = collectOnDelivery;
    }

    public String getCollectCurrency() {
        return collectCurrency;
    }

    public void setCollectCurrency(String collectCurrency) {
        this.collectCurrency = collectCurrency;
    }

    public Integer getPackageParts() {
        return packageParts;
    }

    public void setPackageParts(Integer packageParts) {
        this.packageParts = packageParts;
    }

    public Date getStoredUntilDate() {
        return storedUntilDate;
    }

    public void setStoredUntilDate(Date storedUntilDate) {
        this.storedUntilDate = storedUntilDate;
    }

    public Integer getStoringDays() {
        return storingDays;
    }

    public void setStoringDays(Integer storingDays) {
        this.storingDays = storingDays;
    }

    public String getCountryOrigin() {
        return countryOrigin;
    }

    public void setCountryOrigin(String countryOrigin) {
        this.countryOrigin = countryOrigin;
    }

    public String getCountryDestination() {
        return countryDestination;
    }

    public void setCountryDestination(String countryDestination) {
        this.countryDestination = countryDestination;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderStreet() {
        return senderStreet;
    }

    public void setSenderStreet(String senderStreet) {
        this.senderStreet = senderStreet;
    }

    public String getSenderMunicipality() {
        return senderMunicipality;
    }

    public void setSenderMunicipality(String senderMunicipality) {
        this.senderMunicipality = senderMunicipality;
    }

    public String getSenderHouseNumber() {
        return senderHouseNumber;
    }

    public void setSenderHouseNumber(String senderHouseNumber) {
        this.senderHouseNumber = senderHouseNumber;
    }

    public String getSenderPostcode() {
        return senderPostcode;
    }

    public void setSenderPostcode(String senderPostcode) {
        this.senderPostcode = senderPostcode;
    }

    public String getAddresseeName() {
        return addresseeName;
    }

    public void setAddresseeName(String addresseeName) {
        this.addresseeName = addresseeName;
    }

    public String getAddresseeStreet() {
        return addresseeStreet;
    }

    public void setAddresseeStreet(String addresseeStreet) {
        this.addresseeStreet = addresseeStreet;
    }

    public String getAddresseeMunicipality() {
        return addresseeMunicipality;
    }

    public void setAddresseeMunicipality(String addresseeMunicipality) {
        this.addresseeMunicipality = addresseeMunicipality;
    }

    public String getAddresseeHouseNumber() {
        return addresseeHouseNumber;
    }

    public void setAddresseeHouseNumber(String addresseeHouseNumber) {
        this.addresseeHouseNumber = addresseeHouseNumber;
    }

    public String getAddresseePostcode() {
        return addresseePostcode;
    }

    public void setAddresseePostcode(String addresseePostcode) {
        this.addresseePostcode = addresseePostcode;
    }

    public String getAddresseePhoneNumber() {
        return addresseePhoneNumber;
    }

    public void setAddresseePhoneNumber(String addresseePhoneNumber) {
        this.addresseePhoneNumber = addresseePhoneNumber;
    }

    public String getAddresseeEmail() {
        return addresseeEmail;
    }

    public void setAddresseeEmail(String addresseeEmail) {
        this.addresseeEmail = addresseeEmail;
    }

    public String getAddresseeEmailCustomerCard() {
        return addresseeEmailCustomerCard;
    }

    public void setAddresseeEmailCustomerCard(String addresseeEmailCustomerCard) {
        this.addresseeEmailCustomerCard = addresseeEmailCustomerCard;
    }

    public String getAddresseeGeneratedId() {
        return addresseeGeneratedId;
    }

    public void setAddresseeGeneratedId(String addresseeGeneratedId) {
        this.addresseeGeneratedId = addresseeGeneratedId;
    }

    public String getDeliveryPostCode() {
        return deliveryPostCode;
    }

    public void setDeliveryPostCode(String deliveryPostCode) {
        this.deliveryPostCode = deliveryPostCode;
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getDeliveryHourFrom() {
        return deliveryHourFrom;
    }

    public void setDeliveryHourFrom(String deliveryHourFrom) {
        this.deliveryHourFrom = deliveryHourFrom;
    }

    public String getDeliveryHourTo() {
        return deliveryHourTo;
    }

    public void setDeliveryHourTo(String deliveryHourTo) {
        this.deliveryHourTo = deliveryHourTo;
    }

    /**
     * @return Date of package creation
     */
    @Override
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * @param createDate Date of package creation
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * @return Flag saying if package is active
     */
    public boolean isActive() {
        return isActive;
    }

    /**
     * @param isActive Flag saying if package is active
     */
    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    /**
     * @return Name of the package
     */
    public String getName() {
        return name;
    }

    /**
     * @param name Name of the package
     */
    public void setName(String name) {
        this.name = name;
        // Same rule as setBarcode: nameFilter is rebuilt on every rename and becomes empty for a
        // null name.
        if (name != null)
            nameFilter = StringUtils.normalize(name.toUpperCase());
        else
            nameFilter = "";
    }


    /**
     * @return Flag says whether the push notifications are enabled for this package
     */
    public boolean isPushNotificationEnabled() {
        return isPushNotificationEnabled;
    }

    /**
     * @param isPushNotificationEnabled Flag says whether the push notifications are enabled for this package
     */
    public void setPushNotificationEnabled(boolean isPushNotificationEnabled) {
        this.isPushNotificationEnabled = isPushNotificationEnabled;
    }

    /**
     * @return List of states for required package
     */
    public List<PackageState> getStateList() {
        return stateList;
    }

    /**
     * @param stateList List of states for required package
     */
    public void setStateList(List<PackageState> stateList) {
        this.stateList = stateList;
    }

    /**
     * @return true if the package has an unlock code
     */
    @SuppressWarnings("unused")
    public boolean isUnlocked() {
        // Unlike isUnlockedByBE, a code made only of whitespace counts as not unlocked.
        return !StringUtils.isNullOrWhiteSpace(unlockCode);
    }

    /**
     * @return Name of submit post office
     */
    public String getSubmitPostName() {
        return submitPostName;
    }

    /**
     * @param submitPostName Name of submit post office
     */
    public void setSubmitPostName(String submitPostName) {
        this.submitPostName = submitPostName;
    }


    public String getSubmitPostMunicipality() {
        return submitPostMunicipality;
    }

    public void setSubmitPostMunicipality(String submitPostMunicipality) {
        this.submitPostMunicipality = submitPostMunicipality;
    }

    public String getSubmitPostStreet() {
        return submitPostStreet;
    }

    public void setSubmitPostStreet(String submitPostStreet) {
        this.submitPostStreet = submitPostStreet;
    }

    public String getSubmitPostHouseNumber() {
        return submitPostHouseNumber;
    }

    public void setSubmitPostHouseNumber(String submitPostHouseNumber) {
        this.submitPostHouseNumber = submitPostHouseNumber;
    }

    /**
     * @return Phone number of submit post office
     */
    public String getSubmitPostPhone() {
        return submitPostPhone;
    }

    /**
     * @param submitPostPhone Phone number of submit post office
     */
    public void setSubmitPostPhone(String submitPostPhone) {
        this.submitPostPhone = submitPostPhone;
    }

    /**
     * @return Package icon resource ID
     */
    public int getPackageIcon() {
        return packageIcon;
    }

    /**
     * @param packageIcon Package icon resource ID
     */
    public void setPackageIcon(int packageIcon) {
        this.packageIcon = packageIcon;
    }

    /**
     * @return Current state of the package
     */
    public String getCurrentState() {
        return currentState;
    }

    /**
     * @param currentState Current state of the package
     */
    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    /**
     * @return Information about delivery
     */
    public int getDeliveryState() {
        return deliveryState;
    }

    /**
     * @param deliveryState Information about delivery
     */
    public void setDeliveryState(int deliveryState) {
        this.deliveryState = deliveryState;
    }

    /**
     * @return Date when post office received or prepared for delivery
     */
    public Date getSubmitDate() {
        return submitDate;
    }

    /**
     * @param submitDate Date when post office received or prepared for delivery
     */
    public void setSubmitDate(Date submitDate) {
        this.submitDate = submitDate;
    }

    /**
     * @return Date of package transfer
     */
    public Date getTransferDate() {
        return transferDate;
    }

    /**
     * @param transferDate Date of package transfer
     */
    public void setTransferDate(Date transferDate) {
        this.transferDate = transferDate;
    }

    public Date getDeliveryStartDate() {
        return deliveryStartDate;
    }

    /**
     * @param deliveryStartDate Date when post office started delivery
     */

    public void setDeliveryStartDate(Date deliveryStartDate) {
        this.deliveryStartDate = deliveryStartDate;
    }

    /**
     * @return Date when package was successfully delivered
     */
    public Date getDeliveredDate() {
        return deliveredDate;
    }

    /**
     * @param deliveredDate Date when package was successfully delivered
     */
    public void setDeliveredDate(Date deliveredDate) {
        this.deliveredDate = deliveredDate;
    }

    public String getSubmitPostCode() {
        return submitPostCode;
    }

    public void setSubmitPostCode(String submitPostCode) {
        this.submitPostCode = submitPostCode;
    }

    public String getStoringPostCode() {
        return storingPostCode;
    }

    public void setStoringPostCode(String storingPostCode) {
        this.storingPostCode = storingPostCode;
    }

    public String getStoringPostName() {
        return storingPostName;
    }

    public void setStoringPostName(String storingPostName) {
        this.storingPostName = storingPostName;
    }

    public String getStoringPostMunicipality() {
        return storingPostMunicipality;
    }

    public void setStoringPostMunicipality(String storingPostMunicipality) {
        this.storingPostMunicipality = storingPostMunicipality;
    }

    public String getStoringPostDistrict() {
        return storingPostDistrict;
    }

    public void setStoringPostDistrict(String storingPostDistrict) {
        this.storingPostDistrict = storingPostDistrict;
    }

    public String getStoringPostStreet() {
        return storingPostStreet;
    }

    public void setStoringPostStreet(String storingPostStreet) {
        this.storingPostStreet = storingPostStreet;
    }

    public String getStoringPostHouseNumber() {
        return storingPostHouseNumber;
    }

    public void setStoringPostHouseNumber(String storingPostHouseNumber) {
        this.storingPostHouseNumber = storingPostHouseNumber;
    }

    public String getStoringPostPhone() {
        return storingPostPhone;
    }

    public void setStoringPostPhone(String storingPostPhone) {
        this.storingPostPhone = storingPostPhone;
    }

    public boolean isSubmitPostLoaded() {
        return isSubmitPostLoaded;
    }

    public void setSubmitPostLoaded(boolean submitPostLoaded) {
        isSubmitPostLoaded = submitPostLoaded;
    }

    public boolean isStoringPostLoaded() {
        return isStoringPostLoaded;
    }

    public void setStoringPostLoaded(boolean storingPostLoaded) {
        isStoringPostLoaded = storingPostLoaded;
    }

    public OpenMinutes getStoringPostOpenMinutes() {
        return storingPostOpenMinutes;
    }

    public void setStoringPostOpenMinutes(OpenMinutes storingPostOpenMinutes) {
        this.storingPostOpenMinutes = storingPostOpenMinutes;
    }

    public PostOfficeType getStoringPostOfficeType() {
        return storingPostOfficeType;
    }

    public void setStoringPostOfficeType(PostOfficeType storingPostOfficeType) {
        this.storingPostOfficeType = storingPostOfficeType;
    }

    public String getStoringPostSpecificationPlace() {
        return storingPostSpecificationPlace;
    }

    public void setStoringPostSpecificationPlace(String storingPostSpecificationPlace) {
        this.storingPostSpecificationPlace = storingPostSpecificationPlace;
    }

    @Override
    public Date getLastStateDate() {
        return lastStateDate;
    }

    public void setLastStateDate(Date lastStateDate) {
        this.lastStateDate = lastStateDate;
    }

    /**
     * @return Date when last update for package was invoked
     */
    @Override
    public Date getLastUpdate() {
        return lastUpdate;
    }

    /**
     * @param lastUpdate Date when last update for package was invoked
     */
    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * @return State of the package load
     */
    public int getLoadState() {
        return loadState;
    }

    /**
     * @param loadState State of the package load
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public boolean isDeliveryMissed() {
        return isDeliveryMissed;
    }

    public void setDeliveryMissed(boolean deliveryMissed) {
        isDeliveryMissed = deliveryMissed;
    }

    public boolean isEvaluated() {
        return isEvaluated;
    }

    public void setEvaluated(boolean evaluated) {
        isEvaluated = evaluated;
    }

    public boolean isUnarchived() {
        return isUnarchived;
    }

    public void setUnarchived(boolean unarchived) {
        isUnarchived = unarchived;
    }

    public boolean isDirty() {
        return isDirty;
    }

    public void setDirty(boolean dirty) {
        isDirty = dirty;
    }

    public boolean isSeen() {
        return isSeen;
    }

    public void setSeen(boolean seen) {
        isSeen = seen;
    }

    public boolean isCanChangeDelivery() {
        return canChangeDelivery;
    }

    public void setCanChangeDelivery(boolean canChangeDelivery) {
        this.canChangeDelivery = canChangeDelivery;
    }

    /**
     * @return Unlocking method for package
     */
    public Integer getUnlockMethod() {
        return unlockMethod;
    }

    /**
     * @param unlockMethod Unlocking method for package
     */
    public void setUnlockMethod(Integer unlockMethod) {
        this.unlockMethod = unlockMethod;
    }


    /**
     * @return Dimension type
     */
    public String getDimensionType() {
        return dimensionType;
    }

    /**
     * @param dimensionType Dimension type
     */
    public void setDimensionType(String dimensionType) {
        this.dimensionType = dimensionType;
    }


    public void setZkvStatus(Integer zkvStatus) {
        this.zkvStatus = zkvStatus;
    }

    public Integer getZkvStatus() {
        return zkvStatus;
    }

    public void setZkvCode(String zkvCode) {
        this.zkvCode = zkvCode;
    }

    public String getZkvCode() {
        return zkvCode;
    }

    public void setZkvContact(String zkvContact) {
        this.zkvContact = zkvContact;
    }

    public String getZkvContact() {
        return zkvContact;
    }

    public boolean isDzdResult() {
        return dzdResult;
    }

    public void setDzdResult(boolean dzdResult) {
        this.dzdResult = dzdResult;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public boolean isZdoResult() {
        return zdoResult;
    }

    public void setZdoResult(boolean zdoResult) {
        this.zdoResult = zdoResult;
    }

    public Integer getZdoReason() {
        return zdoReason;
    }

    public void setZdoReason(Integer zdoReason) {
        this.zdoReason = zdoReason;
    }

    public boolean isCustomsInformation() {
        return customsInformation;
    }

    public void setCustomsInformation(boolean customsInformation) {
        this.customsInformation = customsInformation;
    }

    public String getCustomsFormLink() {
        return customsFormLink;
    }

    public void setCustomsFormLink(String customsFormLink) {
        this.customsFormLink = customsFormLink;
    }

    public Double getCustomsTotal() {
        return customsTotal;
    }

    public void setCustomsTotal(Double customsTotal) {
        this.customsTotal = customsTotal;
    }

    public ArrayList<PackageCustomsFee> getCustomsFees() {
        return customsFees;
    }

    public void setCustomsFees(ArrayList<PackageCustomsFee> customsFees) {
        this.customsFees = customsFees;
    }

    public void setCanBeUnlocked(boolean canBeUnlocked) {
        this.canBeUnlocked = canBeUnlocked;
    }

    public void setUnlockedByPIN(boolean unlockedByPIN) {
        this.unlockedByPIN = unlockedByPIN;
    }

    public boolean isUnlockedByPIN() {
        return unlockedByPIN;
    }

    /**
     * @param unlockCode Unlock code for package if unlocked
     */
    public void setUnlockCode(String unlockCode) {
        this.unlockCode = unlockCode;
    }

    /**
     * @return Unlock code for package if unlocked
     */
    public String getUnlockCode() {
        return unlockCode;
    }

    public void setShowLinkPaymentInformation(boolean showLinkPaymentInformation) {
        this.showLinkPaymentInformation = showLinkPaymentInformation;
    }

    public boolean isShowLinkPaymentInformation() {
        return showLinkPaymentInformation;
    }

    public void setLinkPaymentInformationCS(String linkPaymentInformationCS) {
        this.linkPaymentInformationCS = linkPaymentInformationCS;
    }

    public String getLinkPaymentInformationCS() {
        return linkPaymentInformationCS;
    }

    public void setLinkPaymentInformationEN(String linkPaymentInformationEN) {
        this.linkPaymentInformationEN = linkPaymentInformationEN;
    }

    public String getLinkPaymentInformationEN() {
        return linkPaymentInformationEN;
    }
}
