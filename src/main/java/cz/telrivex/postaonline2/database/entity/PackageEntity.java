/*
 * Maps one tracked package to a row of the package table through ORMLite and converts it to and
 * from the PackageItem model. Plain columns are bound through the FIELD_ constants. Shipment
 * states and customs fees live in child tables and are reached through two foreign collections
 * whose rows point back to this package. convertToPackage reads this object, its child rows and up
 * to two post office records, looked up by postcode, into a new PackageItem. updateWithPackage
 * goes the other way: it copies an item onto this object in memory, deletes and recreates the
 * state and customs fee rows, and does not write the package row itself.
 */
package cz.telrivex.postaonline2.database.entity;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PackageCustomsFeeDao;
import cz.telrivex.postaonline2.database.dao.PackageDao;
import cz.telrivex.postaonline2.database.dao.PackageStateDao;
import cz.telrivex.postaonline2.database.dao.PostOfficeDao;
import cz.telrivex.postaonline2.infrastructure.PackageLoadStateHelper;
import cz.telrivex.postaonline2.model.PackageCustomsFee;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.model.PackageState;
import cz.telrivex.postaonline2.utils.Objects;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.PostOfficeType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The annotation ties the entity to the table named by TABLE_NAME and makes ORMLite build a
 * PackageDao, not a generic DAO, whenever a DAO for this class is requested.
 */
@DatabaseTable(tableName = PackageEntity.TABLE_NAME, daoClass = PackageDao.class)
public class PackageEntity {

    /**
     * These strings are the SQL column names. Several differ from the Java field names, so queries
     * and where-clauses must use the constants, because a name built from a field would not match
     * the schema.
     */
    public static final String TABLE_NAME = "package";
    public static final String FIELD_ID = "_id";
    public static final String FIELD_ZDO_RESULT = "zdo_result";
    public static final String FIELD_ZDO_REASON = "zdo_reason";
    public static final String FIELD_PICKUP = "pickup_id";
    public static final String FIELD_BARCODE = "barcode";
    public static final String FIELD_PACKAGE_TYPE = "package_type";
    public static final String FIELD_WEIGHT = "weight";
    public static final String FIELD_PHONE_TYPE = "phone_type";
    public static final String FIELD_PHONE_NAME = "phone_name";
    public static final String FIELD_PHONE_NUMBER = "phone_number";
    public static final String FIELD_COLLECT_ON_DELIVERY = "collect_on_delivery";
    public static final String FIELD_PACKAGE_PARTS = "package_parts";
    public static final String FIELD_STORED_UNTIL_DATE = "stored_until_date";
    public static final String FIELD_COUNTRY_ORIGIN = "country_origin";
    public static final String FIELD_COUNTRY_DESTINATION = "country_destination";
    public static final String FIELD_SENDER_NAME = "sender_name";
    public static final String FIELD_SENDER_STREET = "sender_street";
    public static final String FIELD_SENDER_MUNICIPALITY = "sender_municipality";
    public static final String FIELD_SENDER_HOUSE_NUMBER = "sender_house_number";
    public static final String FIELD_SENDER_POSTCODE = "sender_postcode";
    public static final String FIELD_ADDRESSEE_NAME = "addressee_name";
    public static final String FIELD_ADDRESSEE_STREET = "addressee_street";
    public static final String FIELD_ADDRESSEE_MUNICIPALITY = "addressee_municipality";
    public static final String FIELD_ADDRESSEE_HOUSE_NUMBER = "addressee_house_number";
    public static final String FIELD_ADDRESSEE_POSTCODE = "addressee_postcode";
    public static final String FIELD_ADDRESSEE_PHONE_NUMBER = "addressee_phone_number";
    public static final String FIELD_ADDRESSEE_EMAIL = "addressee_email";
    public static final String FIELD_ADDRESSEE_EMAIL_CUSTOMER_CARD = "addressee_email_customer_card";
    public static final String FIELD_ADDRESSEE_GENERATED_ID = "addressee_generated_id";
    public static final String FIELD_DELIVERY_POST = "delivery_post";
    public static final String FIELD_DELIVERY_DATE = "delivery_date";
    /**
     * The delivery hour columns carry a suffix that the field names lack. Any raw query on these
     * two fields must go through the constants.
     */
    public static final String FIELD_DELIVERY_HOUR_FROM = "delivery_hour_from_2";
    public static final String FIELD_DELIVERY_HOUR_TO = "delivery_hour_to_2";
    public static final String FIELD_CREATE_DATE = "create_date";
    public static final String FIELD_LAST_UPDATE = "last_update";
    public static final String FIELD_COLLECT_CURRENCY = "collect_currency";
    public static final String FIELD_STORING_DAYS = "storing_days";
    public static final String FIELD_IS_ACTIVE = "active";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_IS_PUSH_NOTIFICATION_ENABLED = "is_push_notification_enabled";
    public static final String FIELD_IS_DIRTY = "is_dirty";
    public static final String FIELD_IS_EVALUATED = "is_evaluated";
    public static final String FIELD_IS_UNARCHIVED = "is_unarchived";
    public static final String FIELD_IS_SEEN = "is_seen";
    public static final String FIELD_IS_UNLOCKED = "is_unlocked";
    public static final String FIELD_CAN_BE_UNLOCKED = "can_be_unlocked";
    public static final String FIELD_PACKAGE_ICON = "package_icon";
    public static final String FIELD_LAST_STATE_DATE = "last_state_date";
    public static final String FIELD_LAST_THIRD_STATE = "last_third_state";
    public static final String FIELD_CURRENT_STATE = "current_state";
    public static final String FIELD_DELIVERY_STATE = "delivery_state";
    public static final String FIELD_SUBMIT_POST_CODE = "submit_post_code";
    public static final String FIELD_STORING_POST_CODE = "storing_post_code";
    public static final String FIELD_DELIVERED_DATE = "delivered_date";
    public static final String FIELD_SUBMIT_DATE = "submit_date";
    public static final String FIELD_TRANSFER_DATE = "transfer_date";
    public static final String FIELD_IS_DELIVERY_MISSED = "delivery_missed";
    public static final String FIELD_DELIVERY_START_DATE = "delivery_start_date";
    public static final String FIELD_UNLOCKED_BY_PIN = "unlocked_by_pin";
    public static final String FIELD_UNLOCK_CODE = "unlock_code";
    public static final String FIELD_LOAD_STATE = "load_state";
    public static final String FIELD_CAN_CHANGE_DELIVERY = "can_change_delivery";
    public static final String FIELD_UNLOCK_METHOD = "unlock_method";
    public static final String FIELD_DIMENSION_TYPE = "dimension_type";
    public static final String FIELD_ZKV_STATUS = "zkv_status";
    public static final String FIELD_ZKV_CONTACT = "zkv_contact";
    /**
     * As with the delivery hours, the zkv code column name has a suffix that the field name does
     * not, so queries must use this constant.
     */
    public static final String FIELD_ZKV_CODE = "zkv_code_2";
    public static final String FIELD_DZD_RESULT = "dzd_result";
    public static final String FIELD_DELIVERY_TYPE = "delivery_type";
    public static final String FIELD_CUSTOMS_INFORMATION = "customs_information";
    public static final String FIELD_CUSTOMS_FORM_LINK = "customs_form_link";
    public static final String FIELD_CUSTOMS_TOTAL = "customs_total";
    public static final String FIELD_SHOW_LINK_PAYMENT_INFORMATION = "show_link_payment_information";
    /**
     * These two column names are in camel case, unlike the rest, and are used as written as SQL
     * column names.
     */
    public static final String FIELD_LINK_PAYMENT_INFORMATION_CS = "linkPaymentInformationCS";
    public static final String FIELD_LINK_PAYMENT_INFORMATION_EN = "linkPaymentInformationEN";

    /**
     * The primary key is assigned by the database when the row is first created. On an object
     * built with the constructor it stays 0 until then, and convertToPackage copies that 0 into
     * the item as is.
     */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int id;

    /**
     * This foreign reference is stored as the pickup's id in the pickup_id column. Without
     * auto-refresh, ORMLite fills only the id of the referenced object on read, and the id is all
     * that convertToPackage reads from it.
     */
    @DatabaseField(columnName = FIELD_PICKUP, foreign = true)
    private PickupEntity pickup;

    /**
     * The index lets lookups by barcode avoid a full table scan. The value is overwritten from the
     * item on every updateWithPackage call.
     */
    @DatabaseField(columnName = FIELD_BARCODE, index = true)
    private String barcode;

    /**
     * A new entity starts active until a caller changes it. convertToPackage passes the flag to
     * the item unchanged.
     */
    @DatabaseField(columnName = FIELD_IS_ACTIVE)
    private boolean isActive = true;

    /**
     * This holds a display name that updateWithPackage only replaces when the incoming name has
     * visible text, so a stored name survives updates that carry none.
     */
    @DatabaseField(columnName = FIELD_NAME)
    private String name;

    @DatabaseField(columnName = FIELD_IS_PUSH_NOTIFICATION_ENABLED)
    private boolean isPushNotificationEnabled = false;

    /**
     * This flag is copied in both directions unchanged: from the item in updateWithPackage and
     * back to the item in convertToPackage.
     */
    @DatabaseField(columnName = FIELD_IS_DIRTY)
    private boolean isDirty = false;

    @DatabaseField(columnName = FIELD_IS_EVALUATED)
    private boolean isEvaluated = false;

    @DatabaseField(columnName = FIELD_IS_UNARCHIVED)
    private boolean isUnarchived = false;

    /**
     * Within this class the flag is only ever cleared. updateWithPackage sets it to false when the
     * number of incoming states differs from the number stored before the update.
     */
    @DatabaseField(columnName = FIELD_IS_SEEN)
    private boolean isSeen = false;

    /**
     * This flag gates unlockMethod in convertToPackage, where the method is passed on only while
     * this is true. updateWithPackage does not assign it, so it changes only through setUnlocked.
     */
    @DatabaseField(columnName = FIELD_IS_UNLOCKED)
    private boolean isUnlocked;

    /**
     * This flag is written through a private setter, which only updateWithPackage calls, using the
     * item's canBeUnlocked field.
     */
    @DatabaseField(columnName = FIELD_CAN_BE_UNLOCKED)
    private boolean canBeUnlocked;

    /**
     * The icon is kept as a plain int and copied in both directions without interpretation.
     */
    @DatabaseField(columnName = FIELD_PACKAGE_ICON)
    private int packageIcon;

    /**
     * DATE_LONG stores the date as epoch milliseconds in an integer column, so ordering by this
     * column orders by time. The other Date fields marked DATE_LONG use the same mapping.
     */
    @DatabaseField(columnName = FIELD_CREATE_DATE, dataType = DataType.DATE_LONG)
    private Date createDate;

    @DatabaseField(columnName = FIELD_LAST_UPDATE, dataType = DataType.DATE_LONG)
    private Date lastUpdate;

    @DatabaseField(columnName = FIELD_LAST_STATE_DATE, dataType = DataType.DATE_LONG)
    private Date lastStateDate;

    /**
     * This string is copied from the item by neither conversion method, so it changes only through
     * its own setter.
     */
    @DatabaseField(columnName = FIELD_LAST_THIRD_STATE)
    private String lastThirdState;

    @DatabaseField(columnName = FIELD_COUNTRY_ORIGIN)
    private String countryOrigin;

    @DatabaseField(columnName = FIELD_COUNTRY_DESTINATION)
    private String countryDestination;

    @DatabaseField(columnName = FIELD_SENDER_NAME)
    private String senderName;

    @DatabaseField(columnName = FIELD_SENDER_STREET)
    private String senderStreet;

    @DatabaseField(columnName = FIELD_SENDER_MUNICIPALITY)
    private String senderMunicipality;

    @DatabaseField(columnName = FIELD_SENDER_HOUSE_NUMBER)
    private String senderHouseNumber;

    @DatabaseField(columnName = FIELD_SENDER_POSTCODE)
    private String senderPostcode;

    @DatabaseField(columnName = FIELD_ADDRESSEE_NAME)
    private String addresseeName;

    @DatabaseField(columnName = FIELD_ADDRESSEE_STREET)
    private String addresseeStreet;

    @DatabaseField(columnName = FIELD_ADDRESSEE_MUNICIPALITY)
    private String addresseeMunicipality;

    @DatabaseField(columnName = FIELD_ADDRESSEE_HOUSE_NUMBER)
    private String addresseeHouseNumber;

    @DatabaseField(columnName = FIELD_ADDRESSEE_POSTCODE)
    private String addresseePostcode;

    @DatabaseField(columnName = FIELD_ADDRESSEE_PHONE_NUMBER)
    private String addresseePhoneNumber;

    @DatabaseField(columnName = FIELD_ADDRESSEE_EMAIL)
    private String addresseeEmail;

    @DatabaseField(columnName = FIELD_ADDRESSEE_EMAIL_CUSTOMER_CARD)
    private String addresseeEmailCustomerCard;

    @DatabaseField(columnName = FIELD_ADDRESSEE_GENERATED_ID)
    private String addresseeGeneratedId;

    /**
     * The column is named delivery_post, but the model calls the same value the delivery post
     * code: convertToPackage maps it to setDeliveryPostCode, and updateWithPackage reads it back
     * from getDeliveryPostCode.
     */
    @DatabaseField(columnName = FIELD_DELIVERY_POST)
    private String deliveryPost;

    @DatabaseField(columnName = FIELD_DELIVERY_DATE, dataType = DataType.DATE_LONG)
    private Date deliveryDate;

    @DatabaseField(columnName = FIELD_DELIVERY_HOUR_FROM)
    private String deliveryHourFrom;

    @DatabaseField(columnName = FIELD_DELIVERY_HOUR_TO)
    private String deliveryHourTo;

    /**
     * This is a lazy collection of state rows that point back to this package. ORMLite sets it
     * when the entity is read from the database, but it is null on an object built with the
     * constructor. That is why updateWithPackage installs an empty one first. The field name is
     * passed as the string "states" to getEmptyForeignCollection, so renaming this field breaks
     * that call.
     */
    @ForeignCollectionField
    private ForeignCollection<PackageStateEntity> states;

    /**
     * This collection of customs fee rows is loaded the same way as states. convertToPackage
     * converts each row, and updateWithPackage deletes and recreates the rows rather than editing
     * them.
     */
    @ForeignCollectionField
    private ForeignCollection<PackageCustomsFeeEntity> customsFees;

    @DatabaseField(columnName = FIELD_CURRENT_STATE)
    private String currentState;

    /**
     * The delivery state is an int with no default set here, so a new entity holds 0 until
     * updateWithPackage copies the item's value.
     */
    @DatabaseField(columnName = FIELD_DELIVERY_STATE)
    private int deliveryState;

    /**
     * This postcode and the storing one below are the keys convertToPackage uses to look up post
     * office records. A null code skips the lookup, so no office details reach the item.
     */
    @DatabaseField(columnName = FIELD_SUBMIT_POST_CODE)
    private String submitPostCode;

    @DatabaseField(columnName = FIELD_STORING_POST_CODE)
    private String storingPostCode;

    /**
     * The load state holds a PackageLoadStateHelper value. updateWithPackage sets
     * LOAD_STATE_LOADED only when the row is new, and convertToPackage copies it to the item as
     * is.
     */
    @DatabaseField(columnName = FIELD_LOAD_STATE)
    private int loadState;

    @DatabaseField(columnName = FIELD_DELIVERED_DATE, dataType = DataType.DATE_LONG)
    private Date deliveredDate;

    @DatabaseField(columnName = FIELD_SUBMIT_DATE, dataType = DataType.DATE_LONG)
    private Date submitDate;

    @DatabaseField(columnName = FIELD_TRANSFER_DATE, dataType = DataType.DATE_LONG)
    private Date transferDate;

    @DatabaseField(columnName = FIELD_IS_DELIVERY_MISSED)
    private boolean isDeliveryMissed;

    @DatabaseField(columnName = FIELD_DELIVERY_START_DATE, dataType = DataType.DATE_LONG)
    private Date deliveryStartDate;

    /**
     * This is boxed so that null can mean no method recorded. convertToPackage passes it on only
     * when it is non-null and the package is unlocked.
     */
    @DatabaseField(columnName = FIELD_UNLOCK_METHOD)
    private Integer unlockMethod;

    @DatabaseField(columnName = FIELD_CAN_CHANGE_DELIVERY)
    private boolean canChangeDelivery = false;

    @DatabaseField(columnName = FIELD_DIMENSION_TYPE)
    private String dimensionType;

    /**
     * The nullable Integer and Double fields below are boxed so that a missing value stays null in
     * the column instead of turning into 0.
     */
    @DatabaseField(columnName = FIELD_PACKAGE_PARTS)
    private Integer packageParts;

    @DatabaseField(columnName = FIELD_ZKV_STATUS)
    private Integer zkvStatus;

    @DatabaseField(columnName = FIELD_ZKV_CONTACT)
    private String zkvContact;

    /**
     * This code is replaced only by a non-empty incoming value, so an update that carries null or
     * "" keeps the stored code.
     */
    @DatabaseField(columnName = FIELD_ZKV_CODE)
    private String zkvCode;

    @DatabaseField(columnName = FIELD_DZD_RESULT)
    private boolean dzdResult;

    @DatabaseField(columnName = FIELD_DELIVERY_TYPE)
    private String deliveryType;

    @DatabaseField(columnName = FIELD_ZDO_RESULT)
    private boolean zdoResult;

    @DatabaseField(columnName = FIELD_ZDO_REASON)
    private Integer zdoReason;

    /**
     * The three customs fields have private setters, so outside this class they change only
     * through updateWithPackage.
     */
    @DatabaseField(columnName = FIELD_CUSTOMS_INFORMATION)
    private boolean customsInformation;

    @DatabaseField(columnName = FIELD_CUSTOMS_FORM_LINK)
    private String customsFormLink;

    @DatabaseField(columnName = FIELD_CUSTOMS_TOTAL)
    private Double customsTotal;

    @DatabaseField(columnName = FIELD_UNLOCKED_BY_PIN)
    private boolean unlockedByPIN;

    @DatabaseField(columnName = FIELD_UNLOCK_CODE)
    private String unlockCode;

    /**
     * The column is a primitive boolean, but its setter accepts a Boolean and unboxes it, so
     * callers must pass a non-null value.
     */
    @DatabaseField(columnName = FIELD_SHOW_LINK_PAYMENT_INFORMATION)
    private boolean showLinkPaymentInformation;

    @DatabaseField(columnName = FIELD_LINK_PAYMENT_INFORMATION_CS)
    private String linkPaymentInformationCS;

    @DatabaseField(columnName = FIELD_LINK_PAYMENT_INFORMATION_EN)
    private String linkPaymentInformationEN;

    @DatabaseField(columnName = FIELD_PACKAGE_TYPE)
    private String packageType;

    @DatabaseField(columnName = FIELD_WEIGHT)
    private Double weight;

    @DatabaseField(columnName = FIELD_PHONE_TYPE)
    private Integer phoneType;

    @DatabaseField(columnName = FIELD_PHONE_NAME)
    private String phoneName;

    @DatabaseField(columnName = FIELD_PHONE_NUMBER)
    private String phoneNumber;

    @DatabaseField(columnName = FIELD_COLLECT_ON_DELIVERY)
    private Double collectOnDelivery;

    @DatabaseField(columnName = FIELD_COLLECT_CURRENCY)
    private String collectCurrency;

    @DatabaseField(columnName = FIELD_STORED_UNTIL_DATE, dataType = DataType.DATE_LONG)
    private Date storedUntilDate;

    @DatabaseField(columnName = FIELD_STORING_DAYS)
    private Integer storingDays;

    /**
     * ORMLite needs this no-argument constructor to create an instance for each row it reads.
     * Every field then keeps its declared default until the row's values are applied.
     */
    public PackageEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public PickupEntity getPickup() {
        return pickup;
    }

    public void setPickup(PickupEntity pickup) {
        this.pickup = pickup;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public Double getWeight() {
        return weight;
    }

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

    public String getDeliveryPost() {
        return deliveryPost;
    }

    public void setDeliveryPost(String deliveryPost) {
        this.deliveryPost = deliveryPost;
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

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isPushNotificationEnabled() {
        return isPushNotificationEnabled;
    }

    public void setPushNotificationEnabled(boolean isPushNotificationEnabled) {
        this.isPushNotificationEnabled = isPushNotificationEnabled;
    }

    /**
     * This returns null for an entity built with the constructor and not yet given a collection.
     * Iterating a lazy collection runs a query against the database.
     */
    public ForeignCollection<PackageStateEntity> getStates() {
        return states;
    }

    /**
     * updateWithPackage uses this to attach an empty DAO-backed collection before it replaces the
     * state rows.
     */
    public void setStates(ForeignCollection<PackageStateEntity> states) {
        this.states = states;
    }

    public boolean isUnlocked() {
        return isUnlocked;
    }

    public void setUnlocked(boolean unlocked) {
        isUnlocked = unlocked;
    }

    public int getPackageIcon() {
        return packageIcon;
    }

    public void setPackageIcon(int packageIcon) {
        this.packageIcon = packageIcon;
    }

    public String getCurrentState() {
        return currentState;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public int getDeliveryState() {
        return deliveryState;
    }

    public void setDeliveryState(int deliveryState) {
        this.deliveryState = deliveryState;
    }

    public Date getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(Date submitDate) {
        this.submitDate = submitDate;
    }

    public Date getTransferDate() {
        return transferDate;
    }

    public void setTransferDate(Date transferDate) {
        this.transferDate = transferDate;
    }

    public Date getDeliveryStartDate() {
        return deliveryStartDate;
    }

    public void setDeliveryStartDate(Date deliveryStartDate) {
        this.deliveryStartDate = deliveryStartDate;
    }

    public Date getDeliveredDate() {
        return deliveredDate;
    }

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

    public boolean isDirty() {
        return isDirty;
    }

    public void setDirty(boolean dirty) {
        isDirty = dirty;
    }

    public Date getLastStateDate() {
        return lastStateDate;
    }

    public void setLastStateDate(Date lastStateDate) {
        this.lastStateDate = lastStateDate;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public int getLoadState() {
        return loadState;
    }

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

    public Integer getUnlockMethod() {
        return unlockMethod;
    }

    public void setUnlockMethod(Integer unlockMethod) {
        this.unlockMethod = unlockMethod;
    }

    public String getDimensionType() {
        return dimensionType;
    }

    public void setDimensionType(String dimensionType) {
        this.dimensionType = dimensionType;
    }

    public void setZkvStatus(Integer zkvStatus) {
        this.zkvStatus = zkvStatus;
    }

    public Integer getZkvStatus() {
        return zkvStatus;
    }

    public void setZkvContact(String zkvContact) {
        this.zkvContact = zkvContact;
    }

    public String getZkvContact() {
        return zkvContact;
    }

    public void setZkvCode(String zkvCode) {
        this.zkvCode = zkvCode;
    }

    public String getZkvCode() {
        return zkvCode;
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

    /**
     * This setter is private because the customs values are meant to arrive only through
     * updateWithPackage. The form link and total setters below follow the same rule.
     */
    private void setCustomsInformation(boolean customsInformation) {
        this.customsInformation = customsInformation;
    }

    public boolean isCustomsInformation() {
        return customsInformation;
    }

    private void setCustomsFormLink(String customsFormLink) {
        this.customsFormLink = customsFormLink;
    }

    public String getCustomsFormLink() {
        return customsFormLink;
    }

    private void setCustomsTotal(Double customsTotal) {
        this.customsTotal = customsTotal;
    }

    public Double getCustomsTotal() {
        return customsTotal;
    }

    /**
     * The returned collection is lazy, so iterating it in convertToPackage queries the fee rows
     * for this package.
     */
    public ForeignCollection<PackageCustomsFeeEntity> getCustomsFees() {
        return customsFees;
    }

    public void setCustomsFees(ForeignCollection<PackageCustomsFeeEntity> customsFees) {
        this.customsFees = customsFees;
    }

    public void setUnlockCode(String unlockCode) {
        this.unlockCode = unlockCode;
    }

    public String getUnlockCode() {
        return unlockCode;
    }

    public void setUnlockedByPIN(boolean unlockedByPIN) {
        this.unlockedByPIN = unlockedByPIN;
    }

    public boolean isUnlockedByPIN() {
        return unlockedByPIN;
    }

    /**
     * The setter is private, and only updateWithPackage calls it.
     */
    private void setCanBeUnlocked(boolean canBeUnlocked) {
        this.canBeUnlocked = canBeUnlocked;
    }

    public boolean isCanBeUnlocked() {
        return canBeUnlocked;
    }

    /**
     * The Boolean parameter is unboxed into a primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setShowLinkPaymentInformation(Boolean showLinkPaymentInformation) {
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

    /**
     * This builds a new PackageItem from this entity's fields, then fills in the converted state
     * and customs fee lists from the child tables. It then adds details of the submit and storing
     * post offices when their postcodes resolve to a record. The SQLException can come from the
     * post office lookups or from iterating the lazy child collections. Each call can run up to
     * two post office queries plus the child collection reads, so it is not free to call in a
     * loop.
     */
    public PackageItem convertToPackage(PostOfficeDao postOfficeDao) throws SQLException {

        // The default locale is read once here and decides later which language of the storing
        // office's place description is copied.
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();

        PackageItem packageItem = new PackageItem();
        packageItem.setId(getId());
        // The item gets a null pickup id when no pickup is linked, not 0. Only the id of the
        // referenced pickup is read, so the pickup object does not need to be fully loaded.
        packageItem.setPickupId(getPickup() != null ? getPickup().getId() : null);
        packageItem.setBarcode(getBarcode());
        packageItem.setActive(isActive());
        packageItem.setLoadState(getLoadState());
        packageItem.setName(getName());
        packageItem.setPushNotificationEnabled(isPushNotificationEnabled());
        packageItem.setDirty(isDirty());
        packageItem.setEvaluated(isEvaluated());
        packageItem.setUnarchived(isUnarchived());
        packageItem.setSeen(isSeen());
        packageItem.setCreateDate(getCreateDate());
        packageItem.setLastStateDate(getLastStateDate());
        packageItem.setLastUpdate(getLastUpdate());
        packageItem.setPackageType(getPackageType());
        packageItem.setWeight(getWeight());
        packageItem.setPhoneType(getPhoneType());
        packageItem.setPhoneName(getPhoneName());
        packageItem.setPhoneNumber(getPhoneNumber());
        packageItem.setCollectOnDelivery(getCollectOnDelivery());
        packageItem.setCollectCurrency(getCollectCurrency());
        packageItem.setPackageParts(getPackageParts());
        packageItem.setStoredUntilDate(getStoredUntilDate());
        packageItem.setStoringDays(getStoringDays());
        packageItem.setCountryOrigin(getCountryOrigin());
        packageItem.setCountryDestination(getCountryDestination());
        packageItem.setSenderName(getSenderName());
        packageItem.setSenderStreet(getSenderStreet());
        packageItem.setSenderMunicipality(getSenderMunicipality());
        packageItem.setSenderHouseNumber(getSenderHouseNumber());
        packageItem.setSenderPostcode(getSenderPostcode());
        packageItem.setAddresseeName(getAddresseeName());
        packageItem.setAddresseeStreet(getAddresseeStreet());
        packageItem.setAddresseeMunicipality(getAddresseeMunicipality());
        packageItem.setAddresseeHouseNumber(getAddresseeHouseNumber());
        packageItem.setAddresseePostcode(getAddresseePostcode());
        packageItem.setAddresseePhoneNumber(getAddresseePhoneNumber());
        packageItem.setAddresseeEmail(getAddresseeEmail());
        packageItem.setAddresseeEmailCustomerCard(getAddresseeEmailCustomerCard());
        packageItem.setAddresseeGeneratedId(getAddresseeGeneratedId());
        packageItem.setDeliveryPostCode(getDeliveryPost());
        packageItem.setDeliveryDate(getDeliveryDate());
        packageItem.setDeliveryHourFrom(getDeliveryHourFrom());
        packageItem.setDeliveryHourTo(getDeliveryHourTo());
        packageItem.setPackageIcon(getPackageIcon());
        packageItem.setCurrentState(getCurrentState());
        packageItem.setDeliveryState(getDeliveryState());
        packageItem.setDeliveryMissed(isDeliveryMissed());
        packageItem.setSubmitPostCode(getSubmitPostCode());
        packageItem.setStoringPostCode(getStoringPostCode());
        packageItem.setSubmitDate(getSubmitDate());
        packageItem.setTransferDate(getTransferDate());
        packageItem.setDeliveryStartDate(getDeliveryStartDate());
        packageItem.setDeliveredDate(getDeliveredDate());
        packageItem.setCanChangeDelivery(isCanChangeDelivery());
        // The state list is created empty up front and filled later from the states collection. An
        // entity without a states collection therefore still yields an empty list, never null.
        packageItem.setStateList(new ArrayList<PackageState>());
        // This reads the field directly, which gives the same value as getDimensionType.
        packageItem.setDimensionType(dimensionType);
        packageItem.setZkvStatus(getZkvStatus());
        packageItem.setZkvContact(getZkvContact());
        packageItem.setZkvCode(getZkvCode());
        packageItem.setDzdResult(isDzdResult());
        packageItem.setDeliveryType(getDeliveryType());
        packageItem.setZdoResult(isZdoResult());
        packageItem.setZdoReason(getZdoReason());

        packageItem.setCustomsInformation(isCustomsInformation());
        packageItem.setCustomsFormLink(getCustomsFormLink());
        packageItem.setCustomsTotal(getCustomsTotal());
        // Each stored fee row is converted by the fee entity itself, in the order the lazy
        // collection returns them.
        ArrayList<PackageCustomsFee> customsFeeList = new ArrayList<>();
        for (PackageCustomsFeeEntity entity : getCustomsFees()) {
            customsFeeList.add(entity.convertToPackageCustomsFee());
        }
        packageItem.setCustomsFees(customsFeeList);

        // The unlock flags and code are copied unconditionally, unlike unlockMethod below.
        packageItem.setCanBeUnlocked(isCanBeUnlocked());
        packageItem.setUnlockedByPIN(isUnlockedByPIN());
        packageItem.setUnlockCode(getUnlockCode());

        // The unlock method is passed on only for an unlocked package with a recorded method. For
        // example, isUnlocked false with unlockMethod 2 leaves the item's unlock method at its own
        // default.
        if (isUnlocked && unlockMethod != null) {
            packageItem.setUnlockMethod(unlockMethod);
        }

        // This guard covers an entity that has no states collection attached. Each state row is
        // converted and appended in the order the collection yields it.
        if (getStates() != null) {
            for (PackageStateEntity packageStateEntity : getStates()) {
                PackageState state = packageStateEntity.convertToState();
                packageItem.getStateList().add(state);
            }
        }

        // Both offices are resolved by postcode through the post office DAO. A postcode with no
        // matching record leaves the reference null, and the item then keeps its loaded flag at
        // its default.
        PostOfficeEntity submitPostOffice = null;
        PostOfficeEntity storingPostOffice = null;
        if (getSubmitPostCode() != null) {
            submitPostOffice = postOfficeDao.findPostOfficeByPostcode(getSubmitPostCode());
        }
        if (getStoringPostCode() != null) {
            storingPostOffice = postOfficeDao.findPostOfficeByPostcode(getStoringPostCode());
        }
        // The submit office contributes name, address and phone. The loaded flag is set only when
        // a record was found.
        if (submitPostOffice != null) {
            packageItem.setSubmitPostLoaded(true);
            packageItem.setSubmitPostName(submitPostOffice.getName());
            packageItem.setSubmitPostMunicipality(submitPostOffice.getMunicipality());
            packageItem.setSubmitPostStreet(submitPostOffice.getStreet());
            packageItem.setSubmitPostHouseNumber(submitPostOffice.getHouseNumber());
            packageItem.setSubmitPostPhone(submitPostOffice.getPhone());
        }
        // The storing office contributes more than the submit office: district, opening minutes,
        // office type and a place description as well.
        if (storingPostOffice != null) {
            packageItem.setStoringPostLoaded(true);
            packageItem.setStoringPostName(storingPostOffice.getName());
            packageItem.setStoringPostMunicipality(storingPostOffice.getMunicipality());
            packageItem.setStoringPostDistrict(storingPostOffice.getDistrict());
            packageItem.setStoringPostStreet(storingPostOffice.getStreet());
            packageItem.setStoringPostHouseNumber(storingPostOffice.getHouseNumber());
            packageItem.setStoringPostPhone(storingPostOffice.getPhone());
            packageItem.setStoringPostOpenMinutes(storingPostOffice.getOpenMinutes());
            // The stored office type is an int that PostOfficeType.fromInt converts to the enum
            // the item expects.
            packageItem.setStoringPostOfficeType(PostOfficeType.fromInt(storingPostOffice.getOfficeType()));
            // Only the language part of the locale is compared. For example, a default locale of
            // cs_CZ gives "cs" and selects the Czech text, while en_US or de_DE both fall back to
            // the English text.
            if(Objects.equals(lang, "cs")) {
                packageItem.setStoringPostSpecificationPlace(storingPostOffice.getSpecificationPlaceCs());
            } else {
                packageItem.setStoringPostSpecificationPlace(storingPostOffice.getSpecificationPlaceEn());
            }
        }

        // The payment link flag and both language versions of the link are copied as stored.
        // Choosing between them by language is left to the item's users.
        packageItem.setShowLinkPaymentInformation(isShowLinkPaymentInformation());
        packageItem.setLinkPaymentInformationCS(getLinkPaymentInformationCS());
        packageItem.setLinkPaymentInformationEN(getLinkPaymentInformationEN());

        return packageItem;
    }

    /**
     * This copies the item onto this entity's fields and replaces the stored state and customs fee
     * rows with the item's lists. The package row's own columns change only in memory, since no
     * update of this entity is issued here, so the caller must save it for them to persist. The
     * child rows are written with a reference to this object, so it should already have its
     * database id for them to point at the right package. The active and alreadyInDatabase
     * arguments decide the active flag and whether the load state is reset.
     */
    public void updateWithPackage(DatabaseHelper databaseHelper, PackageItem item, boolean active, boolean alreadyInDatabase) throws SQLException {
        // The package DAO is used here only to create an empty foreign collection. The state DAO
        // deletes and writes the state rows.
        PackageDao packageDao = databaseHelper.getPackageDao();
        PackageStateDao packageStateDao = databaseHelper.getPackageStateDao();

        // A blank incoming name leaves the stored name unchanged. For example, a stored name
        // "Shoes" with an item name of "  " or null stays "Shoes", while "Books" replaces it.
        if (!StringUtils.isNullOrWhiteSpace(item.getName())) {
            setName(item.getName());
        }
        // Unlike the name, the barcode is overwritten even when the item's barcode is null.
        setBarcode(item.getBarcode());
        // The active flag is taken from the active argument, not from the item, so the caller
        // decides whether the package stays active.
        setActive(active);
        // The load state is forced to LOAD_STATE_LOADED only for packages not yet stored. For an existing row the
        // stored load state is kept, because the item's value is never copied here.
        if (!alreadyInDatabase)
            setLoadState(PackageLoadStateHelper.LOAD_STATE_LOADED);
        // The fields from here down are copied straight from the item, so a null in the item
        // clears the stored value.
        setLastStateDate(item.getLastStateDate());
        setLastUpdate(item.getLastUpdate());
        setDirty(item.isDirty());
        setCurrentState(item.getCurrentState());

        setPackageType(item.getPackageType());
        setWeight(item.getWeight());
        setPhoneType(item.getPhoneType());
        setPhoneName(item.getPhoneName());
        setPhoneNumber(item.getPhoneNumber());
        setCollectOnDelivery(item.getCollectOnDelivery());
        setCollectCurrency(item.getCollectCurrency());
        setPackageParts(item.getPackageParts());
        setStoredUntilDate(item.getStoredUntilDate());
        setStoringDays(item.getStoringDays());

        setCountryOrigin(item.getCountryOrigin());
        setCountryDestination(item.getCountryDestination());

        setDeliveryPost(item.getDeliveryPostCode());
        setDeliveryDate(item.getDeliveryDate());
        setDeliveryHourFrom(item.getDeliveryHourFrom());
        setDeliveryHourTo(item.getDeliveryHourTo());

        setSenderName(item.getSenderName());
        setSenderStreet(item.getSenderStreet());
        setSenderMunicipality(item.getSenderMunicipality());
        setSenderHouseNumber(item.getSenderHouseNumber());
        setSenderPostcode(item.getSenderPostcode());

        setAddresseeName(item.getAddresseeName());
        setAddresseeStreet(item.getAddresseeStreet());
        setAddresseeMunicipality(item.getAddresseeMunicipality());
        setAddresseeHouseNumber(item.getAddresseeHouseNumber());
        setAddresseePostcode(item.getAddresseePostcode());
        setAddresseePhoneNumber(item.getAddresseePhoneNumber());
        setAddresseeEmail(item.getAddresseeEmail());
        setAddresseeEmailCustomerCard(item.getAddresseeEmailCustomerCard());
        setAddresseeGeneratedId(item.getAddresseeGeneratedId());

        setPackageIcon(item.getPackageIcon());
        setCurrentState(item.getCurrentState());
        setDeliveryState(item.getDeliveryState());
        setDeliveryMissed(item.isDeliveryMissed());

        setSubmitPostCode(item.getSubmitPostCode());
        setStoringPostCode(item.getStoringPostCode());

        setSubmitDate(item.getSubmitDate());
        setTransferDate(item.getTransferDate());
        setDeliveryStartDate(item.getDeliveryStartDate());
        setDeliveredDate(item.getDeliveredDate());

        setCanChangeDelivery(item.isCanChangeDelivery());
        setDimensionType(item.getDimensionType());

        // The count of stored states must be read before deleteForPackage removes the rows.
        // Afterwards the lazy collection would reflect the emptied table, and the comparison below
        // would see 0.
        int originalStateCount;
        if (getStates() == null) {
            // For an entity built with the constructor, there is nothing stored to count, so the
            // original count is 0. The empty collection installed here is tied to the states field
            // by its name.
            setStates(packageDao.getEmptyForeignCollection("states"));
            originalStateCount = 0;
        } else {
            originalStateCount = getStates().size();
        }

        // All existing state rows for this package are removed first, so the item's list becomes
        // the complete set. Nothing is merged with the previous rows.
        packageStateDao.deleteForPackage(this);

        // Each state gets a fresh entity linked back to this package. createOrUpdate inserts it
        // because the new entity has no id yet.
        for (PackageState state : item.getStateList()) {
            PackageStateEntity stateEntity = new PackageStateEntity();
            stateEntity.updateWithPackageState(state);
            stateEntity.setPackageEntity(this);
            packageStateDao.createOrUpdate(stateEntity);
        }

        // The seen flag is cleared only when the number of states changed. For example, 3 stored
        // states and 4 incoming clears it, while 3 and 3 with different content leaves it as it
        // was.
        if (originalStateCount != item.getStateList().size()) {
            setSeen(false);
        }

        setZkvStatus(item.getZkvStatus());
        setZkvContact(item.getZkvContact());
        // Only a non-empty code replaces the stored one. For example, a stored code with an
        // incoming "" or null is kept, while any non-empty string overwrites it.
        String zkvCode = item.getZkvCode();
        if (zkvCode != null && !zkvCode.isEmpty()) {
            setZkvCode(zkvCode);
        }
        setDzdResult(item.isDzdResult());
        setDeliveryType(item.getDeliveryType());

        setZdoResult(item.isZdoResult());
        setZdoReason(item.getZdoReason());

        setCustomsInformation(item.isCustomsInformation());
        setCustomsFormLink(item.getCustomsFormLink());
        setCustomsTotal(item.getCustomsTotal());

        // Customs fees follow the same pattern as states: every stored fee row for this package is
        // deleted before the item's fees are written.
        PackageCustomsFeeDao customsFeeDao = databaseHelper.getPackageCustomsFeeDao();
        customsFeeDao.deleteForPackage(this);

        // A null fee list still leaves the package with no fee rows, since the delete above has
        // already run.
        if (item.getCustomsFees() != null) {
            for (PackageCustomsFee fee : item.getCustomsFees()) {
                PackageCustomsFeeEntity feeEntity = new PackageCustomsFeeEntity();
                feeEntity.updateWithPackageCustomsFee(fee);
                // The back-reference is assigned to the fee entity's field directly. This is what
                // ties each new row to this package.
                feeEntity.packageEntity = this;
                customsFeeDao.createOrUpdate(feeEntity);
            }
        }

        // canBeUnlocked is read from the item's field, not through a getter.
        setCanBeUnlocked(item.canBeUnlocked);
        setUnlockedByPIN(item.isUnlockedByPIN());
        setUnlockCode(item.getUnlockCode());

        // The payment link flag is passed to the Boolean setter, which unboxes it into the
        // primitive column field.
        setShowLinkPaymentInformation(item.isShowLinkPaymentInformation());
        setLinkPaymentInformationCS(item.getLinkPaymentInformationCS());
        setLinkPaymentInformationEN(item.getLinkPaymentInformationEN());
    }
}
