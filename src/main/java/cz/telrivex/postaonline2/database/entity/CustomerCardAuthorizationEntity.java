/*
 * Stores one card authorization as an ORMLite row. The row holds the person's name and surname or
 * a company name, a postal address flattened into separate columns, a spouse flag, validity
 * bounds, a holder id and a representative flag. The constructor taking a CardAuthorityItemModel
 * builds the whole row in one pass, unpacking the model's nested address object. The no-argument
 * constructor is the one ORMLite needs to create instances when reading rows. Beyond that copy the
 * class has only plain accessors.
 */
package cz.telrivex.postaonline2.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cz.telrivex.postaonline2.database.dao.CustomerCardAuthorizationDao;
import cz.telrivex.postaonline2.model.CardAuthorityItemModel;

@DatabaseTable(daoClass = CustomerCardAuthorizationDao.class, tableName = CustomerCardAuthorizationEntity.TABLE_NAME)
public class CustomerCardAuthorizationEntity {
    public static final String TABLE_NAME       = "customer_card_authorization";
    public static final String FIELD_ID         = "_id";
    public static final String FIELD_NAME       = "name";
    public static final String FIELD_SURNAME    = "surname";
    public static final String FIELD_COMPANY_NAME = "company_name";
    public static final String FIELD_ADDRESS_STREET = "street";
    public static final String FIELD_ADDRESS_HOUSE_NUMBER = "house_number";
    public static final String FIELD_ADDRESS_ORIENTATION_NUMBER  = "orientation_number";
    public static final String FIELD_ADDRESS_MUNICIPALITY  = "municipality";
    public static final String FIELD_ADDRESS_DISTRICT = "district";
    public static final String FIELD_ADDRESS_POST_CODE = "post_code";
    /**
     * Column names are mixed: "hasSpouse" and "holderId" are camelCase while the rest are
     * snake_case. Queries should therefore use these constants rather than a guessed spelling.
     */
    public static final String FIELD_SPOUSE = "hasSpouse";
    public static final String FIELD_VALID_SINCE = "valid_since";
    public static final String FIELD_VALID_TO = "valid_to";
    public static final String FIELD_HOLDER_ID = "holderId";
    public static final String FIELD_IS_REPRESENTATIVE = "is_representative";

    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int id;

    @DatabaseField(columnName = FIELD_NAME)
    private String name;

    @DatabaseField(columnName = FIELD_SURNAME)
    private String surname;

    @DatabaseField(columnName = FIELD_COMPANY_NAME)
    private String companyname;

    @DatabaseField(columnName = FIELD_ADDRESS_STREET)
    private String street;

    @DatabaseField(columnName = FIELD_ADDRESS_HOUSE_NUMBER)
    private String houseNumber;

    @DatabaseField(columnName = FIELD_ADDRESS_ORIENTATION_NUMBER)
    private String oriantetioNumber;

    @DatabaseField(columnName = FIELD_ADDRESS_MUNICIPALITY)
    private String municipality;

    @DatabaseField(columnName = FIELD_ADDRESS_DISTRICT)
    private String district;

    @DatabaseField(columnName = FIELD_ADDRESS_POST_CODE)
    private String postcode;

    @DatabaseField(columnName = FIELD_SPOUSE)
    private boolean hasSpouse;

    /**
     * Validity bounds are plain long columns, not Date fields with DATE_LONG. Callers store and
     * read raw numbers in whatever unit the model's getValidSince and getValidTo return.
     */
    @DatabaseField(columnName = FIELD_VALID_SINCE)
    private long validSince;

    @DatabaseField(columnName = FIELD_VALID_TO)
    private long validTo;

    /**
     * Boxed Integer, so a row may have no holder and store SQL NULL; the model's value is assigned
     * as is.
     */
    @DatabaseField(columnName = FIELD_HOLDER_ID)
    private Integer holderId;

    /**
     * Defaults to true for rows built with the no-arg constructor; the model constructor
     * overwrites it with the model's own flag.
     */
    @DatabaseField(columnName = FIELD_IS_REPRESENTATIVE)
    private boolean isRepresentative = true;

    public CustomerCardAuthorizationEntity() {
    }

    public CustomerCardAuthorizationEntity(CardAuthorityItemModel cardAuthorization){
        // Copies the model's id into the generated-key field, so the entity carries the model's
        // identity instead of starting at 0.
        setId(cardAuthorization.getId());
        setName(cardAuthorization.getName());
        setSurname(cardAuthorization.getSurname());
        setCompanyname(cardAuthorization.getCompanyName());
        // getAddress() is called once for each address column. A model with a null address throws
        // NullPointerException here, after id and the name fields were already assigned.
        setStreet(cardAuthorization.getAddress().getStreet());
        setHouseNumber(cardAuthorization.getAddress().getHouseNumber());
        setOriantetioNumber(cardAuthorization.getAddress().getOrientationNumber());
        setMunicipality(cardAuthorization.getAddress().getMunicipality());
        setDistrict(cardAuthorization.getAddress().getDistrict());
        setPostcode(cardAuthorization.getAddress().getPostCode());
        setHasSpouse(cardAuthorization.getHasSpouse());
        setValidsince(cardAuthorization.getValidSince());
        setValidto(cardAuthorization.getValidTo());
        setRepresentative(cardAuthorization.isRepresentative());
        setHolderId(cardAuthorization.getHolderId());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isRepresentative() {
        return isRepresentative;
    }

    public void setRepresentative(boolean representative) {
        isRepresentative = representative;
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

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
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

    public String getOriantetioNumber() {
        return oriantetioNumber;
    }

    public void setOriantetioNumber(String oriantetioNumber) {
        this.oriantetioNumber = oriantetioNumber;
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

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public boolean getHasSpouse() {
        return hasSpouse;
    }

    public void setHasSpouse(boolean hasSpouse) {
        this.hasSpouse = hasSpouse;
    }

    public long getValidsince() {
        return validSince;
    }

    public void setValidsince(long validsince) {
        this.validSince = validsince;
    }

    public long getValidto() {
        return validTo;
    }

    public void setValidto(long validto) {
        this.validTo = validto;
    }

    public Integer getHolderId() {
        return holderId;
    }

    public void setHolderId(Integer holderId) {
        this.holderId = holderId;
    }
}
