/*
 * ORMLite mapping of a stored customer card: identity, holder, address and contact fields, plus a
 * PIN, all in one flat row. Data comes in through updateWithCard, which overwrites every mapped
 * column except the id from a CustomerCard model and the given PIN. Data goes out through
 * convertToCard, which builds a fresh model from the columns. The pin and the generated id stay in
 * this entity and never reach the model. Both methods copy the same field list, so a new column
 * has to be added to both, or it will be lost in one direction.
 */
package cz.telrivex.postaonline2.database.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cz.telrivex.postaonline2.database.dao.CustomerCardDao;
import cz.telrivex.postaonline2.model.CustomerCard;

import java.util.Date;

/**
 * A customer card added by the user, with the PIN it was added with. The status column holds the
 * card state (1 active, 2 blocked, 0 other), which CustomerCardDao filters on.
 */
@DatabaseTable(daoClass = CustomerCardDao.class, tableName = CustomerCardEntity.TABLE_NAME)
public class CustomerCardEntity {

    /**
     * Each constant is both the annotation's column name and the key that query code filters on.
     * Changing a value changes the schema column, and databases that already exist do not rename
     * their columns on their own.
     */
    public static final String TABLE_NAME = "customer_card";

    /**
     * The same underscore id column name is used by every entity shown here.
     */
    public static final String FIELD_ID = "_id";
    public static final String FIELD_PIN = "pin";
    public static final String FIELD_STATUS = "status";
    public static final String FIELD_CARD_CODE = "card_code";
    public static final String FIELD_CARD_TYPE = "card_type";
    public static final String FIELD_HOLDER_ID = "holder_id";
    public static final String FIELD_COUNTRY_CODE = "country_code";
    public static final String FIELD_COUNTRY_NAME = "country_name";
    public static final String FIELD_REGION = "region";
    public static final String FIELD_COUNTY = "county";
    public static final String FIELD_MUNICIPALITY = "municipality";
    public static final String FIELD_DISTRICT = "district";
    public static final String FIELD_STREET = "street";
    public static final String FIELD_HOUSE_NUMBER = "house_number";
    public static final String FIELD_ORIENTATION_NUMBER = "orientation_number";
    public static final String FIELD_POST_CODE = "post_code";
    public static final String FIELD_ADDRESS_ID = "address_id";
    public static final String FIELD_EMAIL = "email";
    public static final String FIELD_PHONE = "phone";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_SURNAME = "surname";
    public static final String FIELD_BIRTH_DATE = "birth_date";
    public static final String FIELD_COMPANY_NAME = "company_name";
    public static final String FIELD_BRANCH = "branch";
    public static final String FIELD_CONTACT_PERSON = "contact_person";
    /**
     * The four free-form address lines are stored beside the structured street, number and post
     * code columns. Both sets are copied as they are, and nothing converts one into the other.
     */
    public static final String FIELD_ADDRESS_LINE_1 = "address_line1";
    public static final String FIELD_ADDRESS_LINE_2 = "address_line2";
    public static final String FIELD_ADDRESS_LINE_3 = "address_line3";
    public static final String FIELD_ADDRESS_LINE_4 = "address_line4";
    public static final String FIELD_PARTNER_ID = "partner_id";

    /**
     * Generated on insert. updateWithCard never touches it, so a loaded entity that is refilled
     * and saved updates the same row.
     */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int id;

    /**
     * Kept only here: convertToCard leaves it out, so code that needs the PIN must read it from
     * the entity.
     */
    @DatabaseField(columnName = FIELD_PIN)
    private String pin;

    /**
     * The Java field is named state but is stored in the status column, so queries must use
     * FIELD_STATUS, not the field name.
     */
    @DatabaseField(columnName = FIELD_STATUS)
    private int state;

    /**
     * Indexed, so lookups by card code avoid a full table scan. The mapping does not declare it
     * unique.
     */
    @DatabaseField(columnName = FIELD_CARD_CODE, index = true)
    private String cardCode;

    /**
     * A primitive int, unlike holderId, addressId and partnerId, which are Integer so they can
     * hold no value.
     */
    @DatabaseField(columnName = FIELD_CARD_TYPE)
    private int cardType;

    /**
     * Boxed, so an absent holder stays null through save and load instead of turning into 0.
     */
    @DatabaseField(columnName = FIELD_HOLDER_ID)
    private Integer holderId;

    @DatabaseField(columnName = FIELD_COUNTRY_CODE)
    private String countryCode;

    @DatabaseField(columnName = FIELD_COUNTRY_NAME)
    private String countryName;

    @DatabaseField(columnName = FIELD_REGION)
    private String region;

    @DatabaseField(columnName = FIELD_COUNTY)
    private String county;

    @DatabaseField(columnName = FIELD_MUNICIPALITY)
    private String municipality;

    @DatabaseField(columnName = FIELD_DISTRICT)
    private String district;

    @DatabaseField(columnName = FIELD_STREET)
    private String street;

    @DatabaseField(columnName = FIELD_HOUSE_NUMBER)
    private String houseNumber;

    @DatabaseField(columnName = FIELD_ORIENTATION_NUMBER)
    private String orientationNumber;

    @DatabaseField(columnName = FIELD_POST_CODE)
    private String postCode;

    /**
     * Boxed like holderId, so a card without an address id reads back as null.
     */
    @DatabaseField(columnName = FIELD_ADDRESS_ID)
    private Integer addressId;

    @DatabaseField(columnName = FIELD_EMAIL)
    private String email;

    @DatabaseField(columnName = FIELD_PHONE)
    private String phone;

    @DatabaseField(columnName = FIELD_NAME)
    private String name;

    @DatabaseField(columnName = FIELD_SURNAME)
    private String surname;

    /**
     * DATE_LONG stores the date as epoch milliseconds in a numeric column, so it sorts and
     * compares as a number.
     */
    @DatabaseField(columnName = FIELD_BIRTH_DATE, dataType = DataType.DATE_LONG)
    private Date birthDate;

    @DatabaseField(columnName = FIELD_COMPANY_NAME)
    private String companyName;

    @DatabaseField(columnName = FIELD_BRANCH)
    private String branch;

    @DatabaseField(columnName = FIELD_CONTACT_PERSON)
    private String contactPerson;

    @DatabaseField(columnName = FIELD_ADDRESS_LINE_1)
    private String addressLine1;

    @DatabaseField(columnName = FIELD_ADDRESS_LINE_2)
    private String addressLine2;

    @DatabaseField(columnName = FIELD_ADDRESS_LINE_3)
    private String addressLine3;

    @DatabaseField(columnName = FIELD_ADDRESS_LINE_4)
    private String addressLine4;

    /**
     * Boxed like holderId, so a missing partner stays null.
     */
    @DatabaseField(columnName = FIELD_PARTNER_ID)
    private Integer partnerId;

    public CustomerCardEntity() {
    }

    /**
     * Copies every field of the card and stores the PIN; the id is kept.
     */
    public void updateWithCard(CustomerCard card, String pin) {
        // Every setter below overwrites without checking, so a null pin or a null value in card
        // clears what the row held before; nothing is merged. card itself must not be null.
        setPin(pin);
        setState(card.getState());
        setCardCode(card.getCardCode());
        setCardType(card.getCardType());
        setHolderId(card.getHolderId());
        setCountryCode(card.getCountryCode());
        setCountryName(card.getCountryName());
        setRegion(card.getRegion());
        setCounty(card.getCounty());
        setMunicipality(card.getMunicipality());
        setDistrict(card.getDistrict());
        setStreet(card.getStreet());
        setHouseNumber(card.getHouseNumber());
        setOrientationNumber(card.getOrientationNumber());
        setPostCode(card.getPostCode());
        setAddressId(card.getAddressId());
        setEmail(card.getEmail());
        setPhone(card.getPhone());
        setName(card.getName());
        setSurname(card.getSurname());
        setBirthDate(card.getBirthDate());
        setCompanyName(card.getCompanyName());
        setBranch(card.getBranch());
        setContactPerson(card.getContactPerson());
        setAddressLine1(card.getAddressLine1());
        setAddressLine2(card.getAddressLine2());
        setAddressLine3(card.getAddressLine3());
        setAddressLine4(card.getAddressLine4());
        setPartnerId(card.getPartnerId());
    }

    /**
     * Builds a new model on each call, and the id and PIN are not carried into it. To save changes
     * made to the returned card, pass it back through updateWithCard on the original entity.
     */
    public CustomerCard convertToCard() {
        CustomerCard card = new CustomerCard();
        card.setState(getState());
        card.setCardCode(getCardCode());
        card.setCardType(getCardType());
        card.setHolderId(getHolderId());
        card.setCountryCode(getCountryCode());
        card.setCountryName(getCountryName());
        card.setRegion(getRegion());
        card.setCounty(getCounty());
        card.setMunicipality(getMunicipality());
        card.setDistrict(getDistrict());
        card.setStreet(getStreet());
        card.setHouseNumber(getHouseNumber());
        card.setOrientationNumber(getOrientationNumber());
        card.setPostCode(getPostCode());
        card.setAddressId(getAddressId());
        card.setEmail(getEmail());
        card.setPhone(getPhone());
        card.setName(getName());
        card.setSurname(getSurname());
        card.setBirthDate(getBirthDate());
        card.setCompanyName(getCompanyName());
        card.setBranch(getBranch());
        card.setContactPerson(getContactPerson());
        card.setAddressLine1(getAddressLine1());
        card.setAddressLine2(getAddressLine2());
        card.setAddressLine3(getAddressLine3());
        card.setAddressLine4(getAddressLine4());
        card.setPartnerId(getPartnerId());
        return card;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the value exactly as it was last passed to updateWithCard or setPin.
     */
    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    /**
     * Returns the value held in the status column.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public Integer getHolderId() {
        return holderId;
    }

    public void setHolderId(Integer holderId) {
        this.holderId = holderId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getMunicipality() {
        return municipality;
    }

    public void setMunicipality(String municipality) {
        this.municipality = municipality;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getOrientationNumber() {
        return orientationNumber;
    }

    public void setOrientationNumber(String orientationNumber) {
        this.orientationNumber = orientationNumber;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public Integer getAddressId() {
        return addressId;
    }

    public void setAddressId(Integer addressId) {
        this.addressId = addressId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public String getAddressLine4() {
        return addressLine4;
    }

    public void setAddressLine4(String addressLine4) {
        this.addressLine4 = addressLine4;
    }

    public Integer getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(Integer partnerId) {
        this.partnerId = partnerId;
    }
}
